// Working replacement for the workmanager plugin's messages from Dart: one-off and periodic task requests
// with their option enums (only their ordinals are read), and the scheduled-task status.
package workmodel

class BackoffPolicyConfig(val policy: BackoffPolicy?, val delayMillis: Long?)
enum class BackoffPolicy { EXPONENTIAL, LINEAR }
enum class OutOfQuotaPolicy { RUN_AS_NON_EXPEDITED_WORK_REQUEST, DROP_WORK_REQUEST }
enum class ExistingWorkPolicy { APPEND, KEEP, REPLACE, APPEND_OR_REPLACE }
enum class ExistingPeriodicWorkPolicy { KEEP, REPLACE, UPDATE }
enum class TaskStatus { SCHEDULED }

class OneOffTaskRequest(
    val uniqueName: String, val taskName: String, val inputData: Map<String, Any?>? = null, val debugMode: Boolean = false,
    val initialDelaySeconds: Long? = null, val constraints: Map<String, Any?>? = null,
    val backoffPolicyConfig: BackoffPolicyConfig? = null, val tag: String? = null,
    val outOfQuotaPolicy: OutOfQuotaPolicy? = null, val existingWorkPolicy: ExistingWorkPolicy? = null,
)

class PeriodicTaskRequest(
    val uniqueName: String, val taskName: String, val frequencySeconds: Long, val flexIntervalSeconds: Long? = null,
    val inputData: Map<String, Any?>? = null, val debugMode: Boolean = false, val initialDelaySeconds: Long? = null,
    val constraints: Map<String, Any?>? = null, val backoffPolicyConfig: BackoffPolicyConfig? = null, val tag: String? = null,
    val existingWorkPolicy: ExistingPeriodicWorkPolicy? = null,
)
