/*
 * Loads redeem records by running a PagedCoroutine on the IO dispatcher, then wraps the records,
 * or an empty list, with PageResults.create. Any exception becomes a FailureResult.
 */
package app.balance3

import app.account.CoreServiceApi
import app.coroutine2.PagedCoroutine
import app.results.PageResults
import app.task2.FailureResult
import app.task2.PageIndexProvider
import app.task2.PagingState
import app.task2.ViewTaskHolder
import app.ui.compose.CoroutineLauncher
import app.ui.compose.Dispatchers
import com.welnorix.geniex.core.api.response.QueryGameRedeemResponse

class RedeemRecordQuery(val service: CoreServiceApi) : ViewTaskHolder() {
    override fun getRefreshKey(state: PagingState): Int? {
        return null
    }

    override suspend fun load(param: PageIndexProvider): Any {
        return try {
            val resp = CoroutineLauncher.run(dispatcher = Dispatchers.IO, PagedCoroutine(null, this, param, 20))
            // The cast lets resp be read as QueryGameRedeemResponse below; a response of another
            // type throws here and ends as a FailureResult.
            resp as QueryGameRedeemResponse?
            val dataOrNull = resp?.records ?: emptyList()
            PageResults.create(param, dataOrNull)
        } catch (ex: Exception) {
            FailureResult(ex)
        }
    }
}
