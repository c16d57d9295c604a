package e1

import androidx.compose.runtime.Composer

/** The layout node's update outlined by R8: the composite key hash set, then the reconcile hook. */
object o_2 {
    @JvmStatic
    fun <T> p(hash: Int, composer: Composer, setHash: Function2<T, Int, Unit>, updater: Composer, hook: Function1<T, Unit>) {
        m1.r.s(composer, hash, setHash)
        m1.r.w(updater, hook)
    }
}
