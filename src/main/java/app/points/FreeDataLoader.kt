/*
 * Loads the free-data offer. It fetches the config and stores its first entry on the view model.
 * It then asks the integral mall for details of the recommended SKUs and publishes one detail
 * entry per returned item.
 */
package app.points

import app.account.ApiException
import app.account.FreeDataConfigHolder
import com.welnorix.geniex.core.api.response.FreeDataListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mall.SkuDetailListCall

class FreeDataLoader(
    private val viewModel: FreeDataViewModel,
) {
    suspend fun load() {
        val vm = viewModel
        // Any exception from the fetch counts as no config, so configLive is set to null instead
        // of the load aborting.
        val firstConfig = try {
            val result = FreeDataConfigHolder.fetchFreeDataConfig(true)
            result?.list?.getOrNull(0)
        } catch (e: Exception) {
            null
        }
        vm.configLive.value = firstConfig
        val config = vm.getFreeDataConfig()
        // Without a mall id or a recommend list, the load ends quietly and leaves listLive
        // untouched.
        val mallId = config?.integralMallId ?: return
        val config2 = vm.getFreeDataConfig()
        val skuInfoList = config2?.recommendSkuInfoDtoList ?: return
        // A null entry or null id maps to 0L, so the id list keeps the length and order of the
        // recommend list.
        val skuIds = skuInfoList.map { it?.recommendSkuId?.toLong() ?: 0L }
        try {
            val response = withContext(Dispatchers.IO) {
                SkuDetailListCall(null, mallId, skuIds).invoke()
            } as FreeDataListResponse?
            vm.listLive.value =
                response?.list?.let { list ->
                    list.map { item -> item.pointsSkuDetail.orEmpty() }
                }
        } catch (e: ApiException) {
            // Only expired-session and retryable errors reach the caller. Other API errors are
            // dropped, and listLive keeps its previous value.
            if (e.isExpiredSession() || e.isRetryable()) {
                throw e
            }
        }
    }
}
