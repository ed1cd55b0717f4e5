// Working replacement for AndroidX core's font callback executor: posts every task to the callback thread's Handler.
package fonts

import android.os.Handler
import java.util.concurrent.Executor

class CallbackExecutor(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) { handler.post(command) }
}
