// Working replacement for the Flutter method result: the reply to one call, implemented by its sender.
package m3

interface p {
    fun success(result: Any?)
    fun error(details: Any?, code: String, message: String?)
    fun notImplemented()
    fun c(result: Any?) = success(result)
    fun a(details: Any?, code: String, message: String?) = error(details, code, message)
    fun b() = notImplemented()
}
