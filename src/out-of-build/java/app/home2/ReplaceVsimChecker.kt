/*
 * Decides whether to raise isLoading from the cached config. It checks replacement counts within a
 * time window, an optional remaining-amount threshold, and an hourly limit kept in the traffic
 * config store.
 */
package app.home2

import app.account.AssetRepository
import app.account.ConfigRepository
import app.traffic.ConfigRepository as TrafficConfigRepository

suspend fun FreeDataViewModel.replaceVsimChecker() {
    if (lastResult.value == null) {
        lastResult.value = ConfigRepository.loadConfig()
    }
    val k = lastResult.value?.replaceVsimMinute ?: 0
    val l = lastResult.value?.replaceVsimTimes ?: 0
    val m = lastResult.value?.replaceVsimThreshold ?: 0L
    if (k <= 0 || l <= 0) {
        return
    }
    if (m > 0) {
        var directSurplus = 0L
        val directAssets = AssetRepository.loadDirectAssets(false)
        directAssets?.forEach { directAsset ->
            directSurplus += directAsset.remainingAmount
        }
        var surplus = 0L
        AssetRepository.refreshAssets(false)?.forEach { asset ->
            surplus += asset.surplusAmount
        }
        // The two sums are divided by 1024 twice, so 3,145,728 becomes 3, and a result below the
        // threshold m stops here.
        val allSurplus: Long = (directSurplus + surplus) / 1024 / 1024
        if (allSurplus < m) {
            return
        }
    }

    // k分钟内换卡l次,且最新的时间超过1小时
    val time = System.currentTimeMillis()
    // With k 10 and now 1,000,000 ms, only entries after 400,000 count.
    val history = items.filter { it > time - k * 60 * 1000 }
    if (history.size < l) {
        return
    }
    val lastReplaceTime = TrafficConfigRepository.loadConfig("cfrd")
    if (time - lastReplaceTime.last > 60 * 60 * 1000) {
        isLoading.value = true
        TrafficConfigRepository.saveConfig(lastReplaceTime.copy(last = time))
    }
}
