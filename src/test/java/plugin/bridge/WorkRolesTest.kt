// Tests of PluginHandler's WorkManager and workmanager-plugin roles against the in-memory work registry.
package plugin.bridge

import com.google.firebase.messaging.w_2
import dev.fluttercommunity.workmanager.BackgroundWorker
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import plugins.DispatcherHandleListener
import spec.WorkId
import spec.WorkSpecification
import utils.SerialTaskExecutor
import work.*
import workimpl.WorkProcessor
import workimpl.WorkRuntime
import workimpl.WorkToken
import workmanager.HandleHolder
import workmodel.*
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class WorkRolesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Role 25 builds the handler over a WorkRuntime held as param2, which the helpers below read.
     */
    private val h = PluginHandler(app, 25)
    /**
     * The executor that gate() blocks.
     */
    private val exec = (h.param2 as WorkRuntime).workTaskExecutor.b as Executor
    /**
     * Every work item recorded under a unique name; an unknown name gives an empty list.
     */
    private fun work(name: String) = (h.param2 as WorkRuntime).workDatabase.work[name].orEmpty()
    /** Waits for the serial executor, then gives each work's task name and state. */
    private fun tasks(name: String) = h.getWorkStatusFuture(name).get().let { work(name).map { it.spec.input["taskName"] to it.state } }
    /**
     * Queues a task that blocks until countDown, so work queued after it stays pending.
     */
    private fun gate() = CountDownLatch(1).also { g -> exec.execute { g.await() } }

    @Test fun dispatcherHandleIsCopiedAtOnceAndOnChange() {
        val first = DispatcherHandleListener()
        val handler = PluginHandler(app, first)
        val prefs = app.getSharedPreferences("flutter_workmanager_plugin", 0)
        // With nothing stored yet, the listener is given 0 at once.
        assertEquals(0L, (first.handleHolder as HandleHolder).handle)
        // The preferences hold their listeners only weakly: the handler must keep its own alive.
        System.gc()
        prefs.edit()
            .putLong("dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY", 42L).commit()
        assertEquals(42L, (first.handleHolder as HandleHolder).handle)
        val second = DispatcherHandleListener()
        PluginHandler(app, second)
        // A listener registered later is given the current value 42 without waiting for a change.
        assertEquals(42L, (second.handleHolder as HandleHolder).handle)
        assertSame(first, handler.param2)
    }

    @Test fun oneOffRequestBecomesUniqueWork() {
        h.enqueue(OneOffTaskRequest("one", "sync", mapOf("k" to 1), true, 30, mapOf("net" to "any"),
            BackoffPolicyConfig(BackoffPolicy.LINEAR, 5000), "t", OutOfQuotaPolicy.DROP_WORK_REQUEST))
        assertEquals(listOf("sync" to "ENQUEUED"), tasks("one"))
        val w = work("one").single()
        val s = w.spec
        assertEquals(BackgroundWorker::class.java, s.workerClass)
        assertEquals(mapOf("taskName" to "sync", "payload" to mapOf("k" to 1), "debugMode" to true), s.input)
        // The initial delay is given in seconds: 30 becomes 30000 ms. The network constraint,
        // LINEAR backoff, 5000 ms delay, expedited flag and quota policy are copied across.
        assertEquals(listOf(30000L, "any", BackoffMode.LINEAR, 5000L, true, QuotaPolicy.DROP_WORK_REQUEST),
            listOf(s.initialDelay, s.constraints["net"], s.backoffMode, s.backoffDelay, s.expedited, s.outOfQuotaPolicy))
        assertEquals(setOf("t"), w.tags)
    }

    @Test fun oneOffDefaultsAndExistingWorkPolicies() {
        h.enqueue(OneOffTaskRequest("pol", "a", backoffPolicyConfig = BackoffPolicyConfig(BackoffPolicy.LINEAR, null)))
        // The default policy keeps the existing work: "b" and then "c" under KEEP add nothing.
        h.enqueue(OneOffTaskRequest("pol", "b"))
        h.enqueue(OneOffTaskRequest("pol", "c", existingWorkPolicy = ExistingWorkPolicy.KEEP))
        assertEquals(listOf("a" to "ENQUEUED"), tasks("pol"))
        val a = work("pol").single()
        assertEquals(listOf(0L, emptyMap<String, Any>(), null, false, null),
            listOf(a.spec.initialDelay, a.spec.constraints, a.spec.backoffMode, a.spec.expedited, a.spec.input["payload"]))
        h.enqueue(OneOffTaskRequest("pol", "d", existingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE))
        h.enqueue(OneOffTaskRequest("pol", "e", existingWorkPolicy = ExistingWorkPolicy.APPEND))
        // Both append policies chain behind the running "a", so the new work waits as BLOCKED.
        assertEquals(listOf("a" to "ENQUEUED", "d" to "BLOCKED", "e" to "BLOCKED"), tasks("pol"))
        h.enqueue(OneOffTaskRequest("pol", "f", existingWorkPolicy = ExistingWorkPolicy.REPLACE))
        assertEquals(listOf("f" to "ENQUEUED"), tasks("pol"))
        // REPLACE cancels the whole chain, including the "a" object read earlier.
        assertEquals("CANCELLED", a.state)
    }

    @Test fun periodicIntervalsAndPolicies() {
        // 60 s with no flex is below the minimum, so the interval is raised to 900000 ms. The flex
        // follows it, and this is the only entry logged.
        h.enqueuePeriodic(PeriodicTaskRequest("p1", "a", 60))
        // 60 s with a 30 s flex is kept as 60000/30000 ms and logs nothing.
        h.enqueuePeriodic(PeriodicTaskRequest("p2", "a", 60, 30))
        h.enqueuePeriodic(PeriodicTaskRequest("p3", "a", 1800))
        // Called only to wait until all three enqueues have been processed.
        tasks("p3")
        assertEquals(listOf(900000L to 900000L, 60000L to 30000L, 1800000L to 1800000L),
            listOf("p1", "p2", "p3").map { work(it).single().spec.run { intervalDuration to flexDuration } })
        assertEquals(listOf("Interval duration lesser than minimum allowed value; Changed to 900000"),
            ShadowLog.getLogsForTag(WorkSpecification.TAG).map { it.msg })
        val old = work("p3").single()
        h.enqueuePeriodic(PeriodicTaskRequest("p3", "b", 3600, existingWorkPolicy = ExistingPeriodicWorkPolicy.UPDATE))
        h.enqueuePeriodic(PeriodicTaskRequest("p3", "c", 3600, existingWorkPolicy = ExistingPeriodicWorkPolicy.KEEP))
        assertEquals(listOf("b" to "ENQUEUED"), tasks("p3"))
        // UPDATE keeps the same work id while switching the task to "b", and KEEP then ignores
        // "c".
        assertEquals(old.id, work("p3").single().id)
        h.enqueuePeriodic(PeriodicTaskRequest("p3", "d", 3600, existingWorkPolicy = ExistingPeriodicWorkPolicy.REPLACE))
        assertEquals(listOf("d" to "ENQUEUED"), tasks("p3"))
        // REPLACE gives the work a new id.
        assertNotEquals(old.id, work("p3").single().id)
    }

    @Test fun cancelByTagAndByNameRunsAfterTheCall() {
        for (n in listOf("c1", "c2", "c3")) h.enqueue(OneOffTaskRequest(n, n, tag = if (n == "c1") "x" else "y"))
        tasks("c3")
        val g = gate()
        h.cancelWorkByTag("x")
        h.cancelWorkByName("c2")
        // With the executor gated, both cancel calls have returned but nothing has been cancelled
        // yet.
        assertEquals("ENQUEUED", work("c1").single().state)
        g.countDown()
        // Once released, c1 is cancelled by tag "x" and c2 by name; c3, tagged "y", stays
        // enqueued.
        assertEquals(listOf("CANCELLED", "CANCELLED", "ENQUEUED"), listOf("c1", "c2", "c3").flatMap { n -> tasks(n).map { it.second } })
    }

    @Test fun statusFutureReturnsAtOnce() {
        val g = gate()
        h.enqueue(OneOffTaskRequest("s1", "a"))
        val status = h.getWorkStatusFuture("s1")
        // The future is returned while the enqueue is still blocked behind the gate.
        assertFalse(status.isDone)
        g.countDown()
        val got = status.get()
        assertEquals(listOf(work("s1").single().id to "ENQUEUED"), got)
        // An unknown name gives an empty list, not an error.
        assertEquals(emptyList<Any>(), h.getWorkStatusFuture("none").get())
    }

    @Test fun tokensAreReadAndTakenOut() {
        val registry = TokenRegistry()
        val id = WorkId("w")
        val token = WorkToken(id)
        registry.tokens[id] = token
        val tokens = PluginHandler(registry)
        // getWorkSpecForId only reads the token, so it stays registered.
        assertSame(token, tokens.getWorkSpecForId(id))
        assertTrue(tokens.containsWorkSpec(id))
        // getWorkSpec returns the token and removes it, so it is gone on the next two calls.
        assertSame(token, tokens.getWorkSpec(id))
        assertFalse(tokens.containsWorkSpec(id))
        assertNull(tokens.getWorkSpec(id))
    }

    @Test fun stopRunsOnTheSerialExecutorAfterTheCall() {
        val serial = SerialTaskExecutor()
        val processor = WorkProcessor()
        val token = WorkToken(WorkId("s"))
        val g = CountDownLatch(1).also { g -> serial.execute { g.await() } }
        PluginHandler(processor, w_2().apply { b = serial }).stopWork(token, 3)
        // stopWork only queues the stop, so nothing has stopped while the executor is gated.
        assertTrue(processor.stops.isEmpty())
        g.countDown()
        // A marker queued after the stop; waiting for it means the stop has already run, with the
        // token and reason 3.
        CountDownLatch(1).also { d -> serial.execute { d.countDown() } }.await()
        assertEquals(listOf(token to 3), processor.stops)
    }
}
