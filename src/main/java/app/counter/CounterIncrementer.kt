/*
 * Advances a page store's sequence, records the new number, publishes a key, then optionally
 * announces the change as a cache event.
 */
package app.counter

/**
 * Increments the store's sequence, saves the new value in [counter] before publishing [key]
 * to the scope, and then, if [notify] is set, posts a [CacheEvent] with that value.
 */
class CounterIncrementer(
    private val counter: IntHolder,
    private val store: PageStore,
    private val key: Any?,
    private val notify: Boolean,
) {
    suspend operator fun invoke(scope: Publisher) {
        // Saved before publishing, so counter already holds the new number when the scope receives
        // the key.
        counter.value = store.idGenerator.sequence.number.incrementAndGet()
        scope.publish(key)
        if (notify) {
            // A null key gives a hash of 0 here.
            store.events.post(CacheEvent(key = key, hash = key.hashCode(), value = counter.value))
        }
    }
}
