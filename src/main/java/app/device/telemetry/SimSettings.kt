/*
 * Builds the property, slot, data and vSIM messages the helper understands and hands each one to
 * SimController.sendMessage, which runs the request on the IO dispatcher. It also creates the slot
 * registry lazily and requests the bind, which posts SimController.bindTask on its handler. The
 * suspend calls inside one method run one after another, so multi-step updates such as
 * saveUserInfoAsync and setDsdsAutoSwitch are issued in the order written.
 */
package app.device.telemetry

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.overlay.Logger2
import com.welnorix.geniex.vsim.message.DataMessage
import com.welnorix.geniex.vsim.message.Message
import com.welnorix.geniex.vsim.message.PropertyMessage
import com.welnorix.geniex.vsim.message.SimSlotMessage
import com.welnorix.geniex.vsim.message.VSimMessage
import util.SystemProps

/**Sends setting and property messages through [SimController].*/
object SimSettings {

    /**
     * Uses double-checked creation. The unlocked read serves the common path, and the second read
     * inside the lock stops two threads that both saw null from each building a registry. The new
     * registry gets three slot entries, all sharing one TelephonyManager. If that service is
     * unavailable, the !! throws before instance is set, so a later call tries again.
     */
    fun getSlotRegistry(context: Context): CounterStateChange {
        val registry = CounterStateChange.instance
        if (registry != null) {
            return registry
        }
        return synchronized(this) {
            val registry = CounterStateChange.instance
            if (registry != null) {
                return registry
            }
            val slot = CounterStateChange()
            slot.appContext = context.applicationContext
            val telephonyManager = context.getSystemService(TelephonyManager::class.java)
            slot.slots = Array(3) {
                DeviceInfo().apply {
                    this.telephonyManager = telephonyManager!!
                }
            }
            CounterStateChange.instance = slot
            slot
        }
    }

    /** The settings are a singleton; callers reach them under this name too. */
    val instance: SimSettings get() = this

    /** 1 while the helper service is bound. */
    val state: Int get() = SimController.status

    /** The vSIM client the helper runs; with client 2 the vSIM status does not apply. */
    fun mode(): Int = AnalyticsConfig.getInstance().vsimClient

    /**
     * A system property (the helper publishes its state in sys.skyroam.*), or "" when unset or
     * unreadable.
     */
    fun getSystemProperty(key: String): String = SystemProps.get(key)

    /**
     * Asks the helper again for the user config and the notify setting (see Property.parse).
     */
    suspend fun refreshSettings() {
        // Neither request passes a callback, so nothing waits on these replies here, and the
        // values come back only as helper events through the dispatcher.
        SimController.sendMessage(PropertyMessage("sp_user_config", "sp", "", "get"), null)
        SimController.sendMessage(PropertyMessage("sp_user_notify", "sp", "", "get"), null)
    }

    suspend fun sendDefaultMessage() {
        // An empty Message. SimController.onConnected launches this right after binding so the
        // helper reports its state.
        SimController.sendMessage(Message(), null)
    }

    suspend fun sendPropertySet(key: String, category: String, value: String) {
        SimController.sendMessage(PropertyMessage(key, category, value, "set"), null)
    }

    suspend fun queryServerMaintenance() {
        SimController.sendMessage(
            PropertyMessage(
                "sp_server_maintenance", "sp", "", "get"
            ),
            null
        )
    }

    suspend fun sendVSimMessage() {
        SimController.sendMessage(VSimMessage(true), null)
    }

    /**
     * Wanting a bind cancels any queued unbindTask first, so a bind that follows an unbind request
     * keeps the link. A bind is posted when the link is marked unbound, or when autoStart is set
     * and the binder is null or dead (isBinderAlive != true covers both). Without a handler
     * nothing is posted, yet unbound is still cleared, so later calls without autoStart skip until
     * retryBind or unbind sets it again.
     */
    fun bindService(autoStart: Boolean) {
        SimController.binding = true
        SimController.handler?.removeCallbacks(SimController.unbindTask)
        val notBound = SimController.unbound
        if (notBound || (autoStart && SimController.binder?.isBinderAlive != true)) {
            SimController.unbound = false
            SimController.handler?.post(SimController.bindTask)
            Logger2.logTagged("helper", "bindService " + (SimController.handler != null))
        }
    }

    /**
     * The local simSlot changes only after the send returns, so simState reads the old slot until
     * then, and it stays unchanged if sendMessage throws.
     */
    suspend fun setSimSlot(slot: Int) {
        SimController.sendMessage(SimSlotMessage(slot), null)
        SimController.simSlot = slot
    }

    /**
     * The message type is 1 to enable and 2 to disable; for example, setDataEnabled(false, 1)
     * sends DataMessage(2, 1).
     */
    suspend fun setDataEnabled(enabled: Boolean, slot: Int = 0) {
        val msgType = if (enabled) 1 else 2
        SimController.sendMessage(DataMessage(msgType, slot), null)
        // Without a reply in time, listeners get a -3 "time out" failure of the request.
        TimeoutScheduler.ensureHandler()
        // Removing any queued timeout first makes a repeated call restart the 30-second window
        // rather than stack a second failure.
        TimeoutScheduler.handler?.removeMessages(VSimEventDispatcher.DATA_TIMEOUT)
        TimeoutScheduler.handler?.sendEmptyMessageDelayed(VSimEventDispatcher.DATA_TIMEOUT, 30000L)
        // On disable, each slot's cell listener is unregistered (listen with no events) and
        // cleared, so that listenCellInfo registers a fresh one the next time.
        if (!enabled) {
            val context = SimController.context
            for (info in CounterStateChange.provider.getSlotRegistry(context).slots as Array<DeviceInfo>) {
                val listener = info.listener
                if (listener != null) {
                    info.telephonyManager.listen(listener, 0)
                    info.listener = null
                }
            }
        }
    }

    suspend fun saveUserInfo(sid: String, skid: String) {
        saveUserInfoAsync(sid, skid, "", "")
    }

    /**
     * An empty code1 or skey is not sent at all, while sid and skid are sent even when empty, and
     * the sql USED flag goes last. saveUserInfo therefore sends only sid, skid and USED.
     */
    suspend fun saveUserInfoAsync(sid: String, skid: String, skey: String, code1: String) {
        if (!TextUtils.isEmpty(code1)) {
            sendPropertySet("sp_code1", "sp", code1)
        }
        sendPropertySet("sp_user_sid", "sp", sid)
        sendPropertySet("sp_user_skid", "sp", skid)
        if (!TextUtils.isEmpty(skey)) {
            sendPropertySet("sp_user_skey", "sp", skey)
        }
        sendPropertySet("USED", "sql", "true")
    }

    /** The dual-SIM card mode last set through setDsdsAutoSwitch (0 until one is set). */
    var cardMode = 0

    /**
     * For example, 1 sends auto switch "true" and skips the compatible flag; 2 sends auto switch
     * "false" and compatible "true"; any other value, such as 0, sends "false" for both.
     */
    suspend fun setDsdsAutoSwitch(value: Int) {
        cardMode = value
        sendPropertySet("sp_dsds_auto_switch_enable", "sp", if (value == 1) "true" else "false")
        if (value != 1) {
            sendPropertySet("sp_dsds_compatible", "sp", if (value == 2) "true" else "false")
        }
    }

    /**
     * The local flag follows only after the set request has been sent.
     */
    suspend fun setUserNotify(value: Boolean) {
        sendPropertySet("sp_user_notify", "sp", if (value) "true" else "false")
        SimController.userNotify = value
    }
}
