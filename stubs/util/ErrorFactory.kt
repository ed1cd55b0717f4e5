// Working replacement for the background runner: runs each task on a new thread.
package util

object ErrorFactory {
    fun execute(kind: Int, task: Runnable) = Thread(task).start()
}
