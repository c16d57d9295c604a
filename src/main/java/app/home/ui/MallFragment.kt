/*
 * The shop screen's fragment. onCreateView inflates the layout, finds each required child view
 * (throwing when one is missing) and packs them into a HomeBinding. onViewCreated wires adapters,
 * layout managers, click and scroll listeners, and LiveData observers on the activity-scoped
 * MallViewModel. onResume then chooses between a full load and the pending reload or refresh. The
 * binding is the shared state: it is null before onCreateView and after onDestroyView, so every
 * view access goes through safe calls and does nothing outside that window.
 */
package app.home.ui

import app.internal.TabSkuListMediator
import app.balance.BooleanLaunchCallback
import api.FunctionObserver
import app.overlay.NetworkState
import ao.ActivityAnalytics
import a0.DrawableFactory
import workmanager.UiUtils
import accumulate.ui.AccumulateUi
import bb.TabSpanSizeLookup
import ads.events.SuspendBlock
import app.banner.AdsEventCoroutine as UserRefreshTask
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.transsion.widgetslib.widget.tablayout.TabLayout
import com.transsion.widgetslib.widget.tablayout.c_2
import com.welnorix.commonui.widget.MarqueeText
import com.welnorix.geniex.R
import com.welnorix.geniex.mall.TabSkuListLayoutManager
import com.welnorix.velmevia.api.response.CategoryTagX
import com.welnorix.velmevia.api.response.SubCategoryTag
import com.welnorix.velmevia.widget.EmptyView
import com.galviza.gcd.sdk.ui.view.ActionClickListener as e_2
import app.background.GridSpanLookup
import app.background.NavClickListener
import app.util3.ShopHeaderHelper
import app.util3.ViewFinder
import app.support.UserSession
import km.Analytics
import ma.BindingTriple
import app.asset.IntentFactory
import nk.MediatorTabListener
import pm.HomeBinding
import app.lambda.ActionDispatcher
import app.home.HomeViewModel
import ui.listener.DelegatingListener
import app.activity2.ListController
import app.activity2.MallAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.y_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.Locale

/**
 * Shop
 */
class MallFragment : Fragment() {
    /**
     * Both view models come from activityViewModels, so they are shared with the host activity and
     * outlive this fragment's view.
     */
    val mallViewModel: MallViewModel by activityViewModels()

    val userViewModel: HomeViewModel by activityViewModels()

    /**
     * Assigned in onCreateView and cleared in onDestroyView; only between those two calls do
     * binding?. chains reach real views.
     */
    var binding: HomeBinding? = null

    /**
     * Read by onResume only once hasResumed is true; if pendingReload is also set, the reload runs
     * instead, and every onResume path ends with both flags cleared.
     */
    var pendingRefresh = false

    var pendingReload = false

    /**
     * False until the first onResume completes; afterwards a resume runs only the pending work,
     * unless ShopHeaderHelper's skipNextRefresh is set.
     */
    var hasResumed = false

    /**
     * Built in onViewCreated from the commodity list, tabs and scroller; the same instance is
     * handed to the list's span lookup, scroll listener and tab listener.
     */
    var tabMediator: TabSkuListMediator? = null

    var headerAdapter: ListController? = null

    /**
     * Lazy because requireContext throws before the fragment is attached; first touched in
     * onViewCreated or scrollToCategoryPosition.
     */
    val mallAdapter by lazy {
        MallAdapter(requireContext())
    }

    /**
     * Added to NetworkState in onViewCreated and removed in onDestroyView, so its registration
     * matches the view's lifetime.
     */
    val networkListener = BooleanLaunchCallback(this, 4)

    /** The shop tab's views under the name the voucher tip reads them by. */
    val mallBinding: HomeBinding? get() = binding

    /**
     * Returns the adapter position of the SubCategoryTag of the first tab whose category c
     * accepts, or -1 when nothing matches. The list scrolls only when a match is found.
     */
    fun scrollToCategoryPosition(predicate: (CategoryTagX) -> Boolean): Int {
        // Holds the first accepted category and stays null when no tab matches.
        var target: CategoryTagX? = null
        // Without a binding tabCount is 0, yet the loop below still probes index 0.
        val tabCount = binding?.tabs?.tabCount ?: 0
        // Tab indices are probed up to and including tabCount
        for (i in 0..tabCount) {
            // A tab whose tag is not a CategoryTagX gives null, and the loop moves on to the next
            // index.
            binding?.tabs?.h(i)?.let {
                target = (it.tag as? CategoryTagX)?.takeIf(predicate)
            }
            if (target != null) {
                break
            }
        }
        // Example: tabs tagged with ids 5 and 9, the predicate picks 9, and the first
        // SubCategoryTag with tagId 9 sits at index 14, so the list scrolls to 14 and 14 is
        // returned.
        val pos = mallAdapter.items.indexOfFirst { item ->
            item is SubCategoryTag && item.tagId == target?.id
        }
        IntentFactory.logValue(pos, "open position ", TAG)
        // A result of -1 leaves the list where it is.
        if (pos >= 0) {
            // A is called with rvCommodity before the scroll only while no view is currently
            // sticky.
            if (binding?.consecutiveScrollerLayout?.currentStickyView == null) {
                binding?.let { it.consecutiveScrollerLayout.A(it.rvCommodity) }
            }
            binding?.rvCommodity?.smoothScrollToPosition(pos)
        }
        return pos
    }

    /**
     * Both empty views are hidden first. sticky then wins whatever empty is, empty alone shows the
     * EmptyView, and with both false both views stay hidden.
     */
    fun updateEmptyState(sticky: Boolean, empty: Boolean) {
        binding?.let { AccumulateUi.hide(it.emptySku) }
        binding?.let { AccumulateUi.hide(it.composeEmpty) }
        if (sticky) {
            binding?.let { AccumulateUi.show(it.composeEmpty) }
            binding?.composeEmpty?.setContent {
                // The status page: the empty message while online, the offline one otherwise.
                (PageContent(this, 1) as @Composable () -> Unit)()
            }
        } else if (empty) {
            binding?.emptySku?.let {
                // The bottom padding is set to the top padding, so a top of 24 px gives a bottom
                // of 24 px; the left padding is reused as the start.
                it.setPaddingRelative(
                    it.paddingLeft,
                    it.paddingTop,
                    it.paddingEnd,
                    it.paddingTop
                )
                it.setNoDataRes(R.drawable.velmevia_no_data_order)
                AccumulateUi.show(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent, so the root's layout_ attributes are not applied; the root is
        // the SwipeRefreshLayout cast below.
        val view = inflater.inflate(R.layout.fragment_mall2, null, false)
        // Each lookup pairs a nullable cast with an elvis: a missing id throws through
        // missingView, while a view of another type fails the cast with ClassCastException.
        val close = ViewFinder.findChildViewById(R.id.close, view) as ImageView?
            ?: throw missingView(view, R.id.close)
        val composeEmpty = ViewFinder.findChildViewById(R.id.compose_empty, view) as ComposeView?
            ?: throw missingView(view, R.id.compose_empty)
        val composeTopBar = ViewFinder.findChildViewById(R.id.compose_top_bar, view) as ComposeView?
            ?: throw missingView(view, R.id.compose_top_bar)
        val scrollerLayout =
            ViewFinder.findChildViewById(R.id.consecutiveScrollerLayout, view) as ConsecutiveScrollerLayout?
                ?: throw missingView(view, R.id.consecutiveScrollerLayout)
        val containerLayout = ViewFinder.findChildViewById(R.id.container, view) as FrameLayout?
            ?: throw missingView(view, R.id.container)
        val cvNoticeMsg = ViewFinder.findChildViewById(R.id.cv_notice_msg, view) as LinearLayout?
            ?: throw missingView(view, R.id.cv_notice_msg)
        val cvSignupTips = ViewFinder.findChildViewById(R.id.cv_signup_tips, view) as ComposeView?
            ?: throw missingView(view, R.id.cv_signup_tips)
        val emptySku = ViewFinder.findChildViewById(R.id.empty_sku, view) as EmptyView?
            ?: throw missingView(view, R.id.empty_sku)
        val flMessage = ViewFinder.findChildViewById(R.id.fl_message, view) as FrameLayout?
            ?: throw missingView(view, R.id.fl_message)
        val icon = ViewFinder.findChildViewById(R.id.icon, view) as ImageView?
            ?: throw missingView(view, R.id.icon)
        val ivBackToTop = ViewFinder.findChildViewById(R.id.iv_back_to_top, view) as ImageView?
            ?: throw missingView(view, R.id.iv_back_to_top)
        // The reward block's children are searched inside rewardView, not from the root.
        val rewardView = ViewFinder.findChildViewById<View>(R.id.layout_new_user_reward, view)
            ?: throw missingView(view, R.id.layout_new_user_reward)
        // iv_lock and iv_new_user are only checked for presence; the results are not kept.
        ViewFinder.findChildViewById(R.id.iv_lock, rewardView) as ImageView?
            ?: throw missingView(rewardView, R.id.iv_lock)
        ViewFinder.findChildViewById(R.id.iv_new_user, rewardView) as ImageView?
            ?: throw missingView(rewardView, R.id.iv_new_user)
        val tvClaim = ViewFinder.findChildViewById(R.id.tv_claim, rewardView) as TextView?
            ?: throw missingView(rewardView, R.id.tv_claim)
        val vBottomRegion = ViewFinder.findChildViewById<View>(R.id.v_bottom_region, rewardView)
            ?: throw missingView(rewardView, R.id.v_bottom_region)
        // The slots are read later by position: first is the banner root, second the claim text
        // and third the bottom region.
        val newUserReward = BindingTriple(rewardView as ConstraintLayout, tvClaim, vBottomRegion, 11)
        val llTab = ViewFinder.findChildViewById(R.id.ll_tab, view) as LinearLayout?
            ?: throw missingView(view, R.id.ll_tab)
        val mt = ViewFinder.findChildViewById(R.id.mt, view) as MarqueeText?
            ?: throw missingView(view, R.id.mt)
        // The root itself must be a SwipeRefreshLayout, or the cast throws; it is passed to
        // HomeBinding twice, as the root and as refreshLayout.
        val refreshLayout = view as SwipeRefreshLayout
        val rvCommodity = ViewFinder.findChildViewById(R.id.rv_commodity, view) as RecyclerView?
            ?: throw missingView(view, R.id.rv_commodity)
        val rvMallHeader = ViewFinder.findChildViewById(R.id.rv_mall_header, view) as RecyclerView?
            ?: throw missingView(view, R.id.rv_mall_header)
        val shimmerLoading = ViewFinder.findChildViewById(R.id.shimmer_loading, view) as ShimmerFrameLayout?
            ?: throw missingView(view, R.id.shimmer_loading)
        // space_mall is only checked for presence.
        ViewFinder.findChildViewById(R.id.space_mall, view) as Space?
            ?: throw missingView(view, R.id.space_mall)
        val tabs = ViewFinder.findChildViewById(R.id.tabs, view) as TabLayout?
            ?: throw missingView(view, R.id.tabs)
        binding = HomeBinding(
            refreshLayout, close, composeEmpty,
            composeTopBar, scrollerLayout, containerLayout, cvNoticeMsg, cvSignupTips,
            emptySku, flMessage, icon, ivBackToTop, newUserReward,
            llTab, mt, refreshLayout, rvCommodity, rvMallHeader,
            shimmerLoading, tabs
        )

        // toInt truncates the height, so 72.9 becomes 72 px of top padding on the container.
        val statusBarHeight = UiUtils.statusBarHeight().toInt()
        binding?.container?.setPadding(0, statusBarHeight, 0, 0)
        return binding?.rootView
    }

    /**
     * The message carries the full resource name of the missing id, such as the package's id/tabs.
     */
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onDestroyView() {
        // Undoes the addListener from onViewCreated; clearing binding makes later callbacks that
        // go through binding?. do nothing.
        NetworkState.removeListener(networkListener)
        binding = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // c is called on the top bar and the signup tips each time the fragment is hidden, but
            // on composeEmpty only while it is visible.
            binding?.composeTopBar?.c()
            if (binding?.composeEmpty?.visibility == View.VISIBLE) {
                binding?.composeEmpty?.c()
            }
            binding?.cvSignupTips?.c()
        }
    }

    override fun onPause() {
        super.onPause()
        // The same "Shop" name is used in onResume, so each page start is paired with this end.
        ActivityAnalytics.pageEnd("Shop")
    }

    override fun onResume() {
        super.onResume()
        ActivityAnalytics.pageStart("Shop")
        binding?.let {
            (it.layoutNewUserReward.first as ConstraintLayout).apply {
                // The reward banner is hidden when the user is logged in. Otherwise it shows only
                // for the English or Chinese default locale.
                visibility = when {
                    UserSession.instance.isLoggedIn -> View.GONE

                    else -> {
                        // Example: a default locale of en_US gives "en" and shows the banner,
                        // while fr_FR gives "fr" and hides it.
                        val language = Locale.getDefault().language
                        if (language == "en" || language == "zh") View.VISIBLE else View.GONE
                    }
                }
            }
        }
        // Three paths: skipNextRefresh clears both helper flags and then falls through to the full
        // load; a later resume runs the pending work and returns; the first resume runs the full
        // load.
        val app = ShopHeaderHelper.getInstance()
        if (app.skipNextRefresh) {
            app.skipNextRefresh = false
            app.refreshRequested = false
        } else if (hasResumed) {
            when {
                // The reload takes precedence: with both flags set only launchLoad runs, and with
                // neither set nothing is launched.
                pendingReload -> mallViewModel.launchLoad(true, MallLoadTask(false, mallViewModel, null))
                pendingRefresh -> mallViewModel.launchTask(SuspendBlock(mallViewModel, null, 9), false)
            }
            pendingRefresh = false
            hasResumed = true
            pendingReload = false
            return
        }
        // Reached on the first resume and after a skip: it refreshes user data and reloads the
        // whole mall with true as the first argument.
        userViewModel.launchTask(UserRefreshTask(true, userViewModel, false, null), true)
        mallViewModel.launchLoad(true, MallLoadTask(true, mallViewModel, null))
        pendingRefresh = false
        hasResumed = true
        pendingReload = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.composeTopBar?.setContent {
            // The shop's header, with the collected-coupons popup of the notices.
            (PageContent(this, 0) as @Composable () -> Unit)()
        }
        binding?.let { b ->
            val scroller = b.consecutiveScrollerLayout
            b.refreshLayout.apply {
                // Sets the colour of the pull-to-refresh spinner.
                setColorSchemeColors(Color.parseColor("#00C25A"))
                setOnRefreshListener(DelegatingListener(10, this@MallFragment))
            }
            b.cvSignupTips.setContent {
                DailyPushCount()
            }
            val reward = b.layoutNewUserReward
            (reward.third as View).apply {
                val color = resources.getColor(R.color.md_theme_surfaceContainer)
                val drawable = DrawableFactory.createGradient(0)
                drawable.setCornerRadius(AccumulateUi.dpToPx(12f))
                drawable.setColor(color)
                background = drawable
            }
            (reward.second as TextView).apply {
                val color = Color.parseColor("#FF00DC66")
                val drawable = DrawableFactory.createGradient(0)
                drawable.setCornerRadius(AccumulateUi.dpToPx(14f))
                // Colour 0 is fully transparent, so the claim button shows only its 0.5 dp green
                // outline with 14 dp corners.
                drawable.setColor(0)
                drawable.setStroke(AccumulateUi.dpToPxInt(0.5f), color)
                background = drawable
            }
            b.rvMallHeader.let { rv ->
                rv.setHasFixedSize(true)
                // A two-column grid whose span sizes come from GridSpanLookup, which is also given
                // this fragment.
                rv.layoutManager = GridLayoutManager(rv.context, 2).apply {
                    spanSizeLookup = GridSpanLookup(2, this@MallFragment)
                }
                headerAdapter = ListController().apply {
                    setSource("Shop")
                }
                rv.adapter = headerAdapter
            }
            // The close listener receives both the fragment and the binding.
            UiUtils.setOnClick(b.close, e_2(17, this, b))
            binding?.let {
                UiUtils.setOnClick(it.layoutNewUserReward.first as ConstraintLayout, NavClickListener(12))
            }
            UiUtils.setOnClick(b.cvNoticeMsg, MallClickListener(this, 0))
            // Two separate MallScrollListener instances are made, one for sticky changes and one
            // for vertical scroll changes.
            scroller.setOnStickyChangeListener(MallScrollListener(this, b))
            scroller.setOnVerticalScrollChangeListener(MallScrollListener(this, b))
            UiUtils.setOnClick(b.ivBackToTop, MallClickListener(this, 1))

            val rvCommodity = b.rvCommodity
            val tabs = b.tabs
            val med = TabSkuListMediator(rvCommodity, tabs, scroller)
            val adapter = mallAdapter
            // The column count comes from the mediator, which is also passed to the span lookup,
            // so both work from one source.
            val manager = TabSkuListLayoutManager(rvCommodity, med.columnCount)
            manager.spanSizeLookup = TabSpanSizeLookup(adapter, med, rvCommodity, 1)
            rvCommodity.layoutManager = manager
            rvCommodity.setHasFixedSize(true)
            rvCommodity.isNestedScrollingEnabled = true
            rvCommodity.adapter = adapter
            // The list's scroll listener and the tabs' listener both wrap med, linking the two in
            // each direction.
            rvCommodity.addOnScrollListener(y_2(1, med))
            tabs.a(MediatorTabListener(1, med))
            tabMediator = med
        }
        with(mallViewModel) {
            // Every observer is bound to viewLifecycleOwner, so it is dropped when the view is
            // destroyed and observers do not pile up across onViewCreated calls.
            goodsData.observe(viewLifecycleOwner, FunctionObserver(MallDataCallback(this@MallFragment, 2), 19))
            headerData.observe(viewLifecycleOwner, FunctionObserver(MallDataCallback(this@MallFragment, 3), 19))
            rewardInfo.observe(
                viewLifecycleOwner,
                FunctionObserver(ActionDispatcher(12, this, this@MallFragment), 19)
            )
            bonusResult.observe(viewLifecycleOwner, FunctionObserver(MallDataCallback(this@MallFragment, 0), 19))
            newUserSkuResult.observe(
                viewLifecycleOwner,
                FunctionObserver(MallDataCallback(this@MallFragment, 1), 19)
            )
            noticeMessage.observe(viewLifecycleOwner, MallEventObserver(this@MallFragment, 0))
            // Bound to the view lifecycle as well, and keyed by "g_refresh".
            Analytics.observe(viewLifecycleOwner, "g_refresh", MallEventObserver(this@MallFragment, 1))
            // Paired with removeListener in onDestroyView.
            NetworkState.addListener(networkListener)
        }
    }

    companion object {
        /**
         * Log tag used when logging the open position.
         */
        private const val TAG = "MallFragment"
    }
}
