/*
 * Pages through one of two server lists, picked by the constructor: the SKUs a coupon applies to
 * (mode 0) or order pages filtered by an optional list of ints (mode 1). Both branches of load
 * send the page number, turn a null or unsuccessful response into an ApiException, log it and
 * rethrow it, then pass the records to PageResults.toPage. Any exception that escapes becomes a
 * paging Error result instead of being thrown to the caller.
 */
package app.paging

import android.util.Log
import app.velmevia.api.ApiException
import app.velmevia.api.VelmeviaApi2
import androidx.paging.PagingSource.LoadResult.Error as FailureResult
import androidx.paging.PagingState
import androidx.paging.PagingSource
import com.welnorix.velmevia.api.request.OrderPagingRequest
import com.welnorix.velmevia.api.request.PagingApplicableSkuListRequest
import com.welnorix.velmevia.api.response.Coupon

/**
 * mode picks the branch in load and in getRefreshKey, and arg holds the Coupon for mode 0 or the
 * List<Int>? for mode 1, so arg must match the mode set by the constructor used.
 */
class PagedFetcher private constructor(private val mode: Int, private val service: VelmeviaApi2, private val arg: Any?) : PagingSource<Int, Any>() {
    constructor(arg: List<Int>?, service: VelmeviaApi2) : this(1, service, arg)

    constructor(service: VelmeviaApi2, coupon: Coupon) : this(0, service, coupon)

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        // In coupon mode refresh gets no key, so load starts again from page 1.
        if (mode == 0) {
            return null
        }

        // Uses the page nearest the anchor: with prevKey 2 the refresh key is 3, and on a first
        // page (no prevKey) with nextKey 2 it is 1.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }
    }

    override suspend fun load(param: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            // A null key, as on the first load, means page 1.
            val pageNo = param.key ?: 1
            val dataOrNull: List<Any>?
            dataOrNull = if (mode == 0) {
                val tag = "codeSkuList"
                val response = try {
                    val coupon = arg as Coupon
                    val req = PagingApplicableSkuListRequest(
                        pageNo, coupon.couponTaskId,
                        if (coupon.couponType == "FIX_MONEY") "EXCHANGE_CODE" else "COUPON"
                    )
                    val result = service.getApplicableSkus(req)
                    if (result == null) {
                        throw ApiException("no result response", null)
                    }
                    if (!result.isSuccess()) {
                        throw ApiException(result.code, result.msg, null)
                    }
                    result.data
                } catch (ex: ApiException) {
                    Log.d("http", tag, ex)
                    throw ex
                } catch (ex: Throwable) {
                    Log.d("http", tag, ex)
                    throw ApiException(null, ex)
                }
                response?.records
            } else {
                //order list
                val tag = "queryPageOrders"
                val response = try {
                    val result = service.getOrderPage(OrderPagingRequest(pageNo, arg as List<Int>?))
                    if (result == null) {
                        throw ApiException("no result response", null)
                    }
                    if (!result.isSuccess()) {
                        throw ApiException(result.code, result.msg, null)
                    }
                    result.data
                } catch (ex: ApiException) {
                    Log.d("http", tag, ex)
                    throw ex
                } catch (ex: Throwable) {
                    Log.d("http", tag, ex)
                    throw ApiException(null, ex)
                }
                response?.records
            }
            // dataOrNull is null when the response carried no data or no records.
            PageResults.toPage(param, dataOrNull)
        } catch (ex: Exception) {
            FailureResult(ex)
        }
    }
}
