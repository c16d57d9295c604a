package km

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.welnorix.geniex.core.bus.EventBus

/**
 * The app-wide keyed events (such as "g_refresh") under the names the shop's screens use:
 * [track] posts a value under a key, [observe] and [addObserver] receive the values posted under a
 * key for as long as the owner lives. The events travel on [EventBus].
 */
object Analytics {
    @JvmStatic
    fun <T> track(key: String, value: T) = EventBus.instance.post(key, value)

    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, key: String, observer: Observer<T>) =
        EventBus.instance.observe(owner, key, observer)

    @JvmStatic
    fun <T> addObserver(owner: LifecycleOwner, key: String, observer: Observer<T>) = observe(owner, key, observer)
}
