// Working replacement for a set of pending task completion sources, guarded by its own lock.
package pending

import com.google.android.gms.tasks.TaskCompletionSource

class PendingSources {
    val lock = Any()
    val sources = HashSet<TaskCompletionSource<*>>()
}
