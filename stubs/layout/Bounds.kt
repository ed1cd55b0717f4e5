// Working replacement for RecyclerView's view-bounds check: the parent/child edge callback and the
// flags that say how a child's edges must stand to the parent's.
package layout

import android.view.View

interface BoundsCallback {
    fun getParentStart(): Int
    fun getParentEnd(): Int
    fun getChildAt(index: Int): View?
    fun getChildStart(view: View?): Int
    fun getChildEnd(view: View?): Int
}

/**
 * [flags] holds one 3-bit group per child-edge / parent-edge pair (shift [START_START], [START_END],
 * [END_START], [END_END]); its bits [BEFORE], [AT], [AFTER] are the relations of the child edge to
 * the parent edge that pass. A group of 0 does not test that pair.
 */
class BoundFlags {
    var flags = 0
    var rvStart = 0
    var rvEnd = 0
    var childStart = 0
    var childEnd = 0

    fun boundsMatch() = arrayOf(childStart to rvStart, childStart to rvEnd, childEnd to rvStart, childEnd to rvEnd)
        .withIndex().all { (i, p) ->
            val want = (flags shr (3 * i)) and 7
            want == 0 || want and (if (p.first < p.second) BEFORE else if (p.first == p.second) AT else AFTER) != 0
        }
}

const val BEFORE = 1
const val AT = 2
const val AFTER = 4
const val START_START = 0
const val START_END = 3
const val END_START = 6
const val END_END = 9
