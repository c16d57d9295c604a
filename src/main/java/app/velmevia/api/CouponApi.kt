/*
 * Wraps coupon calls to the remote service in suspend functions that build a request, await the
 * response and return its data field. Every function follows the same path. A null response, or
 * one whose isSuccess is false, becomes an ApiException. ApiExceptions are logged under the "http"
 * tag and rethrown. Other throwables are logged and rethrown wrapped in a new ApiException, except
 * that getAvailableCouponCount lets cancellation pass. The object keeps no state and reaches the
 * server only through ApiServiceHolder.service. The two receive functions also post a refresh
 * event after a non-null result.
 */
package app.velmevia.api

import android.util.Log
import com.welnorix.geniex.core.bus.EventBus
import com.welnorix.velmevia.api.request.CalculateCodeAmountRequest
import com.welnorix.velmevia.api.request.CouponRequest
import com.welnorix.velmevia.api.request.Request
import com.welnorix.velmevia.api.request.SkuRequest
import com.welnorix.velmevia.api.response.ConfirmSku
import com.welnorix.velmevia.api.response.CalculateCodeAmount
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.CouponUse
import com.welnorix.velmevia.api.response.GetAvailableCouponCountResponse
import java.math.BigDecimal
import java.util.concurrent.CancellationException

/**
 * Holds no fields besides the instance accessor, so concurrent callers share nothing but
 * ApiServiceHolder.service.
 */
object CouponApi {

    /** The object itself, for callers that reach it as `CouponApi.instance`. */
    @JvmStatic
    val instance: CouponApi
        get() = this

    suspend fun getAvailableCouponCount(): GetAvailableCouponCountResponse? {
        // Used only as the message of the debug log entries, so it need not match the function
        // name.
        val method = "getAvailableCouponCount"
        return try {
            // A null return here counts as a failure, while a successful response with null data
            // is returned as null, so a null result means "no data", never "no response".
            val response = ApiServiceHolder.service.getUserAvailableCouponInfo(Request())
                ?: throw ApiException("no result response", null)
            // This throw is caught by the next clause, logged and rethrown unchanged, so the
            // server's code and msg reach the caller intact.
            if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
            response.data
        } catch (e: ApiException) {
            Log.d("http", method, e)
            throw e
        } catch (t: Throwable) {
            // Rethrown as is, so a cancelled coroutine ends as cancelled and is not reported as an
            // API error.
            if (t is CancellationException) throw t
            Log.d("http", method, t)
            // Any other failure except cancellation leaves as an ApiException carrying t.
            throw ApiException(null, t)
        }
    }

    /**
     * The code argument is sent as the request's sceneType.
     */
    suspend fun checkAndAutoCollect(code: String): List<Coupon>? {
        val method = "checkAndAutoCollect"
        return try {
            // Only the sceneType slot carries a value; every request in this object passes 0 as
            // the last argument.
            val response = ApiServiceHolder.service.checkAndAutoCollectCoupon(CouponRequest(null, null, code, null, null, null, null, null, 0))
                ?: throw ApiException("no result response", null)
            if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
            response.data
        } catch (e: ApiException) {
            Log.d("http", method, e)
            throw e
        } catch (t: Throwable) {
            Log.d("http", method, t)
            throw ApiException(null, t)
        }
    }

    /**
     * A code that is not a plain number, such as "A12", reaches the request as null rather than
     * failing, since toLongOrNull is used.
     */
    suspend fun getCodeDetail(activityId: Long, couponId: Long, code: String): Coupon? {
        val method = "codeDetail"
        return try {
            // The code is the number of the code record.
            val response = ApiServiceHolder.service.getCouponCodeDetail(
                CouponRequest(couponId, null, null, null, activityId, code.toLongOrNull(), null, null, 0)
            ) ?: throw ApiException("no result response", null)
            if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
            response.data
        } catch (e: ApiException) {
            Log.d("http", method, e)
            throw e
        } catch (t: Throwable) {
            Log.d("http", method, t)
            throw ApiException(null, t)
        }
    }

    /**
     * The amount is passed on unchanged, and an empty skus list still sends a request with an
     * empty ArrayList.
     */
    suspend fun calculateCodeAmount(activityId: Long?, activityType: String?, couponRecordId: Long, skus: List<ConfirmSku>, amount: BigDecimal): CalculateCodeAmount? {
        val method = "calculateCouponAmount"
        return try {
            // The single coupon record is sent as a one-element list, and each ConfirmSku
            // becomes a SkuRequest before sending.
            val request = CalculateCodeAmountRequest(
                activityId,
                activityType,
                listOf(couponRecordId),
                amount,
                ArrayList(skus.map { SkuRequest.fromConfirmSku(it) })
            )
            val response = ApiServiceHolder.service.calculateCouponAmount(request)
                ?: throw ApiException("no result response", null)
            if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
            response.data
        } catch (e: ApiException) {
            Log.d("http", method, e)
            throw e
        } catch (t: Throwable) {
            Log.d("http", method, t)
            throw ApiException(null, t)
        }
    }

    /**
     * The order is sent as the source, and the SKUs by their ids.
     */
    suspend fun queryCouponUse(orderId: Long?, skus: List<*>?): CouponUse? {
        val method = "confirmOrderCouponInfo"
        return try {
            // Each entry must be a ConfirmSku: any other element throws ClassCastException, which
            // the last clause wraps in ApiException. Entries whose skuId is null are dropped, and
            // a null skus sends null ids.
            val skuIds = skus?.mapNotNull { (it as ConfirmSku).skuId }
            val response = ApiServiceHolder.service.confirmOrderCouponInfo(CouponRequest(null, null, null, skuIds, null, null, orderId, null, 0))
                ?: throw ApiException("no result response", null)
            if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
            response.data
        } catch (e: ApiException) {
            Log.d("http", method, e)
            throw e
        } catch (t: Throwable) {
            Log.d("http", method, t)
            throw ApiException(null, t)
        }
    }

    suspend fun getCouponCenterList(): List<Coupon?>? {
        val method = "couponCenterList"
        return try {
            // The sceneType is fixed to "COUPON_CENTER" here. Both the returned list and its
            // entries may be null.
            val response = ApiServiceHolder.service.getCouponCenterList(CouponRequest(null, null, "COUPON_CENTER", null, null, null, null, null, 0))
                ?: throw ApiException("no result response", null)
            if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
            response.data
        } catch (e: ApiException) {
            Log.d("http", method, e)
            throw e
        } catch (t: Throwable) {
            Log.d("http", method, t)
            throw ApiException(null, t)
        }
    }

    suspend fun receiveCoupon(couponId: Long): Coupon? {
        val method = "receiveCoupon"
        // The result is kept in a local so the event below runs only after success; any failure
        // throws out before it is reached.
        val coupon = try {
            val response = ApiServiceHolder.service.receiveCoupon(CouponRequest(couponId, null, null, null, null, null, null, null, 0))
                ?: throw ApiException("no result response", null)
            if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
            response.data
        } catch (e: ApiException) {
            Log.d("http", method, e)
            throw e
        } catch (t: Throwable) {
            Log.d("http", method, t)
            throw ApiException(null, t)
        }
        if (coupon != null) {
            // Posted only for a non-null coupon, so a success without data posts nothing. The call
            // sits outside the try, so an exception from it is not wrapped in ApiException.
            EventBus.instance.post("g_refresh", 4)
        }
        return coupon
    }

    suspend fun receiveCoupons(couponIds: List<Long>): List<Coupon>? {
        // Shares its log message with receiveCoupon, so their log entries cannot be told apart by
        // message.
        val method = "receiveCoupon"

        val coupons = try {
            // All ids go in one batch request; an empty list is still sent.
            val response = ApiServiceHolder.service.batchReceiveCoupon(CouponRequest(null, couponIds, null, null, null, null, null, null, 0))
                ?: throw ApiException("no result response", null)
            if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
            response.data
        } catch (e: ApiException) {
            Log.d("http", method, e)
            throw e
        } catch (t: Throwable) {
            Log.d("http", method, t)
            throw ApiException(null, t)
        }
        if (coupons != null) {
            // Same event as receiveCoupon, posted once per batch rather than once per coupon.
            EventBus.instance.post("g_refresh", 4)
        }
        return coupons
    }
}
