package app.task

import ads.client.InitializerStub
import ads.client2.RemoteCallback
import ads.logging.Logger2
import android.os.RemoteException
import java.util.Collections

/**
 * A task posted to the main thread by the ads stand-in: [type] 4 tells the initializer's callback
 * ([target], an InitializerStub) that initialisation is complete, 5 fires the event of a remote
 * callback ([target], may be null).
 */
class RunnableTask(val type: Int, var target: Any?) : Runnable {
    override fun run() {
        when (type) {
            4 -> (target as InitializerStub).run {
                initializationCallback?.let {
                    try {
                        it.onComplete(Collections.emptyList())
                    } catch (e: RemoteException) {
                        Logger2.warn("Could not notify onComplete event.", e)
                    }
                }
            }
            5 -> (target as RemoteCallback?)?.run {
                try {
                    notifyEvent()
                } catch (e: RemoteException) {
                    Logger2.error(e)
                }
            }
            else -> throw IllegalArgumentException("RunnableTask type $type")
        }
    }
}
