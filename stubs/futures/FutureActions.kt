// Working replacement for the future helpers: the direct executor, cancel actions, the bodies that
// complete a Completer, and the task-exception wrapper.
package futures

import completers.Completer
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

/** Runs each task at once on the calling thread. */
enum class CancelHandler : Executor {
    INSTANCE;
    override fun execute(command: Runnable) = command.run()
}

/** Variant 0 cancels the Job in [target], if any; variant 1 sets the AtomicBoolean in [target]. */
class CancelAction(private val target: Any?, private val variant: Int) : Runnable {
    override fun run() {
        if (variant == 0) (target as Job?)?.cancel() else (target as AtomicBoolean).set(true)
    }
}

typealias ContextCancelAction = CancelAction
typealias FlagCancelAction = CancelAction

/** Unless [flag] is set, runs [body] and completes [completer] with its result or throw. */
class ExecuteRunnable(
    private val flag: AtomicBoolean,
    private val completer: Completer,
    private val body: Function0<*>,
    variant: Int,
) : Runnable {
    override fun run() {
        if (flag.get()) return
        try { completer.set(body()) } catch (t: Throwable) { completer.setException(t) }
    }
}

/** The coroutine body: runs [block] in the scope and completes [completer] with its outcome. */
class CoroutineBody(private val block: suspend (Any?) -> Any?, private val completer: Completer, completion: Continuation<*>?) {
    suspend fun run(scope: Any?) {
        try { completer.set(block(scope)) } catch (e: CancellationException) { completer.setCancelled() } catch (t: Throwable) { completer.setException(t) }
    }
}

object TaskExceptions {
    fun wrapException(e: Exception?): Throwable = e ?: CancellationException("Task was cancelled")
}
