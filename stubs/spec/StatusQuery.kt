// Stand-in for WorkManager's unique-work status query: the id and state of each work under a unique name.
package spec

import androidx.work.impl.WorkDatabase

class StatusQuery(private val name: String, index: Int) {
    operator fun invoke(db: WorkDatabase) = db.work[name].orEmpty().map { it.id to it.state }
}
