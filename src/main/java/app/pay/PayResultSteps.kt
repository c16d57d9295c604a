package app.pay

import app.account.AssetRepository
import app.velmevia.api.ApiException
import app.velmevia.api.OrderApi
import app.velmevia.api.VelmeviaApi
import com.welnorix.geniex.App
import com.welnorix.velmevia.api.response.PayResult
import com.welnorix.velmevia.widget.EmptyView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import promotion.PromotionRepository

/*
 * The steps PayStatusPoller runs for the pay result page (PayResultViewModel.queryPayResult).
 */

/** The available quota info before any is loaded (availableQuotaInfo's first value). */
object QuotaInfoState

/** The ad banner of the result page is left out while the app is in the background. */
fun App.isHeaderHidden(): Boolean = isBackground

/** Loads the order the page is about; a failed load leaves it null. */
suspend fun loadOrderInfo(payResult: PayResult, viewModel: PayResultViewModel, orderId: String) {
    val orderInfo = try {
        OrderApi.getOrderDetail(orderId)
    } catch (e: ApiException) {
        e.printStackTrace()
        null
    }
    withContext(Dispatchers.Main) {
        viewModel.orderInfo.value = orderInfo
    }
}

/** Loads the paid-reward task the success page shows (its conditions are claimed from there); a failed load leaves none. */
suspend fun loadPayResultContent(state: PayResultMapper) {
    state.rewardTask = try {
        VelmeviaApi.getRewardTask()
    } catch (e: ApiException) {
        e.printStackTrace()
        null
    }
    PromotionRepository.conditions.task = state.rewardTask
}

/** Loads the ad banner of the result's position (none without one, or when the load fails). */
suspend fun updatePayResultState(state: PayResultMapper, viewModel: PayResultViewModel, payResult: PayResult) {
    val positionTag = viewModel.resolveBannerKey(payResult)
    if (positionTag != null) {
        val configs = try {
            VelmeviaApi.getAdvertisementList(listOf(positionTag))
        } catch (e: ApiException) {
            e.printStackTrace()
            null
        }
        // Only a config whose position tag is the requested one is used.
        state.adConfig = configs?.firstOrNull { it.position?.positionTag == positionTag }
    }
}

/** After a payment the asset lists that [kinds] names are reloaded (see AssetRepository.refresh). */
suspend fun refreshAfterPay(kinds: Int) {
    try {
        AssetRepository.refresh(kinds, true)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** The query failed: its error is shown, and the page shows the error view. */
fun showErrorState(viewModel: PayResultViewModel, e: ApiException) {
    viewModel.errorEvent.value = e.message
    viewModel.resultEvents.value = ComposeBlock { context ->
        EmptyView(context, null).apply {
            setMsg(e.message)
            refresh()
        }
    }
}

/** The query failed for good: the page is left with the error's text. */
fun exitPayResult(viewModel: PayResultViewModel, e: Exception) {
    val message = e.message.orEmpty()
    viewModel.exitEvent.value = message
    viewModel.resultEvents.value = PayError(message)
}
