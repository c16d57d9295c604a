package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.viewpager2.widget.ViewPager2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.welnorix.geniex.R

/** Views of activity_assets: back, history link, the DP/AP tabs, their description bar and pager. */
class ActivityAssetsBinding private constructor(
    val root: View,
    val ivBack: ImageView,
    val tvHistory: TextView,
    val tvDp: TextView,
    val tvAp: TextView,
    val composeView: ComposeView,
    val refreshLayout: SmartRefreshLayout,
    val vp: ViewPager2,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAssetsBinding {
            val root = inflater.inflate(R.layout.activity_assets, null, false)
            return ActivityAssetsBinding(
                root,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.tv_history),
                root.findViewById(R.id.tv_dp),
                root.findViewById(R.id.tv_ap),
                root.findViewById(R.id.compose_view),
                root.findViewById(R.id.refresh_layout),
                root.findViewById(R.id.vp),
            )
        }
    }
}
