package app.ui.click

import android.view.View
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
