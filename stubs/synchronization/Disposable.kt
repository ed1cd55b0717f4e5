// Working replacement for the store's critical-section callback: one call that returns a value.
package synchronization

interface Disposable {
    fun execute2(): Any?
}
