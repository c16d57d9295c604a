package bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.welnorix.geniex.core.bus.EventBus

/** Observes a keyed app event ("guide", "clean", "upgrade", ...) on the bus for the owner's lifetime. */
object Analytics {
    @JvmStatic
    fun observe(owner: LifecycleOwner, key: String, observer: Observer<Any?>) {
        EventBus.getInstance().observe(owner, key, observer)
    }
}
