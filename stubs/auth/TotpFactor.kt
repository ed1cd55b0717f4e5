// Working replacement for Firebase Auth's TOTP multi-factor info, parsed from its stored JSON.
package auth

import org.json.JSONObject

class TotpFactor(val uid: String) {
    companion object {
        @JvmStatic fun fromJson(o: JSONObject) = TotpFactor(o.getString("uid"))
    }
}
