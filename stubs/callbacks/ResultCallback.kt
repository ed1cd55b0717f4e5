// Working replacement (alias) for the Pigeon result callback.
package callbacks

typealias ResultCallback = (Result<Any?>) -> Unit
