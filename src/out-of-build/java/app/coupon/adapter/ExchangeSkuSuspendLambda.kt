package app.coupon.adapter

import app.velmevia.api.CouponApi
import androidx.lifecycle.g
import androidx.lifecycle.h

import app.account.ApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.points.SkuDetailViewModel

import com.welnorix.geniex.core.api.response.ExchangeInfo
import com.welnorix.geniex.core.api.response.ExchangeIntegralSkuResult

suspend fun ApplicableSkuViewModel.loadCodeDetail(skuId: Long, memberId: Long, code: String) {
    state.g(CouponApi.instance.getCodeDetail(skuId, memberId, code))
}


suspend fun SkuDetailViewModel.exchangeIntegralSku(
    skuId: Long,
    memberId: Long,
    info: ExchangeInfo?
) {
    // The service call runs on the IO dispatcher, then resumes on the caller's context.
    val result: ExchangeIntegralSkuResult? = withContext(Dispatchers.IO) {
        // A null info sends null for every contact field.
        ApiClient.serviceApi.exchangeIntegralSku(
            skuId,
            memberId,
            info?.userName,
            info?.phoneNumber,
            info?.region,
            info?.city,
            info?.address,
            info?.whatsAppAccount,
            info?.remark,
        )
    }
    // A null result still passes null onward.
    exchangeResult.h(result?.exchangeRecordId)
}
