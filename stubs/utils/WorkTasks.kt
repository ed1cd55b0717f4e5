// Stand-in for WorkManager's cancel runnable (CancelWorkTask: marks registry work cancelled, by tag or unique name),
// and working replacement for its stop runnable (StopWorkTask: asks the processor to stop a token's work).
package utils

import workimpl.WorkProcessor
import workimpl.WorkRuntime
import workimpl.WorkToken

class CancelWorkTask private constructor(private val runtime: WorkRuntime, private val tag: String?, private val name: String?) : Runnable {
    constructor(runtime: WorkRuntime, tag: String) : this(runtime, tag, null)
    constructor(uniqueName: String, runtime: WorkRuntime) : this(runtime, null, uniqueName)
    override fun run() = runtime.workDatabase.cancel(name, tag)
}

class StopWorkTask(private val processor: WorkProcessor?, private val token: WorkToken, stopInForeground: Boolean, private val reason: Int) : Runnable {
    override fun run() { processor?.stopWork(token, reason) }
}
