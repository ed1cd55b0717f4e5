/*
 * Checks a handful of small classes on their own: the per-thread random source, char progression
 * stepping and range equality, the counter incrementer's order against publishing, the shared
 * store built from a context, and trace section truncation. The tests share no state except the
 * CacheHolder singleton, which the store test clears before each build.
 */
package app

import android.content.Context
import android.content.ContextWrapper
import app.counter.CacheEvent
import app.counter.CounterIncrementer
import app.counter.IntHolder
import app.counter.PageStore
import app.counter.Publisher
import app.storage.CacheHolder
import app.tracing.TraceUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowTrace
import java.util.concurrent.ThreadLocalRandom

@RunWith(RobolectricTestRunner::class)
class SmallClassesTest {
    @Test fun threadLocalRandomIsTheCallingThreads() {
        // ThreadLocalRandom.current() gives back the same object on repeated calls from one
        // thread, so assertSame shows impl is read from the calling thread.
        assertSame(ThreadLocalRandom.current(), T3.PlatformThreadLocalRandom().impl)
    }

    @Test fun charProgressionStepsToLastIncluded() {
        assertEquals(listOf('a', 'c', 'e'), U3.CharProgressionIterator('a', 'e', 2).asSequence().toList())
        // With a negative step, 'e' (101) minus 3 is 98, which is 'b' and equals the last code, so
        // exactly two chars come out.
        assertEquals(listOf('e', 'b'), U3.CharProgressionIterator('e', 'b', -3).asSequence().toList())
        // The step is positive but the first char is above the last, so the constructor clears c
        // and hasNext is false before any call.
        assertFalse(U3.CharProgressionIterator('e', 'a', 1).hasNext())
        val it = U3.CharProgressionIterator('a', 'a', 1)
        assertEquals('a', it.nextChar())
        // After the only char, c is false and d still equals b, so the next call reaches the
        // throw.
        assertThrows(NoSuchElementException::class.java) { it.nextChar() }
    }

    @Test fun charRangeValue() {
        val r = U3.CharRange('a', 'c')
        assertEquals(3106, r.hashCode())
        assertEquals("a..c", r.toString())
        assertEquals(U3.CharRange('a', 'c'), r)
        assertNotEquals(U3.CharRange('a', 'd'), r)
        // Both ranges have their first char above the last, so they are empty and equal despite
        // different ends.
        assertEquals(U3.CharRange('c', 'a'), U3.CharRange('z', 'b'))
        assertEquals(-1, U3.CharRange('c', 'a').hashCode())
    }

    @Test fun versionedWriteSetsCounterBeforePublishing() = runBlocking {
        val store = PageStore()
        val counter = IntHolder()
        val seen = ArrayList<Int>()
        val scope = object : Publisher { override suspend fun publish(key: Any?) { seen += counter.value } }
        // The calls run in order: k versioned, q not, then a null key versioned. seen shows the
        // counter is already 1, 2 and 3 when each publish runs. Only versioned writes post an
        // event, and the null key posts hash 0.
        CounterIncrementer(counter, store, "k", true)(scope)
        CounterIncrementer(counter, store, "q", false)(scope)
        CounterIncrementer(counter, store, null, true)(scope)
        assertEquals(listOf(1, 2, 3), seen)
        assertEquals(listOf(CacheEvent("k", "k".hashCode(), 1), CacheEvent(null, 0, 3)), store.posted)
    }

    @Test fun sharedStoreIsBuiltOnceOnTheAppContext() {
        // CacheHolder keeps a single store in a static field; clearing it makes the next getStore
        // build a fresh store.
        CacheHolder.INSTANCE.store = null
        val app = RuntimeEnvironment.getApplication()
        val store = CacheHolder.getStore(ContextWrapper(app))
        // getStore receives a wrapper, yet the store holds the application itself, so it keeps the
        // application context rather than the caller's.
        assertSame(app, store.context)
        assertSame(store, CacheHolder.getStore(app))
        CacheHolder.INSTANCE.store = null
        val bare = object : ContextWrapper(app) { override fun getApplicationContext(): Context? = null }
        // When getApplicationContext returns null, the store keeps the context that was passed in.
        assertSame(bare, CacheHolder.getStore(bare).context)
    }

    @Test fun traceSectionIsTruncatedTo127() {
        val long = "x".repeat(124)
        TraceUtils.traceSection("short")
        TraceUtils.traceSection("y".repeat(123))
        // 124 chars plus 4 is 128, which is over 127, so it is cut to 124 chars plus "..." (127 in
        // total); the 123-char name stays whole.
        TraceUtils.traceSection(long + "zzzz")
        // Open sections come newest first.
        assertEquals(listOf("$long...", "y".repeat(123), "short"), ShadowTrace.getCurrentSections().toList())
    }
}
