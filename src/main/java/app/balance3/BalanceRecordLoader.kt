/*
 * Pages balance history keyed by page number, starting at 1. type 0 loads balance flows or
 * transactions, chosen by operateType; any other type loads point records and rewrites each
 * record's crtTime for display. Each load runs its network call on the IO dispatcher, returns
 * failures as LoadResult.Error instead of throwing, and passes the records with the load params to
 * PageResults.toPage.
 */
package app.balance3

import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account.ApiException
import app.account.CoreServiceApi
import app.overlay.Logger2
import app.paging.PageResults
import com.welnorix.geniex.core.api.request.BalanceTransactionsRequest
import com.welnorix.geniex.core.api.request.PointRecordRequest
import com.welnorix.geniex.core.api.response.BalanceTransactionListResponse
import com.welnorix.geniex.core.api.response.PointRecordList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal class BalanceRecordLoader(
    private val service: CoreServiceApi, private val operateType: String, private val type: Int
) : PagingSource<Int, Any>() {
    /**
     * Null makes a refresh start with no key, which load reads as page 1, so invalidation reloads
     * from the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return if (type == 0) {
            try {
                // Only the exact string "ALL" uses getFlowsByPage; any other operateType, empty
                // included, goes to getTransactionsByPage.
                val response: BalanceTransactionListResponse? = if (operateType == "ALL") {
                    withContext(Dispatchers.IO) {
                        try {
                            val result = service.getFlowsByPage(
                                BalanceTransactionsRequest(params.key ?: 1, operateType).toMap()
                            )
                            // A null body and a reply with isSuccess false both become
                            // ApiException, so the page fails rather than showing empty; the
                            // second keeps the server's code and msg.
                            if (result == null) {
                                throw ApiException("no result response", null)
                            }
                            if (!result.isSuccess()) {
                                throw ApiException(result.code, result.msg, null)
                            }
                            result.data
                        } catch (e: ApiException) {
                            Logger2.e("http", "getBalanceFlowsByPage", e)
                            throw e
                        } catch (e: Throwable) {
                            Logger2.e("http", "getBalanceFlowsByPage", e)
                            throw ApiException(null, e)
                        }
                    }
                } else {
                    withContext(Dispatchers.IO) {
                        try {
                            val result = service.getTransactionsByPage(
                                BalanceTransactionsRequest(params.key ?: 1, operateType).toMap()
                            )
                            if (result == null) {
                                throw ApiException("no result response", null)
                            }
                            if (!result.isSuccess()) {
                                throw ApiException(result.code, result.msg, null)
                            }
                            result.data
                        } catch (e: ApiException) {
                            Logger2.e("http", "getBalanceTransactionsByPage", e)
                            throw e
                        } catch (e: Throwable) {
                            Logger2.e("http", "getBalanceTransactionsByPage", e)
                            throw ApiException(null, e)
                        }
                    }
                }
                // A successful reply with null data or null records still gives a page, built from
                // an empty list.
                PageResults.toPage(params, response?.records.orEmpty())
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        } else {
            try {
                val list: PointRecordList? = withContext(Dispatchers.IO) {
                    // There is no success check here: a null response or null data gives an empty
                    // page, not an error.
                    service.getIntegralRecordList(PointRecordRequest(operateType, params.key ?: 1))?.data
                }
                // Server times are in GMT; they are shown in the device time zone.
                val format: DateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH)
                format.timeZone = TimeZone.getTimeZone("GMT+00:00")
                // Day comes before month, and with no zone set the device default applies, e.g.
                // 13:05:00 GMT shows as 15:05:00 on a device at GMT+2. Both formatters are built
                // per call, so loads share none.
                val displayFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH)
                list?.records?.forEach { point ->
                    try {
                        // Records are changed in place, so the list handed to toPage holds the
                        // display text.
                        point.crtTime = displayFormat.format(format.parse(point.crtTime))
                    } catch (e: Exception) {
                        // Keep the original text when it can't be parsed.
                    }
                }
                PageResults.toPage(params, list?.records.orEmpty())
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }

}
