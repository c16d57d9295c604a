/*
 * Redeems one SKU for integral points on the IO dispatcher, then posts the outcome to the view
 * model. Success posts a true loading event and the exchange record id, then logs an arrival event
 * named after the SKU. Failure posts a false event and a null id, and records an error message.
 */
package app.points

import app.account.ApiException
import api.ExchangeSkuCall
import com.welnorix.geniex.core.api.response.ExchangeIntegralSkuResult
import common.Analytics
import state.BooleanState as Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IntegralSkuExchanger(
    private val skuId: Long,
    private val integralCost: Long,
    private val viewModel: FreeDataViewModel,
) {
    suspend fun exchange() {
        try {
            val result = withContext(Dispatchers.IO) {
                ExchangeSkuCall(null, skuId, integralCost, 0).invoke(this)
            } as ExchangeIntegralSkuResult?
            viewModel.loadingState.postValue(Event(true))
            viewModel.exchangeRecordId.postValue(result?.exchangeRecordId)
            // In the free-data state the name is defaultSkuName. Otherwise it comes from the
            // recommend entry at the view model's current index, and is empty when that entry is
            // missing.
            val skuName = if (viewModel.isInFreeDataState()) {
                viewModel.defaultSkuName.value
            } else {
                viewModel.getFreeDataConfig()
                    ?.recommendSkuInfoDtoList
                    ?.getOrNull(viewModel.getIndex())
                    ?.recommendSkuName
                    .orEmpty()
            }
            // An exception here is caught below, so the failure events would follow the success
            // events already posted.
            Analytics.logEvent("free_data_arrived", skuName)
        } catch (e: ApiException) {
            viewModel.lastErrorMessage = e.errorMessage
            viewModel.loadingState.postValue(Event(false))
            viewModel.exchangeRecordId.postValue(null)
        } catch (e: Exception) {
            viewModel.lastErrorMessage = ""
            viewModel.loadingState.postValue(Event(false))
            viewModel.exchangeRecordId.postValue(null)
        }
    }
}
