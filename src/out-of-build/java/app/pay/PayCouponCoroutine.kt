/*
 * Runs only when the pay status is SUCCESS. It flags the shop header for refresh, then loads the
 * latest finished task, auto-collects coupons for the pay success page, and fetches the paid
 * reward list, in that order. Each result is written into the caller's holders or builder. An
 * ApiException in any call is printed and becomes null so the next call still runs, while other
 * exceptions propagate.
 */
package app.pay

import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import com.welnorix.velmevia.api.response.PayResult
import com.welnorix.velmevia.bean.CollectedCoupon
import app.util3.ShopHeaderHelper
import `in`.ApiException
import `in`.CouponApi
import `in`.VelmeviaApi

/**
 * After a successful payment, loads the latest task, auto-collects coupons and loads the paid reward task.
 */
suspend fun PayResultViewModel.collectPayRewards(
    payResult: ObjectRef<PayResult>,
    latestTask: ObjectRef<TrafficConsumeResponse.Task?>,
    collectedCoupon: ObjectRef<CollectedCoupon?>,
    resultState: PayResultStateBuilder,
) {
    if (payResult.element.payStatus != "SUCCESS") {
        return
    }
    ShopHeaderHelper.getInstance().refreshRequired = true
    latestTask.element = try {
        latestFinishedTask()
    } catch (e: ApiException) {
        e.printStackTrace()
        null
    }
    val checkAndAutoCollect = try {
        CouponApi.checkAndAutoCollect("PAY_SUCCESS_PAGE")
    } catch (e: ApiException) {
        e.printStackTrace()
        null
    }
    // collectedCoupon keeps its earlier value when nothing was collected.
    if (checkAndAutoCollect != null && !checkAndAutoCollect.isEmpty()) {
        collectedCoupon.element = CollectedCoupon(checkAndAutoCollect)
    }
    resultState.rewardTask = try {
        VelmeviaApi.reward.getPaidRewardList()
    } catch (e: ApiException) {
        e.printStackTrace()
        null
    }
}

private typealias ObjectRef<T> = kotlin.jvm.internal.Ref.ObjectRef<T>
