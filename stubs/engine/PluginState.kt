// Stand-in for the Flutter engine: a messenger routing method calls by channel name, and the plugin registry.
package engine

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class PluginState {
    /** Channel name → the handler set on it. */
    val messenger = HashMap<String, MethodChannel.MethodCallHandler>()
    /** Plugin class → plugin instance. */
    val plugins = HashMap<Any?, Any?>()
    val pluginRegistry get() = this

    /** Sends a call as the Dart side would; the returned reply stays pending while nothing answers. */
    fun send(channel: String, method: String, arguments: Any? = null) =
        Reply().also { messenger[channel]?.onMethodCall(MethodCall(method, arguments), it) }

    /** What the Dart side gets back: a value, or an error code ("notImplemented" for a missing method). */
    class Reply : MethodChannel.Result {
        var done = false
        var value: Any? = null
        var error: String? = null
        override fun success(result: Any?) { done = true; value = result }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { done = true; error = errorCode }
        override fun notImplemented() { done = true; error = "notImplemented" }
        override fun toString() = if (!done) "(pending)" else if (error != null) "error $error" else "$value"
    }
}
