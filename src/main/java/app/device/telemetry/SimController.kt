package app.device.telemetry

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Messenger
import android.telephony.TelephonyManager
import app.coroutine.TaskCoroutine
import app.messaging.ReplyCallback
import app.overlay.Logger2
import com.welnorix.geniex.vsim.event.Config
import com.welnorix.geniex.vsim.event.Maintenance
import com.welnorix.geniex.vsim.event.Progress
import com.welnorix.geniex.vsim.event.QueryCellInfo
import com.welnorix.geniex.vsim.event.VSimState
import com.welnorix.geniex.vsim.message.CellInfoMessage
import com.welnorix.geniex.vsim.message.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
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

    /**
     * Delivers the helper's events and replies to the listeners and to the callback of each
     * pending request.
     */
    val dispatcher = VSimEventDispatcher.INSTANCE
    var sid = ""
    var skid = ""
    var simSlot = -1

    lateinit var context: Context

    lateinit var thread: HandlerThread

    var handler: Handler? = null

    /**
     * Receives the helper's replies on the messenger thread (set by App). Without one, the link
     * hands the replies straight to [dispatcher].
     */
    var replyHandler: Handler? = null

    var slotRegistry: CounterStateChange? = null // 插槽注册表

    var serviceHandle: ServiceHandle? = null

    /**
     * 1 while the helper service is bound and has the reply messenger, 0 otherwise.
     */
    var status = 0

    var config: Config? = null

    var maintenance: Maintenance? = null

    var userNotify = false

    @Volatile
    var unbound = true

    var binder: IBinder? = null

    val bindTask = ServiceTask(this, 0)

    val unbindTask = ServiceTask(this, 1)

    val serviceCallback = BindingCallback(1, this)

    /** The controller is a singleton; callers reach it under these names too. */
    val instance: SimController get() = this
    val INSTANCE: SimController get() = this
    val vsimClient: SimController get() = this
    val eventDispatcher: VSimEventDispatcher get() = dispatcher
    val listenerRegistry: VSimEventDispatcher get() = dispatcher

    /** The request path (TaskCoroutine) reads the registry of pending callbacks and the link. */
    val callbacks: VSimEventDispatcher get() = dispatcher
    val connection: ServiceHandle? get() = serviceHandle

    /** The SIM slot that the helper last reported, or that was last set. */
    val slotIndex: Int get() = simSlot

    /** Link state as the callers name it: 1 while bound to the helper. */
    val currentStat: Int get() = status

    /** The vSIM's connection progress as the helper last reported it, null before its first report. */
    val sessionState: Progress? get() = dispatcher.lastProgress

    /**
     * Whether the device has two SIM slots (SimCardUtils falls back to this where the active modem
     * count is not known).
     */
    @Suppress("DEPRECATION")
    val dualModem: Boolean
        get() = (context.getSystemService(TelephonyManager::class.java)?.phoneCount ?: 0) == 2

    /**
     * State of the physical SIM in [simSlot] (the default SIM when no slot is set): 1 ready,
     * 0 absent, -1 any other or unknown state.
     */
    val simState: Int
        get() {
            val manager = context.getSystemService(TelephonyManager::class.java) ?: return -1
            val state = try {
                if (simSlot >= 0) manager.getSimState(simSlot) else manager.simState
            } catch (e: Throwable) {
                TelephonyManager.SIM_STATE_UNKNOWN
            }
            return when (state) {
                TelephonyManager.SIM_STATE_READY -> 1
                TelephonyManager.SIM_STATE_ABSENT -> 0
                else -> -1
            }
        }

    /**
     * Starts the link to the helper service; App posts this on the messenger thread.
     */
    fun connect(context: Context) {
        this.context = context.applicationContext
        SimSettings.bindService(true)
    }

    /**
     * The helper's state: the last one it reported, else the one its status property holds.
     */
    fun queryVSimState(): VSimState? {
        dispatcher.lastState?.let { return it }
        val status = SimSettings.getSystemProperty("sys.skyroam.vsim.status")
        return if (status.isEmpty()) null else VSimState(status)
    }

    /**
     * Binds the helper service. A helper that cannot be bound is tried again by retryBind.
     */
    fun bind() {
        val intent = ServiceHandle.helperIntent(context)
        val bound = try {
            context.bindService(intent, serviceCallback, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            Logger2.logThrowable("helper", "bind", e)
            false
        }
        Logger2.logTagged("helper", "bind $bound")
        if (!bound) {
            retryBind()
        }
    }

    fun unbind() {
        binding = false
        serviceHandle?.unregister()
        try {
            context.unbindService(serviceCallback)
        } catch (e: IllegalArgumentException) {
            // not bound
        }
        onDisconnected()
        unbound = true
    }

    /**
     * The helper is bound: replies go to [replyHandler], and the helper is asked for its state.
     */
    fun onConnected(service: IBinder) {
        binder = service
        val replies = replyHandler ?: Handler(if (::thread.isInitialized) thread.looper else Looper.getMainLooper(), dispatcher)
        val handle = ServiceHandle(Messenger(service), Messenger(replies))
        serviceHandle = handle
        handle.register()
        status = 1
        GlobalScope.launch { SimSettings.sendDefaultMessage() }
    }

    fun onDisconnected() {
        binder = null
        serviceHandle = null
        status = 0
    }

    /**
     * Registers at most one cell listener per slot. It re-targets the slot to the requested
     * subscription first.
     */
    fun listenCellInfo(query: QueryCellInfo) {
        val registry = CounterStateChange.provider.getSlotRegistry(context)
        val slotId = query.slotId
        val subId = query.subId
        val callback: (CellInfoMessage) -> Unit = { message -> GlobalScope.launch { sendMessage(message, null) } }
        val appContext = registry.appContext as Context
        val slots = registry.slots as Array<DeviceInfo>
        if (slotId >= 0 && slotId < slots.size) {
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
                    // Without fine location, no listener is registered.
                    if (appContext.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        // Cell location updates, plus cell info updates when phone state may be read
                        val events = if (appContext.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) 1040 else 16
                        slots[slotId].listener = CellStateListener(registry, slotId, subId, callback)
                        val current = slots[slotId]
                        current.telephonyManager.listen(current.listener, events)
                        return
                    }
                } catch (e: Throwable) {
                    Logger2.logTagged("CellInfoManager", "listen error = " + e.message)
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
        withContext(Dispatchers.IO, TaskCoroutine(this, callback, message, 8))

    suspend fun send(message: Message, callback: ReplyCallback?) = sendMessage(message, callback)
}
