package app.analytics

import com.welnorix.geniex.core.bus.EventBus

/**
 * Posts keyed app events (a list to refresh, a finished order, an upgrade flag ...) on the app's
 * event bus, where the screens observing that key pick them up.
 */
object Analytics {
    @JvmStatic
    val instance: Analytics get() = this

    @JvmStatic
    fun track(key: String, value: Any?) = EventBus.getInstance().post(key, value)

    /** A tap on "resend" of an SMS code step, for [type] (the code's purpose). */
    fun trackResendClick(type: String) = app.overlay.EventTracker.trackResendClick(type)

    @JvmStatic
    fun put(key: String, value: Any?) = EventBus.getInstance().post(key, value)

    @JvmStatic
    fun send(key: String, value: Any?) = EventBus.getInstance().post(key, value)

    @JvmStatic
    fun logEvent(key: String, value: Any?) = EventBus.getInstance().post(key, value)

    @JvmStatic
    fun setFlag(key: String, value: Boolean) = EventBus.getInstance().post(key, value)

    @JvmStatic
    fun bizEvent(key: String, value: Any?) = EventBus.getInstance().post(key, value)
}
