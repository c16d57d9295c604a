/*
 * Loads the free-data reward state, formats its amount for display and publishes it to rewardData.
 * Depending on two flags, it then claims the reward after a short pause or posts a LoadAdEvent
 * into adLoadState. startupChecks runs the home-screen startup for the virtual-SIM case: it
 * refreshes the session and loads ads and direct assets. After that it runs the settings, profile
 * and data-limit steps until the handled flag stops later calls. When the SIM is not virtual, it
 * only reloads if asked.
 */
package ads.events

import android.os.Build
import android.text.TextUtils
import app.account.ApiException
import app.account.AssetRepository
import app.account.FreeDataConfigHolder
import app.account.RegionResolver
import app.account2.AccountViewModel
import app.device.telemetry.SimSettings
import app.home.DirectAssetState
import app.home.HomeViewModel
import app.home.MmkvStore
import app.overlay.EventTracker
import app.overlay.NetworkState
import app.push.DataLimitManager
import app.support.UserSession
import app.util3.FlowFormatter
import app.util3.ShopHeaderHelper
import com.welnorix.geniex.R
import kotlinx.coroutines.delay

/** Loads the free-data reward, then either claims it automatically or queues the next rewarded ad. */
class AutoClaimCoroutine {

    suspend fun AdvertiseRewardViewModel.autoClaimReward(firstFlag: Boolean, secondFlag: Boolean) {
        try {
            // A null state becomes an ApiException with code 1, which the catch below rethrows
            // because its code is positive.
            val result = FreeDataConfigHolder.updateRewardState(true, false) ?: run {
                val noRewardError = ApiException(
                    1,
                    ShopHeaderHelper.getInstance().getString(R.string.none_reward_ad_activity_online_text),
                    null
                )
                throw noRewardError
            }
            // A missing skuCount is formatted as 0.
            val blockCount = result.skuCount ?: 0L
            val blocksAndUnit = FlowFormatter.formatFlow(blockCount)
            // Both halves of the formatted pair are cast to String, so a non-String value would
            // throw ClassCastException here.
            result.showFlowCount = blocksAndUnit.first as String
            result.showFlowUnit = blocksAndUnit.second as String
            rewardData.setValue(result)
            // rewardData is already set at this point, so the reward shows even when no ad views
            // remain; a null count is treated as 0.
            if ((getRewardResponse().remainAdTimes ?: 0) <= 0) {
                return
            }
            // firstFlag wins when both flags are true.
            if (firstFlag) {
                delay(100L)
                EventTracker.trackElementClick("Free_data_ad", "autoClaim")
                claimReward()
            } else if (secondFlag) {
                // The compare-and-set retries whenever another writer changed adLoadState between
                // the read and the set. Each retry reads the id and interval again, with "" and 0
                // as defaults.
                while (true) {
                    val expected = adLoadState.value
                    val id = getRewardResponse().incentiveAdId ?: ""
                    val count = getRewardResponse().interval ?: 0
                    if (adLoadState.compareAndSet(expected, LoadAdEvent(id, count))) {
                        break
                    }
                }
            }
        } catch (error: ApiException) {
            // Only errors with a positive code are passed on; the rest are dropped.
            if (error.code > 0) {
                throw error
            }
        }
    }
}

/** Runs the home-screen startup checks in order. */
suspend fun HomeViewModel.startupChecks(isVsim: Boolean, shouldReload: Boolean) {
    if (isVsim) {
        // The session is refreshed only when the device is online and there is no session id.
        if (NetworkState.hasInternet && TextUtils.isEmpty(UserSession.getSessionId())) {
            AccountViewModel.refreshSession()
            // The 300 ms pause happens only when the refresh produced a session.
            if (!TextUtils.isEmpty(UserSession.getSessionId())) {
                delay(300L)
            }
        }
        loadAds(shouldReload)
        if (NetworkState.hasInternet) {
            if (AssetRepository.loadDirectAssets(true) != null) {
                DirectAssetState.getInstance().getCount()
            } else {
                val assetState = DirectAssetState.getInstance()
                if (assetState.getStatus() == 100) {
                    assetState.clearStatus()
                }
            }
        }
        // Once handled is true, later calls stop after the asset step.
        if (handled) {
            return
        }
        SimSettings.queryServerMaintenance()
        SimSettings.refreshSettings()
        if (!NetworkState.hasInternet) {
            return
        }
        // handled is set only after the internet check, so an offline call runs the maintenance
        // and settings queries again next time.
        handled = true
        if (UserSession.isLoggedIn()) {
            SimSettings.saveUserInfo(
                UserSession.firstName,
                UserSession.lastName
            )
        } else if (MmkvStore.getInstance().getString("last_mcc") != RegionResolver.resolveMcc()) {
            EventTracker.setProfile("model", Build.MODEL)
            EventTracker.setProfile("mcc", RegionResolver.resolveMcc())
        }
        ShopHeaderHelper.getInstance().refresh()
        DataLimitManager.checkDataLimit()
    } else if (shouldReload) {
        reload()
    }
}
