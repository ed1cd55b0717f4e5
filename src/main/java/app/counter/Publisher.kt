/*
 * The scope a key is published to.
 */
package app.counter

interface Publisher {
    suspend fun publish(key: Any?)
}
