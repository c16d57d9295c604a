package com.welnorix.geniex.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welnorix.geniex.R

/** Views of velmevia_layout_applist_short (merged into AppListViewShort): three icons and the "+N" count. */
class VelmeviaLayoutApplistShortBinding private constructor(
    val root: View,
    val img1: ImageView,
    val img2: ImageView,
    val img3: ImageView,
    val text: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(root: View): VelmeviaLayoutApplistShortBinding = VelmeviaLayoutApplistShortBinding(
            root,
            root.findViewById(R.id.img1),
            root.findViewById(R.id.img2),
            root.findViewById(R.id.img3),
            root.findViewById(R.id.text),
        )
    }
}
