/*
 * Serves each PlatformRandom call from the calling thread's ThreadLocalRandom, fetched anew every
 * time, so each thread draws from its own generator.
 */
package app.random2

import app.random.PlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : PlatformRandom() {
    override fun nextIntInRange(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override fun nextLongUntil(until: Long): Long = ThreadLocalRandom.current().nextLong(until)
    /**
     * Draws from 0 inclusive to bound exclusive, and a bound of 0 or less throws.
     */
    override fun nextLongBounded(bound: Long): Long = ThreadLocalRandom.current().nextLong(0L, bound)
    override fun getImpl(): Random = ThreadLocalRandom.current()
}
