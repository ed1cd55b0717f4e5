// Working replacement for Firebase Auth's cached token state, parsed from its stored JSON string.
package com.google.android.gms.internal.firebase_auth_api

import org.json.JSONException
import org.json.JSONObject

class zzafm(val accessToken: String, val refreshToken: String) {
    companion object {
        @JvmStatic fun zzb(json: String) = try {
            JSONObject(json).let { zzafm(it.getString("accessToken"), it.getString("refreshToken")) }
        } catch (e: JSONException) {
            throw zzxv(e)
        }
    }
}
