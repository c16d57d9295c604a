package app.device.telemetry

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import app.coroutine.TaskCoroutine
import app.dialog.DialogBuilder
import app.messaging.ReplyCallback
import app.overlay.Logger2
import app.overlay.NetworkState
import com.welnorix.geniex.vsim.event.Config
import com.welnorix.geniex.vsim.event.Maintenance
import com.welnorix.geniex.vsim.event.QueryCellInfo
import com.welnorix.geniex.vsim.message.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the connection state to the SIM service and sends messages to it.
 */
@SuppressLint("StaticFieldLeak")
object SimController {

    /**
     * Not volatile, unlike binding and unbound.
     */
    var hasConfig = false

    /**
     * Set by bindService so that retryBind keeps rescheduling the bind.
     */
    @Volatile
    var binding = false

    val configStore = ConfigStore()
    var sid = ""
    var skid = ""
    var simSlot = -1

    lateinit var context: Context

    lateinit var thread: HandlerThread

    var handler: Handler? = null

    var slotRegistry: CounterStateChange? = null // 插槽注册表

    var serviceHandle: ServiceHandle? = null

    var status = 0

    var config: Config? = null

    var maintenance: Maintenance? = null

    var userNotify = false

    var networkState = NetworkState.current()

    @Volatile
    var unbound = true

    var binder: IBinder? = null

    val bindTask = ServiceTask(this, 0)

    val unbindTask = ServiceTask(this, 1)

    val serviceCallback = ServiceConnector(1, this)

    /**
     * Registers at most one cell listener per slot. It re-targets the slot to the requested
     * subscription first.
     */
    fun listenCellInfo(query: QueryCellInfo) {
        val registry = CounterStateChange.provider.getSlotRegistry(context)
        val slotId = query.slotId
        val subId = query.subId
        val callback = DialogBuilder(4, this)
        val appContext = registry.appContext as Context
        val slots = registry.slots as Array<DeviceInfo>
        if (slotId >= 0 && slotId <= 3) {
            val slot = slots[slotId]
            // The old listener was registered on the previous subscription's manager, so it is
            // removed with zero events before the manager is swapped.
            if (slot.subId != subId) {
                val listener = slot.listener
                if (listener != null) {
                    slot.telephonyManager.listen(listener, 0)
                    slots[slotId].listener = null
                }
                val current = slots[slotId]
                val manager = current.telephonyManager.createForSubscriptionId(subId)
                current.telephonyManager = manager
                slots[slotId].subId = subId
            }
            if (slots[slotId].listener == null) {
                try {
                    // 0 is PERMISSION_GRANTED. Without fine location, no listener is registered.
                    if (appContext.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
                        // Cell location updates, plus cell info updates when phone state may be read
                        val events = if (appContext.checkSelfPermission("android.permission.READ_PHONE_STATE") == 0) 1040 else 16
                        slots[slotId].listener = CellStateListener(registry, slotId, subId, callback)
                        val current = slots[slotId]
                        current.telephonyManager.listen(current.listener, events)
                        return
                    }
                } catch (e: Throwable) {
                    Logger2.log("CellInfoManager", "listen error = " + e.message)
                }
            }
        }
    }

    /**
     * While a bind is still wanted, try again every 5000 ms. Otherwise mark unbound so that the
     * next bindService posts a fresh bind.
     */
    fun retryBind() {
        if (binding) {
            handler?.postDelayed(bindTask, 5000)
            return
        }
        unbound = true
    }

    /**
     * Runs on Dispatchers.IO. Callers that pass a null callback get no reply.
     */
    suspend fun sendMessage(message: Message, callback: ReplyCallback?) =
        withContext(Dispatchers.IO, TaskCoroutine(this, callback, message, null, 8))
}
