// Working replacement for Firebase Auth's parse failure.
package com.google.android.gms.internal.firebase_auth_api

class zzxv(cause: Throwable) : RuntimeException(cause)
