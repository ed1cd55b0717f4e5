// Working replacement for Firebase common's registrar helper: the installer name as a platform-info value.
package com.google.firebase

object FirebaseCommonRegistrar {
    fun a(value: String) = value
}
