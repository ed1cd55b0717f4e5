// Working replacement for WorkManager's start/stop token registry: one token per work id.
package work

import spec.WorkId
import workimpl.WorkToken

class TokenRegistry {
    val tokens: MutableMap<WorkId, WorkToken> = HashMap()
    fun remove(id: WorkId) = tokens.remove(id)
    fun tokenFor(id: WorkId) = tokens[id]
}
