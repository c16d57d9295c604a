package app.util3

import android.app.Activity
import com.welnorix.geniex.core.notify.NotifyEvent

/** Hands this event to the notification handlers, as a push or a banner tap does. */
fun NotifyEvent.sendNotify(activity: Activity?) = NotifyHandler.handle(this, activity)
