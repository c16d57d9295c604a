package app.paging

import android.util.Log
import app.dispatch2.CouponListLiveData
import app.velmevia.api.ApiException
import app.velmevia.api.VelmeviaApi2
import app.task2.FailureResult
import app.task2.PageIndexProvider
import app.task2.PagingState
import app.task2.ViewTaskHolder
import com.bumptech.glide.c_2
import com.welnorix.velmevia.api.request.PagingUserCouponListRequest

class UserCouponPageFetcher(private val userId: String?, private val totalSize: CouponListLiveData, private val service: VelmeviaApi2) : ViewTaskHolder() {
    override fun getRefreshKey(state: PagingState): Int? {
        return null
    }

    override suspend fun load(param: PageIndexProvider): Any {
        return try {
            // A missing page number means page 1, which is also the only page that publishes the
            // total.
            val page = param.pageNumber() ?: 1
            val tag = "userCouponPage"
            val resp = try {
                val result = service.getUserCoupons(PagingUserCouponListRequest(pageNo = page, userId = userId))
                if (result == null) {
                    throw ApiException("no result response", null)
                }
                // Null bodies and non-success codes become ApiException. Any other throwable is
                // converted to one, so the outer catch returns FailureResult.
                if (!result.isSuccess()) {
                    throw ApiException(result.code, result.msg, null)
                }
                result.data
            } catch (ex: ApiException) {
                Log.d("http", tag, ex)
                throw ex
            } catch (ex: Throwable) {
                Log.d("http", tag, ex)
                throw ApiException(null, ex.cause)
            }
            // A null data body leaves the total unchanged and passes null records on.
            resp?.let {
                // Only the first page reports the total count
                if (page == 1) {
                    totalSize.updateTotal(it.total)
                }
            }
            c_2.o(param, resp?.records)
        } catch (ex: Exception) {
            FailureResult(ex)
        }
    }
}
