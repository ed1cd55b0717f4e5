// Working replacement for the event-store query: a backend at a priority.
package transport

import priorities.EventPriority

data class EventQuery(val backend: String, val priority: EventPriority) {
    fun withPriority(p: EventPriority) = copy(priority = p)
}
