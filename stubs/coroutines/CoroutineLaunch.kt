// Working replacement for the coroutine launch helpers: hands on to kotlinx.coroutines.
package coroutines

import futures.CoroutineBody
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch as start

object CoroutineLaunch {
    fun scopeOf(context: CoroutineContext) = CoroutineScope(context)
    fun launch(scope: CoroutineScope, context: CoroutineContext?, body: CoroutineBody, mask: Int) =
        scope.start(context ?: EmptyCoroutineContext) { body.run(this) }
}
