// Stand-in for WorkManager's processor (WorkProcessor: keeps each stop it is asked for, token and reason),
// and working replacement for the start/stop token of one work id (WorkToken).
package workimpl

import spec.WorkId

class WorkToken(val id: WorkId)

class WorkProcessor {
    val stops = mutableListOf<Pair<WorkToken, Int>>()
    fun stopWork(token: WorkToken, reason: Int) { stops += token to reason }
}
