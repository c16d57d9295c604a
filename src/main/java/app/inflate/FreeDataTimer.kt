/*
 * Polls network state and free data assets to decide whether the user may keep browsing on a free
 * data allowance, and hands a status code to status. startLoading launches its work on the IO
 * dispatcher only while loaded is false. onContinue loops on computeRetryDelay and sleeps for each
 * result. computeRetryDelay reads freeDataConfig, which loadFreeDataConfig fills, and the
 * countingDown flag, which carries state from one poll to the next.
 */
package app.inflate

import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import app.account.AssetRepository
import app.account.ApiException
import app.account.FreeDataConfigHolder
import app.account2.AccountViewModel
import app.overlay.NetworkState
import androidx.lifecycle.h
import com.welnorix.geniex.core.api.response.Asset
import com.welnorix.geniex.core.api.response.FreeDataConfigResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FreeDataTimer : AccountViewModel() {

    val status = h0_2<Int>()

    @JvmField var freeDataConfig: FreeDataConfigResponse.FreeDataConfig? = null

    var loaded = false

    /**
     * Stays true from the poll that saw a free period, so the first poll after the period ends
     * reports a final status instead of starting frequency polling.
     */
    var countingDown = false

    fun startLoading() {
        if (loaded) return
        val scope = viewModelScope
        val dispatcher = Dispatchers.IO
        scope.launch(dispatcher, block = StartLoadingBlock(this, null))
    }

    /**
     * The user goes on browsing with the data left (the dialog's "continue"): the status is
     * watched again as after the first load.
     */
    fun onContinue() {
        // Sleeps for each delay computeRetryDelay returns; a result of 0 or less ends the loop, as
        // does cancellation of viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                val wait = computeRetryDelay()
                if (wait <= 0L) break
                delay(wait)
            }
        }
    }

    suspend fun loadFreeDataConfig(): Boolean {
        try {
            val response = FreeDataConfigHolder.fetchFreeDataConfig(true)
            // Only the first entry is kept. A null response or empty list stores null and still
            // returns true, while any throwable returns false and leaves the old config.
            freeDataConfig = response?.list?.let { list ->
                list.getOrNull(0)
            }
            return true
        } catch (_: Throwable) {
            return false
        }
    }

    /** Result is in milliseconds. */
    suspend fun computeRetryDelay(): Long {
        val networkState = NetworkState
        if (!networkState.hasInternet) {
            return 0L
        }
        if (networkState.hasWifi) {
            return 0L
        }
        // Example: a config in its free period with countdown 30 gives a 30000 ms wait, and a null
        // countdown falls back to 10, giving 10000 ms.
        if (networkState.isVsimUsingNormal()) {
            val config = freeDataConfig
            if (config != null && config.isInFreePeriod()) {
                countingDown = true
                val countdown = freeDataConfig?.countdown ?: 10L
                return countdown * 1000L
            }
            // First poll after the free period ends: status 3 if surplus remains, else 1, and
            // polling stops.
            if (countingDown) {
                countingDown = false
                val hasAssets = hasSurplusAssets()
                val newStatus = if (hasAssets) 3 else 1
                status.h(newStatus)
                return 0L
            }
            // Outside a free period, remaining surplus keeps polling every frequency seconds
            // (default 10); none left gives status 2 and stops.
            val hasAssets = hasSurplusAssets()
            if (hasAssets) {
                val freq = freeDataConfig?.frequency ?: 10
                return freq * 1000L
            }
            status.h(2)
            return 0L
        } else {
            val config = freeDataConfig
            if (config != null && config.isInFreePeriod()) {
                return 0L
            }
            return 0L
        }
    }

    /** Falls back to the cached assets unless the request failed with a positive error code. */
    suspend fun hasSurplusAssets(): Boolean {
        try {
            System.currentTimeMillis()
            val assets = AssetRepository.refreshAssets(true)
            val total = sumSurplus(assets)
            return total > 0L
        } catch (e: ApiException) {
            // A positive errorCode counts as no surplus; codes of zero or below and other
            // throwables fall through to the cached list.
            if (e.errorCode > 0) {
                return false
            }
        } catch (_: Throwable) {
        }
        val cached = AssetRepository.assets
        return sumSurplus(cached) > 0L
    }

    /**
     * Only assets with a null timingActiveTime count: surpluses 100 (null timing) and 50 (timing
     * set) sum to 100, and a null list sums to 0.
     */
    private fun sumSurplus(assets: List<Asset>?): Long {
        if (assets == null) return 0L
        var total = 0L
        for (asset in assets) {
            if (asset.timingActiveTime == null) {
                total += asset.surplusAmount
            }
        }
        return total
    }
}
