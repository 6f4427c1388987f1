package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * A thread local random source backed by [ThreadLocalRandom].
 */
class ThreadLocalRandomSource : jg.a_2() {
    /**
     * until is exclusive. from >= until throws IllegalArgumentException.
     */
    override fun d(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override fun e(): Random = ThreadLocalRandom.current()
}
