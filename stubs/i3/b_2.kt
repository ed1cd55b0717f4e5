// Working replacement for the Flutter plugin interface.
package i3

interface b_2 {
    fun onAttachedToEngine(binding: a_2)
    fun onDetachedFromEngine(binding: a_2)
}
