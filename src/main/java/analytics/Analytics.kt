package analytics

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.overlay.EventTracker
import org.json.JSONObject

/**
 * Two roles under one name: element-click tracking (logEvent/trackEvent/event, sent through
 * EventTracker) and a small keyed in-app event channel (track posts a value under a key;
 * observe receives the values posted after it started observing, until its owner is destroyed).
 */
object Analytics {

    private val observers = HashMap<String, MutableList<Pair<LifecycleOwner, (Any?) -> Unit>>>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @get:JvmName("instanceRef")
    val instance: Analytics
        get() = this

    @JvmStatic
    fun getInstance(): Analytics = this

    @JvmStatic
    fun get(): Analytics = this

    /** Tracks a click on [element] of [page]. */
    fun logEvent(page: String?, element: String) {
        EventTracker.trackElementClick(page, element)
    }

    fun trackEvent(page: String?, element: String) = logEvent(page, element)

    /** Tracks a click on [element] that belongs to no page. */
    fun trackClick(element: String) = logEvent(null, element)

    fun event(page: String?, element: String) = logEvent(page, element)

    /** Tracks that the page [pageName] shows (its start), as util.Analytics.onPageStart does. */
    fun addTask(pageName: String?) = EventTracker.trackPageShow(pageName)

    /** Tracks that the page [pageName] is left (its end), as util.Analytics.onPageEnd does. */
    fun removeTask(pageName: String?) = EventTracker.trackPageLeave(pageName)

    /** Sends a business event with its step code as the "step_code" property. */
    @JvmStatic
    fun bizParaserEvent(event: String, stepCode: Int) {
        EventTracker.trackEvent(event, JSONObject().put("step_code", stepCode).toString(), null, null, null)
    }

    /** Posts [value] to the current observers of [key], on the main thread; callable from any thread. */
    @JvmStatic
    fun track(key: String, value: Any?) {
        mainHandler.post {
            val current = synchronized(observers) { observers[key]?.toList() }.orEmpty()
            for ((owner, block) in current) {
                if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) block(value)
            }
        }
    }

    /** Calls [block] for each value posted under [key] from now on, until [owner] is destroyed. */
    @JvmStatic
    fun observe(owner: LifecycleOwner, key: String, block: (Any?) -> Unit) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val entry = owner to block
        synchronized(observers) { observers.getOrPut(key) { ArrayList() }.add(entry) }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                synchronized(observers) { observers[key]?.remove(entry) }
            }
        })
    }
}
