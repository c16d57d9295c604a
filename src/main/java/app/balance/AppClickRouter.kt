package app.balance

import android.app.Activity
import android.text.Html
import android.view.View
import android.app.Dialog
import app.overlay.EventTracker
import app.util3.DeepLinkRouter
import app.util3.DialogFactory
import com.welnorix.geniex.R
import com.welnorix.velmevia.widget.RewardStageTaskView

/**
 * The click listeners of the merged group that the app builds; [kind] selects the handler,
 * [target] is its receiver: 3 shows a reward stage task's terms, 16 closes the sign-in dialog,
 * 25 opens the coin mall from the hang-up page. The other handlers stay in ClickRouterUnreached.
 */
class ClickRouter(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            3 -> {
                val taskView = target as RewardStageTaskView
                val task = taskView.task
                // Without a task the click does nothing; a null description shows an empty
                // message.
                if (task != null) {
                    val builder = DialogFactory.create(taskView.context)
                    builder.setTitle(R.string.velmevia_t_and_c_text)
                    val spanned = Html.fromHtml(task.description ?: "", 63)
                    builder.setMessage(spanned)
                    builder.setNegativeButton(R.string.action_exit, null)
                    builder.show()
                }
            }
            16 -> (target as Dialog).dismiss()
            else -> {
                DeepLinkRouter.open(target as Activity, "geniex://app/coin", "", -1)
                EventTracker.trackElementClick("coins", "open")
            }
        }
    }
}
