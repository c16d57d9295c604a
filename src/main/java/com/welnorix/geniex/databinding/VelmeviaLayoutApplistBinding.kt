package com.welnorix.geniex.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welnorix.geniex.R

/** Views of velmevia_layout_applist (merged into AppListView): its label, five icons and the "+N" count. */
class VelmeviaLayoutApplistBinding private constructor(
    val root: View,
    val ivIcon: ImageView,
    val tvTitle: TextView,
    val img1: ImageView,
    val img2: ImageView,
    val img3: ImageView,
    val img4: ImageView,
    val img5: ImageView,
    val text: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(root: View): VelmeviaLayoutApplistBinding = VelmeviaLayoutApplistBinding(
            root,
            root.findViewById(R.id.iv_icon),
            root.findViewById(R.id.tv_title),
            root.findViewById(R.id.img1),
            root.findViewById(R.id.img2),
            root.findViewById(R.id.img3),
            root.findViewById(R.id.img4),
            root.findViewById(R.id.img5),
            root.findViewById(R.id.text),
        )
    }
}
