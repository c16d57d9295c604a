/*
 * Pages through a user's coupons and, on the first page only, pushes the server's total count into
 * a CouponListLiveData supplied by the caller. Failures take the same path as in PagedFetcher: a
 * null or unsuccessful response becomes an ApiException, it is logged and rethrown, and it ends as
 * a paging Error result.
 */
package app.paging

import android.util.Log
import app.dispatch2.CouponListLiveData
import app.velmevia.api.ApiException
import app.velmevia.api.VelmeviaApi2
import androidx.paging.PagingSource.LoadResult.Error as FailureResult
import androidx.paging.PagingState
import androidx.paging.PagingSource
import com.welnorix.velmevia.api.request.PagingUserCouponListRequest

class UserCouponPageFetcher(private val userId: String?, private val totalSize: CouponListLiveData, private val service: VelmeviaApi2) : PagingSource<Int, Any>() {
    /**
     * With no refresh key, every refresh reloads from page 1, which also updates the total again.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return null
    }

    override suspend fun load(param: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val page = param.key ?: 1
            val tag = "userCouponPage"
            val resp = try {
                // A null userId is sent as an empty string.
                val result = service.getUserCoupons(PagingUserCouponListRequest(page, userId.orEmpty()))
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
                // Non-API throwables are wrapped so the outer catch returns them as an Error
                // result.
                throw ApiException(null, ex)
            }
            resp?.let {
                // Only the first page reports the total count
                if (page == 1) {
                    totalSize.updateTotal(it.total)
                }
            }
            // Records are null when the response has no data.
            PageResults.toPage(param, resp?.records)
        } catch (ex: Exception) {
            FailureResult(ex)
        }
    }
}
