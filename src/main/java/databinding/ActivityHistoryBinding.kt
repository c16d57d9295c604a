package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.viewpager2.widget.ViewPager2
import com.welnorix.geniex.R

/** Views of activity_history: the DP/AP tabs, their description bar and the history pager. */
class ActivityHistoryBinding private constructor(
    val root: View,
    val tvDp: TextView,
    val tvAp: TextView,
    val composeView: ComposeView,
    val vp: ViewPager2,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityHistoryBinding {
            val root = inflater.inflate(R.layout.activity_history, null, false)
            return ActivityHistoryBinding(
                root,
                root.findViewById(R.id.tv_dp),
                root.findViewById(R.id.tv_ap),
                root.findViewById(R.id.compose_view),
                root.findViewById(R.id.vp),
            )
        }
    }
}
