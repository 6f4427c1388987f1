package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * A thread local random source backed by [ThreadLocalRandom].
 */
class ThreadLocalRandomSource : kotlin.random.Random() {
    /**
     * until is exclusive. from >= until throws IllegalArgumentException.
     */
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    val impl: Random
        get() = ThreadLocalRandom.current()

    /** The upper bitCount bits of a random int; 0 bits gives 0. */
    override fun nextBits(bitCount: Int): Int =
        impl.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
