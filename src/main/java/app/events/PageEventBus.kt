package app.events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.welnorix.geniex.core.bus.EventBus

/** Keyed subscriptions of a page on the app's event bus, dropped with the page's lifecycle. */
object PageEventBus {
    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, key: String, observer: Observer<T>) {
        EventBus.instance.observe(owner, key, observer)
    }
}
