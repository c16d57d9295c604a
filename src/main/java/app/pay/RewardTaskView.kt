package app.pay

import adapter.CouponListener
import app.velmevia.api.RewardEntry
import com.welnorix.velmevia.api.response.RewardTask
import com.welnorix.velmevia.widget.RewardStageTaskView

/** The success page's reward task: the reward stage view. */
typealias RewardTaskView = RewardStageTaskView

/** Shows [task]'s stages on the pay result page; [listener] gets the stages' actions. */
fun RewardTaskView.bind(task: RewardTask, listener: CouponListener?) {
    actionListener = listener
    bindTask(task, "PAY_RESULT")
}

/** A stage's reward was claimed ([entry]; null: none yet): its row is redrawn. */
fun RewardTaskView.setRewardEntry(entry: RewardEntry?) {
    if (entry == null) return
    adapter.notifyItemChanged(adapter.data.indexOf(entry.condition), "status")
}
