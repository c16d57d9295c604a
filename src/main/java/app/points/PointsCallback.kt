/*
 * Turns one callback id plus a loosely typed payload into updates on a points mall fragment, such
 * as reward and sign-in popups, task and advert rows, expiry notices and count-down ticks. Each
 * instance holds one fixed id, and every call to invoke runs only the branch for that id, casting
 * the payload to the type that branch expects. The branches share state through fields on
 * PointMallFragment: cached dialogs and bindings, selectedId, isRefreshing and pendingLoad. Order
 * matters between branches 14 and 5: branch 14 stamps selectedId with the current time, and branch
 * 5 compares against that stamp. Daily limits are kept in MmkvStore as strings that start with an
 * 8-character date.
 */
package app.points

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.welnorix.commonui.widget.HighlightArea
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.adapter.binder.NormalSkuViewHolder
import com.welnorix.geniex.advertise.point.adapter.binder.PointExchangeViewHolder
import com.welnorix.geniex.advertise.point.adapter.binder.RecommendSkuViewHolder
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.IntegralSkuDetail
import com.welnorix.geniex.core.api.response.PointDetail
import com.welnorix.geniex.core.api.response.PointExchangeDetail
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import app.router.ActionDispatcher
import app.runtime.changes.DeferredAction
import app.common.FragmentCoroutine
import app.databinding.DialogPointRewardBinding
import app.events.Analytics
import app.events.BooleanState
import rows.PointExchangeBinding
import app.jobs.RefreshTasksJob
import app.list2.RecommendSku
import app.home4.BannerClickListener
import app.background.SignInDialog
import app.background.WatchAdGuideDialog
import app.points2.DailySignIn
import app.points2.IntegralSignInTask
import app.points2.SkuDisplayHelper
import com.welnorix.geniex.App as ActivityTracker
import app.util3.DeepLinkRouter
import app.router.TimeUtils
import app.session.Router
import app.support.UserSession
import app.account2.LoadStatus
import app.home.MmkvStore
import app.account.TaskInfo
import workmanager.UiUtils
import app.drawable.DrawableFactory
import app.ui.ext.dpToPx
import app.ui.ext.hide
import app.ui.ext.makeInvisible
import app.ui.ext.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Used as a plain (Any?) -> Unit function, so one instance can be handed to any observer or dialog
 * that reports a single value. The payload's runtime type must match what the branch for
 * callbackId casts to, or invoke throws ClassCastException. Any id not listed falls to the final
 * branch, which expects a String.
 */
class PointsCallback(
    private val fragment: PointMallFragment,
    private val callbackId: Int
) : (Any?) -> Unit {
    @SuppressLint("SetTextI18n")
    override fun invoke(data: Any?) {
        val mallFragment = fragment
        when (callbackId) {
            0 -> {
                // Branch 0 uses a non-null cast, so a null payload throws here. If the running
                // package equals pkgName, the branch only posts "upgrade" = true to Analytics and
                // starts no download.
                val upgradeData = data as TrafficConsumeResponse.UpgradeConfig
                if (mallFragment.context?.packageName == upgradeData.pkgName) {
                    Analytics.instance.post("upgrade", true)
                } else if (upgradeData.apkUrl != null && mallFragment.context != null) {
                    // apkUrl is read again with !! because a property of another class can't be
                    // smart-cast after the null check above. The download runs only when a context
                    // is present, and the view model is told only after the download call returns.
                    DeepLinkRouter.openDownload(
                        mallFragment.context as? Activity,
                        upgradeData.apkUrl!!,
                        "",
                        -1,
                        true, false
                    )
                    mallFragment.context?.let {
                        mallFragment.walletViewModel.onUpgradeStarted(it)
                    }
                }
            }

            1 -> {
                // Branch 1 takes the reward amount out through consume(). A null state or a null
                // consumed value ends the branch without touching any dialog.
                val result = data as BooleanState?
                if (result != null) {
                    val pp = result.consume() as Int?
                    if (pp != null) {
                        // The reward dialog and its binding are built once and cached on the
                        // fragment as alertDialog and shareDialog. Later rewards reuse them, so
                        // inflation happens only on the first reward while a context exists.
                        if (mallFragment.alertDialog == null) {
                            val context = mallFragment.context
                            if (context != null) {
                                val dialog = AppCompatDialog(context, 0)
                                // The no-title feature has to be requested before setContentView
                                // further down, or the window would keep its title area.
                                dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
                                dialog.window?.let {
                                    // Clearing the dim flag leaves the screen behind undimmed, and
                                    // the transparent window background lets only the rounded
                                    // drawable below be seen.
                                    it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                                    it.setBackgroundDrawableResource(android.R.color.transparent)
                                }
                                val binding = DialogPointRewardBinding.inflate(LayoutInflater.from(context))
                                val root = binding.root
                                val backgroundColor = Color.parseColor("#CC000000")
                                val drawable = DrawableFactory.create(0)
                                // The 10 dp corner radius is converted to pixels so the rounding
                                // looks the same on every density.
                                drawable.cornerRadius = dpToPx(10f)
                                drawable.setColor(backgroundColor)
                                root.background = drawable
                                dialog.setContentView(root)
                                // The binding is kept so later rewards can rewrite tvPoints
                                // without inflating the layout again.
                                mallFragment.shareDialog = binding
                                mallFragment.alertDialog = dialog
                            }
                        }
                        // A dialog that is still showing is dismissed before it is shown again.
                        // For example, rewards of 5 and then 8 in quick succession end with one
                        // dialog showing "+8".
                        mallFragment.alertDialog?.let {
                            if (it.isShowing) mallFragment.alertDialog?.dismiss()
                        }
                        mallFragment.shareDialog?.let {
                            it.tvPoints.text = "+$pp"
                            mallFragment.alertDialog?.show()
                            // A fresh FragmentCoroutine(mallFragment, 12) is launched after every
                            // show in lifecycleScope, so it is cancelled when the fragment's
                            // lifecycle is destroyed.
                            mallFragment.lifecycleScope.launch(block = FragmentCoroutine(mallFragment, 12))
                        }
                    }
                }
            }

            7 -> {
                // Branch 7 runs the coin animation only while ActivityTracker reports the app as
                // active, and it ignores the payload.
                if (ActivityTracker.instance.isActive()) {
                    mallFragment.lifecycleScope.launch(block = CoinFlyAnimationCoroutine(mallFragment))
                }
            }

            2 -> {
                // Branches 2 and 4 both hide the task in the floating layout and differ only in
                // the last argument given to TaskQueueAction, 1 here and 0 in branch 4. task!!
                // throws on a null payload, but only when the floating layout exists.
                val task = data as TaskInfo?
                mallFragment.contentBinding?.floatPointLayout?.apply {
                    hideTaskView(
                        task!!,
                        action = TaskQueueAction(task, mallFragment, 1)
                    )
                }
            }

            4 -> {
                val task = data as TaskInfo?
                mallFragment.contentBinding?.floatPointLayout?.apply {
                    hideTaskView(
                        task!!,
                        action = TaskQueueAction(task, mallFragment, 0)
                    )
                }
                // Branch 4 also refreshes the task's row in the main list and in the exchange
                // dialog's task list. The "status" payload asks for a partial rebind, and a
                // position of -1 means the task isn't in that list, so that list is skipped.
                mallFragment.adapter?.let {
                    val position = it.getItemPosition(task)
                    if (position > -1) {
                        it.notifyItemChanged(position, "status")
                    }
                }
                mallFragment.exchangeDialog?.let {
                    val taskAdapter = it.taskAdapter
                    val position = taskAdapter.getItemPosition(task!!)
                    if (position > -1) {
                        taskAdapter.notifyItemChanged(position, "status")
                    }
                }
            }

            14 -> {
                data as Int
                // The time stamped here lets branch 5 tell a sign-in that came just after this
                // call from one that didn't. The task refresh is skipped while the fragment
                // already reports a refresh in progress.
                mallFragment.selectedId = System.currentTimeMillis()
                val viewModel = mallFragment.taskViewModel
                if (!mallFragment.isRefreshing) {
                    viewModel.launchRequest(RefreshTasksJob(viewModel, true, 1), true)
                }
            }

            9 -> {
                val balance = data as PointDetail?
                mallFragment.contentBinding?.tvExpireIntegralNotice?.apply {
                    // A null balance or item counts as 0 expiring points, which hides the notice.
                    // For example, 30 points with 0 days uses point_expire_msg_1 with the "30"
                    // coin plural, and 30 points with 3 days uses point_expire_msg with both the
                    // coin and day plurals.
                    val soonExpireIntegral = balance?.item?.soonExpireIntegral ?: 0
                    if (soonExpireIntegral > 0) {
                        if ((balance?.item?.soonExpireDays ?: 0) == 0) {
                            text = mallFragment.getString(
                                R.string.point_expire_msg_1,
                                mallFragment.resources.getQuantityString(
                                    R.plurals.point_coin,
                                    balance?.item?.soonExpireIntegral ?: 0,
                                    balance?.item?.soonExpireIntegral ?: 0
                                )
                            )
                        } else {
                            val coins = mallFragment.resources.getQuantityString(
                                R.plurals.point_coin,
                                balance?.item?.soonExpireIntegral ?: 0,
                                balance?.item?.soonExpireIntegral ?: 0
                            )
                            text = mallFragment.getString(
                                R.string.point_expire_msg,
                                coins,
                                mallFragment.resources.getQuantityString(
                                    R.plurals.point_expire_day,
                                    balance?.item?.soonExpireDays ?: 0,
                                    balance?.item?.soonExpireDays ?: 0
                                )
                            )
                        }
                        show()
                    } else {
                        hide()
                    }
                }
            }

            10 -> {
                // Branch 10 shows a null rank as the two placeholder views. makeInvisible keeps
                // tvMyCoins' space in the layout, so the placeholders don't shift it.
                val rank = data as Int?
                mallFragment.contentBinding?.apply {
                    if (rank != null) {
                        tvMyCoins.text = rank.toString()
                        tvMyCoins.show()
                        viewNothing1.hide()
                        viewNothing2.hide()
                    } else {
                        tvMyCoins.makeInvisible()
                        viewNothing1.show()
                        viewNothing2.show()
                    }
                }
            }

            11 -> {
                // The batch goes to the floating layout first. Then TaskAssetLoader runs on
                // Dispatchers.IO in viewModelScope, so loading belongs to the view model's
                // lifetime and not to the fragment's view. A null batch throws at the !! above it.
                val taskBatch = data as List<TaskInfo>?
                mallFragment.contentBinding?.floatPointLayout?.apply { setTasks(taskBatch!!) }
                mallFragment.context?.let { ctx ->
                    val viewModel = mallFragment.taskViewModel
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = TaskAssetLoader(taskBatch!!, viewModel, ctx)
                    )
                }
            }

            3 -> {
                // Branch 3 picks the advert layout by list size. Exactly 2 items use the two-slot
                // layout and exactly 3 use the three-slot layout. Null, empty or any other size
                // hides the whole block.
                val advs = data as List<AdvertiseItem>?
                val binding = mallFragment.contentBinding
                if (binding != null) {
                    val adv = binding.layoutAdv
                    adv.root.visibility =
                        if (!advs.isNullOrEmpty()) View.VISIBLE else View.GONE
                    // advs?.size is null for a null list, so that case also falls to the else
                    // branch and hides the block.
                    when (advs?.size) {
                        2 -> {
                            adv.layoutAdvTwo.show()
                            adv.layoutAdvThree.hide()
                            adv.root.show()

                            // Each slot is filled through getOrNull, so a missing entry leaves its
                            // view untouched and never throws.
                            advs.getOrNull(0)?.let { item ->
                                val view = adv.ivAdv1
                                // Clearing the background leaves only the loaded image showing.
                                // The two-slot views turn off Coil's hardware bitmaps, and the
                                // placeholder and error drawables are the same stub, so a failed
                                // load looks like the loading state.
                                view.background = null
                                val loader = view.context.imageLoader
                                val request = ImageRequest.Builder(view.context)
                                    .data(item.iconUrl)
                                    .target(view)
                                    .allowHardware(false)
                                    .placeholder(R.drawable.ic_point_adv_stub_1)
                                    .error(R.drawable.ic_point_adv_stub_1)
                                    .build()
                                loader.enqueue(request)
                                // Every slot passes its own second argument to
                                // BannerClickListener: 0 and 1 in the two-slot layout, and 2 to 4
                                // in the three-slot layout.
                                UiUtils.setThrottledClickListener(
                                    view,
                                    BannerClickListener(item, 0)
                                )
                            }
                            advs.getOrNull(1)?.let { item ->
                                val view = adv.ivAdv2
                                view.background = null
                                val loader = view.context.imageLoader
                                val request = ImageRequest.Builder(view.context)
                                    .data(item.iconUrl)
                                    .target(view)
                                    .allowHardware(false)
                                    .placeholder(R.drawable.ic_point_adv_stub_2)
                                    .error(R.drawable.ic_point_adv_stub_2)
                                    .build()
                                loader.enqueue(request)
                                UiUtils.setThrottledClickListener(
                                    view,
                                    BannerClickListener(item, 1)
                                )
                            }
                        }

                        3 -> {
                            adv.layoutAdvTwo.hide()
                            adv.layoutAdvThree.show()
                            adv.root.show()
                            advs.getOrNull(0)?.let { item ->
                                val view = adv.ivAdvMiddle1
                                // Unlike the two-slot views, the three-slot views keep their
                                // background and Coil's default bitmap setting, and all three
                                // share one stub drawable.
                                val loader = view.context.imageLoader
                                val request = ImageRequest.Builder(view.context)
                                    .data(item.iconUrl)
                                    .target(view)
                                    .placeholder(R.drawable.ic_point_adv_stub_3)
                                    .error(R.drawable.ic_point_adv_stub_3)
                                    .build()
                                loader.enqueue(request)
                                UiUtils.setThrottledClickListener(
                                    view,
                                    BannerClickListener(item, 2)
                                )
                            }
                            advs.getOrNull(1)?.let { item ->
                                val view = adv.ivAdvMiddle2
                                val loader = view.context.imageLoader
                                val request = ImageRequest.Builder(view.context)
                                    .data(item.iconUrl)
                                    .target(view)
                                    .placeholder(R.drawable.ic_point_adv_stub_3)
                                    .error(R.drawable.ic_point_adv_stub_3)
                                    .build()
                                loader.enqueue(request)
                                UiUtils.setThrottledClickListener(
                                    view,
                                    BannerClickListener(item, 3)
                                )
                            }
                            advs.getOrNull(2)?.let { item ->
                                val view = adv.ivAdvMiddle3
                                val loader = view.context.imageLoader
                                val request = ImageRequest.Builder(view.context)
                                    .data(item.iconUrl)
                                    .target(view)
                                    .placeholder(R.drawable.ic_point_adv_stub_3)
                                    .error(R.drawable.ic_point_adv_stub_3)
                                    .build()
                                loader.enqueue(request)
                                UiUtils.setThrottledClickListener(
                                    view,
                                    BannerClickListener(item, 4)
                                )
                            }
                        }

                        else -> {
                            adv.root.hide()
                        }
                    }
                }
            }

            13 -> {
                // Branch 13 acts only when loading has finished. The loading state itself changes
                // nothing here.
                val status = data as LoadStatus
                if (!status.loading) {
                    mallFragment.mallBinding?.root?.switch = true
                    // showMessage reads isRefreshing before the next line resets it, so it learns
                    // whether a pull-to-refresh started this load. Swapping the two lines would
                    // always pass false.
                    status.showMessage(mallFragment.contentBinding?.swipeRefreshLayout?.isRefreshing ?: false)
                    mallFragment.contentBinding?.swipeRefreshLayout?.isRefreshing = false
                    mallFragment.pendingLoad = false
                    val err = status.error
                    // This error code triggers only one reload while login is set. login is
                    // cleared before reload, so a second failure with the same code doesn't reload
                    // again.
                    if (err != null && err.code == 103931519 && mallFragment.taskViewModel.login) {
                        mallFragment.taskViewModel.login = false
                        val viewModel = mallFragment.taskViewModel
                        viewModel.reload(true, PointListLoadCoroutine(viewModel, false))
                    }
                }
            }

            12 -> {
                // Branch 12 uses a non-null cast on the clicked task. A logged-in user gets the
                // click handled by the view model and then a task message.
                val task = data as TaskInfo
                if (UserSession.instance.loggedIn) {
                    mallFragment.taskViewModel.onTaskClick(task, mallFragment.isRefreshing, true, false)
                    mallFragment.showTaskMessage(task)
                } else {
                    val app = Router.app
                    val routes = Router.routes
                    // The login route is looked up outside the try block, so a missing
                    // "/account/login" entry throws IllegalArgumentException out of invoke.
                    val target = routes["/account/login"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    var context: Context? = mallFragment.context
                    try {
                        // If the fragment is detached, the app's current context is used instead.
                        // With no context at all, the application starts the screen, and that
                        // needs FLAG_ACTIVITY_NEW_TASK because it isn't an activity.
                        if (context == null) {
                            context = ActivityTracker.instance.currentContext()
                        }
                        if (context == null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                        } else {
                            context.startActivity(intent)
                        }
                    } catch (ignored: Throwable) {
                        // Failing to open the login screen is ignored
                    }
                }
            }

            5 -> {
                // If less than 1000 ms have passed since branch 14 stamped selectedId, the sign-in
                // view is hidden with false, and otherwise with true. Because the dialog in branch
                // 6 is given PointsCallback(mallFragment, 14), a sign-in made from that dialog takes the
                // false path.
                if (System.currentTimeMillis() - mallFragment.selectedId < 1_000) {
                    // For example, with selectedId stamped at 10_000 ms and this call at 10_400
                    // ms, the difference of 400 is below 1_000, so false is passed. At 11_200 ms,
                    // true is passed.
                    mallFragment.contentBinding?.floatPointLayout?.hideTaskView(
                        IntegralSignInTask(),
                        false
                    )
                } else mallFragment.contentBinding?.floatPointLayout?.hideTaskView(
                    IntegralSignInTask(),
                    true
                )

                // Mark the first day not yet signed in as signed
                val signAdapter = mallFragment.exchangeDialog?.signAdapter
                if (signAdapter != null) {
                    // The index counts DailySignIn items only. Only the first unsigned day is
                    // changed, because the loop breaks after it, and if every day is already
                    // signed nothing happens.
                    for ((index, item) in signAdapter.data.filterIsInstance<DailySignIn>().withIndex()) {
                        if (!item.isSignIn) {
                            item.isSignIn = true
                            signAdapter.notifyItemChanged(index, "signInStatus")
                            break
                        }
                    }
                }
            }

            6 -> {
                // Branch 6 shows the popup only when four things hold: the user is logged in, no
                // popup has been stored for this user today, the fragment is resumed, and the
                // exchange dialog isn't showing.
                val signDays = data as List<DailySignIn>?
                val session = UserSession.instance
                if (session.loggedIn) {
                    val account: String = session.userId
                    // The check value is the current day as an 8-character yyyyMMdd string. It is
                    // compared against the value stored under "signin_point" plus the user id.
                    val check = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()
                    // The sign-in popup is shown at most once a day per user
                    if (check != MmkvStore.instance.getString("signin_point" + account) && mallFragment.isResumed) {
                        if (mallFragment.exchangeDialog?.isShowing != true) {
                            // The highlight overlay is sized to the content root's bounds in
                            // window coordinates. It is set up only when both a context and the
                            // content binding exist.
                            val hightLightArea =
                                mallFragment.context?.let { HighlightArea(it) }
                            hightLightArea?.let { highlightArea ->
                                mallFragment.contentBinding?.apply {
                                    val rootView = root
                                    highlightArea.viewType = 2
                                    val location = intArrayOf(0, 0)
                                    rootView.getLocationInWindow(location)
                                    highlightArea.highlightRect.set(
                                        location[0].toFloat(),
                                        location[1].toFloat(),
                                        location[0].toFloat() + rootView.width,
                                        location[1].toFloat() + rootView.height
                                    )
                                    highlightArea.hollowEnable = false
                                }
                            }

                            mallFragment.rewardDialog = mallFragment.context?.let {
                                // The popup reports back through a PointsCallback with id 14, so a
                                // sign-in made inside it stamps selectedId and refreshes tasks.
                                // The ActionDispatcher set as its dismiss callback receives the
                                // overlay.
                                SignInDialog(it, PointsCallback(mallFragment, 14)).apply {
                                    adapter.setList(signDays!!)
                                    onDismissCallback = ActionDispatcher(23, hightLightArea)
                                }
                            }
                            mallFragment.rewardDialog?.show()
                            // The list is scrolled to the top and the app bar expanded while the
                            // popup opens.
                            mallFragment.contentBinding?.recyclerView?.smoothScrollToPosition(0)
                            mallFragment.contentBinding?.appBar?.apply { setExpanded(true) }
                            mallFragment.activity?.let {
                                hightLightArea?.let { highlightArea ->
                                    val rootView = it.window.decorView as ViewGroup
                                    // The overlay is added full size to the activity's decor view,
                                    // so it sits above the whole window, and then its animation
                                    // starts.
                                    rootView.addView(
                                        highlightArea,
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                    highlightArea.anim.start()
                                }
                            }
                            // Today's date is stored only after the popup is shown, so later calls
                            // on the same day skip it.
                            MmkvStore.instance.putString(
                                "signin_point" + session.userId,
                                DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()
                            )
                        }
                    }
                }
            }

            8 -> {
                // Branch 8 expects a Pair of a numeric type and a Task. The guide dialog is built
                // only when no earlier one is showing and the fragment is resumed.
                val pair = data as Pair<*, *>
                mallFragment.activity?.let {
                    val type = (pair.first as Number).toInt()
                    val task = pair.second as TrafficConsumeResponse.Task
                    val shownDialog = mallFragment.taskDialog
                    if ((shownDialog == null || !shownDialog.isShowing) && mallFragment.isResumed) {
                        mallFragment.taskDialog = WatchAdGuideDialog(
                            it,
                            type,
                            task,
                            DeferredAction(27, mallFragment, task)
                        )
                        // create() is called before the second resumed check, so a dialog built
                        // while the fragment pauses in between is kept on the fragment but never
                        // shown.
                        mallFragment.taskDialog?.create()
                        if (mallFragment.isResumed) {
                            if (type == 0) {
                                val check = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()
                                val key = "reward_ad_point"
                                // Stored as the date followed by the number of views on that date
                                val saved = MmkvStore.instance.getString(key)
                                var count = 0
                                // Type 0 counts views per day. For example, a stored value of
                                // today's date followed by 3 becomes today's date followed by 4. A
                                // different date, a value of 8 characters or fewer, or a tail that
                                // isn't a number starts the count again at 1.
                                if (saved.length > 8 && check == saved.substring(0, 8)) {
                                    count = saved.substring(8).toIntOrNull() ?: 0
                                }
                                MmkvStore.instance
                                    .putString(key, check + ++count)
                            }
                            mallFragment.taskDialog?.show()
                        }
                    }
                }
            }

            15 -> {
                // Branches 15 and 16 replace the exchange dialog's sign-in and task lists. The
                // argument, with its !!, is evaluated only when the safe-call chain reaches an
                // adapter.
                val signDays = data as List<DailySignIn>?
                mallFragment.exchangeDialog?.signAdapter?.setList(signDays!!)
            }

            16 -> {
                val todayTasks = data as List<TaskInfo>?
                mallFragment.exchangeDialog?.taskAdapter?.setList(todayTasks!!)
            }

            17 -> {
                // Branch 17 passes the list to the main adapter as it is, null included.
                val sku = data as List<Any>?
                mallFragment.adapter?.setList(sku)
            }

            18 -> {
                // Branch 18 updates count-down text on the exposed holders directly, without a
                // rebind. It acts on no other rows.
                val adapter = mallFragment.adapter
                if (adapter != null) {
                    for (holder in adapter.exposedHolders) {
                        // A holder with no bound position reports -1, so it is skipped before the
                        // data lookup could go out of range.
                        if (holder.bindingAdapterPosition <= -1) continue
                        val item = adapter.data[holder.bindingAdapterPosition]
                        if (item is IntegralSkuDetail.Item) {
                            val helper = SkuDisplayHelper()
                            helper.item = item
                            val rule = item.integralSkuRule
                            if (rule != null && holder is NormalSkuViewHolder) {
                                // For product rows the checks run in order: sold out first, then
                                // the timed-limit text in tv_countdown2, then the end-time text in
                                // tv_countdown. Only the first match is applied.
                                when {
                                    helper.isSoldOut() -> {
                                        holder.hideRedemptionViews()
                                        holder.showRedemptionEnded(
                                            adapter.context,
                                            helper.getStatusText()
                                        )
                                    }
                                    helper.isTimedLimited() -> {
                                        holder.setText(
                                            R.id.tv_countdown2,
                                            rule.remainingExchangeTimeText
                                        )
                                    }
                                    helper.hasExchangeEndTime() -> {
                                        holder.setText(
                                            R.id.tv_countdown,
                                            rule.remainingExchangeTimeText
                                        )
                                    }
                                }
                            }
                        } else if (item is RecommendSku) {
                            val sku = item.sku
                            val helper = SkuDisplayHelper()
                            helper.item = sku
                            val rule = sku.integralSkuRule
                            if (rule != null && holder is RecommendSkuViewHolder) {
                                when {
                                    helper.isSoldOut() -> {
                                        holder.showDisabledState(
                                            helper.getStatusText()
                                        )
                                    }
                                    helper.isTimedLimited() -> {
                                        holder.setText(
                                            R.id.tv_countdown2,
                                            rule.remainingExchangeTimeText
                                        )
                                    }
                                    helper.hasExchangeEndTime() -> {
                                        holder.setText(
                                            R.id.tv_countdown,
                                            rule.remainingExchangeTimeText
                                        )
                                    }
                                }
                            }
                        } else if (item is PointExchangeDetail && holder is PointExchangeViewHolder) {
                            // A null countdownTime counts as 0. A day field of "0" hides the day
                            // number and its label, and the hour, minute and second fields are
                            // always written.
                            val countDown = TimeUtils.formatCountDown(item.countdownTime ?: 0L)
                            val binding = holder.binding
                            val day = countDown.day
                            if (day != "0") {
                                binding.dayTx.show()
                                binding.dayLabel.show()
                                binding.dayTx.text = day
                            } else {
                                binding.dayTx.hide()
                                binding.dayLabel.hide()
                            }
                            binding.hourTx.text = countDown.hour
                            binding.minTx.text = countDown.minute
                            binding.secTx.text = countDown.second
                        }
                    }
                }
            }

            else -> {
                // Any id without its own branch expects a String payload. An empty string does
                // nothing, and otherwise the exchange dialog is dismissed before the link is
                // opened.
                val schema = data as String
                if (schema.isNotEmpty()) {
                    mallFragment.exchangeDialog?.dismiss()
                    DeepLinkRouter.open(mallFragment.activity, schema, "", -1)
                }
            }
        }
    }
}

/** The "d" after the day count of the coins-for-balance card's count-down. */
private val PointExchangeBinding.dayLabel: View
    get() = root.findViewById(R.id.day_label)
