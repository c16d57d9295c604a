package app.dispatch

import android.app.Activity
import com.welnorix.geniex.core.notify.NotifyEvent

/**
 * One link of a chain of notification handlers: process offers the event to this handler, then
 * to the next ones until one claims it.
 */
abstract class EventHandler(@JvmField val type: Int, @JvmField val next: EventHandler?) {

    /** True when this handler claims the event. */
    abstract fun handle(event: NotifyEvent, activity: Activity?): Boolean

    fun process(event: NotifyEvent, activity: Activity?): Boolean =
        handle(event, activity) || next?.process(event, activity) == true
}
