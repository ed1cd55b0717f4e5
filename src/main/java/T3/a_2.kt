/*
 * Hands each caller the ThreadLocalRandom of its own thread, so threads never share one generator.
 */
package T3

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/** Random source backed by the current thread's [ThreadLocalRandom]. */
class a_2 : S3.a_2 {
    constructor() : super(0)

    constructor(i: Int) : super(0)

    override fun a(): Random = ThreadLocalRandom.current()
}
