// Stand-in for the Flutter engine: a messenger routing method calls by channel name, and the plugin registry.
package engine

import m3.n_2
import m3.o_2
import m3.p

class PluginState {
    /** Channel name → the handler set on it. */
    val messenger = HashMap<String, o_2>()
    /** Plugin class → plugin instance. */
    val plugins = HashMap<Any?, Any?>()
    val pluginRegistry get() = this

    /** Sends a call as the Dart side would; the returned reply stays pending while nothing answers. */
    fun send(channel: String, method: String, arguments: Any? = null) =
        Reply().also { messenger[channel]?.onMethodCall(n_2(method, arguments), it) }

    /** What the Dart side gets back: a value, or an error code ("notImplemented" for a missing method). */
    class Reply : p {
        var done = false
        var value: Any? = null
        var error: String? = null
        override fun success(result: Any?) { done = true; value = result }
        override fun error(details: Any?, code: String, message: String?) { done = true; error = code }
        override fun notImplemented() { done = true; error = "notImplemented" }
        override fun toString() = if (!done) "(pending)" else if (error != null) "error $error" else "$value"
    }
}
