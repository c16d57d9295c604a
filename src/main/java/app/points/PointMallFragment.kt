/*
 * A Fragment for the points mall tab. onCreateView wraps the layout in a MediaLoaderHelper that
 * holds a ViewStub, and the first onResume inflates that stub. Later resumes, with the stub gone
 * and the network up, start a load through taskViewModel and set pendingLoad. Task taps go through
 * startTask, which shows a rewarded ad with a JSON payload: the task id, plus for traffic tasks
 * the points of the stage about to complete. onDestroyView drops the listeners, the wallet
 * receiver and the dialogs and nulls both bindings, so code that runs afterwards must cope with
 * null bindings. Navigation methods look up activity classes by route string in
 * SupportNavigator.map and throw when a route is missing.
 */
package app.points

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.widget.FloatPointView
import com.welnorix.geniex.advertise.point.widget.SwitchableFrameLayout
import com.welnorix.geniex.core.api.response.IntegralSkuDetail
import com.welnorix.geniex.core.api.response.PointExchangeItem
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import org.json.JSONObject
import app.ads.AdHelper
import app.balance.BooleanLaunchCallback
import rows.AnchorBinding
import app.background.PointTaskDialog
import app.background.SignInDialog
import app.background.WatchAdGuideDialog
import handlers.IndexedCallback
import app.ui.helper.MediaLoaderHelper
import app.home4.DataLoading
import app.home4.NoNet
import app.inflate.ViewStubInflater
import app.list2.IntegralExchangeAdapter
import app.overlay.EventTracker
import app.overlay.NetworkState
import app.account.TaskInfo
import receiver.ReceiverViewModel
import ads.reward.RewardedVideoManager
import app.support.SupportNavigator
import app.support.UserSession
import app.list2.MessagePush
import app.util3.NotifyHandler
import com.welnorix.geniex.core.notify.NotifyEvent
import ui.ToastUtils
import app.util3.RoomBuilders
import app.util3.ViewFinder

class PointMallFragment : Fragment() {
    /**
     * Holds the root SwitchableFrameLayout and the content ViewStub; it is null before
     * onCreateView and after onDestroyView.
     */
    var mallBinding: MediaLoaderHelper? = null
    /**
     * May be null here; every use in this class goes through a null check or safe call.
     */
    var contentBinding: AnchorBinding? = null
    /**
     * Scoped to this fragment, while walletViewModel below is scoped to the host activity and
     * shared with its other fragments.
     */
    val taskViewModel: RewardViewModel by viewModels()
    val walletViewModel: ReceiverViewModel by activityViewModels()
    var adapter: IntegralExchangeAdapter? = null
    var shareDialog: AdHelper? = null
    /**
     * Set once onResume starts a load, and reported by isRefreshing, so a refresh counts as
     * running even before the refresh layout shows it.
     */
    var pendingLoad = false
    var exchangeDialog: PointTaskDialog? = null
    var rewardDialog: SignInDialog? = null
    var taskDialog: WatchAdGuideDialog? = null
    var selectedId: Long = -1L
    var exchangeItem: PointExchangeItem? = null
    var background: GradientDrawable? = null
    /**
     * Passed into the Loader on the next network-backed resume and then cleared, so only one load
     * receives a true value.
     */
    var needsReload = false
    var pageState = 0
    var alertDialog: androidx.appcompat.app.k0_2? = null

    /**
     * Attached to the app bar elsewhere and removed in onDestroyView before contentBinding is
     * nulled.
     */
    val appBarListener = AppBarListener(this)

    /**
     * Removed from NetworkState both in onDestroyView and in refreshData, once data is being
     * fetched again.
     */
    val readyCallback: BooleanLaunchCallback = BooleanLaunchCallback(this, 5)

    /**
     * 当前是否正在刷新
     */
    val isRefreshing: Boolean
        get() = (contentBinding?.refreshLayout?.isRefreshing ?: false) || pendingLoad

    /**
     * The root must be a SwitchableFrameLayout or the cast throws, and a missing rl stub throws a
     * NullPointerException that names the resource.
     */
    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_point_mall_wrap, null, false)
        val rl = ViewFinder.findView(R.id.rl, view) as ViewStub?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rl))
            )
        val layout = view as SwitchableFrameLayout
        mallBinding = MediaLoaderHelper(layout, rl)
        return layout
    }

    /**
     * Teardown order matters: the app-bar listener must come off before contentBinding is set to
     * null, because after that it can no longer be reached.
     */
    override fun onDestroyView() {
        NetworkState.removeListener(readyCallback)
        val value = walletViewModel
        val context = context
        try {
            // If unregisterReceiver throws, for example because the receiver was never registered,
            // the line that clears registered is skipped and the exception is swallowed.
            if (context != null) {
                context.unregisterReceiver(value.receiver)
            }
            value.registered = false
        } catch (e: Exception) {
        }
        contentBinding?.appBar?.removeOnOffsetChangedListener(appBarListener)
        mallBinding = null
        contentBinding = null
        exchangeDialog?.dismiss()
        exchangeDialog = null
        rewardDialog?.dismiss()
        taskDialog?.dismiss()
        rewardDialog = null
        adapter = null
        taskDialog = null
        shareDialog = null
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroyView()
    }

    /**
     * Hiding passes true to each float point view's translation animation, and showing passes
     * false. A failed cast ends the loop silently.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            val content = contentBinding
            if (content != null) {
                try {
                    for (pointView in content.floatPointLayout.pointViews) {
                        (pointView as FloatPointView).updateTranslationAnim(true)
                    }
                } catch (e: Throwable) {
                }
            }
        } else {
            val content = contentBinding
            if (content != null) {
                try {
                    for (pointView in content.floatPointLayout.pointViews) {
                        (pointView as FloatPointView).updateTranslationAnim(false)
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventTracker.trackPageLeave("Reward")
    }

    /**
     * On the first resume the stub still has a parent, so it inflates and the listener set in
     * onViewCreated fires. ViewStub.inflate removes the stub from its parent, so later resumes
     * take the load branch. Offline, nothing loads and needsReload keeps its value.
     */
    override fun onResume() {
        super.onResume()
        if ((mallBinding?.stub as ViewStub?)?.parent != null) {
            (mallBinding?.stub as ViewStub?)?.inflate()
        } else if (NetworkState.isAvailable) {
            val viewModel = taskViewModel
            viewModel.launchLoad(true, Loader(viewModel, needsReload, null))
            pendingLoad = true
            needsReload = false
        }

        EventTracker.trackPageShow("Reward")
    }

    /**
     * The inflate listener has to be set here, before onResume inflates the stub.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (mallBinding?.root as SwitchableFrameLayout?)?.switch = false
        (mallBinding?.stub as ViewStub?)?.setOnInflateListener(ViewStubInflater(1, this))
    }

    fun showTaskMessage(info: TaskInfo?) {
        if (info == null) {
            return
        }
        val msg = info.subtitle
        // Type 18 never shows the dialog, and neither does a task without a tip or one that is not
        // open.
        if (msg == null || !info.enabled || info.count == 18) {
            return
        }
        val activity = activity
        if (activity != null) {
            // The dialog has one button with no action, and it is skipped when the fragment has no
            // activity.
            val build = RoomBuilders.dialogBuilder(activity)
            build.setTitle(info.title)
            build.setMessage(msg)
            build.setPositiveButton(R.string.action_none, null)
            build.show()
        }
    }

    /**
     * Returns when no FragmentManager is attached. A list holding only the NoNet placeholder is
     * swapped for DataLoading, pull-to-refresh is enabled again and the network listener is
     * dropped, because a fetch is now under way.
     */
    fun refreshData() {
        if (fragmentManager == null) {
            return
        }
        val ld = adapter?.data
        if (ld != null && ld.size == 1 && ld[0] is NoNet) {
            adapter?.setList(listOf(DataLoading()))
        }
        RewardViewModel.refresh(taskViewModel)
        contentBinding?.refreshLayout?.isEnabled = true
        NetworkState.removeListener(readyCallback)
    }

    /**
     * Offline, it only shows a no-internet toast. Otherwise the ad id comes from the task title
     * and the interval from its priority, which defaults to 0.
     */
    fun startTask(adManager: RewardedVideoManager, task: TaskInfo) {
        if (NetworkState.isAvailable) {
            val ctx = activity
            val adId = task.title
            val interval = task.priority ?: 0
            val json = JSONObject()
            json.put("taskId", task.id)
            // Only traffic tasks carry an integral key, and it stays 0 unless a stage matches.
            if (task is TrafficConsumeResponse.Task) {
                var integral = 0L
                if (task.isStageTask()) {
                    val infoList = task.stageInfoList
                    if (infoList != null) {
                        // Stages are walked in list order, and null or finished stages are
                        // skipped. For example, with consumption 4, the first open stage has
                        // threshold 5 and integral 20, and 4 == 5 - 1 gives 20. With consumption 2
                        // against threshold 5, 2 < 4 stops the walk with 0. A null consumption
                        // never equals a threshold but counts as 0 in the less-than test.
                        for (stage in infoList) {
                            if (stage == null) {
                                continue
                            }
                            if (stage.taskFinishStatus != 0) {
                                continue
                            }
                            // The stage that is one step away from its threshold grants its points.
                            if (task.consumption == (stage.threshold ?: 0L) - 1L) {
                                val points = stage.integral
                                if (points != null) {
                                    integral = points
                                }
                                break
                            }
                            if ((task.consumption ?: 0L) < (stage.threshold ?: 0L) - 1L) {
                                break
                            }
                        }
                    }
                }
                json.put("integral", integral)
            }
            // TaskRewardCallback receives this fragment and the task, so it can act on the reward
            // result.
            adManager.show(
                ctx, adId, interval, json, viewLifecycleOwner,
                TaskRewardCallback(this, task), IndexedCallback(26)
            )
            return
        }
        val msg = getString(R.string.no_internet_message)
        try {
            ToastUtils.show(msg)
        } catch (e: Throwable) {
        }
    }

    /**
     * Returns when the fragment is detached. A missing route throws, and only a failure to start
     * the activity is swallowed. The intent uses the application context, icon and desc default to
     * empty strings, and coin defaults to -1 when there is no rule.
     */
    fun openAdvertise(item: IntegralSkuDetail.Item) {
        val ctx = context ?: return
        val app = SupportNavigator.app
        val target = SupportNavigator.map["/Advertise/rfh"] as Class<*>?
            ?: throw IllegalArgumentException("path not found")
        val intent = Intent(app, target)
            .putExtra("isSingle", true)
            .putExtra("icon", item.url ?: "")
            .putExtra("name", item.integralSkuName)
            .putExtra("coin", item.integralSkuRule?.consumeIntegral ?: -1)
            .putExtra("mallId", item.integralMallId)
            .putExtra("skuId", item.integralSkuId)
            .putExtra("desc", item.pointsSkuDetail ?: "")
        try {
            ctx.startActivity(intent)
        } catch (e: Throwable) {
        }
    }

    // The item picked for a coins-for-balance exchange, under the names the exchange steps use.
    var selectedExchangeItem: PointExchangeItem?
        get() = exchangeItem
        set(value) {
            exchangeItem = value
        }

    /**
     * A second alias of exchangeItem: a write through either property changes what both of them
     * read.
     */
    var pendingExchangeItem: PointExchangeItem?
        get() = exchangeItem
        set(value) {
            exchangeItem = value
        }

    /** A coins task that plays a rewarded ad was tapped: the ad shows (see [startTask]). */
    fun handleTask(adManager: RewardedVideoManager, task: TaskInfo) = startTask(adManager, task)

    /**
     * Behaves the same as handleTask; both go straight to startTask.
     */
    fun openTask(adManager: RewardedVideoManager, task: TaskInfo) = startTask(adManager, task)

    /** The tab's view model (its rewarded-ad manager is taskView), as the watch-ad guide's confirm reads it. */
    fun requireBinding(): RewardViewModel = taskViewModel

    /** The notice row of the coin mall was tapped: it opens the notice's page (login first when it needs one). */
    fun onNoticeClick(item: MessagePush) {
        val notice = item.notice
        // When the notice needs login and the user is logged out, it opens login and returns
        // without sending the notice or tracking the click.
        if (notice.needLogin && !UserSession.instance.loggedIn) {
            val target = SupportNavigator.map["/account/login"]
                ?: throw IllegalArgumentException("path not found")
            try {
                startActivity(Intent(SupportNavigator.app, target))
            } catch (e: Throwable) {
            }
            return
        }
        // The event carries the notice's message content with toType 4 and is sent with the
        // current activity, which may be null.
        NotifyHandler.send(NotifyEvent.create("from_banner", notice.msgContent).apply { toType = 4 }, activity)
        EventTracker.trackBannerClick(notice.id, "integral_mall_notice", notice.name)
    }

    /** The coins-for-balance card's "more" cell: the exchange screen with every item. */
    fun seeAllPointExchange() {
        // A missing route throws IllegalArgumentException uncaught; only a failure to start the
        // activity is swallowed.
        val target = SupportNavigator.map["/Advertise/exchange"]
            ?: throw IllegalArgumentException("path not found")
        try {
            startActivity(Intent(SupportNavigator.app, target))
        } catch (e: Throwable) {
        }
    }

    fun onPointExchangeClick(item: PointExchangeItem) = onExchangeItemClick(item)
}
