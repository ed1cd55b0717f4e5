// Working replacement for the listenable future: a result that runs listeners on their executors once it completes.
package concurrent

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.Future

interface ResultFuture<T> : Future<T> {
    fun addListener(listener: Runnable, executor: Executor)
}

/** The one settable future behind every ResultFuture here. */
class SettableFuture<T> : CompletableFuture<T>(), ResultFuture<T> {
    override fun addListener(listener: Runnable, executor: Executor) {
        whenCompleteAsync({ _, _ -> listener.run() }, executor)
    }
}
