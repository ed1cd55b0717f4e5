// Working replacement for Firebase Auth's error type.
package authimpl

class AuthError(message: String) : Exception(message)
