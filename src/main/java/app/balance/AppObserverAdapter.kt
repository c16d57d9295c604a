package app.balance

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps one function as a LiveData Observer: the kinds the app builds (3, the web page's state
 * callback; 13, the game-prize list's refresh; 17, the me tab's account callback; 22, the
 * balance detail page's loading observer) all hand each
 * value to [target]. The other kinds stay in ObserverAdapterUnreached.
 */
class ObserverAdapter(
    @JvmField val target: Function1<*, *>,
    @JvmField val kind: Int
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = target

    override fun onChanged(p0: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as Function1<Any?, Any?>).invoke(p0)
    }

    /**
     * Equality and hash come only from the wrapped function, so two adapters around the same
     * target count as one observer, whatever their kind.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
