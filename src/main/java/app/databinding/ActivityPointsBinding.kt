package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.welnorix.commonui.widget.RefreshLayout
import com.welnorix.commonui.widget.appbar.AppBarLayout
import com.welnorix.geniex.advertise.point.widget.FloatPointLayout
import workmanager.GameGroupBinding

/**
 * The views of the coins tab's content (layout activity_points), bound when the tab's stub
 * inflates (app/inflate/ViewStubInflater.kt).
 */
class ActivityPointsBinding(
    private val rootView: RefreshLayout,
    @JvmField val abl: AppBarLayout?,
    @JvmField val ads: GameGroupBinding,
    @JvmField val flRewardTitle: FrameLayout,
    @JvmField val floatPointLayout: FloatPointLayout,
    @JvmField val ivGetMoreCoin: TextView,
    @JvmField val llMyCoins: LinearLayout,
    @JvmField val refreshLayout: RefreshLayout,
    @JvmField val rvMall: RecyclerView,
    @JvmField val tvExpireIntegralNotice: TextView,
    @JvmField val tvMyCoins: TextView,
    @JvmField val tvStg: TextView,
    @JvmField val viewNothing1: View,
    @JvmField val viewNothing2: View,
) : ViewBinding {

    override fun getRoot(): RefreshLayout = rootView

    /** The banner block above the coin mall (layout_point_adv), looked up on first use. */
    val layoutAdv: LayoutPointAdvBinding by lazy { LayoutPointAdvBinding.bind(rootView) }

    // The same views under the names the coins tab's callbacks read them by.
    val appBar: AppBarLayout? get() = abl
    val swipeRefreshLayout: RefreshLayout get() = refreshLayout
    val recyclerView: RecyclerView get() = rvMall
    val queue: FloatPointLayout get() = floatPointLayout
}
