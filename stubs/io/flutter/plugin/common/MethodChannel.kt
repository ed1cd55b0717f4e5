// Stand-in for the Flutter method channel: sets or clears the handler of one channel name on the messenger.
// Its call handler and result types are working replacements.
package io.flutter.plugin.common

class MethodChannel(val messenger: MutableMap<String, MethodCallHandler>, val name: String) {
    fun setMethodCallHandler(handler: MethodCallHandler?) {
        if (handler == null) messenger.remove(name) else messenger[name] = handler
    }

    interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    /** The reply to one call, implemented by its sender. */
    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }
}
