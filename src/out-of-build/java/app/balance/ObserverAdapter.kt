/*
 * Adapts a function object to a LiveData Observer. The kind value picks the concrete type the
 * target is cast to; onChanged forwards each value to that target's invoke, and
 * getFunctionDelegate returns the same target. Equality and hashing go through the delegate, so
 * two adapters that wrap the same target compare equal whatever their kinds.
 */
package app.balance

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapterUnreached(
    @JvmField val target: Function1<*, *>,
    @JvmField val kind: Int
) : Observer<Any?>, FunctionAdapter {

    /**
     * This mapping must stay in step with the one in onChanged. A target whose type does not match
     * its kind throws ClassCastException here.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> target as app.balance.ApiException
        1 -> target as api.DispatchLambda
        2 -> target as api.DispatchLambda
        3 -> target as app.inflate.DialogResultHandler
        4 -> target as app.coroutine.ActionDispatcher
        5 -> target as app.activity.ActivityDetailedHandler
        6 -> target as app.boost.ActivityAction
        // Several kinds share one type: for example, kinds 7, 8 and 10 all cast to
        // FreeDataViewModel. Any kind above 21 or below 0 falls through to ActionHandler.
        7, 8, 10 -> target as app.ui.callbacks.FreeDataViewModel
        9 -> target as app.coupon.adapter.FreeCouponAlphaCallback
        11, 13, 14, 15, 17, 18 -> target as editor.ime.ActionInvoker
        12 -> target as app.account.ui.NickCallback
        16 -> target as app.points.RedeemDetailClickHandler
        19 -> target as accumulate.ui2.UpdateCallback
        20 -> target as app.orders.OrderDetailLambda
        21 -> target as app.traffic2.StatsStateObserver
        else -> target as app.pay.ActionHandler
    }

    override fun onChanged(p0: Any?) {
        when (kind) {
            // The observed value, null included, is passed to invoke unchanged.
            0 -> (target as app.balance.ApiException).invoke(p0)
            1 -> (target as api.DispatchLambda).invoke(p0)
            2 -> (target as api.DispatchLambda).invoke(p0)
            3 -> (target as app.inflate.DialogResultHandler).invoke(p0)
            4 -> (target as app.coroutine.ActionDispatcher).invoke(p0)
            5 -> (target as app.activity.ActivityDetailedHandler).invoke(p0)
            6 -> (target as app.boost.ActivityAction).invoke(p0)
            7, 8, 10 -> (target as app.ui.callbacks.FreeDataViewModel).invoke(p0)
            9 -> (target as app.coupon.adapter.FreeCouponAlphaCallback).invoke(p0)
            11, 13, 14, 15, 17, 18 -> (target as editor.ime.ActionInvoker).invoke(p0)
            12 -> (target as app.account.ui.NickCallback).invoke(p0)
            16 -> (target as app.points.RedeemDetailClickHandler).invoke(p0)
            19 -> (target as accumulate.ui2.UpdateCallback).invoke(p0)
            20 -> (target as app.orders.OrderDetailLambda).invoke(p0)
            21 -> (target as app.traffic2.StatsStateObserver).invoke(p0)
            else -> (target as app.pay.ActionHandler).invoke(p0)
        }
    }

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            // Only the delegates are compared, not kind, and hashCode matches this by hashing the
            // delegate.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
