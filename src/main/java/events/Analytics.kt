package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.welnorix.geniex.core.bus.EventBus

/**
 * The app-wide keyed events under the names the promotion and payment screens use: [register]
 * runs a block each time a value is posted under a key while the owner lives; [log] posts one.
 */
object Analytics {
    @JvmStatic
    fun register(owner: LifecycleOwner, key: String, block: () -> Unit) =
        EventBus.instance.observe(owner, key, Observer<Any?> { block() })

    @JvmStatic
    fun <T> log(key: String, value: T) = EventBus.instance.post(key, value)
}
