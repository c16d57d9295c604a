package com.welnorix.geniex.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welnorix.geniex.R

/** Views of activity_message: the back button, the pull-to-refresh message list and its empty page. */
class ActivityMessageBinding private constructor(
    val root: View,
    val ivBack: ImageView,
    val refreshView: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
    val composeView: ComposeView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMessageBinding {
            val root = inflater.inflate(R.layout.activity_message, null, false)
            return ActivityMessageBinding(
                root,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.refresh_view),
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.compose_view),
            )
        }
    }
}
