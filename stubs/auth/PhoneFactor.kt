// Working replacement for Firebase Auth's phone multi-factor info, parsed from its stored JSON.
package auth

import org.json.JSONObject

class PhoneFactor(val uid: String, val phoneNumber: String) {
    companion object {
        @JvmStatic fun fromJson(o: JSONObject) = PhoneFactor(o.getString("uid"), o.getString("phoneNumber"))
    }
}
