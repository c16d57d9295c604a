package app.util3

import kotlin.random.Random

object RandomUtil {
    /** A generator that repeats its sequence for the same seed. */
    @JvmStatic
    fun newRandom(seed: Long): Random = Random(seed)
}
