/*
 * Two suspend extension functions load coupon and points data for view models. loadCodeDetail
 * passes the CouponApi code detail for a SKU, member and code straight to state.
 * exchangeIntegralSku builds an exchange request from the ids and optional delivery details, sends
 * it off the main thread and forwards only the exchange record id.
 */
package app.coupon.adapter

import app.velmevia.api.CouponApi
import androidx.lifecycle.g
import androidx.lifecycle.h

import app.account.ApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.points.SkuDetailViewModel

import com.welnorix.geniex.core.api.response.ExchangeInfo
import com.welnorix.geniex.core.api.request.PointSkuDetailRequest
import com.welnorix.geniex.core.api.response.ExchangeIntegralSkuResult

suspend fun ApplicableSkuViewModel.loadCodeDetail(skuId: Long, memberId: Long, code: String) {
    state.g(CouponApi.getCodeDetail(skuId, memberId, code))
}


suspend fun SkuDetailViewModel.exchangeIntegralSku(
    skuId: Long,
    memberId: Long,
    info: ExchangeInfo?
) {
    // A null response, one whose isSuccess() is false, or one without data all yield null here.
    val result: ExchangeIntegralSkuResult? = withContext(Dispatchers.IO) {
        // When info is null every contact field is null, so the request carries only memberId and
        // skuId.
        ApiClient.serviceApi.exchangeIntegralSku(
            PointSkuDetailRequest(
                memberId,
                skuId,
                info?.userName,
                info?.phoneNumber,
                info?.region,
                info?.city,
                info?.address,
                info?.whatsAppAccount,
                info?.remark,
            )
        )?.takeIf { it.isSuccess() }?.data
    }
    // A failed exchange sends null here, just as a success without a record id would.
    exchangeResult.h(result?.exchangeRecordId)
}
