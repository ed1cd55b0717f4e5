// Working replacement for the workmanager plugin's conversions: input and constraints pass through as maps;
// with no constraints given none apply, and with no policy given existing work is kept.
package workmanager

import work.PeriodicWorkPolicy
import work.WorkPolicy

object WorkConversions {
    val defaultConstraints: Map<String, Any?> = emptyMap()
    val defaultWorkPolicy = WorkPolicy.KEEP
    val defaultPeriodicPolicy = PeriodicWorkPolicy.KEEP
    fun convertInputData(input: Map<String, Any?>) = input
    fun toConstraints(cfg: Map<String, Any?>) = cfg
}

class TaskInfo(val taskName: String, val uniqueName: String, val data: Map<String, Any?>?, val timestamp: Long)
