// Stand-in for the FCM service: records each intent whose processing has finished.
package com.google.firebase.messaging

import android.content.Intent

class g_2 {
    val finished = ArrayList<Intent>()
    fun a(intent: Intent) { finished.add(intent) }
}
