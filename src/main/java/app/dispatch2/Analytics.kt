package app.dispatch2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.welnorix.geniex.core.bus.EventBus

/** The app's keyed event bus, observed by screen while it lives. */
object Analytics {
    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, key: String, observer: Observer<T>) =
        EventBus.instance.observe(owner, key, observer)
}
