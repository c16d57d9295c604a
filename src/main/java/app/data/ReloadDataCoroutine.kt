package app.data

import app.pay.PayViewModel
import com.welnorix.velmevia.api.response.Coupon

/**
 * Recalculates the pay amounts of [viewModel] for the promotion ([activityId], [activityType]) with
 * [coupon] applied, or with none when it is null. [completion] is the continuation slot that the
 * callers fill with null.
 */
class ReloadDataCoroutine(
    private val viewModel: PayViewModel,
    private val activityId: Long?,
    private val activityType: String?,
    private val coupon: Coupon?,
    completion: Any?,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        viewModel.refreshAmount(activityId, activityType, coupon)
        return Unit
    }
}
