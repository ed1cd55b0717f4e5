// Stand-in for reCAPTCHA: gives a finished task holding a client that keeps its application and site key.
package com.google.android.recaptcha

import android.app.Application
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Recaptcha {
    class Client(val application: Application, val siteKey: String) : RecaptchaTasksClient
    fun getTasksClient(application: Application, siteKey: String): Task<RecaptchaTasksClient> = Tasks.forResult(Client(application, siteKey))
}
