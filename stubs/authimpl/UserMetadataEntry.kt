// Working replacement for Firebase Auth's stored user metadata: null when no creation time is stored.
package authimpl

import org.json.JSONObject

class UserMetadataEntry(val creationTimestamp: Long, val lastSignInTimestamp: Long) {
    companion object {
        @JvmStatic fun fromJson(o: JSONObject) =
            if (o.has("creationTimestamp")) UserMetadataEntry(o.getLong("creationTimestamp"), o.optLong("lastSignInTimestamp")) else null
    }
}
