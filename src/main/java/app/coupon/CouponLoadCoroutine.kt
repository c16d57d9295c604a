package app.coupon

import app.pay.PayViewModel
import app.points.RechargeTaskContinuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The checkout recalculation's load of the order's pay types (RechargeTaskContinuation kind 10:
 * the pay types of the promotion [planId], or of a plain order, into [viewModel]'s payTypes),
 * launched beside the plan load. The continuation argument is the caller's and is not kept.
 */
class CouponLoadCoroutine(
    planId: Long?,
    viewModel: PayViewModel,
    continuation: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {

    private val task = RechargeTaskContinuation(planId, viewModel, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        task(scope)
    }
}
