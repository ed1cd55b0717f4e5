// Working replacement for the Firebase component factory, its container, and a factory traced by name.
package components

fun interface MethodHandler {
    fun resolve(t: PluginRegistry): Any?
}

/** The container's registered instance for a class. */
fun interface PluginRegistry {
    fun get(cls: Class<*>): Any?
}

class TracedHandler(val factory: MethodHandler)
