package app.velmevia.api

import android.util.Log
import com.welnorix.velmevia.api.request.OrderDetailRequest
import com.welnorix.velmevia.api.request.PayTypeRequest
import com.welnorix.velmevia.api.request.PreOrderRequest
import com.welnorix.velmevia.api.request.SkuRequest
import com.welnorix.velmevia.api.request.SubmitOrderRequest
import com.welnorix.velmevia.api.response.ConfirmSku

object OrderApi {
    /**
     * Every call here follows one contract. A missing response or a non-success code becomes
     * ApiException, and any other failure is logged and rethrown as ApiException with code -1, so
     * callers only need to catch that one type.
     */
    suspend fun queryPaymentListByType(type: Long?) = run {
        val name = "queryPaymentListByType"
        try {
            val response = ApiServiceHolder.service.getPaymentTypes(PayTypeRequest(null, country_id = type))
            // A null response carries no server message, so the null-message constructor picks a
            // connection or no-internet text.
            if (response == null) {
                throw ApiException("no result response", null)
            }
            if (response.isSuccess().not()) {
                // Keeps the server's own code and msg so callers can test them, for example with
                // isIgnorable.
                throw ApiException(response.code, response.msg, null)
            }
            return@run response.data
        } catch (e: ApiException) {
            Log.d("http", "$name", e)
            throw e
        } catch (e: Throwable) {
            Log.d("http", "$name", e)
            throw ApiException(null, e.cause)
        }
    }

    suspend fun submitOrder(payAccount: String, payVal: String?, paymentId: Int) =
        run {
            val name = "submitOrder"
            try {
                val response = ApiServiceHolder.service.submitOrder(
                    SubmitOrderRequest(
                        pay_amount = payAccount,
                        notify_account = if (paymentId < 0) payVal else null,
                        pay_way = when (paymentId) {
                            0 -> "MSISDN"
                            1 -> "PARTY_CODE"
                            2 -> "EMAIL"
                            else -> null
                        },
                        alternate_payment_account = if (paymentId < 0) null else payVal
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
                throw ApiException(null, e.cause)
            }
        }

    suspend fun preActivityOrder(
        voucherId: List<Any>?,
        activityId: Long?,
        code1: String?,
        freeVoucher: Int?,
        offerType: Int?,
        carts: List<ConfirmSku>,
        orderCount: Long,
        client_order_sn: String?
    ) =
        run {
            val name = "preActivityOrder"
            try {
                val response = ApiServiceHolder.service.preActivityOrder(
                    PreOrderRequest(
                        voucher_ids = voucherId,
                        old_user_activity_id = activityId,
                        card_package_sku = code1,
                        free_voucher = freeVoucher,
                        page_source = offerType,
                        carts = carts.map { SkuRequest.fromConfirmSku(it) },
                        quantity = orderCount,
                        client_order_sn = client_order_sn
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
                throw ApiException(null, e.cause)
            }
        }

    suspend fun preOrder(
        voucherId: List<Any>?,
        code1: String?,
        freeVoucher: Int?,
        offerType: Int?,
        carts: List<ConfirmSku>,
        orderCount: Long,
        client_order_sn: String?
    ) =
        run {
            val name = "preOrder"
            try {
                val response = ApiServiceHolder.service.preOrder(
                    PreOrderRequest(
                        voucher_ids = voucherId,
                        old_user_activity_id = null,
                        card_package_sku = code1,
                        free_voucher = freeVoucher,
                        page_source = offerType,
                        carts = carts.map { SkuRequest.fromConfirmSku(it) },
                        quantity = orderCount,
                        client_order_sn = client_order_sn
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
                throw ApiException(null, e.cause)
            }
        }

    suspend fun getOrderDetail(orderId: String) = run {
        // The log tag differs from the function name, so search logs for "orderDetail".
        val name = "orderDetail"
        try {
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
            throw ApiException(null, e.cause)
        }
    }
}
