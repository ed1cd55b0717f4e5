// Stand-in for Crashlytics' report sending: keeps each send in order and the executor given, and
// completes reportsHandled when told.
package crashlytics

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

class CrashController {
    val sent = ArrayList<String>()
    val reportManager = ReportManager(sent)
    val reportsHandled = TaskCompletionSource<Void?>()

    companion object {
        @JvmStatic fun sendCachedReports(c: CrashController) { c.sent += "cached" }
    }
}

class ReportManager(private val sent: MutableList<String>) {
    var executor: Executor? = null
    fun sendReports(x: Any?, executor: Executor?) { sent += "pending"; this.executor = executor }
}
