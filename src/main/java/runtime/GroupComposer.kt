package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import m1.O
import m1.T
import m1.p

/*
 * The Compose runtime under the names the cleaned-up compiled-form nickname screen gives it; the
 * Composer members it names differently forward to the R8-name joins of package m1.
 */

/** shouldExecute(flags, parametersChanged), as m1.O. */
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = O(flags, parametersChanged)

/** ComposerImpl.end(isNode), as m1.p. */
fun Composer.end(isNode: Boolean) = p(isNode)

/** The composite key hash, as m1.T. */
val Composer.compositeKeyHash: Long get() = T

fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap

/** Updater's node setters (m1.r). */
object NodeUpdater {

    @JvmStatic
    fun <T, V> set(value: V, composer: Composer, block: Function2<T, V, Unit>) = m1.r.A(value, composer, block)

    @JvmStatic
    fun <T> setKeyHash(composer: Composer, hash: Int, block: Function2<T, Int, Unit>) = m1.r.s(composer, hash, block)

    @JvmStatic
    fun <T> runCheck(composer: Composer, hook: Function1<T, Unit>) = m1.r.w(composer, hook)
}
