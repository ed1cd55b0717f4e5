/*
 * Hands each caller the ThreadLocalRandom of its own thread, so threads never share one generator.
 */
package T3

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/** Random source backed by the current thread's [ThreadLocalRandom]. */
class PlatformThreadLocalRandom : S3.AbstractPlatformRandom {
    constructor() : super(0)

    constructor(i: Int) : super(0)

    override val impl: Random get() = ThreadLocalRandom.current()
}
