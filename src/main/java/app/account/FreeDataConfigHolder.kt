/*
 * Holds the free-data config and the ad-reward state. fetchFreeDataConfig caches the config and
 * refetches only when forced or empty. updateRewardState reports an ad result on IO, publishes the
 * response to configState only while ad times remain, and returns it either way.
 */
package app.account

import com.welnorix.geniex.core.api.response.AdvertiseRewardResponse
import com.welnorix.geniex.core.api.response.FreeDataConfigResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * 免流配置单例：提供免流配置信息及广告奖励状态
 * */
object FreeDataConfigHolder {

    /**
     * A null value means there is no reward offer to show.
     */
    private val configFlow =
        MutableStateFlow<AdvertiseRewardResponse?>(
            null
        )
    val configState = configFlow.asStateFlow()

    var freeDataConfig: FreeDataConfigResponse? = null

    suspend fun fetchFreeDataConfig(forceLoad: Boolean) : FreeDataConfigResponse? {
        if (!forceLoad && freeDataConfig != null) {
            return freeDataConfig;
        }

        // A null fetch result overwrites the cache, so the next unforced call fetches again.
        freeDataConfig = withContext(Dispatchers.IO) {
            getFreeDataConfig(forceLoad)
        }
        return freeDataConfig
    }

    suspend fun updateRewardState(adType: Boolean, adSuccess: Boolean): AdvertiseRewardResponse? {
        val response = withContext(Dispatchers.IO) {
            RewardApiCall2(0, adType, adSuccess).invokeSuspend() as AdvertiseRewardResponse?
        }
        configFlow.update { response?.let {
            // A null remainAdTimes counts as 0. For example, 0 or null clears the flow to null, 3
            // publishes the response, and a null response also clears it.
            if (it.remainAdTimes?:0 > 0){
                it
            } else {
                null
            }
        } }
        return response
    }
}
