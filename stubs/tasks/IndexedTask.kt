// Working replacement for an indexed task body; index 3, the only one used here, runs a StatusQuery on a WorkDatabase.
package tasks

import androidx.work.impl.WorkDatabase
import spec.StatusQuery

class IndexedTask(index: Int, private val a: Any?, private val b: Any?) : () -> Any? {
    override fun invoke(): Any? = (a as StatusQuery)(b as WorkDatabase)
}
