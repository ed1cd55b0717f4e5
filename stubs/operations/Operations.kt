// Working replacement for WorkManager's operation launcher: runs a block on an executor as a named trace section.
package operations

import android.os.Trace
import app.tracing.TraceUtils
import java.util.concurrent.Executor

object Operations {
    fun launchOperation(tracer: Any?, label: String, executor: Executor, block: Runnable) = executor.execute {
        TraceUtils.traceSection(label)
        try { block.run() } finally { Trace.endSection() }
    }
}
