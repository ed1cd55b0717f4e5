// Working replacement for Firebase Auth's stored provider info: parses one provider's JSON string.
package authimpl

import org.json.JSONObject

class UserInfoEntry(val uid: String, val providerId: String) {
    companion object {
        @JvmStatic fun fromJson(json: String) = JSONObject(json).let { UserInfoEntry(it.getString("userId"), it.getString("providerId")) }
    }
}
