/*
 * Counts usable SIM subscriptions by walking each modem slot, skipping slots whose SIM state is
 * absent or unknown and taking the first subscription ID of each remaining slot. getModemCount
 * supplies the slot count to both counting paths. isDualSimReady also stores the per-slot IDs in
 * simInfoList under the object lock. awaitSimPrompt reads that list, so its checks depend on
 * isDualSimReady having run first. currentSimMode derives a mode number from the stored card mode
 * and the helper's last status.
 */
package app.guide

import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import app.device.telemetry.SimController
import app.device.telemetry.SimSettings
import app.device.telemetry.VSimEventDispatcher
import app.overlay.NetworkState
import app.traffic.ConfigRepository
import app.util3.AppContextProvider

/**
 * 获取SIM卡信息类
 *
 */
object SimCardUtils {
    /**
     * Holds one entry per slot that was not absent or unknown, in slot order: that slot's first
     * subscription ID, or null. The list is replaced as a whole under the object lock.
     */
    var simInfoList = ArrayList<Int?>()

    /**
     * 获取有效SIM卡数量
     */
    @JvmStatic
    fun countActiveSims(): Int {
        val modemCount = getModemCount()
        var simCount = 0
        val subMgr = AppContextProvider.get().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        val mTelephonyManager = AppContextProvider.get().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Below Android Q the loop is skipped and 0 is returned; a vsim client value of 2 also
        // returns 0 early.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val slotList = ArrayList<Int?>()
            val vsimClient = NetworkState.getVsimClient()
            if (vsimClient == 2) {
                return simCount
            }
            for (slot in 0..<modemCount) {
                val subIds = subMgr.getSubscriptionIds(slot)
                val simStatus = mTelephonyManager.getSimState(slot)
                if (simStatus != TelephonyManager.SIM_STATE_ABSENT && simStatus != TelephonyManager.SIM_STATE_UNKNOWN) { // 无卡状态的槽位直接跳过
                    val subId = if (subIds != null) subIds.firstOrNull() else null
                    slotList.add(subId)
                    // A slot that passes the state check but has no subscription ID adds nothing
                    // to the count.
                    if (subId != null) simCount++
                }
            }
        }
        return simCount
    }

    /**
     * 获取设备的卡槽数量
     */
    @JvmStatic
    fun getModemCount(): Int {
        val deviceInfo = SimController.instance
        if (deviceInfo.dualModem) {
            return 2
        } else {
            val telephonyManager = AppContextProvider.get().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Below Android R the count falls back to 3, so isDualSimReady returns false there
            // unless dualModem is set.
            val modemCount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) telephonyManager.activeModemCount else 3
            return modemCount
        }
    }

    /**
     * 判断是否有两张可用SIM卡，并缓存检测到的订阅ID
     */
    @JvmStatic
    fun isDualSimReady(): Boolean {
        val modemCount = getModemCount()
        // With more than two slots the method returns false at once and leaves simInfoList
        // unchanged.
        if (modemCount > 2) {
            return false
        }
        val subMgr = AppContextProvider.get().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        val mTelephonyManager = AppContextProvider.get().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var simCount = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val slotList = ArrayList<Int?>()
            // When the vsim client value is 2 the loop is skipped, so an empty list is stored and
            // the result is false.
            if (NetworkState.getVsimClient() != 2) {
                for (slot in 0..<modemCount) {
                    val subIds = subMgr.getSubscriptionIds(slot)
                    val simStatus = mTelephonyManager.getSimState(slot)
                    if (simStatus != TelephonyManager.SIM_STATE_ABSENT && simStatus != TelephonyManager.SIM_STATE_UNKNOWN) { // 无卡状态的槽位直接跳过
                        val subId = if (subIds != null) subIds.firstOrNull() else null
                        slotList.add(subId)
                        if (subId != null) simCount++
                    }
                }
            }
            // Below Android Q this store is skipped, so any earlier list stays in place and the
            // method returns false.
            synchronized(this) {
                simInfoList = slotList
            }
        }
        return simCount == 2
    }

    /**
     * The helper's dual-SIM card mode: 1 auto switch, 2 compatible mode, 0 neither. The helper's
     * last status tells whether compatible mode is on; otherwise the mode last set is taken.
     */
    @JvmStatic
    fun currentSimMode(): Int {
        val cardMode = SimSettings.cardMode
        return when (VSimEventDispatcher.INSTANCE.lastStatus?.dsdsCompatibleMode) {
            true -> 2
            false -> if (cardMode == 1) 1 else 0
            // With no status the stored mode is returned unchanged; with status false, a stored
            // mode of 2 becomes 0.
            null -> cardMode
        }
    }

    /**
     * 双卡就绪且对应配置项不为 "false" 时返回 true
     */
    suspend fun awaitSimPrompt(slot: Int, useCsr: Boolean): Boolean {
        synchronized(this) {
            // These checks hold the same lock that isDualSimReady uses when it stores the list, so
            // the list cannot be swapped partway through. A slot of 1 checks index 1 and any other
            // slot checks index 0.
            if (simInfoList.filterNotNull().size < 2) {
                return false
            }
            if (SimCardUtils.getModemCount() != 2) {
                return false
            }
            if (simInfoList.getOrNull(if (slot == 1) 1 else 0) == null) return false
        }

        // The config is read after the lock is released. Only the exact string "false" turns the
        // prompt off; any other value gives true.
        val id = if (useCsr) "csrsf" else "csosf"
        val firebaseConfig = ConfigRepository.loadConfig(id)
        return firebaseConfig.value != "false"
    }
}
