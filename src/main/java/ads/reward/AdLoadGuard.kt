package ads.reward

import android.content.Context
import app.account.AssetRepository
import app.overlay.NetworkState
import com.welnorix.geniex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Rewarded ads are not loaded over the app's own vSIM while the user has no data left on it: the
 * ad would be fetched on data the user does not have.
 */
object AdLoadGuard {

    /** True when the vSIM carries the traffic (not Wi-Fi) and the user's data plans hold nothing. */
    suspend fun shouldSkipLoad(): Boolean {
        if (!NetworkState.isVsimUsingNormal() || NetworkState.isWifi) {
            return false
        }
        // A failed lookup counts as no data left.
        val surplus = try {
            AssetRepository.refreshAssets(false)?.sumOf { it.surplusAmount } ?: 0L
        } catch (e: Throwable) {
            0L
        }
        return surplus == 0L
    }

    /** Tells the user why no ad comes (after a short pause) and closes the loading dialog. */
    suspend fun onLoadSkipped(manager: RewardedVideoManager, context: Context) {
        delay(1000)
        withContext(Dispatchers.Main) {
            manager.showMessage(context.getString(R.string.have_not_geniex_flow))
            manager.loadingDialog?.dismiss()
        }
    }
}
