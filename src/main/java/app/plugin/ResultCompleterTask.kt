/*
 * Listener put on both a CompletionSource's future and a BackgroundWorker's future: the first run claims
 * the flag and passes the outcome of the future that finished on to the completer; later runs do nothing.
 */
package app.plugin

import completers.Completer
import completers.CompletionSource
import dev.fluttercommunity.workmanager.BackgroundWorker
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean

class ResultCompleterTask(
    private val source: CompletionSource,
    private val worker: BackgroundWorker,
    private val flag: AtomicBoolean,
    private val completer: Completer,
    variant: Int,
) : Runnable {
    override fun run() {
        val done = if (source.future.isDone) source.future else worker.k.future
        if (!flag.compareAndSet(false, true)) return
        try {
            completer.set(done.get())
        } catch (e: ExecutionException) {
            completer.setException(e.cause!!)
        } catch (e: CancellationException) {
            completer.setCancelled()
        }
    }
}
