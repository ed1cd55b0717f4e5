// Working replacement for the Flutter method call: a method name and its arguments.
package io.flutter.plugin.common

class MethodCall(@JvmField val method: String?, @JvmField val arguments: Any?) {
    /** The value under [key] when the arguments are a Map, else null. */
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as? Map<*, *>)?.get(key) as T?
}
