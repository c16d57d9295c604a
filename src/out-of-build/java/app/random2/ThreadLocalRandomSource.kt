package app.random2

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Every call uses the calling thread's own generator, so threads share no random state.
 */
class ThreadLocalRandomSource : tp.a_2() {
    override fun e(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override fun g(until: Long): Long = ThreadLocalRandom.current().nextLong(until)
    override fun h(bound: Long): Long = ThreadLocalRandom.current().nextLong(0L, bound)
    override fun i(): Random = ThreadLocalRandom.current()
}
