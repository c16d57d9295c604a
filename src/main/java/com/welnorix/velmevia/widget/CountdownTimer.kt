/*
 * A countdown header that stays invisible until it first receives a CountdownBean, then shows
 * days, hours, minutes and seconds. init uses invisible rather than gone, so the header keeps its
 * layout space before the first update. Each updateCountdown call shows the view and refills all
 * four fields.
 */
package com.welnorix.velmevia.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.welnorix.geniex.R
import com.welnorix.geniex.databinding.VelmeviaLayoutActivityCountdownHeaderBinding
import com.welnorix.velmevia.bean.CountdownBean
import accumulate.ui.AccumulateUi
import util.TimeFormatter

class CountdownTimer(
    context: Context,
    attrs: AttributeSet?
): ConstraintLayout(context, attrs, 0) {

    private val binding: VelmeviaLayoutActivityCountdownHeaderBinding

    init {
        val view = inflate(context, R.layout.velmevia_layout_activity_countdown_header, this)
        binding = VelmeviaLayoutActivityCountdownHeaderBinding.bind(view)
        AccumulateUi.invisible(this)
    }

    fun updateCountdown(countdownBean: CountdownBean) {
        val tvCdDay = binding.tvCountDownDay
        AccumulateUi.show(this)
        val day = countdownBean.day
        // day.toInt() selects the plural form, while day itself is the formatted number.
        tvCdDay.text = context.resources.getQuantityString(R.plurals.velmevia_day, day.toInt(), day)
        binding.tvCountDownHour.text = TimeFormatter.twoDigits(countdownBean.hour)
        binding.tvCountDownMinute.text = TimeFormatter.twoDigits(countdownBean.minute)
        binding.tvCountDownSecond.text = TimeFormatter.twoDigits(countdownBean.second)
        // The day text is hidden when the day count is zero or less. For example, 0 days with
        // 05:03:09 shows only the hour, minute and second fields.
        tvCdDay.visibility = if (countdownBean.day.toInt() > 0) VISIBLE else GONE
    }
}
