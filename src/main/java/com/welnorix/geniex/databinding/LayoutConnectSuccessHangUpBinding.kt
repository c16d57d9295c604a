package com.welnorix.geniex.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.welnorix.geniex.R

/** Views of layout_connect_success_hang_up: the tip shown after the first successful connect. */
class LayoutConnectSuccessHangUpBinding private constructor(
    val root: View,
    val tvHangUpTip: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutConnectSuccessHangUpBinding {
            val root = inflater.inflate(R.layout.layout_connect_success_hang_up, null, false)
            return LayoutConnectSuccessHangUpBinding(root, root.findViewById(R.id.tv_hang_up_tip))
        }
    }
}
