/*
 * Wraps the order and payment endpoints of ApiServiceHolder.service as suspend functions. Each one
 * builds a request object and awaits the service call. It then checks the response for null and
 * for success, and returns the response's data field. confirmOrder instead hands off to
 * ShopApi.orderConfirmDetail.
 */
package app.velmevia.api

import android.util.Log
import com.welnorix.velmevia.api.request.OrderDetailRequest
import com.welnorix.velmevia.api.request.PayTypeRequest
import com.welnorix.velmevia.api.request.PreOrderRequest
import com.welnorix.velmevia.api.request.SkuRequest
import com.welnorix.velmevia.api.request.SubmitOrderRequest
import com.welnorix.velmevia.api.response.ConfirmSku
import com.welnorix.velmevia.api.response.Sku
import kotlin.coroutines.cancellation.CancellationException

object OrderApi {
    /**
     * Every call here follows one contract. A missing response or a non-success code becomes
     * ApiException, and any other failure is logged and rethrown as ApiException with code -1, so
     * callers only need to catch that one type. queryPaymentListByType passes cancellation on as is.
     */
    suspend fun queryPaymentListByType(activityId: Long?) = run {
        // Tag used in the debug log lines, so failures can be told apart by endpoint.
        val name = "queryPaymentListByType"
        try {
            // PayTypeRequest gets null as its first field, and activityId is passed through even
            // when it is null.
            val response = ApiServiceHolder.service.getPaymentTypes(PayTypeRequest(null, activityId))
            // A null response becomes an ApiException through the secondary constructor, so its
            // code is -1 and the given message is kept.
            if (response == null) {
                throw ApiException("no result response", null)
            }
            if (response.isSuccess().not()) {
                // Server-side failure keeps the server's code and msg, so callers can test it with
                // isIgnorable.
                throw ApiException(response.code, response.msg, null)
            }
            return@run response.data
        } catch (e: ApiException) {
            // An ApiException is already in the final form, so it is logged and rethrown unchanged
            // rather than wrapped again.
            Log.d("http", "$name", e)
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.d("http", "$name", e)
            // Any other failure, such as an IO or parse error, gets code -1 and keeps e as the
            // cause. With a null message, the text comes from the network state.
            throw ApiException(null, e)
        }
    }

    /**
     * A negative doCouponPayment sends orderType as the e-mail; 0, 1 and 2 send it as the payer's
     * MSISDN, party code or e-mail.
     */
    suspend fun createOrder(orderNo: String, orderType: String?, doCouponPayment: Int) =
        run {
            val name = "submitOrder"
            try {
                // Worked example: doCouponPayment = -1 with orderType "x" sends email "x", a null
                // partyIdType and a null partyId. doCouponPayment = 1 sends a null email,
                // partyIdType PARTY_CODE and partyId "x". A value of 3 or more sends only partyId.
                val response = ApiServiceHolder.service.submitOrder(
                    SubmitOrderRequest(
                        orderNo = orderNo,
                        email = if (doCouponPayment < 0) orderType else null,
                        partyIdType = when (doCouponPayment) {
                            0 -> "MSISDN"
                            1 -> "PARTY_CODE"
                            2 -> "EMAIL"
                            else -> null
                        },
                        partyId = if (doCouponPayment < 0) null else orderType
                    )
                )
                if (response == null) {
                    throw ApiException("no result response", null)
                }
                if (response.isSuccess().not()) {
                    throw ApiException(response.code, response.msg, null)
                }
                return@run response.data
            } catch (e: ApiException) {
                Log.d("http", "$name", e)
                throw e
            } catch (e: Throwable) {
                Log.d("http", "$name", e)
                throw ApiException(null, e)
            }
        }

    suspend fun preActivityOrder(
        couponRecordIds: List<Long>?,
        orderNo: Long?,
        bizOrderNo: String?,
        paymentChannelId: Int?,
        paymentTypeId: Int?,
        skuRecordIds: List<ConfirmSku>,
        mainPayRuleId: Int,
        couponTipsId: String?
    ) =
        run {
            val name = "preActivityOrder"
            try {
                // Same request shape as preOrder, but it also carries orderNo. Each entry of
                // skuRecordIds is converted with SkuRequest.fromConfirmSku, and mainPayRuleId is
                // widened to Long.
                val response = ApiServiceHolder.service.preActivityOrder(
                    PreOrderRequest(
                        couponRecordIds,
                        orderNo,
                        bizOrderNo,
                        paymentChannelId,
                        paymentTypeId,
                        ArrayList(skuRecordIds.map { SkuRequest.fromConfirmSku(it) }),
                        mainPayRuleId.toLong(),
                        couponTipsId
                    )
                )
                if (response == null) {
                    throw ApiException("no result response", null)
                }
                if (response.isSuccess().not()) {
                    throw ApiException(response.code, response.msg, null)
                }
                // Returns response.data, whose type is set by the service method's declared
                // response.
                return@run response.data
            } catch (e: ApiException) {
                Log.d("http", "$name", e)
                throw e
            } catch (e: Throwable) {
                Log.d("http", "$name", e)
                throw ApiException(null, e)
            }
        }

    suspend fun preOrder(
        couponRecordIds: List<Long>?,
        bizOrderNo: String?,
        paymentChannelId: Int?,
        paymentTypeId: Int?,
        skuRecordIds: List<ConfirmSku>,
        mainPayRuleId: Int,
        couponTipsId: String?
    ) =
        run {
            val name = "preOrder"
            try {
                // orderNo is always null here; apart from the endpoint, that is the only
                // difference from the preActivityOrder request.
                val response = ApiServiceHolder.service.preOrder(
                    PreOrderRequest(
                        couponRecordIds,
                        null,
                        bizOrderNo,
                        paymentChannelId,
                        paymentTypeId,
                        ArrayList(skuRecordIds.map { SkuRequest.fromConfirmSku(it) }),
                        mainPayRuleId.toLong(),
                        couponTipsId
                    )
                )
                if (response == null) {
                    throw ApiException("no result response", null)
                }
                if (response.isSuccess().not()) {
                    throw ApiException(response.code, response.msg, null)
                }
                return@run response.data
            } catch (e: ApiException) {
                Log.d("http", "$name", e)
                throw e
            } catch (e: Throwable) {
                Log.d("http", "$name", e)
                throw ApiException(null, e)
            }
        }

    /**
     * Confirms the SKUs of an order before payment; items other than Sku are left out.
     */
    suspend fun confirmOrder(skus: List<*>, activityId: Long?, activityType: String?) =
        ShopApi.orderConfirmDetail(skus.filterIsInstance<Sku>(), activityId, activityType)

    suspend fun getOrderDetail(orderId: String) = run {
        val name = "orderDetail"
        try {
            // Looks up one order by its id, with the same null, success and failure handling as
            // the other calls.
            val response = ApiServiceHolder.service.getOrderDetail(OrderDetailRequest(orderId))
            if (response == null) {
                throw ApiException("no result response", null)
            }
            if (response.isSuccess().not()) {
                throw ApiException(response.code, response.msg, null)
            }
            return@run response.data
        } catch (e: ApiException) {
            Log.d("http", "$name", e)
            throw e
        } catch (e: Throwable) {
            Log.d("http", "$name", e)
            throw ApiException(null, e)
        }
    }
}
