// Working replacement for a string helper: joins two strings, a null written as "null".
package strings

object StringHelper {
    fun concat(a: String, b: String?) = a + b
}
