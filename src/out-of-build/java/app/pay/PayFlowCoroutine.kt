/*
 * Fetches the pay result for an order and throws ApiException when none comes back. Only an
 * overdue or closed result rebuilds the displayed state, with the prior game info, a matching
 * advertisement and the order detail, and publishes it on the main dispatcher. In every case the
 * overdue-or-closed flag is then posted to taskData.
 */
package app.pay

import com.welnorix.velmevia.api.response.AdvertisementConfig
import com.welnorix.velmevia.api.response.PayResult
import `in`.ApiException
import `in`.VelmeviaApi
import `in`.OrderApi
import state.BooleanState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 支付结果后续流程：查询支付结果 → 根据结果拉取广告信息与订单详情。
 */
suspend fun PayResultViewModel.runPayFlow(orderId: String, payType: String, couponCode: String) {
    val payResult: PayResult = VelmeviaApi.pay.getPayResultInfo(orderId, payType, couponCode)
        ?: throw ApiException(null, null)
    if (payResult.isOverdueOrClosed()) {
        val resultState = PayResultStateBuilder(null)
        // gameInfo carries over only if the current value is a PayResultState; otherwise it is
        // null.
        resultState.gameInfo = (trafficSummary.value as? PayResultState)?.gameInfo
        val bizType = resolveBannerKey(payResult)
        val adResponse: AdvertisementConfig? = if (bizType != null) {
            val list = try {
                VelmeviaApi.advert.getAdvertisementList(listOf(bizType))
            } catch (e: ApiException) {
                e.printStackTrace()
                null
            }
            // Only the first entry whose position tag equals bizType is used, and a failed request
            // or no match leaves the ad null.
            list?.firstOrNull { it.position?.positionTag == bizType }
        } else {
            null
        }
        resultState.adConfig = adResponse
        // A failed detail request overwrites orderInfo with null.
        orderInfo = try {
            OrderApi.getOrderDetail(orderId)
        } catch (e: ApiException) {
            e.printStackTrace()
            null
        }
        withContext(Dispatchers.Main) {
            trafficSummary.value = resultState.build(payResult)
        }
    }
    taskData.postValue(BooleanState(payResult.isOverdueOrClosed()))
}
