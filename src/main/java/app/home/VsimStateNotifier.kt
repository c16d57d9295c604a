/*
 * Pushes vsim state to listeners and restarts the vsim controller. VsimStateNotifier sends the
 * service's statusCode to each registered binder listener through a raw transact. It then sends a
 * JSON progress message carrying its own state to every socket in the service's handler holder.
 * VsimReconnector resets statusCode to 0 and starts the controller with a clamped mode.
 */
package app.home

import android.os.Parcel
import app.config.VsimPrefs
import app.overlay.Logger2
import app.vsim.VsimController
import app.vsim.VsimStatus
import com.welnorix.geniex.VsimService
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Notifies binder listeners and connected web sockets of the current progress.
 */
class VsimStateNotifier(
    private val service: VsimService,
    private val state: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Notify binder listeners
        val callbacks = service.listeners.keys
        for (callback in callbacks) {
            // Each listener has its own try, so a failing remote is logged and the loop continues
            // with the rest.
            try {
                val progress = service.statusCode
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("com.welnorix.geniex.IVsimStateListener")
                    data.writeInt(progress)
                    callback.remote.transact(2, data, reply, 0)
                    reply.readException()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            } catch (e: Throwable) {
                Logger2.logThrowable("vsim", "onProgress", e)
            }
        }

        // One try wraps the whole socket loop, so a failure on one socket skips every socket after
        // it.
        try {
            val message = JSONObject().put("what", "progress").put("arg", state.toString()).toString()
            for (socket in service.handlerHolder.sockets) {
                socket.send(message)
            }
        } catch (e: Throwable) {
            Logger2.logThrowable("web", "updateProgress", e)
        }
    }
}

class VsimReconnector(
    private val service: VsimService,
    private val mode: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // In mode 2 with no slot selected (slotIndex -1), prepare(1) runs before start.
        if (VsimPrefs.mode() == 2 && VsimStatus.current.slotIndex == -1) {
            VsimController.prepare(1)
        }
        service.statusCode = 0
        // modes outside 0..2 fall back to 0
        val startMode = if (mode < 0 || mode > 2) 0 else mode
        VsimController.start(true, startMode)
    }
}
