package app.home

import android.content.Intent
import app.support.SupportNavigator
import app.util3.NotifyHandler
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.notify.NotifyEvent
import app.notify.NotifyEventFactory

/** Pages the home screen's header opens. */
object HomeNavigator {

    private fun open(path: String) {
        val app = SupportNavigator.app
        val target = SupportNavigator.map[path] ?: throw IllegalArgumentException("path not found")
        val intent = Intent(app, target)
        val activity = app.currentActivity
        try {
            if (activity == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                app.startActivity(intent)
            } else {
                activity.startActivity(intent)
            }
        } catch (e: Throwable) {
        }
    }

    /** In-app messages. */
    fun openMessages() {
        open("/settings/message")
    }

    /** The help page on how to use the app. */
    fun openHowToUse() {
        SupportNavigator.openCustomerService(SupportNavigator.app, "help", null, null)
    }

    /** An ad's action, handled like a banner tap. */
    fun openAdvertise(item: AdvertiseItem) {
        NotifyHandler.post(NotifyEventFactory.createNotifyEvent("from_banner", item.msgContent.orEmpty()), null)
    }
}
