// Working replacement for the futures helper: runs a block on an executor and returns its future at once.
package futures

import app.plugin.MultiCallback
import completers.Completer
import concurrent.ResultFuture
import java.util.concurrent.Executor

object FutureUtils {
    fun executeAsync(executor: Executor, debugTag: String, block: () -> Any?): ResultFuture<*> =
        Completer().also { MultiCallback(2, executor, block).launch(it) }.future
}
