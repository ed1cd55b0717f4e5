// Working replacement for the Flutter method-call handler.
package m3

interface o_2 {
    fun onMethodCall(call: n_2, result: p)
}
