// Working replacement for the Flutter method call: a method name (a) and its arguments (b).
package m3

class n_2(@JvmField val a: String?, @JvmField val b: Any?) {
    val method get() = a
    val arguments get() = b
    /** The value under [key] when the arguments are a Map, else null. */
    fun a(key: String): Any? = (b as? Map<*, *>)?.get(key)
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = a(key) as T?
}
