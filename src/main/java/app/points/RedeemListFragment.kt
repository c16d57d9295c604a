package app.points

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.account.ApiClientFactory
import app.account.ApiException
import app.common.PointDiffCallback
import app.paging.PageResults
import app.paging.PagingConfigs
import app.paging.RECORD_PAGE_SIZE
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.request.PageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The user's redeem records (the items coins bought), newest first; a row opens its detail. */
class RedeemListFragment : PointListFragment() {

    override fun getEmptyMessageRes(): Int = R.string.redeem_list_no_data

    override fun createAdapter(): PagingDataAdapter<*, *> = RedeemHistoryAdapter(PointDiffCallback(1))

    override suspend fun loadRecords(adapter: PagingDataAdapter<*, *>) {
        Pager(PagingConfigs.create(), pagingSourceFactory = { RedeemRecordSource() }).flow
            .cachedIn(getViewModel().viewModelScope)
            .collect { (adapter as RedeemHistoryAdapter).submitData(it) }
    }
}

/** The redeem records, page by page from 1 (simo getExchangeInfoByPage). */
internal class RedeemRecordSource : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = try {
        val page = params.key ?: 1
        val records = withContext(Dispatchers.IO) {
            val result = ApiClientFactory.service.getExchangeInfoByPage(PageRequest(page, RECORD_PAGE_SIZE))
                ?: throw ApiException("no result response", null)
            if (!result.isSuccess) throw ApiException(result.code, result.msg, null)
            result.data?.records
        }
        PageResults.toPage(params, records.orEmpty())
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
