// Working replacement for AndroidX core's window-insets compat types, view helpers and the default
// collection/map factory of Gson's constructor constructor.
package compat

import android.view.View
import android.view.WindowInsets
import com.google.gson.internal.ObjectConstructor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

interface InsetsListener {
    fun windowListener(view: View, insets: InsetsWrapper): InsetsWrapper
}

class InsetsWrapper(@JvmField val impl: WindowInsets) {
    fun replaceSystemWindowInsets(left: Int, top: Int, right: Int, bottom: Int) =
        InsetsWrapper(impl.replaceSystemWindowInsets(left, top, right, bottom))
}

object ViewCompatHelper {
    fun onApplyWindowInsets(view: View, insets: InsetsWrapper) = InsetsWrapper(view.onApplyWindowInsets(insets.impl))
    fun dispatchApplyWindowInsets(view: View, insets: InsetsWrapper) = InsetsWrapper(view.dispatchApplyWindowInsets(insets.impl))
    fun animate(view: View) = view.animate()
}

/** Makes a new empty collection or map of the category [index] names (12 sorted set ... 18 sorted map, else linked map). */
class IndexedConstructor(@JvmField val index: Int) : ObjectConstructor<Any?> {
    override fun construct(): Any? = when (index) {
        12 -> java.util.TreeSet<Any?>()
        13 -> LinkedHashSet<Any?>()
        14 -> java.util.ArrayDeque<Any?>()
        15 -> ArrayList<Any?>()
        16 -> ConcurrentSkipListMap<Any?, Any?>()
        17 -> ConcurrentHashMap<Any?, Any?>()
        18 -> java.util.TreeMap<Any?, Any?>()
        else -> LinkedHashMap<Any?, Any?>()
    }
}
