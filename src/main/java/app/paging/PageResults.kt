package app.paging

import androidx.paging.PagingConfig
import androidx.paging.PagingSource

/** Rows the record endpoints return per page; a shorter page is the last one. */
const val RECORD_PAGE_SIZE = 15

/** The paging set-up of the record lists: pages of 15, keyed by page number from 1. */
fun defaultPagingConfig(): PagingConfig = PagingConfig(pageSize = RECORD_PAGE_SIZE)

object PagingConfigs {
    @JvmStatic
    fun create(): PagingConfig = defaultPagingConfig()
}

object PageResults {
    /**
     * The page that a load of params.key (null: the first load, page 1) returned: no previous key on
     * page 1, no next key once a page comes back shorter than RECORD_PAGE_SIZE.
     */
    @JvmStatic
    fun <T : Any> toPage(
        params: PagingSource.LoadParams<Int>,
        items: List<T>?
    ): PagingSource.LoadResult.Page<Int, T> {
        val page = params.key ?: 1
        return PagingSource.LoadResult.Page(
            data = items ?: emptyList(),
            prevKey = if (page <= 1) null else page - 1,
            nextKey = if (items.isNullOrEmpty() || items.size < RECORD_PAGE_SIZE) null else page + 1
        )
    }
}
