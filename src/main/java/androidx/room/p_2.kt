package androidx.room

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log

/**
 * Service connections picked by [kind]; the app builds 4, the application's binding of the vSIM
 * service at start-up. The binding itself keeps the service running while the app lives, so the
 * connection only records when the service comes and goes. [target] is the captured owner.
 */
class p_2(
    private val kind: Int,
    private val target: Any?,
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        check(kind == 4) { "p_2: kind $kind is not built by the app" }
        Log.d("vsim", "service connected: $name")
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        check(kind == 4) { "p_2: kind $kind is not built by the app" }
        Log.d("vsim", "service disconnected: $name")
    }
}
