package analytics

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.welnorix.geniex.core.bus.EventBus

/**
 * Listens to the app-wide keyed events (such as "g_close_page" or "select") for a screen: the
 * listener gets each value posted under the key while the owner lives.
 */
object AnalyticsManager {
    @JvmStatic
    fun addEventListener(owner: LifecycleOwner, key: String, listener: (Any?) -> Unit) {
        EventBus.instance.observe(owner, key, Observer<Any?> { listener(it) })
    }
}
