package com.welnorix.geniex.advertise.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse

/**
 * The progress of a counting coin task (amount spent, purchases, data used): a bar and
 * "done/needed".
 */
class TaskProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val progressBar: ProgressBar

    private val progressText: TextView

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.layout_task_progress, this)
        progressBar = findViewById(R.id.progress)
        progressText = findViewById(R.id.tv_progress)
    }

    fun setProgressDrawable(resId: Int) {
        progressBar.progressDrawable = ContextCompat.getDrawable(context, resId)
    }

    fun setTask(task: TrafficConsumeResponse.Task) {
        val threshold = task.thresholdCount ?: 0
        val accumulate = task.accumulateCount ?: 0.0
        progressBar.max = threshold.coerceAtLeast(1)
        progressBar.progress = accumulate.toInt().coerceIn(0, progressBar.max)
        progressText.text = "${formatCount(accumulate)}/$threshold"
    }

    companion object {
        /** A whole count without decimals (3.0 as "3"), others as they are. */
        fun formatCount(value: Double): String =
            if (value == Math.floor(value)) value.toLong().toString() else value.toString()
    }
}
