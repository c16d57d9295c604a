/*
 * Keeps the remote configuration list in memory and in a persisted ConfigEntry keyed "cac".
 * loadConfig restores lastSyncTime and, when memory is empty, parses the stored JSON. It returns
 * that list without a fetch when the entry is dated today. Otherwise cacheAndParse fetches on IO,
 * applies the dual-SIM mode, saves policy state and writes the list back as JSON. Fetch failures
 * are discarded, so whatever list was loaded is returned. storeConfig applies a dialog choice in
 * the caller's scope.
 */
package app.account

import app.device.telemetry.SimController
import app.device.telemetry.SimSettings
import app.traffic.ConfigEntry
import app.traffic.ShortcutHelper
import com.google.gson.Gson
import com.welnorix.geniex.core.api.response.ConfigItem
import com.welnorix.geniex.core.api.response.ConfigList
import android.content.DialogInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.Instant
import java.time.ZoneId

// 配置仓库负责配置相关信息的保存、加载和管理
internal object ConfigRepository {

    // 配置信息缓存
    var configList: ConfigList? = null

    // 配置信息缓存保存时间
    var lastSyncTime: Long = 0

    // 根据SIM卡状态设置双卡兼容模式
    private suspend fun refreshForMode(mode: Int) {
        // Mode 2 is applied when requested or when skid is "INVALID". Otherwise mode 0 is forced
        // only if SimController has config. With a valid skid, mode 0 and no config, the setting
        // is left untouched.
        if (SimController.skid == "INVALID" || mode == 2) {
            SimSettings.setDsdsAutoSwitch(mode)
        } else if (SimController.hasConfig) {
            // 使用自动模式
            SimSettings.setDsdsAutoSwitch(0)
        }
    }

    suspend fun cacheAndParse(confEntry: ConfigEntry) {
        val item: ConfigItem? = withContext(Dispatchers.IO) {
            SyncTask().getAppSystemConfig() as ConfigItem?
        }
        // A null response returns early, keeping configList, and nothing is saved.
        val list = item?.item ?: return
        configList = list
        // The server value wins; only when it is null does the MCC decide, giving 2 for "510" and
        // 0 for any other.
        val dsdsCompatibleMode = list.dsdsCompatibleMode ?: if (RegionResolver.resolveMcc() == "510") 2 else 0
        refreshForMode(dsdsCompatibleMode)
        ShortcutHelper.savePolicyState(list.policyVersion?:0, true)
        lastSyncTime = System.currentTimeMillis()
        // 数据保存
        val config = Gson().toJson(list)
        // copy keeps the entry's key and other fields and replaces only the JSON and the
        // timestamp.
        val di = confEntry.copy(value = config, last = System.currentTimeMillis())
        app.traffic.ConfigRepository.saveConfig(di)
    }

    // 加载配置信息
    suspend fun loadConfig(): ConfigList? {
        val confEntry = app.traffic.ConfigRepository.loadConfig("cac")
        lastSyncTime = confEntry.last
        // The stored JSON is parsed only when memory is empty, so a list from an earlier
        // cacheAndParse is not replaced.
        if (configList == null && confEntry.value.isNotEmpty()) {
            configList = Gson().fromJson(confEntry.value, ConfigList::class.java)
        }
        if (configList != null) {
            val zoneId = ZoneId.systemDefault()
            // Freshness is by calendar date in the system zone, not by elapsed time. An entry
            // saved at 23:50 is stale at 00:10.
            val lastDate = Instant.ofEpochMilli(confEntry.last).atZone(zoneId).toLocalDate()
            val today = Instant.ofEpochMilli(System.currentTimeMillis()).atZone(zoneId).toLocalDate()
            // 配置信息没有过期，无需更新
            if (lastDate == today) {
                return configList
            }
        }
        // Any exception from the fetch is discarded, and the current configList is kept, null or
        // not.
        try {
            // 更新失败时沿用已有配置
            cacheAndParse(confEntry)
        } catch (e: Throwable) { }
        // Even with no config at all, MCC "510" still gets compatible mode 2.
        if (configList == null && RegionResolver.resolveMcc() == "510") {
            refreshForMode(2)
        }
        return configList
    }

    /**
     * The choice of the card-mode dialog shown after a physical-card connect failure (R.array.rsim_mode:
     * 0 Auto, 1 Manual). Auto turns the automatic data switch on (1); Manual turns it off and keeps the
     * compatible mode (2) that the failure handler has just set.
     */
    fun storeConfig(dialog: DialogInterface, which: Int, scope: CoroutineScope) {
        dialog.dismiss()
        // The dialog is dismissed on the caller's thread first. The setting is then written on IO:
        // 0 maps to 1 and any other choice maps to 2.
        scope.launch(Dispatchers.IO) {
            SimSettings.setDsdsAutoSwitch(if (which == 0) 1 else 2)
        }
    }
}
