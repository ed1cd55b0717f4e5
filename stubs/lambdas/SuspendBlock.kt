// Working replacement (alias) for the coroutine block type: a suspend function of the scope.
package lambdas

typealias SuspendBlock = suspend (Any?) -> Any?
