package sync

import android.os.Parcel
import app.home.handlerHolder
import app.home.listeners
import app.overlay.Logger2
import app.support.UserSession
import com.welnorix.geniex.VsimService
import com.welnorix.geniex.vsim.event.VSimState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

/**
 * The vSIM service's state sync (VsimService.onVsimStateChanged, [kind] 18): the new state becomes
 * the service's state code (retryCount, which the binder's getState reports), it is recorded for
 * the signed-in account (lastCallNumber), and the bound state listeners and the helper's web page
 * hear of it.
 */
class VsimStateSync(
    private val state: VSimState,
    private val service: VsimService,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val code = stateCode(state.vsimState)
        service.retryCount = code
        service.lastCallNumber = UserSession.instance.skyroamId
        // A failure for one listener is logged and the next one is told.
        for (callback in service.listeners.keys) {
            try {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("com.welnorix.geniex.IVsimStateListener")
                    data.writeInt(code)
                    data.writeInt(state.errorCode)
                    callback.remote.transact(1, data, reply, 0)
                    reply.readException()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            } catch (e: Throwable) {
                Logger2.logThrowable("vsim", "onState", e)
            }
        }
        try {
            val message = JSONObject().put("what", "status").put("arg", state.vsimState).toString()
            for (socket in service.handlerHolder.sockets) {
                socket.send(message)
            }
        } catch (e: Throwable) {
            Logger2.logThrowable("web", "updateStatus", e)
        }
    }

    companion object {
        /**
         * The state code the service keeps: 0 stopped (or just initialised), 1 starting, 2 in
         * use, 3 stopping, 4 a failed start (an exception or a time-out), -1 a state it does not
         * know.
         */
        @JvmStatic
        fun stateCode(vsimState: String): Int = when (vsimState) {
            VSimState.STOPPED, VSimState.INIT -> 0
            VSimState.STARTING -> 1
            VSimState.USING -> 2
            VSimState.STOPPING -> 3
            VSimState.START_EXCEPTION, VSimState.TIMEOUT -> 4
            else -> -1
        }
    }
}
