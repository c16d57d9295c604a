package app.tasks

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import activity.compat.DrawListenerRunnable
import androidx.recyclerview.widget.RecyclerView
import com.welnorix.velmevia.api.response.RewardCondition
import com.welnorix.velmevia.widget.RewardStageTaskView

/**
 * A posted action on [target], selected by [kind]: 3 paints a reward task title with the red
 * gradient, 4 scrolls a reward stage list to its first locked or nearly reached stage, 15 runs the
 * pending action of a draw listener once; the asset loader's form (kind 24) does nothing.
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

    /** The asset loader's no-op task (kind 24). */
    constructor(consumer: Any?, position: Int, target: Any?) {
        this.kind = 24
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
                val condition = adapter.items.firstOrNull {
                    val rewardCondition = it as RewardCondition
                    rewardCondition.status == "LOCKED" || rewardCondition.nearly == true
                } as RewardCondition?
                val index = adapter.indexOfCondition(condition)
                val recyclerView = binding?.c as RecyclerView?
                // No match scrolls to the first item.
                recyclerView?.smoothScrollToPosition(if (index > -1) index else 0)
            }
            15 -> {
                val listener = target as DrawListenerRunnable
                val runnable = listener.pendingRunnable
                // Runs at most once; it stays pending if it throws.
                if (runnable != null) {
                    runnable.run()
                    listener.pendingRunnable = null
                }
            }
            24 -> {
                // The asset loader's task has nothing to do.
            }
            else -> throw IllegalArgumentException("TaskRunnable kind $kind")
        }
    }
}
