package com.welnorix.geniex.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.welnorix.geniex.R

/** Views of bt_activity_main: the boost pager under a title bar. */
class BtActivityMainBinding private constructor(
    val root: View,
    val fragmentContainerView: ViewPager2,
    val llTitle: FrameLayout,
    val title: TextView,
    val back: ImageView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BtActivityMainBinding {
            val root = inflater.inflate(R.layout.bt_activity_main, null, false)
            return BtActivityMainBinding(
                root,
                root.findViewById(R.id.fragment_container_view),
                root.findViewById(R.id.ll_title),
                root.findViewById(R.id.title),
                root.findViewById(R.id.back),
            )
        }
    }
}
