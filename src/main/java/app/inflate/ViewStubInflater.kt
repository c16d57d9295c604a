/*
 * Configures the view a ViewStub inflates, picking one of two screens by kind: a sign-up bar
 * inside a WebViewActivity, or the points mall content of a PointMallFragment. onInflate runs
 * after the stub has produced its view. It casts target to the host type for that kind and looks
 * up the required children, throwing NullPointerException with the resource name when one is
 * absent. The web branch styles, fills and hides the bar. The mall branch builds bindings and
 * stores them with other state on the fragment, styles views, attaches observers to the task view
 * model and page event bus, and wires clicks; only after all that does it start or defer loading,
 * depending on network state.
 */
package app.inflate

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.advertise.FloatPointClickListener
import api.FunctionObserver
import app.background.PointTaskDialog
import app.coroutine3.DispatchFunction
import app.databinding.ActivityPointsBinding
import app.drawable.DrawableFactory
import app.events.PageEventBus
import app.home4.DataLoading
import app.list2.IntegralExchangeAdapter
import app.overlay.Logger2
import app.overlay.NetworkState
import app.points.ActionClickListener
import app.points.ExchangeResultLauncher
import app.points.ListItemClickListener
import app.points.PointEventObserver
import app.points.PointMallFragment
import app.points.PointsCallback
import app.points.RewardViewModel
import app.points2.DefaultTask
import app.tasks.ActionHandler
import app.ui.ViewUtils
import app.util3.ListUtils
import app.util3.ViewFinder
import workmanager.GameGroupBinding
import workmanager.UiUtils

import com.welnorix.commonui.widget.RefreshLayout
import com.welnorix.commonui.widget.appbar.AppBarLayout
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.widget.FloatPointLayout
import com.welnorix.geniex.advertise.point.widget.IrregularView
import com.welnorix.geniex.web.WebViewActivity

/**
 * One listener class serves both layouts through a kind selector and an untyped target. Kind 0
 * expects target to be a WebViewActivity and any other value expects a PointMallFragment; a
 * mismatch fails with ClassCastException inside onInflate.
 */
class ViewStubInflater(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : ViewStub.OnInflateListener {

    /**
     * Receives the stub and the view it inflated. All lookups search inside inflated, or inside
     * the ads container for that container's own children, so ids outside the inflated tree are
     * never found here.
     */
    override fun onInflate(stub: ViewStub, inflated: View) {
        when (kind) {
            0 -> {
                val activity = target as WebViewActivity
                // The inflated root must be a LinearLayout; it is the bar that gets resized and
                // finally hidden.
                val root = inflated as LinearLayout
                // Each required lookup fails fast through the elvis operator: a missing view
                // raises NullPointerException whose message carries the full resource name from
                // getResourceName.
                val tvSignUp = ViewFinder.findChildViewById(R.id.tv_sign_up, inflated) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            inflated.resources.getResourceName(
                                R.id.tv_sign_up
                            )
                        )
                    )
                val tvSignUpTips = ViewFinder.findChildViewById(R.id.tv_sign_up_tips, inflated) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            inflated.resources.getResourceName(
                                R.id.tv_sign_up_tips
                            )
                        )
                    )
                // Mutates the layout params already on the root in place, so they must be
                // non-null. The bar spans the parent's width and is 44 dp tall, converted to
                // pixels by dpToInt.
                root.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewUtils.dpToInt(44)
                }
                // The button background is a fresh rounded drawable with 16 dp corners, filled
                // with the primary color read from the activity.
                val themeColor = activity.getColor(R.color.primary)
                tvSignUp.background = DrawableFactory.createGradientDrawable(0).apply {
                    cornerRadius = ViewUtils.dpToPx(16f)
                    setColor(themeColor)
                }
                // The text is set before highlightKeywords runs so that the spans apply to this
                // string. The single keyword string gets two spans at once, a fixed foreground
                // color and bold.
                tvSignUpTips.text = activity.getString(R.string.web_sign_up_tips)
                UiUtils.highlightKeywords(
                    tvSignUpTips,
                    ListUtils.singletonList(activity.getString(R.string.web_sign_up_tips_key_words)),
                    ListUtils.listOf(
                        ForegroundColorSpan(Color.parseColor("#FFCA00")),
                        StyleSpan(Typeface.BOLD),
                    )
                )
                tvSignUp.text = activity.getString(R.string.web_sign_up_tips_btn)
                // Clicks go through the throttled helper, wrapping a SignUpClickListener bound to
                // the activity with selector 0.
                UiUtils.onThrottledClick(tvSignUp, SignUpClickListener(activity, 0))
                // The bar is fully styled but left hidden after inflation, so whatever shows it
                // later finds it ready.
                ViewUtils.hide(root)
            }

            else -> {
                // Every kind other than 0 lands here, so target must be a PointMallFragment.
                val activity = target as PointMallFragment
                // The app bar is optional: unlike the other lookups it does not throw, and when it
                // is absent abl stays null and only the offset listener below is skipped.
                val abl = ViewFinder.findChildViewById(R.id.abl, inflated) as AppBarLayout?
                val ads = ViewFinder.findChildViewById<View>(R.id.ads, inflated)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.ads))
                    )
                // Children of the ads container are looked up inside ads rather than the whole
                // inflated tree. Ads itself must be a FrameLayout for the cast in the group
                // binding.
                val flGameGroupType1 = ViewFinder.findChildViewById(R.id.fl_game_group_type_1, ads) as FrameLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(ads.resources.getResourceName(R.id.fl_game_group_type_1))
                    )
                val ivGameRankList2 = ViewFinder.findChildViewById(R.id.iv_game_rank_list_2, ads) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(ads.resources.getResourceName(R.id.iv_game_rank_list_2))
                    )
                val ivMoreGame = ViewFinder.findChildViewById(R.id.iv_more_game, ads) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(ads.resources.getResourceName(R.id.iv_more_game))
                    )
                val ivPlayGame2 = ViewFinder.findChildViewById(R.id.iv_play_game_2, ads) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(ads.resources.getResourceName(R.id.iv_play_game_2))
                    )
                val llGameGroupType2 = ViewFinder.findChildViewById(R.id.ll_game_group_type_2, ads) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(ads.resources.getResourceName(R.id.ll_game_group_type_2))
                    )
                val viewGameRankList1 = ViewFinder.findChildViewById(R.id.view_game_rank_list_1, ads) as IrregularView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(ads.resources.getResourceName(R.id.view_game_rank_list_1))
                    )
                val viewPlayGame1 = ViewFinder.findChildViewById(R.id.view_play_game_1, ads) as IrregularView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(ads.resources.getResourceName(R.id.view_play_game_1))
                    )
                // Group binding for the game area, built from the ads container and its seven
                // child views found above.
                val adsBinding = GameGroupBinding(
                    ads as FrameLayout, flGameGroupType1, ivGameRankList2, ivMoreGame, ivPlayGame2,
                    llGameGroupType2, viewGameRankList1, viewPlayGame1
                )
                val cl = ViewFinder.findChildViewById(R.id.cl, inflated) as CoordinatorLayout?
                val flRewardTitle = ViewFinder.findChildViewById(R.id.fl_reward_title, inflated) as FrameLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.fl_reward_title))
                    )
                val floatPointLayout = ViewFinder.findChildViewById(R.id.float_point_layout, inflated) as FloatPointLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.float_point_layout))
                    )
                val ivGetMoreCoin = ViewFinder.findChildViewById(R.id.iv_get_more_coin, inflated) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.iv_get_more_coin))
                    )
                ViewFinder.findChildViewById(R.id.iv_reward_zone_header, inflated) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.iv_reward_zone_header))
                    )
                val llMyCoins = ViewFinder.findChildViewById(R.id.ll_my_coins, inflated) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.ll_my_coins))
                    )
                // The inflated root itself is the RefreshLayout; any other root type fails with
                // ClassCastException.
                val refreshLayout = inflated as RefreshLayout
                val rvMall = ViewFinder.findChildViewById(R.id.rv_mall, inflated) as RecyclerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.rv_mall))
                    )
                val tvExpireIntegralNotice = ViewFinder.findChildViewById(R.id.tv_expire_integral_notice, inflated) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.tv_expire_integral_notice))
                    )
                val tvMyCoins = ViewFinder.findChildViewById(R.id.tv_my_coins, inflated) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.tv_my_coins))
                    )
                val tvStg = ViewFinder.findChildViewById(R.id.tv_stg, inflated) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.tv_stg))
                    )
                val viewNothing1 = ViewFinder.findChildViewById<View>(R.id.view_nothing_1, inflated)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.view_nothing_1))
                    )
                val viewNothing2 = ViewFinder.findChildViewById<View>(R.id.view_nothing_2, inflated)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(inflated.resources.getResourceName(R.id.view_nothing_2))
                    )
                // The refresh layout fills two parameters of the binding, the root and the refresh
                // layout. Everything after this point reads views through activity.contentBinding.
                activity.contentBinding = ActivityPointsBinding(
                    refreshLayout, abl, adsBinding, flRewardTitle,
                    floatPointLayout, ivGetMoreCoin, llMyCoins, refreshLayout, rvMall,
                    tvExpireIntegralNotice, tvMyCoins, tvStg, viewNothing1, viewNothing2
                )

                val context = activity.context
                // The dialog needs a context. When the fragment has none, exchangeDialog is set to
                // null instead of being built.
                activity.exchangeDialog = if (context != null) {
                    PointTaskDialog(context, PointsCallback(activity, 12))
                } else {
                    null
                }

                // The adapter receives four callbacks as method references. closeMsg is bound to
                // the view model instance that getTaskViewModel returns at this moment.
                activity.adapter = IntegralExchangeAdapter(
                    activity::onNoticeClick,
                    activity.getTaskViewModel()::closeMsg,
                    activity::seeAllPointExchange,
                    activity::onPointExchangeClick
                )
                // A single DataLoading placeholder item is set only when the network is available;
                // offline the list starts without it.
                if (NetworkState.hasInternet) {
                    activity.adapter?.setLoading(ListUtils.singletonList(DataLoading()))
                }
                // Masking with UI_MODE_NIGHT_MASK keeps only the night bits of uiMode, so the
                // comparison below ignores the other mode bits.
                val uiMode = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                val screenLayout = activity.resources.configuration.orientation

                // Night mode or landscape uses the theme background instead of the light gradient.
                val isDarkMode = uiMode == Configuration.UI_MODE_NIGHT_YES ||
                        screenLayout == Configuration.ORIENTATION_LANDSCAPE
                // Builds a two-color gradient with alpha 0, so it starts fully transparent. In
                // light portrait it uses the two fixed colors. Otherwise both stops are the theme
                // background color, which gives a flat fill.
                activity.background = DrawableFactory.createGradientDrawable(0).apply {
                    colors = intArrayOf(
                        if (isDarkMode) {
                            activity.resources.getColor(R.color.md_theme_background)
                        } else {
                            Color.parseColor("#D9E3F5")
                        },
                        if (isDarkMode) {
                            activity.resources.getColor(R.color.md_theme_background)
                        } else {
                            Color.parseColor("#E9F2FF")
                        },
                    )
                    alpha = 0
                }

                // Runs only when the binding is set. It was assigned just above, so this block
                // works on the views found in this inflation.
                activity.contentBinding?.let { contentBinding1 ->
                    val cardColor = activity.resources.getColor(R.color.md_theme_surfaceContainer)
                    contentBinding1.tvStg.background = DrawableFactory.createGradientDrawable(0).apply {
                        cornerRadius = ViewUtils.dpToPx(12f)
                        setColor(cardColor)
                    }
                    contentBinding1.refreshLayout.setColorSchemeResources(R.color.primary)
                    // The title shares the same drawable instance as activity.background, so any
                    // later change to that drawable, such as its alpha, also shows on the title.
                    contentBinding1.flRewardTitle.background = activity.background

                    // The status bar height is truncated to Int and used twice. It becomes the
                    // title's top padding, keeping the start and end padding and resetting the
                    // bottom to 0. It also becomes the float layout's top margin, which places
                    // both below the status bar.
                    val statusBarHeight = UiUtils.getStatusBarHeight().toInt()
                    contentBinding1.flRewardTitle.apply {
                        setPaddingRelative(paddingStart, statusBarHeight, paddingEnd, 0)
                    }
                    contentBinding1.floatPointLayout.apply {
                        // The float layout must sit in a ConstraintLayout, because its params are
                        // cast to ConstraintLayout.LayoutParams. Reassigning layoutParams makes
                        // the view request a new layout, so the new margin takes effect.
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        params.topMargin = statusBarHeight
                        layoutParams = params
                    }
                    // Sets up two columns in a vertical staggered grid. GAP_HANDLING_NONE stops
                    // the layout manager from moving items to close gaps between columns, and
                    // setHasFixedSize declares that adapter changes do not resize the list itself.
                    contentBinding1.rvMall.apply {
                        setHasFixedSize(true)
                        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                        }
                        adapter = activity.adapter
                    }
                    // Fake integral tasks for the float point layout.
                    contentBinding1.floatPointLayout.setTasks(
                        arrayListOf<DefaultTask>().apply {
                            // Adds exactly five tasks and logs once per task, so each inflation
                            // writes five log lines.
                            repeat(5) {
                                add(DefaultTask().apply {
                                    taskName = ""
                                })
                                Logger2.log("add fake integral task data")
                            }
                        }
                    )
                    // Example: a layout with top 10 and bottom 58 gives a gradient 48 pixels high.
                    // The listener fires on every layout change and replaces the shader each time,
                    // so the gradient follows size changes.
                    contentBinding1.ivGetMoreCoin.apply {
                        // The gradient spans from the top to the view's laid-out height, and
                        // CLAMP repeats the end colors beyond that range.
                        addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
                            paint.shader = LinearGradient(
                                0f, 0f, 0f, (bottom - top).toFloat(),
                                Color.parseColor("#7A2A05"), Color.parseColor("#5A2700"),
                                Shader.TileMode.CLAMP
                            )
                        }
                    }
                }

                // One view model instance is taken here, and every view model observer below is
                // registered on it.
                val viewModel = activity.getTaskViewModel()
                // Each observer is bound to viewLifecycleOwner, so it follows the fragment's view
                // lifecycle rather than the fragment's own. Each wraps a PointsCallback for this
                // fragment with its own numeric selector, inside a FunctionObserver that gets the
                // same second argument every time.
                viewModel.initialState.observe(activity.viewLifecycleOwner,
                    FunctionObserver(PointsCallback(activity, 13), 21)
                )
                viewModel.signInStatus.observe(activity.viewLifecycleOwner,
                    FunctionObserver(PointsCallback(activity, 2), 21)
                )
                viewModel.taskUpdates.observe(activity.viewLifecycleOwner,
                    FunctionObserver(PointsCallback(activity, 4), 21)
                )
                viewModel.refreshState.observe(activity.viewLifecycleOwner,
                    FunctionObserver(PointsCallback(activity, 5), 21)
                )
                viewModel.loadingState.observe(activity.viewLifecycleOwner,
                    FunctionObserver(PointsCallback(activity, 6), 21)
                )
                viewModel.clickEvents.observe(
                    activity.viewLifecycleOwner,
                    FunctionObserver(PointsCallback(activity, 7), 21)
                )
                viewModel.rewardAdEvents.observe(
                    activity.viewLifecycleOwner,
                    FunctionObserver(PointsCallback(activity, 8), 21)
                )
                viewModel.pointDetailLive.observe(activity.viewLifecycleOwner,
                    FunctionObserver(PointsCallback(activity, 9), 21)
                )
                viewModel.pointBalanceLive.observe(activity.viewLifecycleOwner,
                    FunctionObserver(PointsCallback(activity, 10), 21)
                )
                viewModel.signInResult.observe(activity.viewLifecycleOwner,
                    FunctionObserver(PointsCallback(activity, 11), 21)
                )
                viewModel.errorMessage.observe(activity.viewLifecycleOwner,
                    FunctionObserver(PointsCallback(activity, 15), 21)
                )
                viewModel.taskList.observe(activity.viewLifecycleOwner,
                    FunctionObserver(PointsCallback(activity, 16), 21)
                )
                viewModel.coinCount.observe(activity.viewLifecycleOwner,
                    FunctionObserver(PointsCallback(activity, 17), 21)
                )
                viewModel.exchangeStatus.observe(activity.viewLifecycleOwner,
                    FunctionObserver(PointsCallback(activity, 18), 21)
                )

                viewModel.urlEvents.observe(
                    activity.viewLifecycleOwner,
                    FunctionObserver(PointsCallback(activity, 19), 21)
                )
                // Task clicks here, and exchange details further down, use ExchangeResultLauncher
                // instead of PointsCallback. It also receives the view model, with selectors 1 and
                // 0 respectively.
                viewModel.taskClickEvents.observe(activity.viewLifecycleOwner,
                    FunctionObserver(ExchangeResultLauncher(activity, viewModel, 1), 21)
                )

                // Page-wide events come from PageEventBus by key. The "install" and "guide" keys
                // each get a PointEventObserver for this fragment, also tied to the view
                // lifecycle.
                PageEventBus.observe(activity.viewLifecycleOwner, "install",
                    PointEventObserver(activity, 1)
                )

                viewModel.upgradeEvents.observe(activity.viewLifecycleOwner,
                    FunctionObserver(PointsCallback(activity, 0), 21)
                )

                viewModel.pointsLive.observe(
                    activity.viewLifecycleOwner,
                    FunctionObserver(PointsCallback(activity, 1), 21)
                )

                PageEventBus.observe(activity.viewLifecycleOwner, "guide",
                    PointEventObserver(activity, 0)
                )

                // The show-dialog stream is handled by a DispatchFunction with selector 25, which
                // is not given the fragment.
                viewModel.showDialog.observe(
                    activity.viewLifecycleOwner,
                    FunctionObserver(DispatchFunction(25), 21)
                )

                viewModel.exchangeDetailLive.observe(activity.viewLifecycleOwner,
                    FunctionObserver(ExchangeResultLauncher(activity, viewModel, 0), 21)
                )

                viewModel.navigationEvents.observe(activity.viewLifecycleOwner,
                    FunctionObserver(PointsCallback(activity, 3), 21)
                )

                // Pull-to-refresh is handled by an ActionHandler with selector 15, which receives
                // both the binding and the fragment.
                activity.contentBinding?.let { binding ->
                    binding.refreshLayout.setOnRefreshListener(ActionHandler(15, binding, activity))

                    val appBar = binding.abl
                    // Without an app bar in this layout, no offset listener is attached.
                    if (appBar != null) {
                        val listener = activity.appBarListener
                        // The app bar keeps the fragment's listener once, however often this runs
                        // (addOnOffsetChangedListener skips a listener it already holds).
                        appBar.addOnOffsetChangedListener(listener)
                    }

                    // Three throttled click targets share the ActionClickListener type and are
                    // told apart by selectors 0, 1 and 2.
                    UiUtils.onThrottledClick(binding.tvStg, ActionClickListener(activity, 0))
                    UiUtils.onThrottledClick(binding.ivGetMoreCoin, ActionClickListener(activity, 1))
                    UiUtils.onThrottledClick(binding.llMyCoins, ActionClickListener(activity, 2))
                    // Item clicks and item child clicks get separate ListItemClickListener
                    // instances for the same fragment. With a null adapter, both assignments are
                    // skipped.
                    activity.adapter?.itemClickListener = ListItemClickListener(activity)
                    activity.adapter?.itemChildClickListener = ListItemClickListener(activity)
                    // The float layout's own click listener is set here, after setTasks has given
                    // it its items above.
                    binding.floatPointLayout.setFloatViewClickListener(FloatPointClickListener(activity))
                }

                // Loading comes last, after every observer and listener is attached. Online,
                // refreshData is called directly. Offline, the fragment's readyCallback is
                // registered with NetworkState and reloadData is run on the task view model
                // instead.
                if (NetworkState.hasInternet) {
                    activity.refreshData()
                } else {
                    NetworkState.addListener(activity.readyCallback)
                    RewardViewModel.reloadData(activity.getTaskViewModel())
                }
            }
        }
    }
}
