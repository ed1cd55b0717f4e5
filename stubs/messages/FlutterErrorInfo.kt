// Working replacement for the Pigeon error: a code, a message and details.
package messages

class FlutterErrorInfo(val code: String, override val message: String?, val details: Any?) : Throwable(message)
