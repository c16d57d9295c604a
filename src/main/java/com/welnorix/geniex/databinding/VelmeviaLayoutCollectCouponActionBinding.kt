package com.welnorix.geniex.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.welnorix.geniex.R

/** Views of velmevia_layout_collect_coupon_action: the action label and the progress shown instead of it. */
class VelmeviaLayoutCollectCouponActionBinding private constructor(
    val root: View,
    val tvAction: TextView,
    val llLoading: LinearLayout,
) {
    companion object {
        /** Looks the views up among the children of [view], the view the layout was merged into (which may carry one of the ids itself). */
        @JvmStatic
        fun bind(view: View): VelmeviaLayoutCollectCouponActionBinding {
            fun <T : View> required(id: Int): T = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return VelmeviaLayoutCollectCouponActionBinding(view, required(R.id.tv_action), required(R.id.ll_loading))
        }
    }
}
