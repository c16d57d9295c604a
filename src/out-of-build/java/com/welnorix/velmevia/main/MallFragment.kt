/*
 * Runs the mall tab: it inflates MallBinding, sets up four RecyclerViews (a two-column staggered
 * product list, a two-span grid, a horizontal ticker strip and a vertical stage list) and renders
 * MallViewModel LiveData into them. onViewCreated builds the popup manager, then setupRefresh
 * creates the adapters and listeners, then observeData subscribes, and only then does loadData
 * start, so observers always find adapters in place. The tab row and the product list drive each
 * other through tabSwitchState: TOUCH marks a tab-driven smooth scroll and SCROLL marks a
 * scroll-driven tab selection, and each listener uses it to ignore the other's echo. A "refresh"
 * bus event carrying bit flags triggers partial reloads.
 */
package com.welnorix.velmevia.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.AppContextHolder
import app.AppIdRes
import app.AppStringRes
import app.Layouts
import app.Strings
import app.ViewIds
import com.google.android.material.tabs.TabLayout
import com.welnorix.commonui.widget.HighlightArea
import com.welnorix.geniex.tools.NotificationLikeHandler
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.RewardCondition
import com.welnorix.velmevia.bean.UnclaimedVouchers
import com.welnorix.velmevia.coupon.FreeCouponActivity
import com.welnorix.velmevia.dialog.BasePopupDialog
import com.welnorix.velmevia.dialog.PopupDialogManager
import com.welnorix.velmevia.dialog.impl.CollectVouchersPopupDialog
import com.welnorix.velmevia.utils.addItemSpacing
import com.welnorix.velmevia.utils.bus.BusHelper
import com.welnorix.velmevia.utils.dpToPx
import com.welnorix.velmevia.utils.dpToPxInt
import com.welnorix.velmevia.utils.hideView
import com.welnorix.velmevia.utils.invisibleView
import com.welnorix.velmevia.utils.routeCouponUse
import com.welnorix.velmevia.utils.showRewardCollected
import com.welnorix.velmevia.utils.showView
import com.welnorix.velmevia.widget.RewardStageTaskView
import com.welnorix.velmevia.widget.TabTextView
import databinding.DiscountToastBinding
import databinding.MallBinding
import extension.DrawableFactory
import extension.setSingleClickListener
import helper.GuideRecorder
import helper.formatDiscount
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import mall.CategoryWrapper
import mall.CommodityAdapter
import mall.CommodityItem
import mall.CouponItemBinder
import mall.MallViewModel
import mall.MultiTypeAdapter
import mall.NewCouponItem
import mall.RewardItem
import mall.RewardItemBinder
import mall.SimpleCommodityItem
import mall.StageItem
import mall.TabSwitchState
import popup.PopupDialogListener
import popup.PopupsModel
import support.CoroutineLauncher
import track.AppLogger
import track.EventTracker
import ui.TickerAdapter

/**
 * Mall tab fragment.
 */
class MallFragment : Fragment() {

    /**
     * Scoped to the fragment rather than the view, so its LiveData outlives view recreation and
     * re-delivers the latest values to the new view's observers.
     */
    private val viewModel by viewModels<MallViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks that fire after the view is gone
     * reach it through safe calls and do nothing.
     */
    private var binding: MallBinding? = null
    /**
     * The adapters are created in setupRefresh and cleared with the binding, so they are non-null
     * only while a view exists.
     */
    private var commodityAdapter: CommodityAdapter? = null
    private var gridAdapter: MultiTypeAdapter? = null
    private var tickerAdapter: TickerAdapter? = null
    private var stageAdapter: MultiTypeAdapter? = null

    /**
     * Assigned in onViewCreated before any observer or ticker click can use it; touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var popDialogManager: PopupDialogManager

    /**
     * Captured from the stub's inflate listener; once inflated the stub leaves the hierarchy, so
     * this is the only handle for later show and hide calls.
     */
    private var inflatedView: View? = null
    /**
     * NONE when idle, TOUCH while a tab tap is smooth-scrolling the product list, SCROLL while a
     * scroll-driven tab selection is being delivered to onTabSelected.
     */
    private var tabSwitchState: TabSwitchState = TabSwitchState.NONE

    override fun onCreateView(
        li: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the FragmentManager attaches the returned root.
        binding = MallBinding.inflate(li)
        return binding?.root
    }

    /**
     * Drops every view-bound reference so the destroyed view hierarchy is not retained by the
     * fragment while it sits in the back stack.
     */
    override fun onDestroyView() {
        binding = null
        commodityAdapter = null
        gridAdapter = null
        tickerAdapter = null
        stageAdapter = null
        inflatedView = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with trackPageStart in onResume under the same "Shop" page name.
        EventTracker.instance.trackPageEnd("Shop")
    }

    override fun onResume() {
        super.onResume()
        EventTracker.instance.trackPageStart("Shop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When a popup is dismissed, an UnclaimedVouchers model with a pending collectingVoucher
        // forwards that voucher to the view model, while a Coupon model goes through
        // onCouponSelected with fromTop false: a null discount maps to "COUPON_REDUCE", otherwise
        // to "COUPON_DISCOUNT".
        val manager = PopupDialogManager(view.context, this)
        manager.setPopupDialogListener(object : PopupDialogListener {
            override fun onPopupDismiss(dialog: BasePopupDialog, popupsModel: PopupsModel) {
                if (popupsModel is UnclaimedVouchers) {
                    popupsModel.collectingVoucher?.let { viewModel.onCollectVoucher(it) }
                } else if (popupsModel is Coupon) {
                    onCouponSelected(
                        voucherType = if (popupsModel.discount == null) "COUPON_REDUCE" else "COUPON_DISCOUNT",
                        fromTop = false,
                        extra = popupsModel.formatDiscount(false)
                    )
                }
            }
        })
        popDialogManager = manager
        // Order matters: setupRefresh must create the adapters before observeData subscribes,
        // because LiveData delivers any cached value to a new observer at once.
        setupRefresh()
        observeData()
        // Each bit of the flag selects one part to reload, and the PAGE_FLAG_DEFAULT bit (8) is
        // passed along as the renew argument.
        BusHelper.instance.observe(this, "refresh", Observer<Int> { flag ->
            val renew = (flag and PAGE_FLAG_DEFAULT) > 0
            val coupon = (flag and 1) > 0
            val ticket = (flag and 2) > 0
            val vouchers = (flag and 4) > 0
            val newUser = (flag and 16) > 0
            // A flag carrying only the renew bit triggers nothing; for example flag 9 (8 | 1)
            // calls refreshParts(true, false, true, false, false), matching the argument order
            // renew, vouchers, coupon, ticket, newUser.
            if (coupon || ticket || vouchers || newUser) {
                viewModel.refreshParts(renew, vouchers, coupon, ticket, newUser)
            }
        })
        // First load; pull-to-refresh and refreshData call the same method later.
        viewModel.loadData()
    }

    private fun observeData() {
        // Loading states are skipped; a finished result is told whether the swipe spinner was
        // showing, so it can tell a user refresh apart, and the spinner is then stopped.
        viewModel.loadState.observe(viewLifecycleOwner, Observer { resource ->
            if (!resource.isLoading) {
                resource.handleResult(binding?.refreshLayout?.isRefreshing == true)
                binding?.refreshLayout?.isRefreshing = false
            }
        })

        // Null or empty category lists are ignored, so the tabs already shown stay.
        viewModel.categories.observe(viewLifecycleOwner, Observer { list ->
            if (list.isNullOrEmpty()) return@Observer
            setTabs(list)
        })

        // A null list leaves the adapter untouched but still hides the shimmer and re-evaluates
        // the empty state; an empty list hides both the tab row and the product list.
        viewModel.commodities.observe(viewLifecycleOwner, Observer { list ->
            list?.let {
                binding?.apply {
                    if (it.isNotEmpty()) {
                        llTab.showView()
                        rvCommodity.showView()
                    } else {
                        llTab.hideView()
                        rvCommodity.hideView()
                    }
                }
                commodityAdapter?.setList(it)
            }
            binding?.shimmerLayout?.hideView()
            // Emptiness is decided by the view model, not by this list alone, since the page also
            // holds the grid, ticker and stage sections.
            val empty = viewModel.isEmptyData()
            if (empty) {
                binding?.scrollerLayout?.invisibleView()
                binding?.ivBackToTop?.hideView()
                // The no-data view is shown only when both checks pass; otherwise the stub layout
                // from setCollectingState is shown in its place, and in the non-empty branch that
                // stub is hidden again.
                if (CoroutineLauncher.check(AppContextHolder.getContext()) && AppIdRes.shouldShowEmpty()) {
                    binding?.emptyView?.setNoData(true)
                    binding?.emptyView?.showView()
                    setCollectingState(false)
                } else {
                    binding?.emptyView?.hideView()
                    setCollectingState(true)
                }
            } else {
                binding?.emptyView?.hideView()
                setCollectingState(false)
                binding?.scrollerLayout?.showView()
            }
        })

        // Only true events open the guide; showCouponGuide defers the work until the view
        // lifecycle is resumed.
        viewModel.couponGuideEvent.observe(viewLifecycleOwner, Observer {
            if (it) {
                showCouponGuide()
            }
        })

        // A null result or a false newCoupon pauses the coupon-centre animation.
        viewModel.newCouponResult.observe(viewLifecycleOwner, Observer {
            if (it?.newCoupon == true) {
                binding?.freeCouponCenter?.playAnimation()
            } else {
                binding?.freeCouponCenter?.pauseAnimation()
            }
        })

        viewModel.scrollTopEvent.observe(viewLifecycleOwner, Observer {
            scrollToFirst()
        })

        // An empty list only hides the stage list; the adapter keeps its previous items.
        viewModel.couponItems.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                binding?.rvStage?.showView()
                stageAdapter?.setList(it)
            } else {
                binding?.rvStage?.hideView()
            }
        })

        // The adapter receives the list before visibility changes, so a null or empty list still
        // reaches it while the strip and its spacer are hidden.
        viewModel.tickerCoupons.observe(viewLifecycleOwner, Observer {
            tickerAdapter?.setList(it)
            if (it.isNullOrEmpty()) {
                binding?.rvTicker?.hideView()
                binding?.spaceTicker?.hideView()
            } else {
                binding?.spaceTicker?.showView()
                binding?.rvTicker?.showView()
            }
        })

        viewModel.gridItems.observe(viewLifecycleOwner, Observer {
            gridAdapter?.setList(it)
        })

        viewModel.gridRefresh.observe(viewLifecycleOwner, Observer {
            gridAdapter?.refresh()
        })

        // Empty lists are skipped; otherwise the manager gets the models and is asked to show one
        // straight away.
        viewModel.popupModels.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty()) return@Observer
            popDialogManager.setPopupsModels(it)
            popDialogManager.tryShowPopup()
        })

        // Results are delivered only when the dialog currently showing is a
        // CollectVouchersPopupDialog; in any other case they are dropped.
        viewModel.collectSuccess.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            (popDialogManager.getShowingDialog() as? CollectVouchersPopupDialog)?.collectSuccess(it)
        })

        viewModel.collectFailure.observe(viewLifecycleOwner, Observer {
            (popDialogManager.getShowingDialog() as? CollectVouchersPopupDialog)?.collectFailure(it)
        })
        // Null hides the task view and its spacer; a task is shown, bound and reported as a show
        // event.
        viewModel.rewardTask.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                binding?.rewardTaskView?.hideView()
                binding?.spaceTask?.hideView()
            } else {
                binding?.rewardTaskView?.showView()
                binding?.spaceTask?.showView()
                binding?.rewardTaskView?.setTask(it)
                EventTracker.instance.trackTaskShow(it, true)
            }
        })
        // The first value is the success flag: on success the condition is applied, the collected
        // message is shown (its argument is false only for rewardType "SKU") and the collect is
        // tracked; on failure that condition is disabled in the view.
        viewModel.rewardCollectResult.observe(viewLifecycleOwner, Observer { pair ->
            if (pair.first) {
                binding?.rewardTaskView?.setCondition(pair.second)
                activity?.showRewardCollected(pair.second.rewardType != "SKU")
                EventTracker.instance.trackRewardCollect(pair.second, true)
            } else {
                binding?.rewardTaskView?.setDisabled(pair.second)
            }
        })
    }

    /**
     * Rebuilds every tab from scratch; each tab's tag holds its CategoryWrapper, which
     * onTabSelected, onCommodityClick and openCategory read back to find the matching header row
     * or tag name.
     */
    private fun setTabs(list: List<CategoryWrapper>) {
        binding?.tabs?.apply {
            tabMode = TabLayout.MODE_SCROLLABLE
            tabGravity = TabLayout.GRAVITY_START
            removeAllTabs()
            list.forEach {
                val tab = newTab().setText(it.category.tagName).setTag(it)
                val tabItem = TabTextView(context)
                addTab(tab.setCustomView(tabItem))
            }
        }
    }

    /**
     * Scrolls the outer sticky scroller back to its first child; does nothing without a binding or
     * when the scroller has no children.
     */
    private fun scrollToFirst() {
        val view = binding?.scrollerLayout?.getChildAt(0) ?: return
        binding?.scrollerLayout?.scrollToChild(view)
    }

    /**
     * Runs in the view lifecycle scope, so it is cancelled if the view is destroyed before it
     * resumes; the empty exception handler swallows any failure inside the guide.
     */
    private fun showCouponGuide() {
        viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            withResumed {
                showCouponGuideInternal()
            }
        }
    }

    private fun showCouponGuideInternal() {
        val activity = activity ?: return
        AppLogger.debug(
            "coupon guide",
            "isVisible: $isVisible; isResume: $isResumed; isFocus: ${view?.isFocused}"
        )
        // The overlay highlights a fixed dp rectangle and hosts the guide layout; the confirm
        // button dismisses it and reports the click to the view model.
        val area = HighlightArea(activity)
        area.setHighlight(286.dpToPx(), 29.dpToPx(), 349.dpToPx(), 92.dpToPx())
        area.setGuideLayout(Layouts.layout_coupon_guide).apply {
            findViewById<TextView>(ViewIds.tv_guide_tip).text =
                Html.fromHtml(getString(Strings.coupon_guide_tip), Html.FROM_HTML_MODE_COMPACT)
            findViewById<TextView>(ViewIds.tv_guide_confirm).apply {
                background = DrawableFactory.strokeRect(0, 14f, 0.5f, Color.parseColor("#FFFFFFFF"))
                setSingleClickListener {
                    area.dismiss()
                    viewModel.onCouponGuideClick()
                }
            }
        }
        // Consumes taps on the mask outside the confirm button.
        area.setSingleClickListener { }
        area.show(activity)
        // Recorded only after show() has been called on the overlay.
        GuideRecorder.instance.markCouponGuideShown()
    }

    /**
     * Returns early without a binding, so it must run after onCreateView; it wires the refresh
     * layout and then each list and listener.
     */
    private fun setupRefresh() {
        val binding = this.binding ?: return
        binding.refreshLayout.apply {
            setColorSchemeColors(Color.parseColor("#00C25A"))
            setOnRefreshListener {
                viewModel.loadData()
            }
        }
        binding.emptyView.setNoDataRes(AppStringRes.ic_mall_empty)
        setupCommodityGrid(binding)
        initMallCommodityRecyclerView(binding)
        setupStageAdapter(binding)
        initTickerRecyclerView(binding)
        initListener(binding)
    }

    /**
     * Two spans: a StageItem takes one span, so two sit side by side, and every other item, or any
     * position queried before the adapter exists, takes the full width of 2.
     */
    private fun setupCommodityGrid(binding: MallBinding) {
        binding.rvGrid.apply {
            setHasFixedSize(true)
            val manager = GridLayoutManager(context, 2)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val gridAdapter2 = gridAdapter ?: return 2
                    if (gridAdapter2.getItemOrNull(position) is StageItem) {
                        return 1
                    }
                    return 2
                }
            }
            layoutManager = manager
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Even StageItem indices get a 10dp left inset and odd ones a 10dp right
                    // inset, so index 0 is pushed in from the left edge and index 1 from the
                    // right.
                    val gridAdapter2 = gridAdapter ?: return
                    val item = gridAdapter2.getItemOrNull(parent.getChildAdapterPosition(view))
                    if (item is StageItem) {
                        if (item.index % 2 == 0) {
                            outRect.left = 10.dpToPxInt()
                        } else {
                            outRect.right = 10.dpToPxInt()
                        }
                    }
                }
            })
            // Created after the span lookup and decoration, which read the field lazily and fall
            // back while it is still null.
            this@MallFragment.gridAdapter = MultiTypeAdapter().apply {
                bindLifecycle(viewLifecycleOwner.lifecycle)
            }
            adapter = this@MallFragment.gridAdapter
        }
    }

    private fun initMallCommodityRecyclerView(binding: MallBinding) {
        binding.rvCommodity.apply {
            // Overrides smooth scrolling to snap the target to the top, so a tapped category
            // header lands at the top of the list instead of at the nearest edge.
            layoutManager = object : StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                override fun smoothScrollToPosition(
                    recyclerView: RecyclerView?,
                    state: RecyclerView.State?,
                    position: Int
                ) {
                    val linearSmoothScroller =
                        object : LinearSmoothScroller(recyclerView!!.context) {
                            override fun getVerticalSnapPreference(): Int {
                                return SNAP_TO_START
                            }

                            override fun getHorizontalSnapPreference(): Int {
                                return SNAP_TO_START
                            }
                        }
                    linearSmoothScroller.targetPosition = position
                    startSmoothScroll(linearSmoothScroller)
                }
            }

            setHasFixedSize(true)
            commodityAdapter = CommodityAdapter().apply {
                initItems()
            }
            adapter = commodityAdapter
            // While TOUCH is set, onScrolled skips tab syncing so the rows passed during a
            // tab-driven scroll do not select other tabs; once the state is no longer SETTLING
            // (idle or dragging) TOUCH is cleared and the tab is synced once.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState != RecyclerView.SCROLL_STATE_SETTLING &&
                        tabSwitchState == TabSwitchState.TOUCH
                    ) {
                        tabSwitchState = TabSwitchState.NONE
                        AppLogger.debug(
                            "MallFragment",
                            "onScrollStateChanged setCurrentShowCategory"
                        )
                        setCurrentShowCategory()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (tabSwitchState == TabSwitchState.TOUCH) {
                        return
                    }
                    AppLogger.debug("MallFragment", "onScrolled setCurrentShowCategory")
                    setCurrentShowCategory()
                }
            })
            commodityAdapter?.setOnItemClickListener { _, view, position ->
                onCommodityClick(view, position)
            }
        }
    }

    /**
     * A CommodityItem needs non-null commodityId and skuId or the !! throws; a SimpleCommodityItem
     * passes -1L as the sku. The tag name comes from the tab at the item's tabIndex and is null
     * when that tab or its wrapper is missing.
     */
    private fun onCommodityClick(view: View, position: Int) {
        val item = commodityAdapter!!.getItemOrNull(position)
        if (item is CommodityItem) {
            val activity = view.context as Activity
            val commodityId = item.data.commodityId!!
            val skuId = item.data.skuId!!
            val productTabTag =
                binding?.tabs?.getTabAt(item.tabIndex)?.tag as? CategoryWrapper
            CheckoutActivity.launch(
                activity,
                commodityId,
                skuId,
                tagName = productTabTag?.category?.tagName
            )
        } else if (item is SimpleCommodityItem) {
            val activity = view.context as Activity
            val commodityId = item.data.commodityId
            val productTabTag =
                binding?.tabs?.getTabAt(item.tabIndex)?.tag as? CategoryWrapper
            CheckoutActivity.launch(
                activity,
                commodityId,
                -1L,
                tagName = productTabTag?.category?.tagName
            )
        }
    }

    /**
     * Horizontal strip; tapping an entry queues that item as a popup model on the popup manager.
     */
    private fun initTickerRecyclerView(binding: MallBinding) {
        binding.rvTicker.apply {
            val tickerAdapter = TickerAdapter()
            this@MallFragment.tickerAdapter = tickerAdapter
            adapter = tickerAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemSpacing()
            this@MallFragment.tickerAdapter?.setOnItemClickListener { adapter, _, position ->
                popDialogManager.enqueuePopupsModel((adapter as TickerAdapter).getItem(position))
            }
        }
    }

    /**
     * Coupon and reward rows use separate binders; the coupon binder gets the fragment lifecycle,
     * not the view lifecycle.
     */
    private fun setupStageAdapter(binding: MallBinding) {
        binding.rvStage.apply {
            layoutManager = LinearLayoutManager(context)
            stageAdapter = MultiTypeAdapter().apply {
                addItemBinder(NewCouponItem::class.java, CouponItemBinder(this@MallFragment.lifecycle))
                addItemBinder(RewardItem::class.java, RewardItemBinder())
            }
            adapter = stageAdapter
        }
    }

    /**
     * The back-to-top button is shown when the tab row becomes sticky while data exists, and
     * hidden whenever the tab row stops being the sticky view.
     */
    private fun initListener(binding: MallBinding) {
        binding.scrollerLayout.setOnStickyChangeListener { oldStickyView, newStickyView ->
            val isEmpty = viewModel.isEmptyData()
            if (!isEmpty && newStickyView?.id == ViewIds.ll_tab) {
                binding.ivBackToTop.showView()
            }
            if (oldStickyView?.id == ViewIds.ll_tab) {
                binding.ivBackToTop.hideView()
            }
        }
        // Pull-to-refresh is enabled only at scrollY <= 0, so a downward drag inside the scroller
        // does not start a refresh; while a refresh runs, the enabled state is left alone.
        binding.scrollerLayout.setOnVerticalScrollChangeListener { _, scrollY, _, _ ->
            val refreshLayout = this@MallFragment.binding?.refreshLayout
            if (refreshLayout != null && !refreshLayout.isRefreshing) {
                this@MallFragment.binding?.refreshLayout?.isEnabled = scrollY <= 0
            }
        }
        binding.ivBackToTop.setSingleClickListener { scrollToFirst() }
        binding.freeCouponCenter.setSingleClickListener {
            EventTracker.instance.trackClick("voucher")
            startActivity(Intent(context, FreeCouponActivity::class.java))
        }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // SCROLL means this selection came from setCurrentShowCategory, so it is consumed
            // without scrolling back. Otherwise the tag's header row is looked up, the outer
            // scroller is first brought to the product list if the tab row is not yet sticky, and
            // TOUCH is set before the smooth scroll starts. The click is tracked for any
            // CategoryWrapper tag, even when no position is found.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tabSwitchState == TabSwitchState.SCROLL) {
                    tabSwitchState = TabSwitchState.NONE
                    return
                }
                val position = commodityAdapter?.getItemPosition(tab.tag)
                Log.d("MallFragment", "tab selected position $position")
                if (position != null && position >= 0) {
                    if (binding.scrollerLayout.currentStickyView == null) {
                        binding.scrollerLayout.scrollToChild(binding.rvCommodity)
                    }
                    tabSwitchState = TabSwitchState.TOUCH
                    binding.rvCommodity.smoothScrollToPosition(position)
                }
                if (tab.tag is CategoryWrapper) {
                    val location = (tab.tag as CategoryWrapper).category.tagName
                    EventTracker.instance.trackClick(location)
                }
            }
        })
        // Reward taps go to the view model; coupon taps are routed by routeCouponUse, whose
        // callback reuses the same voucher-type mapping as popup dismissal.
        binding.rewardTaskView.setActionListener(object : RewardStageTaskView.ActionListener {
            override fun onRewardClick(rewardCondition: RewardCondition) {
                viewModel.onRewardClick(rewardCondition)
            }

            override fun onCouponClick(context: Context, coupon: Coupon) {
                context.routeCouponUse(coupon) {
                    onCouponSelected(
                        voucherType = if (coupon.discount == null) "COUPON_REDUCE" else "COUPON_DISCOUNT",
                        fromTop = false,
                        extra = coupon.formatDiscount(false)
                    )
                }
            }
        })
    }

    /**
     * Tab 0 is chosen when the first column's first visible item is the header at position 0;
     * otherwise the last span's first visible item is mapped to its tab index. Example: visible
     * positions [4, 5] with item 5 a CommodityItem of tabIndex 2 selects tab 2. SCROLL is set
     * before selecting so onTabSelected does not scroll back.
     */
    private fun setCurrentShowCategory() {
        val position: Int? = if (isFirstCategoryShow()) {
            0
        } else {
            val indexes = getVisibleIndexes()
            if (indexes != null && indexes.isNotEmpty()) {
                when (val item = commodityAdapter?.getItemOrNull(indexes.last())) {
                    is CommodityItem -> item.tabIndex
                    is SimpleCommodityItem -> item.tabIndex
                    is CategoryWrapper -> item.position
                    else -> -1
                }
            } else {
                null
            }
        }
        // Null or -1 (an unknown item type) leaves the tabs as they are; an already selected tab
        // is not re-selected.
        if (position != null && position >= 0) {
            val tab = binding?.tabs?.getTabAt(position)
            if (tab != null && !tab.isSelected) {
                tabSwitchState = TabSwitchState.SCROLL
                binding?.tabs?.selectTab(tab, true)
            }
        }
    }

    /**
     * Public entry: fromTop scrolls to the page top; otherwise an empty type is ignored, a pending
     * SCROLL state is consumed and the call ends, the two coupon types show a discount toast, and
     * any other string is treated as a category tag name.
     */
    fun onCouponSelected(voucherType: String?, fromTop: Boolean, extra: String?) {
        if (!isAdded) {
            AppLogger.warn("current fragment not added activity")
            return
        }
        if (fromTop) {
            scrollToFirst()
        } else {
            if (TextUtils.isEmpty(voucherType)) return
            if (tabSwitchState == TabSwitchState.SCROLL) {
                tabSwitchState = TabSwitchState.NONE
                return
            }
            if (voucherType == "COUPON_DISCOUNT" || voucherType == "COUPON_REDUCE") {
                openCouponTab(voucherType, extra)
            } else {
                openCategory(voucherType)
            }
        }
    }

    /**
     * Skipped while the shimmer is visible, meaning the first load has not finished. Refresh is
     * re-enabled because the scroll listener may have disabled it, and the spinner is set so the
     * loadState observer reports a user refresh.
     */
    fun refreshData() {
        if (!isAdded) {
            AppLogger.warn("current fragment not added activity")
            return
        }
        if (binding?.shimmerLayout?.visibility == View.VISIBLE) {
            AppLogger.warn("first load data not finish~ cancel refresh again")
            return
        }
        viewModel.loadData()
        binding?.refreshLayout?.isEnabled = true
        binding?.refreshLayout?.isRefreshing = true
    }

    /**
     * Nothing happens without discount text; the scroll to the product list happens only when tabs
     * exist, but the toast is shown either way.
     */
    private fun openCouponTab(voucherType: String?, extra: String?) {
        if (!extra.isNullOrEmpty()) {
            val count = binding?.tabs?.tabCount ?: 0
            if (count > 0) {
                scrollToStickyTop()
            }
            showDiscountToast(voucherType, extra)
        }
    }

    /**
     * Every tab is checked and the last one whose tag name equals the argument wins; the scroll
     * runs only if the adapter returns a non-negative position for that wrapper.
     */
    private fun openCategory(tag: String?) {
        var currentTab: CategoryWrapper? = null
        val tabCount = binding?.tabs?.tabCount ?: 0
        for (index in 0..tabCount) {
            val tab = binding?.tabs?.getTabAt(index)
            if (tab != null && tab.tag is CategoryWrapper) {
                val wrapper = tab.tag as? CategoryWrapper
                if (wrapper?.category?.tagName == tag) {
                    currentTab = tab.tag as CategoryWrapper
                }
            }
        }
        val position = commodityAdapter?.getItemPosition(currentTab)
        Log.d("MallFragment", "open position $position")
        if (position != null && position >= 0) {
            if (binding?.scrollerLayout?.currentStickyView == null) {
                val rvCommodity = binding?.rvCommodity
                if (rvCommodity != null) {
                    binding?.scrollerLayout?.scrollToChild(rvCommodity)
                }
            }
            binding?.rvCommodity?.smoothScrollToPosition(position)
        }
    }

    /**
     * Brings the product list into view only when the tab row is not already sticky.
     */
    private fun scrollToStickyTop() {
        if (binding?.scrollerLayout?.currentStickyView == null) {
            val rvCommodity = binding?.rvCommodity
            if (rvCommodity != null) {
                binding?.scrollerLayout?.scrollToChild(rvCommodity)
            }
        }
    }

    /**
     * For a discount value "20", "COUPON_DISCOUNT" yields "get 20% off" and any other type yields
     * "save 20"; the view is shown only while an activity is attached.
     */
    private fun showDiscountToast(voucherType: String?, discount: String?) {
        val root = DiscountToastBinding.inflate(layoutInflater).apply {
            root.background = DrawableFactory.roundRect(
                Color.parseColor("#cc000000"),
                8f,
                elevation = 4f
            )
            tvContent.text = if (voucherType == "COUPON_DISCOUNT") {
                "get $discount% off"
            } else {
                "save $discount"
            }
        }.root
        activity?.let {
            NotificationLikeHandler.show(it, it, root)
        }
    }

    /**
     * On the first enable the stub is inflated once and its view is captured by the listener; a
     * stub with no parent has already been inflated or removed, so it returns. Disabling only
     * hides a view that was already inflated.
     */
    private fun setCollectingState(enable: Boolean) {
        val binding = this.binding ?: return
        if (enable) {
            if (inflatedView == null) {
                if (binding.stub.parent == null) return
                binding.stub.setOnInflateListener { _, inflated ->
                    inflatedView = inflated
                }
                binding.stub.inflate()
            }
            inflatedView?.visibility = View.VISIBLE
        } else {
            inflatedView?.visibility = View.GONE
        }
    }

    /**
     * Checks only the first span's first visible item, which must be the header at category
     * position 0.
     */
    private fun isFirstCategoryShow(): Boolean {
        val indexes = getVisibleIndexes() ?: return false
        if (indexes.isNotEmpty()) {
            val categoryWrapper =
                commodityAdapter?.getItemOrNull(indexes[0]) as? CategoryWrapper
            if (categoryWrapper != null && categoryWrapper.position == 0) {
                Log.e("test", "isFirstCategoryShow :" + categoryWrapper.position)
                return true
            }
        }
        return false
    }

    /**
     * Returns one first-visible position per span (two here), or null when the list has no
     * staggered layout manager or no binding exists.
     */
    private fun getVisibleIndexes(): IntArray? {
        val mLayoutManager = binding?.rvCommodity?.layoutManager
        if (mLayoutManager is StaggeredGridLayoutManager) {
            return mLayoutManager.findFirstVisibleItemPositions(null)
        }
        return null
    }

    companion object {
        /**
         * The bit in the refresh flag that is passed to refreshParts as the renew argument.
         */
        private const val PAGE_FLAG_DEFAULT = 8
    }
}
