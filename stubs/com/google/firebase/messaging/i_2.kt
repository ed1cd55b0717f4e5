// Working replacement for FCM's request de-duplicator: the in-flight requests by key; the instance is the lock.
package com.google.firebase.messaging

class i_2 {
    val b: MutableMap<Any?, Any?> = HashMap()
}
