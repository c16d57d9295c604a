package com.welnorix.geniex.databinding

import android.view.View
import android.widget.TextView
import com.welnorix.geniex.R

/** Views of velmevia_layout_activity_countdown_header: the days, hours, minutes and seconds left. */
class VelmeviaLayoutActivityCountdownHeaderBinding private constructor(
    val root: View,
    val tvCountDownDay: TextView,
    val tvCountDownHour: TextView,
    val tvCountDownMinute: TextView,
    val tvCountDownSecond: TextView,
) {
    companion object {
        /** Looks the views up in [view], the inflated layout (or the view it was merged into). */
        @JvmStatic
        fun bind(view: View): VelmeviaLayoutActivityCountdownHeaderBinding {
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return VelmeviaLayoutActivityCountdownHeaderBinding(
                view,
                required(R.id.tv_count_down_day),
                required(R.id.tv_count_down_hour),
                required(R.id.tv_count_down_minute),
                required(R.id.tv_count_down_second),
            )
        }
    }
}
