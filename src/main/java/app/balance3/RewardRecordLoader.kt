/*
 * Pages reward data keyed by page number from 1: type 0 queries reward records, any other type
 * queries exchange info at fifteen per page. Each load fetches on the IO dispatcher and returns
 * exceptions as LoadResult.Error.
 */
package app.balance3

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account.CoreServiceApi
import app.paging.PageResults
import com.welnorix.geniex.core.api.request.BalanceTransactionsRequest
import com.welnorix.geniex.core.api.request.PageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RewardRecordLoader(
    private val service: CoreServiceApi,
    private val type: Int
) : PagingSource<Int, Any>() {
    /**
     * With no refresh key, an invalidated source reloads from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>):LoadResult<Int, Any> {
        return if (type==0) {
            try {
                val list = withContext(Dispatchers.IO) {
                    val response =
                        service.queryRewardRecordPage(BalanceTransactionsRequest(params.key ?: 1, ""))?.data
                    // A null response or null data yields an empty page, not an error; no success
                    // flag is checked in either branch.
                    response?.records.orEmpty()
                }
                PageResults.toPage(params, list)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        } else {
            try {
                val list = withContext(Dispatchers.IO) {
                    val response =
                        service.getExchangeInfoByPage(PageRequest(params.key ?: 1, 15))?.data
                    response?.records.orEmpty()
                }
                PageResults.toPage(params, list)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }
}
