package com.welnorix.geniex.advertise.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.background.StageInfoDescView
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse

/**
 * The progress of a staged coin task: one cell a stage, each with the coins of the stage, its part
 * of the bar (from the previous stage's threshold to its own) and its threshold.
 */
class StageTaskProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val stages = ArrayList<StageInfoDescView>()

    private var progressDrawableRes = 0

    init {
        orientation = HORIZONTAL
    }

    fun setProgressDrawable(resId: Int) {
        progressDrawableRes = resId
        stages.forEach { it.progress.progressDrawable = ContextCompat.getDrawable(context, resId) }
    }

    fun setTask(task: TrafficConsumeResponse.Task) {
        val stageList = task.stageInfoList?.filterNotNull() ?: emptyList()
        // Rows are recycled: cells are added or removed until there is one a stage.
        while (stages.size < stageList.size) {
            val cell = LayoutInflater.from(context).inflate(R.layout.layout_stage_task_item, this, false)
            addView(cell)
            val view = StageInfoDescView(
                cell.findViewById<TextView>(R.id.tv_integral_count),
                cell.findViewById<TextView>(R.id.tv_stage),
                cell.findViewById<ImageView>(R.id.iv_integral_icon),
                cell.findViewById<ProgressBar>(R.id.progress),
                cell.findViewById<Group>(R.id.group_integral)
            )
            if (progressDrawableRes != 0) {
                view.progress.progressDrawable = ContextCompat.getDrawable(context, progressDrawableRes)
            }
            stages.add(view)
        }
        while (stages.size > stageList.size) {
            stages.removeAt(stages.size - 1)
            removeViewAt(childCount - 1)
        }

        val accumulate = task.accumulateCount ?: 0.0
        var previousThreshold = 0L
        stageList.forEachIndexed { index, stage ->
            val view = stages[index]
            val threshold = stage.threshold ?: 0L
            val span = (threshold - previousThreshold).coerceAtLeast(1L)
            view.progress.max = 100
            view.progress.progress = (((accumulate - previousThreshold) * 100) / span).toInt().coerceIn(0, 100)
            view.tvIntegralCount.text = "+${stage.integral ?: 0}"
            view.tvStage.text = threshold.toString()
            view.group.visibility = if (stage.integral != null) VISIBLE else GONE
            previousThreshold = threshold
        }
    }
}
