package pm

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.transsion.widgetslib.widget.tablayout.TabLayout
import com.welnorix.commonui.widget.MarqueeText
import com.welnorix.velmevia.widget.EmptyView
import ma.BindingTriple

/** Views of fragment_mall2, the shop tab, in the order MallFragment looks them up. */
class HomeBinding(
    val rootView: SwipeRefreshLayout,
    val close: ImageView,
    val composeEmpty: ComposeView,
    val composeTopBar: ComposeView,
    val consecutiveScrollerLayout: ConsecutiveScrollerLayout,
    val container: FrameLayout,
    val cvNoticeMsg: LinearLayout,
    val cvSignupTips: ComposeView,
    val emptySku: EmptyView,
    val flMessage: FrameLayout,
    val icon: ImageView,
    val ivBackToTop: ImageView,
    val layoutNewUserReward: BindingTriple,
    val llTab: LinearLayout,
    val mt: MarqueeText,
    val refreshLayout: SwipeRefreshLayout,
    val rvCommodity: RecyclerView,
    val rvMallHeader: RecyclerView,
    val shimmerLoading: ShimmerFrameLayout,
    val tabs: TabLayout
) {
    val root: View get() = rootView

    /** The goods list and its scroller under the names the voucher tip reads them by. */
    val contentContainer: RecyclerView get() = rvCommodity
    val stickyLayout: ConsecutiveScrollerLayout get() = consecutiveScrollerLayout
    val recyclerView: RecyclerView get() = rvCommodity

    /*
     * The views under the names the tab's updaters (HomeUpdater, HomeObserver) and the shop
     * message's close (cashier's ActionClickListener 17) use: the header list of promotions, the
     * shop message bar with its icon and text, the loading shimmer, the tab bar, the back-to-top
     * button (hidden with the goods) and the tabs.
     */
    val emptyView: RecyclerView get() = rvMallHeader
    val adContainer: LinearLayout get() = cvNoticeMsg
    val adLayout: LinearLayout get() = cvNoticeMsg
    val adBackground: LinearLayout get() = cvNoticeMsg
    val adImage: ImageView get() = icon
    val adTitle: MarqueeText get() = mt
    val loadingView: ShimmerFrameLayout get() = shimmerLoading
    val contentView: LinearLayout get() = llTab
    val placeholder: ImageView get() = ivBackToTop
    val tabLayout: TabLayout get() = tabs

    /*
     * The goods' views under the names the reward list's observer (app.lambda.ActionDispatcher 12)
     * uses: the tab bar shown with the goods, the page scroller, the back-to-top button hidden
     * while the page is empty.
     */
    val headerLayout: LinearLayout get() = llTab
    val scrollView: ConsecutiveScrollerLayout get() = consecutiveScrollerLayout
    val footerView: ImageView get() = ivBackToTop
}

/** Scrolls the page to [child] (the scroller's scrollToChild). */
fun ConsecutiveScrollerLayout.scrollTo(child: View) = scrollToChild(child)
