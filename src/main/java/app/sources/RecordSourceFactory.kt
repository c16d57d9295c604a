package app.sources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account.ApiClientFactory
import app.account.ApiException
import app.paging.PageResults
import app.paging.RECORD_PAGE_SIZE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds a fresh record source for each refresh of a paged list, picked by [kind]: 22 is the
 * user's game prizes (the lottery records).
 */
class RecordSourceFactory(private val kind: Int) : () -> PagingSource<Int, Any> {

    override fun invoke(): PagingSource<Int, Any> = when (kind) {
        22 -> LotteryRecordSource()
        else -> throw IllegalArgumentException("RecordSourceFactory kind $kind")
    }
}

/** The user's game prizes, page by page from 1. */
internal class LotteryRecordSource : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = try {
        val page = params.key ?: 1
        val records = withContext(Dispatchers.IO) {
            val result = ApiClientFactory.service.queryUserLotteryRecord(
                mapOf("current" to page.toString(), "size" to RECORD_PAGE_SIZE.toString())
            ) ?: throw ApiException("no result response", null)
            if (!result.isSuccess) throw ApiException(result.code, result.msg, null)
            result.data?.records
        }
        PageResults.toPage(params, records.orEmpty())
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
