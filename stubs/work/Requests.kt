// Working replacement for WorkManager's request types: builders around a fresh WorkSpecification, the built
// requests (id, spec, tags, registry state), the policy and backoff enums and the warning logger.
package work

import android.util.Log
import spec.WorkSpecification
import java.util.UUID

enum class BackoffMode { EXPONENTIAL, LINEAR }
enum class QuotaPolicy { RUN_AS_NON_EXPEDITED_WORK_REQUEST, DROP_WORK_REQUEST }
enum class WorkPolicy { APPEND_OR_REPLACE, KEEP, REPLACE }
enum class PeriodicWorkPolicy { KEEP, REPLACE, UPDATE }

abstract class WorkRequest(val spec: WorkSpecification, val tags: Set<Any?>) {
    var id: UUID = UUID.randomUUID()
    /** ENQUEUED, BLOCKED (appended) or CANCELLED. */
    var state = "ENQUEUED"
}
class OneTimeRequest(spec: WorkSpecification, tags: Set<Any?>) : WorkRequest(spec, tags)
class PeriodicRequest(spec: WorkSpecification, tags: Set<Any?>) : WorkRequest(spec, tags)

abstract class RequestBuilder(workerClass: Class<*>) {
    val workSpec = WorkSpecification(workerClass)
    val tags = LinkedHashSet<Any?>()
    fun setInitialDelay(seconds: Long) = apply { workSpec.initialDelay = seconds * 1000 }
    fun setBackoffCriteria(mode: BackoffMode, delayMillis: Long) { workSpec.backoffMode = mode; workSpec.backoffDelay = delayMillis }
    abstract fun build(): WorkRequest
}
class OneTimeRequestBuilder(workerClass: Class<*>) : RequestBuilder(workerClass) { override fun build() = OneTimeRequest(workSpec, tags) }
class PeriodicRequestBuilder(workerClass: Class<*>) : RequestBuilder(workerClass) { override fun build() = PeriodicRequest(workSpec, tags) }

object WorkLogger {
    fun get() = this
    fun warning(tag: String, message: String) { Log.w(tag, message) }
}
