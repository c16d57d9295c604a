package app.tasks

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnorix.velmevia.api.response.RewardCondition
import com.welnorix.velmevia.widget.RewardStageTaskView

/**
 * A posted action on [target], selected by [kind]: 3 paints a reward task title with the red
 * gradient, 4 scrolls a reward stage list to its first locked or nearly reached stage (the draw
 * listener's and the asset loader's kinds stand in TaskRunnableUnreached).
 */
class TaskRunnable : Runnable {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    override fun run() {
        when (kind) {
            3 -> {
                val textView = target as TextView
                // The gradient runs diagonally over the view's current size.
                textView.paint.shader = LinearGradient(
                    0.0f, 0.0f, textView.width.toFloat(), textView.height.toFloat(),
                    intArrayOf(android.graphics.Color.parseColor("#FF6433"), android.graphics.Color.parseColor("#F3261C")),
                    null,
                    Shader.TileMode.CLAMP,
                )
                textView.postInvalidate()
            }
            4 -> {
                val taskView = target as RewardStageTaskView
                val adapter = taskView.adapter
                val binding = taskView.views
                val condition = adapter.data.firstOrNull {
                    val rewardCondition = it as RewardCondition
                    rewardCondition.status == "LOCKED" || rewardCondition.nearly == true
                } as RewardCondition?
                val index = adapter.getItemPosition(condition)
                val recyclerView = binding?.c as RecyclerView?
                // No match scrolls to the first item.
                recyclerView?.smoothScrollToPosition(if (index > -1) index else 0)
            }
            else -> throw IllegalArgumentException("TaskRunnable kind $kind")
        }
    }
}
