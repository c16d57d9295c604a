/*
 * Caches two asset lists fetched from ApiClient.service on the IO dispatcher, keeping them in
 * shared mutable object state. Each loader returns the cached list unless ensure is true or
 * nothing is cached yet, and a null response stores null. refresh picks the loaders by bit flag,
 * and clear resets every cached field so the next load calls the service again.
 */
package app.account

import com.welnorix.geniex.core.api.response.Asset
import com.welnorix.geniex.core.api.response.Assets
import com.welnorix.geniex.core.api.response.DirectAsset
import com.welnorix.geniex.core.api.response.DirectAssets
import com.welnorix.geniex.core.api.response.UsableAsset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AssetRepository {
    var assets: List<Asset>? = null
    var directAssets: List<DirectAsset>? = null
    var directCount = 0

    /**
     * With ensure false and a list already cached, no request is made; ensure is also passed on to
     * the service call.
     */
    suspend fun refreshAssets(ensure: Boolean): List<Asset>? {
        if (ensure || assets == null) {
            val result = withContext<Assets?>(Dispatchers.IO) { ApiClient.service.getAssets(ensure) }
            assets = result?.list
        }
        return assets
    }

    suspend fun loadDirectAssets(ensure: Boolean): List<DirectAsset>? {
        if (!ensure && directAssets != null) {
            return directAssets
        }
        val result = withContext<DirectAssets?>(Dispatchers.IO) { ApiClient.service.getDirectAssets(ensure) }
        directAssets = result?.list
        // directCount follows the list size and falls back to 0 when the response or its list is
        // null.
        directCount = directAssets?.size ?: 0
        return directAssets
    }

    // True only when reloading the assets fails with an API error that is not one of the known, tolerated ones.
    suspend fun isAvailable(): Boolean = runCatching {
        refreshAssets(true)
        false
    }.getOrElse { throwable ->
        if (throwable !is ApiException) {
            // Failures other than ApiException yield false.
            return@getOrElse false
        }
        val code = throwable.code
        when (code) {
            100667429, 102291433, 117020110 -> false
            else -> !(throwable.isNetworkError() || throwable.isTimeout())
        }
    }

    suspend fun fetchAssetStatus() =
        withContext<UsableAsset?>(Dispatchers.IO) { ApiClient.service.getUsableAsset() }?.status

    fun clear() {
        assets = null
        directAssets = null
        directCount = 0
    }

    /**
     * Reloads the asset lists that [kinds] names: bit 1 the universal assets, bit 2 the direct
     * ones (3 reloads both).
     */
    suspend fun refresh(kinds: Int, ensure: Boolean) {
        // For kinds 3 both tests pass, and the universal list loads before the direct one.
        if (kinds and 1 != 0) {
            refreshAssets(ensure)
        }
        if (kinds and 2 != 0) {
            loadDirectAssets(ensure)
        }
    }
}
