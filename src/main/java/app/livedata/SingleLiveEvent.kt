package app.livedata

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-shot events (a click, an ad to show, a URL to open): each value set is
 * delivered to observers once, so a screen that is recreated does not act on it again.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    /** Set off the main thread (a page load, a sign-in running on IO), the event is posted to the main thread. */
    override fun setValue(value: T?) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            postValue(value)
            return
        }
        pending.set(true)
        super.setValue(value)
    }

    /** Posts the event from any thread. */
    fun post(value: T?) {
        postValue(value)
    }
}
