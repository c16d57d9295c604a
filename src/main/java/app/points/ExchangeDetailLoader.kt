/*
 * Loads the point-exchange detail screen's data into its view model. A launched request runs
 * first, and an ApiException from it stops loading only when it reports an expired session or is
 * retryable. The detail is then fetched on the IO dispatcher and published to the view model's
 * live values, and a countdown job is started when the detail has a countdown time. Last, the coin
 * balance comes from the cached point detail, with a refresh only when the cache has no balance.
 */
package app.points

import app.account.ApiException
import app.account.IntegralRepository
import app.requests.SuspendRequest
import ads.events.SuspendBlock
import app.data.SuspendTask
import androidx.lifecycle.viewModelScope
import com.welnorix.geniex.core.api.response.PointExchangeDetail
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExchangeDetailLoader(
    private val viewModel: PointExchangeDetailViewModel
) : suspend (CoroutineScope) -> Unit {

    /** The form the view model's refresh builds it in (a coroutine block with its completion). */
    constructor(viewModel: PointExchangeDetailViewModel, completion: Continuation<*>?) : this(viewModel)

    /**
     * The scope argument is unused, so the coroutine block and a direct call to load behave the
     * same.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val coins = viewModel.coins
        val rechargeOptions = viewModel.rechargeOptions

        try {
            viewModel.launchRequest(SuspendBlock(viewModel, null, 10), true)
        } catch (e: ApiException) {
            // Any other ApiException is swallowed, so the detail is still fetched after a failed
            // request.
            if (e.isExpiredSession() || e.isRetryable()) {
                throw e
            }
        }

        // A null result counts as "no detail" for every step below.
        val detail = withContext(Dispatchers.IO, SuspendRequest(2, null, 29)) as PointExchangeDetail?

        viewModel.exchangeDetail.value = detail
        // The empty state is shown exactly when no detail came back.
        viewModel.showEmpty.value = detail == null
        if (detail != null) {
            viewModel.description.value = detail.description
            rechargeOptions.value = detail.skuList
            // The symbol is written onto the items read back from the live value, so the published
            // list carries it.
            rechargeOptions.value?.forEach { it.unit = detail.currencySymbol }

            detail.countdownTime?.let { seconds ->
                viewModel.countdownTime = seconds.toLong()
                // The job runs on the Default dispatcher in viewModelScope, so it ends when the
                // view model is cleared.
                viewModel.countdownJob = viewModel.viewModelScope.launch(
                    Dispatchers.Default,
                    block = SuspendTask(viewModel, null, 27)
                )
            }
            viewModel.hasCountdown.value = detail.countdownTime != null
        }

        val cachedDetail = IntegralRepository.getPointDetail()
        coins.value = cachedDetail?.item?.surplusIntegral
        // A cached balance is enough, so the refresh below runs only when the cache gave null.
        if (coins.value != null) return

        val refreshed = IntegralRepository.refreshPointDetail()
        coins.value = refreshed?.item?.surplusIntegral
    }
}
