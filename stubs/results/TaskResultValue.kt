// Working replacement for the value captured for a task's sink.
package results

class TaskResultValue(val value: Any?)
