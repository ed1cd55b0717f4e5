// Tests of PluginHandler's UI and misc roles: action mode, pager insets, bounds search, instance factories, font result.
package plugin.bridge

import actionmode.ActionModeHandle
import android.app.Activity
import android.graphics.Insets
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.*
import android.widget.FrameLayout
import com.google.gson.reflect.TypeToken
import androidx.appcompat.app.k_2
import androidx.appcompat.app.t_2
import androidx.viewpager.widget.ViewPager
import com.google.firebase.messaging.w_2
import com.google.gson.InstanceCreator
import compat.InsetsWrapper
import fontcallback.FontCallback
import fonts.CallbackExecutor
import layout.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.*
import typeface.TypefaceResult
import java.lang.reflect.*
import java.util.*
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class UiRolesTest {
    // A getter, so each use reads the application of the current test run.
    private val ctx get() = RuntimeEnvironment.getApplication()

    @Test fun actionModeForwardsAndEndsMode() {
        val act = Robolectric.buildActivity(Activity::class.java).setup().get()
        val mode = object : ActionModeHandle {}
        val seen = ArrayList<Any?>()
        // Its item-click and prepare paths answer true. Its ending path records the mode, which
        // gives the first of the three expected entries.
        val cb = object : w_2() {
            override fun a(mode: ActionModeHandle, item: MenuItem) = true
            override fun d(mode: ActionModeHandle, menu: Menu) = true
            override fun e(mode: ActionModeHandle) { seen += mode }
        }
        val d = t_2()
        var popupRan = false
        val other = View(act)
        d.w = Any(); d.e = act.window; d.x = Runnable { popupRan = true }; d.v = View(act); d.u = mode
        act.setContentView(FrameLayout(act).apply { addView(d.v); addView(other) })
        // The host callback adds the finished mode and d.u as they are at that moment, giving two
        // more entries; d.u is only cleared after this (checked as null below).
        d.i = object : k_2 { override fun onSupportActionModeFinished(mode: ActionModeHandle?) { seen.addAll(listOf(mode, d.u)) } }
        // Posted 100 ms ahead; after clearMenu and two idle seconds it has not run, so clearMenu
        // stops it from running.
        act.window.decorView.postDelayed(d.x, 100)
        // A pending translation on another view; translationX staying 0 shows clearMenu stopped
        // it, and d.y ends up as d.v's own animator.
        d.y = other.animate().translationX(50f)
        val h = PluginHandler(0, cb, d)
        // Expected: item click true, create false, prepare true.
        assertEquals(listOf(true, false, true), listOf(h.onActionItemClicked(mode, RoboMenuItem()),
            h.onCreateActionMode(mode, RoboMenu(act)), h.onPrepareActionMode(mode, RoboMenu(act))))
        h.clearMenu(mode)
        // Two seconds covers both the 100 ms post and the fade, which leaves d.v at alpha 0.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertEquals(listOf(mode, mode, mode), seen)
        assertNull(d.u)
        assertFalse(popupRan)
        assertEquals(0f, other.translationX)
        assertEquals(0f, d.v.alpha)
        assertSame(d.v.animate(), d.y)
    }

    @Test fun pagerInsetsTakeEachSidesChildMinimum() {
        val pager = ViewPager(ctx)
        pager.addView(View(ctx))
        // The first child passes (5, 24, 3, 10) on unchanged, and the second returns (5, 0, 3, 2).
        // The side-by-side minimums are left 5, top min(24, 0) = 0, right 3 and bottom min(10, 2)
        // = 2.
        pager.addView(View(ctx).apply { setOnApplyWindowInsetsListener { _, i -> i.replaceSystemWindowInsets(5, 0, 3, 2) } })
        val ins = InsetsWrapper(WindowInsets.Builder().setSystemWindowInsets(Insets.of(5, 24, 3, 10)).build())
        assertEquals(Insets.of(5, 0, 3, 2), PluginHandler(pager).windowListener(pager, ins).impl.getSystemWindowInsets())
        pager.fitsSystemWindows = true
        // When the pager fits system windows, the insets it returns are marked consumed.
        assertTrue(PluginHandler(pager).windowListener(pager, ins).impl.isConsumed)
    }

    @Test fun boundsSearchPrefersFirstElseLastAcceptable() {
        // Start and end edges of five children inside a parent spanning 0 to 100.
        val edges = listOf(-20 to 10, 0 to 50, 20 to 60, 90 to 130, 120 to 150)
        val views = edges.map { View(ctx) }
        val h = PluginHandler(object : BoundsCallback {
            override fun getParentStart() = 0
            override fun getParentEnd() = 100
            override fun getChildAt(index: Int) = views[index]
            override fun getChildStart(view: View?) = edges[views.indexOf(view)].first
            override fun getChildEnd(view: View?) = edges[views.indexOf(view)].second
        })
        // Preferred flags: the child starts at or after the parent's start and ends before or at
        // its end.
        val inside = ((AT or AFTER) shl START_START) or ((BEFORE or AT) shl END_END)
        // Acceptable flags: the child starts before the parent's end and ends after its start, so
        // it overlaps.
        val overlaps = (BEFORE shl START_END) or (AFTER shl END_START)
        // Searching forward over indices 0 to 4: child 0 (-20 to 10) only overlaps, and child 1 (0
        // to 50) fits, so it is returned at once.
        assertSame(views[1], h.findOneViewWithinBounds(0, 5, inside, overlaps))
        // Searching backward from 4 and stopping before 0: child 4 fails both tests, child 3
        // overlaps and is remembered, and child 2 fits and wins.
        assertSame(views[2], h.findOneViewWithinBounds(4, 0, inside, overlaps))
        // With no preferred flags nothing fits. Children 0 to 3 overlap, and the last one met,
        // child 3, is returned.
        assertSame(views[3], h.findOneViewWithinBounds(0, 5, 0, overlaps))
        // The end index is exclusive: only children 4 and 3 are checked, and child 3 overlaps.
        assertSame(views[3], h.findOneViewWithinBounds(4, 2, inside, overlaps))
        // Only child 4 is checked; it starts at 120, past the parent's end, so the result is null.
        assertNull(h.findOneViewWithinBounds(4, 3, inside, overlaps))
        // Equal start and end indices give an empty range, so no child is checked.
        assertNull(h.findOneViewWithinBounds(2, 2, inside, overlaps))
        assertNull(h.findOneViewWithinBounds(0, 5, 0, 0))
    }

    @Test fun instanceFactoryChoiceAndToString() {
        // Role 11 with an empty creator map, so every row below goes through the built-in choices.
        val h = PluginHandler(11, HashMap<Any, Any>(), ArrayList<Any>())
        fun p(raw: Class<*>, vararg args: Type): Type = object : ParameterizedType {
            override fun getRawType() = raw
            override fun getActualTypeArguments() = arrayOf(*args)
            override fun getOwnerType() = null
        }
        val unit = TimeUnit::class.java
        // Each type maps to the class name expected, or to the start of the error message expected
        // for types that can't be built.
        val rows = listOf(p(EnumSet::class.java, unit) to "RegularEnumSet", p(EnumMap::class.java, unit, unit) to "EnumMap",
            StringBuilder::class.java to "StringBuilder", Void::class.java to "Failed making constructor 'java.lang.Void#Void()'",
            SortedSet::class.java to "TreeSet", Set::class.java to "LinkedHashSet", Queue::class.java to "ArrayDeque",
            List::class.java to "ArrayList", ConcurrentNavigableMap::class.java to "ConcurrentSkipListMap",
            ConcurrentMap::class.java to "ConcurrentHashMap", SortedMap::class.java to "TreeMap",
            p(Map::class.java, unit, unit) to "LinkedHashMap", Map::class.java to "LinkedHashMap",
            Runnable::class.java to "Interfaces can't", Number::class.java to "Abstract classes can't", Int::class.javaObjectType to "Integer")
        for ((type, want) in rows) {
            // A failure is turned into its message so one column can hold either a class name or
            // an error.
            val got = try { h.createObjectConstructor(TypeToken.get(type)).construct()!!.javaClass.simpleName } catch (e: RuntimeException) { e.message!! }
            // Prefix matching, because the error messages go on past the quoted part.
            assertTrue("$type -> $got", got.startsWith(want))
        }
        // A creator registered for the requested type, or else for its raw class, is handed the requested type.
        val creators = PluginHandler(11, hashMapOf<Any, Any>(Runnable::class.java to InstanceCreator { it },
            List::class.java to InstanceCreator { it }), ArrayList<Any>())
        for (token in listOf(TypeToken.get(Runnable::class.java), TypeToken.get(p(List::class.java, unit))))
            // Runnable uses its exact-type creator. List<TimeUnit> has no exact entry, so it falls
            // back to the List creator, which still receives the parameterized type.
            assertSame(token.type, creators.createObjectConstructor(token).construct())
        // The handler's text is the creator map's own text.
        assertEquals("{a=b}", PluginHandler(11, hashMapOf("a" to "b"), ArrayList<Any>()).toString())
    }

    @Test fun typefaceResultGoesThroughExecutor() {
        val got = ArrayList<Any>()
        val h = PluginHandler(0, object : FontCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface) { got += typeface }
            override fun onTypefaceRequestFailed(reason: Int) { got += reason }
        }, CallbackExecutor(Handler(Looper.getMainLooper())))
        h.onTypefaceResult(TypefaceResult(Typeface.DEFAULT, 0))
        h.onTypefaceResult(TypefaceResult(null, -3))
        // Neither result is delivered on the calling path; both wait for the main looper.
        assertTrue(got.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // Once the looper idles, both arrive in posting order, with the failure reason -3 passed
        // through unchanged.
        assertEquals(listOf(Typeface.DEFAULT, -3), got)
    }
}
