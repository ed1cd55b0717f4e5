// Stand-in for Firebase Auth: one auth instance per app, with its tenant, custom auth domain, language
// code and backend client; the backend keeps each action-code request and answers with a finished task.
package com.google.firebase.auth

import auth.ActionSettings
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import firebase.AppHandle

class FirebaseAuth private constructor(@JvmField val a: AppHandle) {
    @JvmField var tenantId: String? = null
    @JvmField var B: String? = null
    @JvmField var i: String? = null
    @JvmField val e = AuthBackend()
    fun b() = tenantId

    companion object {
        private val all = HashMap<AppHandle, FirebaseAuth>()
        @JvmStatic @Synchronized fun getInstance(app: AppHandle) = all.getOrPut(app) { FirebaseAuth(app) }
    }
}

class AuthBackend {
    val requests = ArrayList<List<Any?>>()
    fun zza(app: AppHandle, settings: ActionSettings?, token: String?): Task<Void?> {
        requests += listOf(app, settings, token)
        return Tasks.forResult(null)
    }
}
