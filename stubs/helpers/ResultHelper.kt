// Working replacement for the task-result helper: hands on the captured value.
package helpers

import results.TaskResultValue

object ResultHelper {
    fun toResult(value: TaskResultValue): Any? = value.value
}
