package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.welnorix.geniex.core.bus.EventBus

/**
 * The main screen's watch for app installs: once the coins tab has started the download of an app
 * that an "upgrade" or "install" task asks for, the installed package is posted on the bus as
 * "install", so the tab refreshes its tasks.
 */
class ReceiverViewModel : ViewModel() {

    /** Whether [receiver] is registered with a context (the coins tab unregisters it with its view). */
    var registered = false

    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val packageName = intent.data?.schemeSpecificPart ?: return
            EventBus.instance.post("install", packageName)
        }
    }

    /** A download for a task was requested: listen for the package being installed. */
    fun onUpgradeStarted(context: Context) {
        if (registered) {
            return
        }
        val filter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
        filter.addDataScheme("package")
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
        registered = true
    }
}
