// Working replacement for WorkManager's work spec (the work's settings) and its work id.
package spec

import work.BackoffMode
import work.QuotaPolicy

data class WorkId(val workSpecId: String)

class WorkSpecification(val workerClass: Class<*>) {
    var input: Map<String, Any?> = emptyMap()
    var constraints: Map<String, Any?> = emptyMap()
    var expedited = false
    var outOfQuotaPolicy: QuotaPolicy? = null
    var initialDelay = 0L
    var backoffMode: BackoffMode? = null
    var backoffDelay = 0L
    var intervalDuration = 0L
    var flexDuration = 0L

    /**
     * Stores both values as given, unlike WorkManager, which clamps the interval and flex to its
     * minimums.
     */
    fun setPeriodic(intervalMillis: Long, flexMillis: Long) { intervalDuration = intervalMillis; flexDuration = flexMillis }

    companion object { const val TAG = "WorkSpec" }
}
