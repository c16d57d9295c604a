package app.ui.click

import android.content.Intent
import android.view.View
import app.support.SupportNavigator
import app.util3.ShopHeaderHelper
import com.welnorix.geniex.core.api.response.Redeem
import app.databinding.MessageItem2Binding
import app.list2.PointExchangeHost
import app.util3.NotifyHandler
import com.welnorix.geniex.core.db.AppMessage
import com.welnorix.geniex.core.notify.NotifyEvent

/**
 * Click listener that runs the action picked by [kind] on [target]: the clicks of the screens that
 * the program builds with a kind (the other kinds of the merged group stand in
 * ClickDispatcherUnreached).
 */
class ClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            22 -> {
                val redeem = target as Redeem
                val app = SupportNavigator.app
                val path = "/Advertise/point/redeem/detail"
                // An unknown route throws outside the try below, so the error reaches the caller
                // instead of being swallowed.
                val cls = (SupportNavigator.routeMap[path]
                    ?: throw IllegalArgumentException("path not found"))
                val intent = Intent(app, cls)
                intent.putExtra("id", redeem.id)
                // A failure to start the activity is silently ignored.
                try {
                    // This prefers a real context. Starting an activity from the application
                    // context needs a new task, hence the flag.
                    val ctx = view.context ?: ShopHeaderHelper.getInstance().currentContext()
                    if (ctx == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        ctx.startActivity(intent)
                    }
                } catch (ignored: Throwable) {
                }
            }

            24 -> (target as PointExchangeHost).clickAction.invoke()

            28 -> {
                val readMore = (target as MessageItem2Binding).content
                // Each click flips between expanded and collapsed.
                readMore.setExpanded(!readMore.expanded)
            }

            29 -> {
                val appMessage = target as AppMessage
                // A null content is posted as an empty string.
                NotifyHandler.post(NotifyEvent.create("from_other", appMessage.msgContent ?: ""), null)
            }

            else -> throw IllegalArgumentException("ClickDispatcher kind $kind")
        }
    }
}
