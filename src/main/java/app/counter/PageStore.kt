/*
 * A page store: its sequence numbers pages, and the cache events posted to it are kept in order.
 */
package app.counter

import java.util.concurrent.atomic.AtomicInteger

class PageStore {
    val idGenerator get() = this
    val sequence get() = this
    val number = AtomicInteger()
    val events get() = this
    val posted = ArrayList<CacheEvent>()
    fun post(event: CacheEvent) = posted.add(event)
}
