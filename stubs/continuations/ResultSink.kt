// Working replacement for the result sink a finished task is passed to.
package continuations

interface ResultSink {
    fun complete(value: Any?)
    fun fail(error: Throwable)
}
