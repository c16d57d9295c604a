/*
 * Publishes what the pay-reward steps gathered: the state built from the pay result, the collected
 * coupon as a one-item list or null, and the latest task. Each value is set synchronously.
 */
package app.pay

import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import com.welnorix.velmevia.api.response.PayResult
import com.welnorix.velmevia.bean.CollectedCoupon
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Publishes the built pay result state, the collected coupon and the latest task.
 */
fun PayResultViewModel.applyPayState(
    payResult: ObjectRef<PayResult>,
    collectedCoupon: ObjectRef<CollectedCoupon?>,
    latestTask: ObjectRef<TrafficConsumeResponse.Task?>,
    resultState: PayResultStateBuilder,
) {
    val payResultState = resultState.build(payResult.element)
    trafficSummary.value = payResultState
    val coupon = collectedCoupon.element
    resultEvents.setValue(if (coupon != null) listOf(coupon) else null)
    errorEvents.setValue(latestTask.element)
}
