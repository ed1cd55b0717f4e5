/*
 * Tells that the value stored under a key changed: the key, its hash and the new value.
 */
package app.counter

data class CacheEvent(val key: Any?, val hash: Int, val value: Int)
