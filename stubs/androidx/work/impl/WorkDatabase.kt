// Stand-in for WorkManager's work store: an in-memory registry of work requests by unique name.
// It is touched only from the serial task executor.
package androidx.work.impl

import work.WorkPolicy
import work.WorkRequest

class WorkDatabase {
    /** Unique name to its work, oldest first. */
    val work = LinkedHashMap<String, List<WorkRequest>>()

    fun live(name: String) = work[name].orEmpty().filter { it.state != "CANCELLED" }

    /** KEEP drops [new] while live work is there, REPLACE cancels that work, APPEND_OR_REPLACE queues [new] after it. */
    fun put(name: String, policy: WorkPolicy, new: List<WorkRequest>) {
        val old = live(name)
        if (old.isNotEmpty()) when (policy) {
            WorkPolicy.KEEP -> return
            WorkPolicy.REPLACE -> old.forEach { it.state = "CANCELLED" }
            WorkPolicy.APPEND_OR_REPLACE -> { new.forEach { it.state = "BLOCKED" }; work[name] = old + new; return }
        }
        work[name] = new
    }

    fun cancel(name: String?, tag: String?) =
        work.forEach { (n, list) -> list.forEach { if (n == name || tag in it.tags) it.state = "CANCELLED" } }
}
