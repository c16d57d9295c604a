/*
 * One coroutine-body class serves six screens: kind picks both the type that create casts target
 * to and the branch that invokeSuspend runs. invoke builds a fresh instance through create, runs
 * its body once with a successful Unit result and returns Unit. Each branch first rethrows a
 * failed result. It then either applies a null result to MallViewModel and clears its loading
 * flag, refreshes PointMallFragment, dispatches a NotifyEvent, starts a SetupHelper, registers a
 * recharge callback, or starts a payment.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.home.ui

import com.welnorix.balance.accumulate.RechargeAccumulateActivity
import com.welnorix.geniex.core.notify.NotifyEvent
import com.welnorix.geniex.settings.SetUpActivity
import com.welnorix.velmevia.pay.PayActivity
import app.util3.NotifyUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.points.PointMallFragment
import ads.reward.AdLauncher
import app.push3.SetupHelper

/**
 * Suspend blocks of several screens in one class; [kind] selects the block run on [target].
 */
class ActionContinuationUnreached(
    val target: Any?,
    completion: Continuation<*>?,
    val kind: Int,
) : SuspendLambda(2, completion as Continuation<Any?>?), (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (kind) {
            // The new instance copies target and kind; kind 5 and any unknown kind fall to the
            // PayActivity branch.
            0 -> ActionContinuationUnreached(target as MallViewModel?, completion, 0)
            1 -> ActionContinuationUnreached(target as PointMallFragment?, completion, 1)
            2 -> ActionContinuationUnreached(target as NotifyEvent?, completion, 2)
            3 -> ActionContinuationUnreached(target as SetUpActivity?, completion, 3)
            4 -> ActionContinuationUnreached(target as RechargeAccumulateActivity?, completion, 4)
            else -> ActionContinuationUnreached(target as PayActivity?, completion, 5)
        }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block = create(scope, completion) as ActionContinuationUnreached
        // The body's return value is dropped and Unit is returned, so no suspension is reported to
        // the caller.
        block.invokeSuspend(Result.success(Unit))
        return Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val target = this.target
        when (kind) {
            0 -> {
                // getOrThrow rethrows a failure passed in as result before the branch touches
                // target.
                result.getOrThrow()
                val viewModel = target as MallViewModel
                MallViewModel.applyResult(viewModel, null, null)
                viewModel.loading.value = false
            }
            1 -> {
                result.getOrThrow()
                (target as PointMallFragment).refresh()
            }
            2 -> {
                result.getOrThrow()
                NotifyUtils.dispatch(target as NotifyEvent?)
            }
            3 -> {
                result.getOrThrow()
                val activity = target as SetUpActivity
                val applicationContext = activity.applicationContext
                activity.setupHelper = SetupHelper(applicationContext)
                activity.setupHelper?.start()
            }
            4 -> {
                result.getOrThrow()
                val callback = (target as RechargeAccumulateActivity).rechargeCallback
                AdLauncher.register(callback)
            }
            else -> {
                result.getOrThrow()
                val activity = target as PayActivity
                // The voucher code comes from the launching intent's "voucherCode" extra and may
                // be null.
                activity.payViewModel.pay(
                    activity.productId,
                    activity.payMethod,
                    activity.amount,
                    true,
                    activity.intent.getStringExtra("voucherCode")
                )
            }
        }
        return Unit
    }
}
