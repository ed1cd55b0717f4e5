// Working replacement for the future completer: completes its future with a value, an exception or cancellation.
package completers

import concurrent.ResultFuture
import concurrent.SettableFuture

class Completer {
    val future = SettableFuture<Any?>()
    /** Completes when [future] is cancelled, so the cancel actions registered on it run then. */
    val cancellationFuture: ResultFuture<*>? =
        SettableFuture<Any?>().also { c -> future.whenComplete { _, _ -> if (future.isCancelled) c.complete(null) } }
    fun set(value: Any?) = future.complete(value)
    fun setException(t: Throwable) = future.completeExceptionally(t)
    fun setCancelled() = future.cancel(false)
}

typealias CompletionSource = Completer

interface FutureResolver {
    fun launch(completer: Completer): Any?
}
