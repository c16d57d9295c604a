/*
 * Handles results for ActivityListActivity, chosen by mode: 0 handles a loading status, 1 appends
 * list items, 2 shows, rebinds or removes the reward-task header, and any other mode reports a
 * claimed reward. The header is activity.rewardHeader's view, placed in the adapter's
 * mHeaderLayout, a vertical LinearLayout that the adapter shows as row 0.
 */
package app.activity

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ActivityAnalytics
import app.extensions.hide
import app.velmevia.api.RewardEntry
import app.list.Status2
import app.support2.ToastUtils2
import app.ui.helper.showRewardSuccess
import com.welnorix.velmevia.activities.ActivityListActivity
import com.welnorix.velmevia.api.response.RewardTask
import com.welnorix.velmevia.widget.RewardStageTaskView

class RewardHeaderHandler(private val activity: ActivityListActivity, private val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> activity.run {
                val next = p1 as Status2<*>
                // The dialog is dismissed, the container hidden and the empty state recomputed
                // only after loading ends; logError runs for every status.
                if (!next.loading) {
                    (loadingDialog.value as Dialog).dismiss()
                    binding?.let { it.containerView.hide() }
                    updateEmptyState()
                }
                next.logError()
            }

            1 -> activity.adapter.addAll(p1 as List<*>)

            2 -> {
                val rewardHeader = activity.rewardHeader
                val task = p1 as RewardTask?
                if (task != null) {
                    if (!activity.adapter.hasHeaderLayout()) {
                        val adapter = activity.adapter
                        val view: View = rewardHeader.value as RewardStageTaskView
                        val headerLayout = adapter.mHeaderLayout
                        // When the layout already has children, its first child is swapped for the
                        // header; the row count stays the same, so no insert is notified.
                        if (headerLayout != null && headerLayout.childCount > 0) {
                            // Replace the first header view
                            headerLayout.removeViewAt(0)
                            headerLayout.addView(view, 0)
                        } else {
                            // Create the header container on first use, then insert the view at the top
                            val layout = headerLayout ?: LinearLayout(view.context).also {
                                it.orientation = LinearLayout.VERTICAL
                                it.layoutParams = RecyclerView.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                adapter.mHeaderLayout = it
                            }
                            var index = layout.childCount
                            if (index >= 0) {
                                index = 0
                            }
                            layout.addView(view, index)
                            // The insert is notified only when this view is the layout's only
                            // child, the moment the header row first appears.
                            if (layout.childCount == 1) {
                                adapter.notifyItemInserted(0)
                            }
                        }
                    }
                    (rewardHeader.value as RewardStageTaskView).bindTask(task, "Shop")
                } else {
                    val adapter = activity.adapter
                    val header = rewardHeader.value as RewardStageTaskView
                    if (adapter.hasHeaderLayout()) {
                        val headerLayout = adapter.mHeaderLayout!!
                        headerLayout.removeView(header)
                        // Row 0 is reported as removed only once the layout is empty, which
                        // mirrors the insert above.
                        if (headerLayout.childCount == 0) {
                            adapter.notifyItemRemoved(0)
                        }
                    }
                }
            }

            else -> activity.run {
                val reward = p1 as RewardEntry
                val msg = reward.text
                // A reward with no text shows the success UI and is reported to analytics; a
                // reward with text only shows that text as a toast.
                if (msg == null) {
                    showRewardSuccess(reward.condition)
                    ActivityAnalytics.reportReward(reward.condition)
                } else {
                    runCatching { ToastUtils2.showToast(msg) }
                }
                val view = rewardHeader.value as RewardStageTaskView
                with(view.adapter) {
                    // Only the row for reward.condition is rebound, with the "status" payload.
                    notifyItemChanged(findPosition(reward.condition), "status")
                }
            }
        }
    }
}
