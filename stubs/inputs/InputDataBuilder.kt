// Working replacement for the workmanager plugin's input builder: the one payload BackgroundWorker gets.
package inputs

object InputDataBuilder {
    fun build(taskName: String, payload: Map<String, Any?>?, debugMode: Boolean) =
        mapOf("taskName" to taskName, "payload" to payload, "debugMode" to debugMode)
}
