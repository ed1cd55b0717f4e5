// Working replacement for the transport event store: an in-memory SQLite database with tables events and
// event_metadata, plus dropped-event totals by log source and reason.
package persistence

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import errors.ErrorCode
import transport.EventQuery

/** A function run with the open database. */
interface EventListener {
    fun apply(t: Any?): Any?
}

class EventDatabase(val config: Config) {
    class Config(val loadBatchSize: Int)

    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend TEXT, priority TEXT, payload TEXT)")
        execSQL("CREATE TABLE event_metadata (event_id INTEGER, name TEXT, value TEXT)")
    }
    /** Dropped-event totals by log source and reason. */
    val dropped = HashMap<Pair<String, ErrorCode>, Long>()

    fun getDatabase() = db

    fun recordDropped(count: Long, reason: ErrorCode, logSource: String) {
        dropped.merge(logSource to reason, count) { a, b -> a + b }
    }

    /** Stores [event] and its metadata for [query]; returns the new id. */
    fun persist(query: EventQuery, event: Event): Long {
        val id = db.insert("events", null, ContentValues().apply {
            put("backend", query.backend); put("priority", query.priority.name); put("payload", event.payload)
        })
        for (m in event.metadata) db.insert("event_metadata", null, ContentValues().apply {
            put("event_id", id); put("name", m.name); put("value", m.value)
        })
        return id
    }

    /** At most [limit] rows of [query]'s backend and priority, oldest first, their events without metadata. */
    fun loadEvents(db: SQLiteDatabase, query: EventQuery, limit: Int) = ArrayList<EventRow>().also { rows ->
        db.query("events", arrayOf("_id", "payload"), "backend = ? AND priority = ?",
            arrayOf(query.backend, query.priority.name), null, null, "_id", limit.toString()).use { c ->
            while (c.moveToNext()) rows.add(EventRow(c.getLong(0), query, Event(c.getString(1))))
        }
    }

    companion object {
        /** "(id1,id2,…)" for an SQL IN clause. */
        @JvmStatic fun toIdList(ids: Iterable<*>) = ids.joinToString(",", "(", ")")
    }
}

class EventRow(val id: Long, val query: EventQuery, val event: Event)

/** A stored event with its metadata; it is its own builder: toBuilder() copies, build() returns it. */
data class Event(val payload: String?, val metadata: MutableList<EventMetadata> = ArrayList()) {
    fun toBuilder() = copy(metadata = ArrayList(metadata))
    fun addMetadata(name: String?, value: String?) = apply { metadata.add(EventMetadata(name, value)) }
    fun build() = this
}

data class EventMetadata(val name: String?, val value: String?)
