/*
 * Checks MultiCallback across its many constructor shapes, each paired with one behavior: deleting
 * rows and recording drop counts in an event store, loading a capped batch by priority, chaining
 * message sinks, completing futures from coroutines, executors and workers, decoding Pigeon
 * replies, resolving platform info and traced handlers, and finishing Tasks. Every test builds its
 * own stores, completers and sinks, so no state carries over from one test to the next.
 */
package app.plugin

import android.content.Intent
import android.database.DatabaseUtils
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.g_2
import com.google.firebase.messaging.i_2
import completers.Completer
import components.MethodHandler
import components.PluginRegistry
import components.TracedHandler
import continuations.ResultSink
import dev.fluttercommunity.workmanager.BackgroundWorker
import errors.ErrorCode.INVALID_PAYLOD
import futures.CancelHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import messages.FlutterErrorInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowTrace
import persistence.Event
import persistence.EventDatabase
import persistence.EventMetadata
import platform.PlatformInfoKey
import priorities.EventPriority.*
import results.TaskResultValue
import scheduling.EventStoreHolder
import sinks.MessageRecord
import sinks.MessageSink
import transport.EventQuery
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class MultiCallbackTest {
    /**
     * Each call opens a new database; the config size caps how many rows a batch load returns, as
     * the three-row test below shows.
     */
    private fun store(size: Int = 10) = EventDatabase(EventDatabase.Config(size))

    @Test fun deletesEventsById() {
        val holder = EventStoreHolder(store(), store())
        // persist returns each new row id, which is kept so that rows can be deleted by id.
        val ids = (1..3).map { holder.eventStore.persist(EventQuery("b", LOW), Event("e$it")) }
        // Deleting the first and third ids out of three leaves one row.
        MultiCallback(11, holder, listOf(ids[0], ids[2])).execute2()
        assertEquals(1, DatabaseUtils.queryNumEntries(holder.eventStore.getDatabase(), "events"))
        holder.eventStore.getDatabase().close()
        // An empty id list returns null even though the database is already closed.
        assertNull(MultiCallback(11, holder, emptyList<Long>()).execute2()) // no statement on a closed db
    }

    @Test fun recordsDroppedCounts() {
        val holder = EventStoreHolder(store(), store())
        MultiCallback(4, holder, hashMapOf("a" to 2, "b" to 5)).execute2()
        // Each count is keyed by its name paired with INVALID_PAYLOD, and the Int counts come back
        // as Longs.
        assertEquals(mapOf(("a" to INVALID_PAYLOD) to 2L, ("b" to INVALID_PAYLOD) to 5L), holder.metricsStore.dropped)
    }

    @Test fun loadsBatchByPriorityWithMetadata() {
        // A size of 3 caps the batch, so only three of the rows inserted below can come back.
        val s = store(3)
        val q = EventQuery("b", LOW)
        val kv = EventMetadata("k", "v")
        // The insert order is HIGH, LOW with metadata, a row for another backend, DEFAULT twice,
        // then LOW again.
        s.persist(q.withPriority(HIGH), Event("h1"))
        s.persist(q, Event("l1", mutableListOf(kv, kv, EventMetadata("n", null))))
        s.persist(EventQuery("other", LOW), Event("o1"))
        s.persist(q.withPriority(DEFAULT), Event("d1"))
        s.persist(q.withPriority(DEFAULT), Event("d2"))
        s.persist(q, Event("l2"))
        @Suppress("UNCHECKED_CAST")
        val rows = MultiCallback(3, s, q).apply(s.getDatabase()) as List<persistence.EventRow>
        // LOW rows come first in insert order, then the first DEFAULT; d2 and h1 fall past the cap
        // of three, and o1 belongs to another backend.
        assertEquals(listOf("l1", "l2", "d1"), rows.map { it.event.payload })
        assertEquals(listOf(q, q, q.withPriority(DEFAULT)), rows.map { it.query })
        // The duplicated kv pair is stored once and the null-valued pair is kept, so two entries
        // remain.
        assertEquals(2, rows[0].event.metadata.size)
        assertEquals(setOf(kv, EventMetadata("n", null)), rows[0].event.metadata.toSet())
        // An event persisted without metadata loads with an empty list, not null.
        assertEquals(emptyList<EventMetadata>(), rows[1].event.metadata)
    }

    @Test fun dispatchesToFirstSinkThenSecond() {
        val seen = ArrayList<String>()
        val a = object : MessageSink { override fun dispatch(t: MessageRecord) { seen += "a" } }
        val b = object : MessageSink { override fun dispatch(t: MessageRecord) { seen += "b" } }
        val bad = object : MessageSink { override fun dispatch(t: MessageRecord) = throw IOException() }
        // Both sinks receive the record, a first and then b.
        MultiCallback(5, a, b).dispatch(MessageRecord())
        // The first sink's IOException propagates and b is never called, so seen still has only
        // two entries.
        assertThrows(IOException::class.java) { MultiCallback(5, bad, b).dispatch(MessageRecord()) }
        assertEquals(listOf("a", "b"), seen)
    }

    /**
     * The suspend lambda is cast to a raw Function2 so that the constructor taking a Job and a
     * two-argument function is the one chosen.
     */
    private fun coroutine(ctx: Job, block: suspend (Any?) -> Any?) = MultiCallback(ctx, block as Function2<*, *, *>)

    @Test fun coroutineFutureGetsValueAndCancelsJob() {
        val c = Completer()
        coroutine(Job()) { 42 }.launch(c)
        // A bounded get makes a future that never completes fail the test instead of hanging it.
        assertEquals(42, c.future.get(5, SECONDS))
        val job = Job()
        val c2 = Completer()
        coroutine(job) { awaitCancellation() }.launch(c2)
        c2.future.cancel(true)
        // Cancelling the future cancels the Job given as context, which ends the awaitCancellation
        // block.
        assertTrue(job.isCancelled)
    }

    @Test fun executorAndWorkerFutures() {
        val queued = ArrayList<Runnable>()
        // The executor only queues tasks, so the test decides when they run, which is after one
        // future has been cancelled.
        val ex = Executor { queued += it }
        var ran = false
        val (cancelled, ok, failed) = List(3) { Completer() }
        MultiCallback(2, ex, { ran = true }).launch(cancelled)
        MultiCallback(2, ex, { 5 }).launch(ok)
        MultiCallback(2, ex, { throw IOException() }).launch(failed)
        cancelled.future.cancel(false)
        queued.forEach { it.run() }
        // The cancelled task's body never ran, so cancelling before execution skips the work.
        assertFalse(ran)
        assertEquals(5, ok.future.get())
        // A thrown exception arrives wrapped in ExecutionException, with the original as its
        // cause.
        assertTrue(assertThrows(ExecutionException::class.java) { failed.future.get() }.cause is IOException)
        val source = Completer()
        val worker = BackgroundWorker(CancelHandler.INSTANCE)
        val c = Completer()
        // launch returns null here; the outcome reaches c only through the futures.
        assertNull(MultiCallback(3, source, worker).launch(c))
        worker.k.set("worker")
        source.set("source")
        // The worker's future finished first, so its value wins, and completing the source
        // afterwards leaves c unchanged.
        assertEquals("worker", c.future.get())
    }

    @Test fun decodesPigeonReplies() {
        val got = ArrayList<Result<Any?>>()
        val cb: (Result<Any?>) -> Unit = { got += it }
        // Traced in order: 7 with [null] gives Unit; 3 with [true] gives true; 3 with [null] gives
        // null-error; three elements give an error with code, message and details; a non-list
        // reply gives channel-error.
        MultiCallback("ch", 7, cb).reply(listOf(null))
        MultiCallback("ch", 3, cb).reply(listOf(true))
        MultiCallback("ch", 3, cb).reply(listOf(null))
        MultiCallback("ch", 3, cb).reply(listOf("c", "m", "d"))
        MultiCallback("ch", 7, cb).reply("x")
        assertEquals(listOf(Unit, true), got.take(2).map { it.getOrThrow() })
        val errs = got.drop(2).map { it.exceptionOrNull() as FlutterErrorInfo }
        assertEquals(listOf("null-error", "c", "channel-error"), errs.map { it.code })
        assertEquals(listOf("m", "d"), listOf(errs[1].message, errs[1].details))
        // The channel-error message names the channel passed to the constructor.
        assertEquals("Unable to establish connection on channel: 'ch'.", errs[2].message)
    }

    @Test fun resolvesPlatformInfoAndTracedFactory() {
        val ctx = RuntimeEnvironment.getApplication()
        // The registry answers every lookup with the application context.
        val reg = PluginRegistry { ctx }
        // The key picks the fact: 21 gives the target SDK, 1 the installer package, and 23 the
        // device type.
        fun info(v: Int) = MultiCallback("n", 0, PlatformInfoKey(v)).resolve(reg)
        assertEquals(PlatformInfo("n", ctx.applicationInfo.targetSdkVersion.toString()), info(21))
        assertEquals("", (info(1) as PlatformInfo).value)
        @Suppress("DEPRECATION") ctx.packageManager.setInstallerPackageName(ctx.packageName, "store")
        assertEquals("store", (info(1) as PlatformInfo).value)
        org.robolectric.Shadows.shadowOf(ctx.packageManager).setSystemFeature("android.hardware.type.watch", true)
        // Once the watch feature is declared, the device type reads "watch".
        assertEquals("watch", (info(23) as PlatformInfo).value)
        val traced = MultiCallback("sec", 1, TracedHandler { ShadowTrace.getCurrentSections().toList() })
        // The handler runs inside a trace section named by the first argument, so it sees "sec"
        // open.
        assertEquals(listOf("sec"), traced.resolve(reg))
        assertThrows(IOException::class.java) { MultiCallback("s", 1, TracedHandler { throw IOException() }).resolve(reg) }
        // No section is left open after the throwing handler, so the section is closed on failure
        // as well.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty())
    }

    @Test fun completesFromTask() {
        val handler = g_2()
        val intent = Intent("x")
        // The handler records the intent once the task has completed.
        MultiCallback(9, handler, intent).onComplete(Tasks.forResult(null))
        assertEquals(listOf(intent), handler.finished)
        val out = ArrayList<Any?>()
        val sink = object : ResultSink {
            override fun complete(value: Any?) { out += value }
            override fun fail(error: Throwable) { out += error }
        }
        val e = IOException()
        MultiCallback(3, sink, TaskResultValue("v")).onComplete(Tasks.forResult(1))
        MultiCallback(3, sink, TaskResultValue("v")).onComplete(Tasks.forException(e))
        // Success delivers the TaskResultValue's own value "v", not the task's result 1; failure
        // delivers the task's exception object itself.
        assertEquals(listOf("v", e), out)
    }

    @Test fun thenRemovesPendingRequest() {
        val requests = i_2()
        requests.b["k"] = 1
        requests.b["j"] = 2
        val task = Tasks.forResult<Any?>(null)
        // then returns the very task it was given and removes only the entry for its key k.
        assertSame(task, MultiCallback("k", 0, requests).then(task))
        assertEquals(mapOf("j" to 2), requests.b)
    }
}
