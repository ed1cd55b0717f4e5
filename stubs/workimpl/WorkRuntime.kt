// Stand-in for WorkManager's runtime: the process-wide registry (WorkDatabase) and serial executor, the
// unique-work enqueue and the periodic in-place update. It keeps requests; it runs no workers.
package workimpl

import android.content.Context
import androidx.work.impl.WorkDatabase
import com.google.firebase.messaging.w_2
import utils.SerialTaskExecutor
import work.PeriodicRequest
import work.WorkPolicy
import work.WorkRequest
import java.util.concurrent.Executor

class WorkRuntime private constructor() {
    val configuration get() = this
    val tracer: Any? = null
    val workTaskExecutor = w_2().apply { b = SerialTaskExecutor() }
    val workDatabase = WorkDatabase()

    companion object {
        private var instance: WorkRuntime? = null
        @Synchronized fun getInstance(context: Context) = instance ?: WorkRuntime().also { instance = it }
    }
}

/** Puts [work] into the registry under [name], with [policy] applied, on the serial executor. */
class UniqueWorkContinuation(
    private val runtime: WorkRuntime, private val name: String, private val policy: WorkPolicy,
    private val work: List<WorkRequest>, flag: Int,
) {
    fun enqueue() = (runtime.workTaskExecutor.b as Executor).execute { runtime.workDatabase.put(name, policy, work) }
}

/** Replaces the live work under [name] with [request], keeping its id; adds [request] when there is none. */
class PeriodicUpdateTask(private val runtime: WorkRuntime, private val name: String, private val request: PeriodicRequest, flag: Int) : Runnable {
    override fun run() {
        val db = runtime.workDatabase
        db.live(name).firstOrNull()?.let { request.id = it.id }
        db.work[name] = listOf(request)
    }
}
