package app.device.telemetry

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import app.overlay.Logger2
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.welnorix.geniex.vsim.event.AppInfo
import com.welnorix.geniex.vsim.event.Config
import com.welnorix.geniex.vsim.event.NetState
import com.welnorix.geniex.vsim.event.Notify
import com.welnorix.geniex.vsim.event.Progress
import com.welnorix.geniex.vsim.event.Property
import com.welnorix.geniex.vsim.event.QueryCellInfo
import com.welnorix.geniex.vsim.event.Status
import com.welnorix.geniex.vsim.event.TrafficStat
import com.welnorix.geniex.vsim.event.TrafficStatMsg
import com.welnorix.geniex.vsim.event.VSimState
import com.welnorix.geniex.vsim.event.VSimSwitch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Turns the helper's messages (see [ServiceHandle]) into events, and hands each to the callback
 * of the pending request of its url and to every registered listener. Registered objects that are
 * not [VSimEventListener]s (bound service stubs) are kept but get no events.
 */
class VSimEventDispatcher : Handler.Callback {

    class Callers {
        val list: MutableList<Any> = CopyOnWriteArrayList()
    }

    val callers = Callers()

    val listeners: MutableList<Any> get() = callers.list

    /** The callback of the last request sent under each url; a reply of that url ends it. */
    val pending: MutableMap<String, VSimEventListener> = ConcurrentHashMap()

    @Volatile
    var lastState: VSimState? = null

    @Volatile
    var lastStatus: Status? = null

    /** The helper's last connection progress event, null before the first. */
    @Volatile
    var lastProgress: Progress? = null

    /** 1 while the helper service is bound (see [SimController.status]). */
    val vsimState: Int get() = SimController.status

    val config: Config? get() = SimController.config

    /** The data setting of the last status: 1 on, 2 switched off by the user, 0 not known yet. */
    val statusCode: Int get() = lastStatus?.simoData ?: 0

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != ServiceHandle.MSG_EVENT) {
            return false
        }
        val data = msg.data
        dispatch(
            data.getString(ServiceHandle.KEY_URL) ?: "",
            data.getInt(ServiceHandle.KEY_CODE, 0),
            data.getString(ServiceHandle.KEY_DATA) ?: ""
        )
        return true
    }

    /**
     * One message of the helper: a reply (the url of the request) or an event. A code other than
     * 0 is a failure of that url.
     */
    fun dispatch(url: String, code: Int, body: String) {
        if (url == DATA_URL) {
            TimeoutScheduler.handler?.removeMessages(DATA_TIMEOUT)
        }
        if (code != 0) {
            onFailure(code, url, body)
            return
        }
        val callback = pending.remove(url)
        try {
            when (url) {
                "get_config", "status" -> {
                    val event = gson.fromJson(body, Status::class.java)
                    lastStatus = event
                    lastState = VSimState(event.vsimState, event.vsimClient, event.errorCode, false, event.vsimOperator)
                    if (event.simSlot >= 0) {
                        SimController.simSlot = event.simSlot
                    }
                    DeviceInfo.imei3 = event.imei3
                    SimController.sid = event.imei
                    notify(callback) { it.onStatus(url, event) }
                }
                "vsim_state" -> {
                    val event = gson.fromJson(body, VSimState::class.java)
                    lastState = event
                    notify(callback) { it.onVSimState(url, event) }
                }
                "progress" -> {
                    val event = gson.fromJson(body, Progress::class.java)
                    lastProgress = event
                    notify(callback) { it.onProgress(url, event) }
                }
                "net_state" -> {
                    val event = gson.fromJson(body, NetState::class.java)
                    notify(callback) { it.onNetState(url, event) }
                }
                "vsim_switch" -> notify(callback) { it.onVSimSwitch(url, VSimSwitch()) }
                "get_traffic_stat", "traffic_stat" -> {
                    val event = trafficStat(gson.fromJson(body, TrafficStatMsg::class.java))
                    notify(callback) { it.onTrafficStat(url, event) }
                }
                "config_properties", "property" -> {
                    val event = gson.fromJson(body, Property::class.java)
                    event.parse()
                    notify(callback) { it.onProperty(url, event) }
                }
                "notify" -> {
                    val event = gson.fromJson(body, Notify::class.java)
                    notify(callback) { it.onNotify(url, event) }
                }
                "query_cell_info" -> SimController.listenCellInfo(gson.fromJson(body, QueryCellInfo::class.java))
                else -> notify(callback) { it.onTextEvent(url, body) }
            }
        } catch (e: JsonParseException) {
            Logger2.logThrowable("helper", "bad event $url", e)
            notify(callback) { it.onUrlEvent(BAD_EVENT, url, body) }
        } catch (e: JSONException) {
            Logger2.logThrowable("helper", "bad event $url", e)
            notify(callback) { it.onUrlEvent(BAD_EVENT, url, body) }
        }
    }

    /**
     * A request failed (see [VSimEventListener.onUrlEvent] for the codes): its callback and every
     * listener hear of it.
     */
    fun onFailure(code: Int, url: String, detail: String) {
        notify(pending.remove(url)) { it.onUrlEvent(code, url, detail) }
    }

    private inline fun notify(callback: VSimEventListener?, event: (VSimEventListener) -> Unit) {
        if (callback != null) {
            event(callback)
        }
        for (listener in callers.list) {
            if (listener is VSimEventListener && listener !== callback) {
                event(listener)
            }
        }
    }

    /**
     * The day's text holds "today" and "appToday", the week's "week" and "appWeek"; the app lists
     * are {uid, total} objects.
     */
    private fun trafficStat(msg: TrafficStatMsg): TrafficStat {
        val day = if (TextUtils.isEmpty(msg.trafficStat)) JSONObject() else JSONObject(msg.trafficStat)
        val week = if (TextUtils.isEmpty(msg.trafficWeekStat)) JSONObject() else JSONObject(msg.trafficWeekStat)
        return TrafficStat(
            longs(day.optJSONArray("today")),
            apps(day.optJSONArray("appToday")),
            longs(week.optJSONArray("week")),
            apps(week.optJSONArray("appWeek"))
        )
    }

    private fun longs(array: JSONArray?): List<Long> =
        if (array == null) ArrayList() else MutableList(array.length()) { array.getLong(it) }

    private fun apps(array: JSONArray?): MutableList<AppInfo> =
        if (array == null) ArrayList() else MutableList(array.length()) {
            val app = array.getJSONObject(it)
            AppInfo(app.getInt("uid"), app.getLong("total"))
        }

    companion object {
        @JvmField
        val INSTANCE = VSimEventDispatcher()

        /** The request that turns data on or off; TimeoutScheduler fails it after a while. */
        const val DATA_URL = "config_simo_data"
        const val DATA_TIMEOUT = 103

        /** An event whose body could not be read. */
        const val BAD_EVENT = -4

        private val gson = Gson()
    }
}
