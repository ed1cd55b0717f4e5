// Working replacement for AndroidX core's font-result task: index 1 hands the typeface b to the font callback a.
package runnables

import android.graphics.Typeface
import fontcallback.FontCallback

class IndexedRunnable(private val index: Int, private val a: Any?, private val b: Any?) : Runnable {
    override fun run() { if (index == 1) (a as FontCallback?)?.onTypefaceRetrieved(b as Typeface) }
}
