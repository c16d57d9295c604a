package com.welnorix.geniex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welnorix.geniex.R

/** Views of layout_item_points: one row of the coin record list. */
class LayoutItemPointsBinding private constructor(
    val root: View,
    val title: TextView,
    val time: TextView,
    val points: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutItemPointsBinding {
            val root = inflater.inflate(R.layout.layout_item_points, parent, attachToParent)
            return LayoutItemPointsBinding(
                root,
                root.findViewById(R.id.title),
                root.findViewById(R.id.time),
                root.findViewById(R.id.points),
            )
        }
    }
}
