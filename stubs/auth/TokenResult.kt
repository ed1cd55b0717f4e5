// Working replacement for Firebase Auth's id-token result.
package auth

class TokenResult(val token: String?)
