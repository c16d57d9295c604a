package app.upgrade4

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.LinkedBlockingQueue

/**
 * Hands the binder of a connected service over to a thread that waits for it.
 */
class BlockingServiceConnection : ServiceConnection {
    var bound = false

    /**
     * Capacity one: a second binder put blocks the callback thread until the first is taken.
     */
    val binderQueue = LinkedBlockingQueue<IBinder>(1)

    @Throws(InterruptedException::class)
    fun awaitBinder(): IBinder {
        // A connection can be awaited only once. A second call throws IllegalStateException.
        check(!bound)
        bound = true
        // Blocks with no timeout until onServiceConnected delivers a binder.
        return binderQueue.take()
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        try {
            binderQueue.put(service)
        } catch (ignored: InterruptedException) {
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {}
}
