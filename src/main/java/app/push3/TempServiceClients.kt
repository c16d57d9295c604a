package app.push3

import android.content.Context
import android.content.Intent
import android.os.Parcel
import app.device.telemetry.BindingCallback
import app.overlay.Logger2
import app.silver.ISilverService
import app.silver.SilverServiceProxy
import app.util3.ServiceDetector
import kotlinx.coroutines.delay

/**
 * The client of the helper's temp service that the push helper builds (the Context role of the
 * merged class; its other roles stand in TempServiceClientUnreached): contextOrKey is the context,
 * pathOrConnection the connection, dirOrService the connected service (set by the connection), and
 * dirChecked whether the service is bound.
 */
class TempServiceClient(context: Context) {
    @JvmField
    var contextOrKey: Any? = context

    @JvmField
    var dirOrService: Any? = null

    @JvmField
    var pathOrConnection: Any? = null

    @JvmField
    var dirChecked = true

    init {
        pathOrConnection = BindingCallback(0, this)
    }

    /** The binding role (Context constructor) names its slots: the context, the connection and whether the service is bound. */
    var context: Any?
        get() = contextOrKey
        set(value) {
            contextOrKey = value
        }

    val configFile: Any? get() = pathOrConnection

    var isBound: Boolean
        get() = dirChecked
        set(value) {
            dirChecked = value
        }

    /** The connected helper service (an ISilverService), as the settings screen reads it. */
    val configDir: Any? get() = dirOrService

    /** Binds the helper's service: the settings screen's name for [bindTempService]. */
    fun start() = bindTempService()

    /**
     * 绑定远程服务
     */
    fun bindTempService() {
        val intent = Intent("com.silver.service.TEMP_SERVICE")
        val context = contextOrKey as Context
        val applicationContext = context.applicationContext

        // Probes whether the popup service is installed. If the query throws, the previous
        // ServiceDetector.isInstalled value is kept.
        val popupIntent = Intent("com.silver.service.POPUP_SERVICE")
        popupIntent.setPackage("com.geniex.vsimhelper")
        try {
            ServiceDetector.isInstalled =
                applicationContext.packageManager.queryIntentServices(popupIntent, 0).size > 0
        } catch (e: Throwable) {
        }
        // The probe result picks which helper package receives the bind.
        intent.setPackage(if (!ServiceDetector.isInstalled) "com.skyroam.silverhelper" else "com.geniex.vsimhelper")
        try {
            // Requires the Context constructor: contextOrKey must be a Context and
            // pathOrConnection a BindingCallback.
            context.bindService(intent, pathOrConnection as BindingCallback, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            Logger2.logThrowable("PushService", "bind service", e)
        }
    }

    /**
     * 加载服务至远程
     */
    suspend fun loadSilverService(list: ArrayList<*>?): Boolean {
        // Waits once for 5 s if no service is set, then reads the field again. If it is still
        // null, the !! throws and the method returns false.
        val service = dirOrService as ISilverService?
        if (service == null) {
            Logger2.logTagged("PushService", "silverService is null, delay 5s")
            delay(5000L)
        }
        return try {
            val proxy = (dirOrService as ISilverService?)!! as SilverServiceProxy
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                // The token must match the remote interface descriptor. readException rethrows a
                // remote failure, which also yields false.
                data.writeInterfaceToken("com.skyroam.silverhelper.ITempService")
                data.writeList(list)
                proxy.remote.transact(2, data, reply, 0)
                reply.readException()
            } finally {
                // Recycled in finally so both parcels return to the pool even when transact
                // throws.
                reply.recycle()
                data.recycle()
            }
            true
        } catch (e: Throwable) {
            Logger2.logThrowable("PushService", "load silver", e)
            false
        }
    }
}
