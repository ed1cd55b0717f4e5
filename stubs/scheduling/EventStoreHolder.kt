// Working replacement for the upload scheduler's store holder: the event store and the metrics store.
package scheduling

import persistence.EventDatabase

class EventStoreHolder(val eventStore: EventDatabase, val metricsStore: EventDatabase)
