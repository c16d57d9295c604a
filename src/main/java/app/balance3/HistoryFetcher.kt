/*
 * Pages history records fifteen at a time, keyed by page number from 1; legacyMode picks the first
 * argument ApiRequestLambda gets, and any failure in a load becomes LoadResult.Error.
 */
package app.balance3

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account.ApiRequestLambda
import app.paging.PageResults
import com.welnorix.geniex.core.api.response.Record
import com.welnorix.geniex.core.api.response.HistoryResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HistoryFetcher(private val legacyMode:Boolean) : PagingSource<Int, Record>() {
    override fun getRefreshKey(state: PagingState<Int, Record>): Int? {
        // Refresh restarts at the page before the one nearest the anchor, so the reload covers the
        // visible position; with no anchor or no earlier page the key is null, which load reads as
        // page 1.
        return state.anchorPosition?.let {
            state.closestPageToPosition(it)?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<Int>):LoadResult<Int, Record> {
        return kotlin.runCatching {
            val dataList = fetchRecords(params.key?:1,15)
            val nextIndex = PageResults.toPage(params, dataList)
            nextIndex
        }.getOrElse {
            LoadResult.Error(it)
        }
    }

    suspend fun fetchRecords(pageIndex: Int, size: Int):List<Record>? {
        return withContext(Dispatchers.IO){
            val response: HistoryResponse? = if (legacyMode) {
                // A result of another type makes this cast throw, which load catches; a null
                // response or null item makes fetchRecords return null.
                ApiRequestLambda(1, pageIndex, size).invoke() as HistoryResponse?
            } else {
                ApiRequestLambda(0, pageIndex, size).invoke() as HistoryResponse?
            }

            response?.item?.records
        }
    }

}
