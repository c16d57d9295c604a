package app.traffic

import app.account.AssetRepository
import com.welnorix.geniex.core.api.response.Asset
import com.welnorix.geniex.core.api.response.DirectAsset

/** The user's plans as the reward check reads them: the data plans and the direct plans. */
class MediaSourceRepository {
    suspend fun record(): List<Asset>? = AssetRepository.refreshAssets(false)?.filterIsInstance<Asset>()

    suspend fun getDirectAssets(): List<DirectAsset>? =
        AssetRepository.loadDirectAssets(false)?.filterIsInstance<DirectAsset>()
}
