package event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.welnorix.geniex.core.bus.EventBus

/** Observes a keyed app event ("orderFinish", "act_connect", ...) for the owner's lifetime. */
object Analytics {
    fun observe(owner: LifecycleOwner, key: String, block: (Any?) -> Unit) {
        EventBus.getInstance().observe(owner, key, Observer<Any?> { block(it) })
    }
}
