/*
 * Wraps three suspend calls on the shared service in the same response handling: a null response,
 * or one whose isSuccess is false, becomes an ApiException, and a successful one yields its data.
 * Every failure is logged at debug level under the "http" tag with the operation name. Any
 * throwable that is not already an ApiException is rewrapped as the cause of a new one, so callers
 * only need to catch ApiException.
 */
package app.velmevia.api

import android.util.Log
import com.welnorix.velmevia.api.request.CategoryTagRequest
import com.welnorix.velmevia.api.request.MallCommodityPageRequest
import com.welnorix.velmevia.api.request.OrderConfirmationRequest
import com.welnorix.velmevia.api.request.SkuRequest
import app.velmevia.api.ApiServiceHolder.Companion.service
import com.welnorix.velmevia.api.response.CategoryTagX
import com.welnorix.velmevia.api.response.OrderConfirmation
import com.welnorix.velmevia.api.response.Sku
import com.welnorix.velmevia.api.response.SubCategoryTag

internal object ShopApi {

    /**
     * Sends isEn with a fixed true and an empty CategoryTagRequest. ApiExceptions thrown inside
     * the try hit the first handler, so they are logged once and rethrown unchanged rather than
     * wrapped a second time.
     */
    suspend fun getCategoryTagList(isEn: Boolean): List<CategoryTagX> {
        val apiName = "getCategoryTagList"
        try {
            val response = service.getCategoryTags(isEn, true, CategoryTagRequest())
            return when {
                response == null -> throw ApiException("no result response", null)
                response.isSuccess -> response.data
                else -> throw ApiException(response.code, response.msg, null)
            }
        } catch (e: ApiException) {
            Log.d("http", apiName, e)
            throw e
        } catch (e: Throwable) {
            // Any other throwable is logged and wrapped as the cause of a new ApiException.
            Log.d("http", apiName, e)
            throw ApiException(null, e)
        }
    }

    /**
     * Same flow as getCategoryTagList, with the commodity id wrapped in a
     * MallCommodityPageRequest.
     */
    suspend fun getSkuList(commodityId: Long, isEn: Boolean): List<SubCategoryTag> {
        val apiName = "getSkuList"
        try {
            val response = service.getSkuList(isEn, true, MallCommodityPageRequest(commodityId))
            return when {
                response == null -> throw ApiException("no result response", null)
                response.isSuccess -> response.data
                else -> throw ApiException(response.code, response.msg, null)
            }
        } catch (e: ApiException) {
            Log.d("http", apiName, e)
            throw e
        } catch (e: Throwable) {
            Log.d("http", apiName, e)
            throw ApiException(null, e)
        }
    }

    /**
     * Each Sku is converted with SkuRequest.fromSku inside the try, so a conversion error is
     * logged and wrapped exactly like a network error. The return type is nullable because the
     * data of a successful response is passed through without a check.
     */
    suspend fun orderConfirmDetail(
        skuList: List<Sku>,
        activityId: Long?,
        activityType: String?
    ): OrderConfirmation? {
        val tag = "orderConfirmDetail"
        return try {
            val request = OrderConfirmationRequest(
                ArrayList(skuList.map { sku -> SkuRequest.fromSku(sku) }),
                activityId,
                activityType,
            )
            val res = service.getOrderConfirmDetail(request)
            when {
                res == null -> throw ApiException("no result response", null)
                res.isSuccess -> res.data
                else -> throw ApiException(res.code, res.msg, null)
            }
        } catch (e: ApiException) {
            Log.d("http", tag, e)
            throw e
        } catch (t: Throwable) {
            Log.d("http", tag, t)
            throw ApiException(null, t)
        }
    }

}
