package app.velmevia.api

import android.util.Log
import app.analytics.Analytics
import app.util3.ListUtils
import com.welnorix.velmevia.api.request.CalculateCodeAmountRequest
import com.welnorix.velmevia.api.request.CouponRequest
import com.welnorix.velmevia.api.request.Request
import com.welnorix.velmevia.api.request.SkuRequest
import com.welnorix.velmevia.api.response.ConfirmSku
import com.welnorix.velmevia.api.response.Coupon
import java.math.BigDecimal

/**
 * Every call here follows one pattern: a null response or one whose isSuccess is false becomes an
 * ApiException, and a successful response returns its data, which may itself be null.
 */
object CouponApi {

    suspend fun getUserAvailableCouponCounts(): Int? {
        val method = "getAvailableCouponCount"
        return try {
            val response = ApiServiceHolder.service.getUserAvailableCouponInfo(Request())
                ?: throw ApiException("no result response", null)
            if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
            response.data
        } catch (e: ApiException) {
            // This branch also catches the ApiExceptions thrown inside the try. It must stay ahead
            // of the Throwable branch so they are rethrown unchanged rather than wrapped again.
            Log.d("http", method, e)
            throw e
        } catch (t: Throwable) {
            Log.d("http", method, t)
            // Any other failure leaves as an ApiException carrying t.cause rather than t, so t
            // itself shows up only in this log entry.
            throw ApiException(null, t.cause)
        }
    }

    /**
     * The code argument is sent as the request's terminalType.
     */
    suspend fun checkAndAutoCollect(code: String): Coupon? {
        val method = "checkAndAutoCollect"
        return try {
            val response = ApiServiceHolder.service.checkAndAutoCollectCoupon(CouponRequest(terminalType = code))
                ?: throw ApiException("no result response", null)
            if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
            response.data
        } catch (e: ApiException) {
            Log.d("http", method, e)
            throw e
        } catch (t: Throwable) {
            Log.d("http", method, t)
            throw ApiException(null, t.cause)
        }
    }

    suspend fun getCodeDetail(activityId: Long, couponId: Long, code: String): CouponActivity? {
        val method = "codeDetail"
        return try {
            val response = ApiServiceHolder.service.getCouponCodeDetail(
                CouponRequest(
                    activityId = activityId,
                    couponId = couponId,
                    code = code
                )
            ) ?: throw ApiException("no result response", null)
            if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
            response.data
        } catch (e: ApiException) {
            Log.d("http", method, e)
            throw e
        } catch (t: Throwable) {
            Log.d("http", method, t)
            throw ApiException(null, t.cause)
        }
    }

    suspend fun calculateCouponAmount(couponId: Long?, code: String, activityId: Long, skus: List<ConfirmSku>, amount: BigDecimal): CalculateCouponAmount? {
        val method = "calculateCouponAmount"
        return try {
            // The single activityId is sent as a one-element activitys list, and each ConfirmSku
            // becomes a SkuRequest before sending.
            val request = CalculateCodeAmountRequest(
                couponId = couponId,
                code = code,
                activitys = ListUtils.listOfOne(activityId),
                amount = amount,
                skus = skus.map { SkuRequest.fromConfirmSku(it) }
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
            throw ApiException(null, t.cause)
        }
    }

    suspend fun confirmOrderCouponInfo(orderId: Long?, skus: List<ConfirmSku>?): ConfirmOrder? {
        val method = "confirmOrderCouponInfo"
        return try {
            val response = ApiServiceHolder.service.confirmOrderCouponInfo(CouponRequest(orderId = orderId, skus = skus))
                ?: throw ApiException("no result response", null)
            if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
            response.data
        } catch (e: ApiException) {
            Log.d("http", method, e)
            throw e
        } catch (t: Throwable) {
            Log.d("http", method, t)
            throw ApiException(null, t.cause)
        }
    }

    suspend fun getCouponCenterList(): List<CouponActivity?>? {
        val method = "couponCenterList"
        return try {
            // The terminalType is fixed to "COUPON_CENTER" here. Both the returned list and its
            // entries may be null.
            val response = ApiServiceHolder.service.getCouponCenterList(CouponRequest(terminalType = "COUPON_CENTER"))
                ?: throw ApiException("no result response", null)
            if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
            response.data
        } catch (e: ApiException) {
            Log.d("http", method, e)
            throw e
        } catch (t: Throwable) {
            Log.d("http", method, t)
            throw ApiException(null, t.cause)
        }
    }

    suspend fun receiveCoupon(couponId: Long): Coupon? {
        val method = "receiveCoupon"
        val coupon = try {
            val response = ApiServiceHolder.service.receiveCoupon(CouponRequest(couponId = couponId))
                ?: throw ApiException("no result response", null)
            if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
            response.data
        } catch (e: ApiException) {
            Log.d("http", method, e)
            throw e
        } catch (t: Throwable) {
            Log.d("http", method, t)
            throw ApiException(null, t.cause)
        }
        // This is reached only after a successful response, since every failure throws above. Null
        // data skips tracking.
        if (coupon != null) {
            Analytics.instance.track("g_refresh", 4)
        }
        return coupon
    }

    suspend fun receiveCoupons(couponIds: List<Long>): List<Coupon>? {
        val method = "receiveCoupon"

        val coupons = try {
            val response = ApiServiceHolder.service.batchReceiveCoupons(CouponRequest(couponIds = couponIds))
                ?: throw ApiException("no result response", null)
            if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
            response.data
        } catch (e: ApiException) {
            Log.d("http", method, e)
            throw e
        } catch (t: Throwable) {
            Log.d("http", method, t)
            throw ApiException(null, t.cause)
        }
        // Tracking follows the same rule as receiveCoupon: one event per batch with non-null data,
        // even when the list is empty.
        if (coupons != null) {
            Analytics.instance.track("g_refresh", 4)
        }
        return coupons
    }
}
