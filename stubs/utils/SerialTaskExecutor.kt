// Working replacement for WorkManager's serial task executor: runs tasks one at a time, in order, on a background thread.
package utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class SerialTaskExecutor : Executor by Executors.newSingleThreadExecutor({ Thread(it).apply { isDaemon = true } })
