// Working replacement for Firebase Auth's project config: holds the reCAPTCHA site-key path.
package com.google.android.gms.internal.firebase_auth_api

class zzafj(private val siteKeyPath: String?) {
    fun zza() = siteKeyPath
}
