// Working replacement for Firebase Auth's internal user, as rebuilt from storage.
package authimpl

import com.google.android.gms.internal.firebase_auth_api.zzafm
import firebase.AppHandle

class InternalUser(val app: AppHandle, val userInfos: List<UserInfoEntry?>) {
    val appName: String get() = app.name
    var cachedTokenState: zzafm? = null
    var anonymous = true
    var version = "2"
    var metadata: UserMetadataEntry? = null
    var factors: List<Any?>? = null
        private set
    fun setMultiFactorInfo(list: List<Any?>) { factors = list }
}
