package app.assets

import app.account.AssetRepository

/**
 * The last step of the home screen's start-up checks (HomeAdManager.runStartupChecks), reached
 * when no notice or pop-up was due: the user's data plans are loaded for the home tab unless they
 * are already held.
 */
object AssetTask {

    suspend fun load() {
        AssetRepository.refreshAssets(false)
    }
}
