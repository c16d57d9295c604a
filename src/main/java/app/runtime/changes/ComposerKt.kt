package app.runtime.changes

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The merged static facade of the Compose runtime under the long names the cleaned sources gave its
 * members (the same facade as m1.r): updateChangedFlags (also currentKey), set/updateNode (Updater.set),
 * setCompositeKeyHash/updateCompositeKeyHash, reconcile/applyToNode (the node reconcile hook),
 * mutableStateOf/createState, LaunchedEffect.
 */
object ComposerKt {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = m1.r.D(flags)

    @JvmStatic
    fun currentKey(flags: Int): Int = m1.r.D(flags)

    @JvmStatic
    fun <T, V> set(value: V, composer: Composer, block: Function2<T, V, Unit>) = m1.r.A(value, composer, block)

    @JvmStatic
    fun <T, V> updateNode(value: V, composer: Composer, block: Function2<T, V, Unit>) = m1.r.A(value, composer, block)

    @JvmStatic
    fun <T> setCompositeKeyHash(composer: Composer, hash: Int, block: Function2<T, Int, Unit>) = m1.r.s(composer, hash, block)

    @JvmStatic
    fun <T> updateCompositeKeyHash(composer: Composer, hash: Int, block: Function2<T, Int, Unit>) =
        m1.r.s(composer, hash, block)

    @JvmStatic
    fun <T> reconcile(composer: Composer, block: Function1<T, Unit>) = m1.r.w(composer, block)

    @JvmStatic
    fun <T> applyToNode(composer: Composer, block: Function1<T, Unit>) = m1.r.w(composer, block)

    @JvmStatic
    fun <T> mutableStateOf(value: T): MutableState<T> = m1.r.u(value)

    @JvmStatic
    fun <T> createState(value: T): MutableState<T> = m1.r.u(value)

    @JvmStatic
    fun LaunchedEffect(key: Any?, composer: Composer, block: Function2<CoroutineScope, Continuation<Unit>, Any?>) =
        m1.r.g(key, composer, block)
}
