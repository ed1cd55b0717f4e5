// Working replacement for Firebase Auth's action-code settings (only the language code is used here).
package auth

class ActionSettings {
    var languageCode: String? = null
}
