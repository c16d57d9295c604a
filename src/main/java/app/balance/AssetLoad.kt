package app.balance

import app.account.ApiClientFactory
import app.account.getAssetDetail
import app.account2.SkuDataModel
import app.event.BooleanState
import app.support.UserSession
import app.velmevia.ui.AssetViewModel
import com.welnorix.geniex.core.api.response.AssetDetailData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A plan card's detail (SuspendTask kind 4): the asset's detail becomes the page's assetsState. */
suspend fun loadAsset(viewModel: AssetViewModel, id: Long?) {
    // A null id returns early and leaves assetsState unchanged.
    if (id == null) return
    val data: AssetDetailData? = withContext(Dispatchers.IO) { ApiClientFactory.coreService.getAssetDetail(id) }
    if (data != null) {
        val rawDescription = data.description
        val size = data.name
        val description = data.validityPeriod
        val formattedDescription: String?
        if (data.feeType == "DP") {
            formattedDescription = "Unlimited"
        } else {
            val pollingSkuFormat = data.pollingSkuFormat
            val hasPollingSkuInfo = pollingSkuFormat != null && pollingSkuFormat.isNotEmpty()
            formattedDescription = if (hasPollingSkuInfo) data.pollingSkuFormat else data.dataSizeText
        }
        val date = data.availabilityTime
        val otr = data.pollingDataSizeText
        val successwithRich = data.expireDate
        val date2 = data.effectiveDate
        val appInfoDTOList = data.appInfoDTOList
        val list = appInfoDTOList?.size ?: 0
        val icon: List<String?>?
        if (list > 1 && appInfoDTOList != null) {
            icon = appInfoDTOList.map { info -> info.iconUrl }
        } else {
            icon = null
        }
        var pollingOrigin: String? = null
        val sourceInt = data.source
        // For source 117 the origin is shown only when it differs from the current user's
        // skyroamId.
        if (sourceInt == 117) {
            pollingOrigin = data.sourceSkyroamId
            if (pollingOrigin == UserSession.skyroamId) {
                pollingOrigin = null
            }
        }
        val skuData = SkuDataModel(
            null, null, null, rawDescription, null, null, size, description,
            null, formattedDescription, null, otr, null, null, date, null,
            date2, successwithRich, true, icon, pollingOrigin
        )
        viewModel.assetsState.postValue(BooleanState(skuData))
    } else {
        // A null response is still published, as BooleanState(null).
        viewModel.assetsState.postValue(BooleanState(null))
    }
}
