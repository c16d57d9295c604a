package app.balance3

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account.ApiClient
import app.paging.PageResults
import com.welnorix.geniex.core.api.response.History
import com.welnorix.geniex.core.api.response.HistoryResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HistoryFetcher(private val legacyMode:Boolean) : PagingSource<Int, History.Record>() {
    override fun getRefreshKey(state: PagingState<Int, History.Record>): Int? {
        return state.anchorPosition?.let {
            state.closestPageToPosition(it)?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<Int>):LoadResult<Int, History.Record> {
        return kotlin.runCatching {
            val dataList = fetchRecords(params.key?:1,15)
            val nextIndex = PageResults.toPage(params, dataList)
            nextIndex
        }.getOrElse {
            LoadResult.Error(it)
        }
    }

    suspend fun fetchRecords(pageIndex: Int, size: Int):List<History.Record>? {
        val serviceApi = ApiClient.serviceApi
        return withContext(Dispatchers.IO){
            val response: HistoryResponse? = if (!legacyMode) {
                serviceApi.getRedeemListByPage(pageIndex, size)
            } else {
                serviceApi.getHistoryByPage(pageIndex, size)
            }

            response?.item?.records
        }
    }

}
