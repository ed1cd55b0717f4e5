// Stand-in for the measurement service runtime: its monitor must be initialized before its error log,
// which keeps each entry, is written.
package measurement

class MeasurementRuntime(val monitor: Monitor) {
    companion object {
        @JvmStatic fun checkInitialized(monitor: Monitor) = check(monitor.initialized) { "Monitor not initialized" }
    }
}

class Monitor(val initialized: Boolean) {
    val errorLog = ErrorLog()
}

class ErrorLog {
    val entries = ArrayList<Pair<String, Any?>>()
    fun log(message: String, arg: Any?) { entries += message to arg }
}
