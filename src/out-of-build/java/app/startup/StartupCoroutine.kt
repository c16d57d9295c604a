/*
 * Runs one of twenty short suspend bodies through a single coroutine class, where caseIndex picks
 * the body and label records where that body resumes. create builds a fresh instance for the same
 * case with the captured object cast to that case's type, invoke runs that instance from the
 * start, and invokeSuspend sends every first run and every resume to the matching runCase method.
 * Most bodies pass result to hd.f0_2.c, set label before a suspending call, and return
 * COROUTINE_SUSPENDED when that call suspends; the later resume re-enters with the new label and
 * finishes. The bodies act on their own captured screen, view model or store and on shared
 * singletons such as SimSettings, UserSession, NetworkState and ActivityStack.
 */
package app.startup

import app.support.UserSession
import actions.MultiScreenSuspend
import actions.NickSubmitAction
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.res.Resources
import android.graphics.PointF
import android.os.Build
import android.text.TextUtils
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AdLoaderHolder
import base.BaseViewModel
import collect.OrderPageCollector
import com.welnorix.commonui.widget.IntroView
import com.welnorix.geniex.App
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.account.NickActivity
import com.welnorix.geniex.settings.SimActivity
import com.welnorix.geniex.vsim.event.VSimState
import com.welnorix.velmevia.main.WebViewActivity
import com.welnorix.tools.powersave.PowerSaveViewModel
import common.ActivityStack
import common.HomeUi
import app.util3.RoomBuilders
import app.util3.ShopHeaderHelper
import core.AppPrefs
import core.GuideCallback
import app.home.HomeAdManager
import app.home.MainStartupAction
import app.home.ViewHolderBinder
import app.account.RegionResolver
import app.events.Task
import app.dispatch2.DialogClickListener
import guide.GuideItem
import guide.IntroShow
import home.RefreshAction
import app.account.ui.AuthViewModel
import login.SignInController
import login.SignInRequest
import app.home.ui.MallFragment
import mall.MallOwnerAction
import app.message.CouponCountLoader
import app.orders.OrderListFragment
import orders.ViewModelHolder
import app.points.PointMallFragment
import app.points.RewardViewModel
import push.PushTask
import workmanager.UiUtils
import sim.SimTask
import app.datastore.PrefsStore
import app.traffic.ShortcutHelper
import app.support2.ToastUtils2
import ui.ViewUtils
import app.overlay.EventTracker
import app.overlay.Logger2
import app.overlay.NetworkState
import app.device.telemetry.SimSettings
import vsim.VsimConnector
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend lambda bodies shared by several screens; [caseIndex] selects which body runs.
 * For the view model variants [label] first carries the captured int value.
 */
class StartupCoroutineUnreached(
    val capture: Any?,
    completion: ep.c_2<*>?,
    val caseIndex: Int
) : gp.j_2(2, completion), pp.e_2<Any?, Any?, Any?> {

    /**
     * Resume state for the suspending bodies. In cases 13 and 15 it holds the captured int
     * instead, and those bodies never test it as a state.
     */
    var label: Int = 0

    /**
     * Used by create for cases 13 and 15, so the new instance starts with the captured int in
     * label rather than 0.
     */
    constructor(capture: BaseViewModel, label: Int, completion: ep.c_2<*>?, caseIndex: Int) : this(capture, completion, caseIndex) {
        this.label = label
    }

    /**
     * value is ignored. A capture of the wrong type fails here with a ClassCastException. Only
     * cases 13 and 15 pass label on, because their bodies read it as data. Index 19, or any index
     * the branches do not list, takes the else branch with an OrderListFragment.
     */
    override fun create(value: Any?, completion: ep.c_2<*>): ep.c_2<*> {
        return when (caseIndex) {
            0 -> StartupCoroutine(capture as AdLoaderHolder, completion, 0)
            1 -> StartupCoroutine(capture as aq.o_2, completion, 1)
            2 -> StartupCoroutine(capture as pd.p_2, completion, 2)
            3 -> StartupCoroutine(capture as App, completion, 3)
            4 -> StartupCoroutine(capture as LaunchActivity, completion, 4)
            5 -> StartupCoroutine(capture as MainActivity, completion, 5)
            6 -> StartupCoroutine(capture as SignInController, completion, 6)
            7 -> StartupCoroutine(capture as NickActivity, completion, 7)
            8 -> StartupCoroutine(capture as MallFragment, completion, 8)
            9 -> StartupCoroutine(capture as d1.h_2, completion, 9)
            10 -> StartupCoroutine(capture as u0.s0_2, completion, 10)
            11 -> StartupCoroutine(capture as u2.k0_2, completion, 11)
            12 -> StartupCoroutine(capture as PointMallFragment, completion, 12)
            13 -> StartupCoroutine(capture as RewardViewModel, label, completion, 13)
            14 -> StartupCoroutine(capture as PowerSaveViewModel, completion, 14)
            15 -> StartupCoroutine(capture as CouponCountLoader, label, completion, 15)
            16 -> StartupCoroutine(capture as SimActivity, completion, 16)
            17 -> StartupCoroutine(capture as WebViewActivity, completion, 17)
            18 -> StartupCoroutine(capture as PrefsStore, completion, 18)
            else -> StartupCoroutine(capture as OrderListFragment, completion, 19)
        }
    }

    /**
     * Builds a fresh instance through create and runs its body with Unit, so every invocation
     * starts at label 0, or with the carried int for cases 13 and 15. It returns either the body's
     * result or COROUTINE_SUSPENDED.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as ep.c_2<*>) as StartupCoroutine).invokeSuspend(Unit)
    }

    /**
     * Called on the first run and on each resume. An index outside 0 to 18 runs case 19, which
     * matches create.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (caseIndex) {
            0 -> runCase0(result)
            1 -> runCase1(result)
            2 -> runCase2(result)
            3 -> runCase3(result)
            4 -> runCase4(result)
            5 -> runCase5(result)
            6 -> runCase6(result)
            7 -> runCase7(result)
            8 -> runCase8(result)
            9 -> runCase9(result)
            10 -> runCase10(result)
            11 -> runCase11(result)
            12 -> runCase12(result)
            13 -> runCase13(result)
            14 -> runCase14(result)
            15 -> runCase15(result)
            16 -> runCase16(result)
            17 -> runCase17(result)
            18 -> runCase18(result)
            else -> runCase19(result)
        }
    }

    /**
     * Animates the holder's animatable toward 0 using the spec from d0.d_2.o(0, 400, 0.5, 1).
     * label is set to 1 before the call, so a resume only takes the first branch and returns Unit.
     */
    private fun runCase0(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            // Any label other than 0 or 1 is a state this body never sets, so the resume is
            // rejected.
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            hd.f0_2.c(result)
        } else {
            hd.f0_2.c(result)
            val animatable = (capture as AdLoaderHolder).animatable
            val target = 0.0f
            val spec = d0.d_2.o(0.0f, 400.0f, 0.5f, 1)
            label = 1
            if (d0.d_2.g(animatable, target, spec, true, a8.f_2(17), this) == suspended) return suspended
        }
        return Unit
    }

    /**
     * Awaits r on the captured object and returns its value. After a suspension, that value
     * arrives later as result and is returned from the resume branch.
     */
    private fun runCase1(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            hd.f0_2.c(result)
            return result
        }
        hd.f0_2.c(result)
        val deferred = capture as aq.o_2
        label = 1
        val awaited = deferred.r(this)
        return if (awaited != suspended) awaited else suspended
    }

    /**
     * Saves the string from h() under "fcm_token", then runs PushTask(2, null, 14) through
     * aq.z_2.J on hq.d_2.c. A throwable from saving, from launching the task, or from hd.f0_2.c on
     * the resumed result is caught. It is logged under "http"/"report" instead of propagating, and
     * the body returns Unit.
     */
    private fun runCase2(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        var error: Throwable? = null
        if (state != 0) {
            if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            try {
                hd.f0_2.c(result)
            } catch (e: Throwable) {
                error = e
            }
        } else {
            hd.f0_2.c(result)
            try {
                // A non-String or null return from h() throws here and is caught below. In that
                // case PushTask is not run.
                val token = (capture as pd.p_2).h() as String
                AppPrefs.getInstance().putString("fcm_token", token)
                label = 1
                if (aq.z_2.J(hq.d_2.c, PushTask(2, null, 14), this) == suspended) return suspended
            } catch (e: Throwable) {
                error = e
            }
        }
        if (error != null) {
            EventTracker.logError("http", "report", error)
        }
        return Unit
    }

    /**
     * If the app's current activity exists and is not finishing, shows a connect-timeout dialog
     * with a help action and a retry action. It then runs Task(2, null, 9) on hq.d_2.c.
     */
    private fun runCase3(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            hd.f0_2.c(result)
        } else {
            hd.f0_2.c(result)
            val activity: Activity? = (capture as App).getCurrentActivity()
            if (activity != null && !activity.isFinishing) {
                val ref: Reference<*>? = ShopHeaderHelper.dialogRef
                var dialog: Dialog? = null
                // A new dialog is built only when there is no stored reference, the reference was
                // cleared, or the stored dialog is no longer showing. Repeated timeouts therefore
                // do not stack dialogs.
                if (ref == null || (ref.get() as Dialog?).also { dialog = it } == null || !dialog!!.isShowing) {
                    val builder = RoomBuilders.alertBuilder(activity)
                    builder.N(R.string.confirm_notice_title)
                    builder.H(R.string.connect_timeout)
                    builder.L(R.string.action_help, DialogClickListener(activity, 4))
                    builder.J(R.string.action_again, null)
                    val shown = builder.V()
                    // A WeakReference does not keep the dialog from being garbage collected, so
                    // the static field does not keep it alive.
                    ShopHeaderHelper.dialogRef = WeakReference(shown)
                }
            }
            // The task runs whether or not a dialog was shown, including when there is no current
            // activity.
            label = 1
            if (aq.z_2.J(hq.d_2.c, Task(2, null, 9), this) == suspended) return suspended
        }
        return Unit
    }

    /**
     * Polls SimSettings state for up to two 500 ms waits, optionally waits on Task(2, null, 11),
     * and then calls LaunchActivity.startNext. For example, if the state is still not 1 at the
     * start, label becomes 1 and the body sleeps. On the label-1 resume the state is checked
     * again; if it is still not 1, label becomes 2 and the body sleeps again. If the state became
     * 1 during the first wait, the second delay is skipped. The total polling time is at most 1000
     * ms.
     */
    private fun runCase4(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val activity = capture as LaunchActivity
        when (label) {
            0, 1 -> {
                hd.f0_2.c(result)
                if (label == 0 && SimSettings.instance.state != 1) {
                    label = 1
                    if (aq.z_2.l(500L, this) == suspended) return suspended
                }
                if (SimSettings.instance.state != 1) {
                    label = 2
                    if (aq.z_2.l(500L, this) == suspended) return suspended
                }
            }
            2 -> hd.f0_2.c(result)
            // Labels 3 and 5 are resumes after startNext, so nothing is left to do.
            3, 5 -> {
                hd.f0_2.c(result)
                return Unit
            }
            // This is the resume after the 4000 ms aq.z_2.L call, and startNext still runs.
            4 -> {
                hd.f0_2.c(result)
                label = 5
                if (LaunchActivity.startNext(activity, this) == suspended) return suspended
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The extra wait applies only with no session token, a connected network and SIM state 1.
        if (TextUtils.isEmpty(UserSession.instance.token)) {
            if (NetworkState.connected && SimSettings.instance.state == 1) {
                val waitTask = Task(2, null, 11)
                label = 4
                if (aq.z_2.L(4000L, waitTask, this) == suspended) return suspended
                label = 5
                if (LaunchActivity.startNext(activity, this) == suspended) return suspended
                return Unit
            }
        }
        // Every other combination, such as an existing token, no network or SIM state not 1, goes
        // straight to startNext.
        label = 3
        if (LaunchActivity.startNext(activity, this) == suspended) return suspended
        return Unit
    }

    /**
     * Decides whether to show the three-step guide over MainActivity. If the "guide_introduce"
     * flag is set or ShortcutHelper is unsupported, it launches MultiScreenSuspend in the
     * activity's scope and skips the guide. Otherwise it flags HomeAdManager.showingGuide, waits
     * on Task(2, null, 13) and then builds the overlay. Both paths finish by running Task(2, null,
     * 14).
     */
    private fun runCase5(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val activity = capture as MainActivity
        // Only the skip branch clears this flag. A resume at label 1, after Task 13, therefore
        // still shows the guide.
        var showIntro = true
        if (label == 0) {
            hd.f0_2.c(result)
            if (AppPrefs.getInstance().store.getBoolean("guide_introduce", false) || !ShortcutHelper.isSupported()) {
                val scope = androidx.lifecycle.w0_2.g(activity)
                aq.z_2.z(scope, hq.d_2.c, null, MultiScreenSuspend(activity, null, 24), 2)
                showIntro = false
            } else {
                HomeAdManager.instance.showingGuide = true
                label = 1
                if (aq.z_2.J(hq.d_2.c, Task(2, null, 13), this) == suspended) return suspended
            }
        } else if (label == 1) {
            hd.f0_2.c(result)
        } else if (label == 2) {
            hd.f0_2.c(result)
            return Unit
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (showIntro) {
            val binding = activity.binding
            // The bottom padding of binding.b places the second highlight.
            val paddingBottom = (binding.b as ConstraintLayout).paddingBottom
            val rtl = ActivityStack.get().isRtl()
            val callback = GuideCallback(activity, 1)
            val padding = ViewUtils.dp(2)
            val list = ArrayList<GuideItem>()
            val statusBar = UiUtils.statusBarHeight()
            val navBar = UiUtils.navigationBarHeight(activity)
            // The first target is a circle dp(109) wide, placed dp(20) from the left, or dp(56) in
            // RTL, and dp(186) below the status bar. In LTR its center x is dp(20) + dp(109) / 2.
            val firstLeft = ViewUtils.dp(if (rtl) 56 else 20)
            val firstTop = statusBar + ViewUtils.dp(186)
            val firstSize = ViewUtils.dp(109)
            val firstRadius = firstSize / 2f
            val firstCenter = PointF(firstLeft + firstRadius, firstTop + firstRadius)
            // Text and image offsets are converted back with ViewUtils.toDp. The text starts 24
            // below the circle's bottom, and the image starts 22 above its top.
            val firstTextTop = ViewUtils.toDp(firstCenter.y + firstRadius) + 24
            val firstImageTop = ViewUtils.toDp(firstTop) - 22
            // The highlight radius is the circle radius plus the dp(2) padding.
            list.add(GuideItem(firstCenter, padding + firstRadius, false, firstTextTop, 0.0f, false, R.string.guide_title_1, R.string.guide_msg_1, R.drawable.guide_1, 116.0f, firstImageTop, 0.0f))
            val secondRadius = ViewUtils.dp(58) / 2f
            // The second target has center x 0. Its y is derived from dp(5) plus the layout's
            // bottom padding, and its text and image offsets come from the navigation bar height
            // (120 and 18).
            val secondBottom = ViewUtils.dp(5) + paddingBottom
            val secondCenter = PointF(0.0f, secondBottom + secondRadius)
            val secondTextBottom = ViewUtils.toDp(navBar) + 120
            val secondImageBottom = ViewUtils.toDp(navBar) + 18
            list.add(GuideItem(secondCenter, padding + secondRadius, true, 0.0f, secondTextBottom, false, R.string.guide_title_2, R.string.guide_msg_2, R.drawable.guide_2, 0.0f, secondImageBottom, secondBottom))
            // The third target is a circle dp(100) wide at dp(12) from the left, or dp(48) in RTL,
            // and dp(68) below the status bar. Its image x is 67, or 103 in RTL.
            val thirdLeft = ViewUtils.dp(if (rtl) 48 else 12)
            val thirdTop = ViewUtils.dp(68) + statusBar
            val thirdRadius = ViewUtils.dp(100) / 2f
            val thirdCenter = PointF(thirdLeft + thirdRadius, thirdTop + thirdRadius)
            val thirdHighlight = padding + thirdRadius
            val thirdTextTop = ViewUtils.toDp(thirdCenter.y + thirdRadius) + 63
            val thirdImageX = if (rtl) 103.0f else 67.0f
            val thirdImageTop = ViewUtils.toDp(thirdTop) + 71
            list.add(GuideItem(thirdCenter, thirdHighlight, false, thirdTextTop, 0.0f, true, R.string.guide_title_3, R.string.guide_msg_3, R.drawable.guide_3, thirdImageX, thirdImageTop, 0.0f))
            // The overlay is added to the window's decor view when that view is a ViewGroup.
            // Otherwise it is never attached, though showing is still set and IntroShow is still
            // posted.
            val view = IntroView(rtl, activity, callback, list)
            val decorView = view.activity.window.decorView
            val group: ViewGroup? = decorView as? ViewGroup
            group?.addView(view)
            view.showing = true
            // A zero delay still defers IntroShow until the main handler has finished its current
            // work.
            view.mainHandler.postDelayed(IntroShow(view, 1), 0L)
        }
        // Runs after either path, with label 2 so that the resume simply returns.
        label = 2
        if (aq.z_2.J(hq.d_2.c, Task(2, null, 14), this) == suspended) return suspended
        return Unit
    }

    /**
     * Validates and starts sign-in. It stops with a toast when ShortcutHelper is unsupported or
     * the IMEI is empty. When offline, it starts the VsimConnector connection if every condition
     * holds, or logs diagnostics and shows a no-internet toast if not. When online, already
     * running, or resumed after connecting, it clears loading and launches a SignInRequest.
     */
    private fun runCase6(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val unitResult = Unit
        val screen = capture as SignInController
        if (label == 0) {
            hd.f0_2.c(result)
            if (!ShortcutHelper.isSupported()) {
                try {
                    ToastUtils2.init()
                    // If the resource is missing, the text falls back to the id's decimal string.
                    // The outer catch-all means a toast failure never stops the early return.
                    val text = try {
                        ToastUtils2.context.resources.getText(R.string.unsupport_msg)
                    } catch (e: Resources.NotFoundException) {
                        R.string.unsupport_msg.toString()
                    }
                    ToastUtils2.show(text)
                } catch (e: Throwable) {
                }
                Logger2.instance.trace("SignIn", "done")
                return unitResult
            }
            if (TextUtils.isEmpty(RegionResolver.instance.getImei())) {
                try {
                    ToastUtils2.init()
                    val text = try {
                        ToastUtils2.context.resources.getText(R.string.need_imei)
                    } catch (e: Resources.NotFoundException) {
                        R.string.need_imei.toString()
                    }
                    ToastUtils2.show(text)
                } catch (e: Throwable) {
                }
                Logger2.instance.trace("SignIn", "done")
                return unitResult
            }
            HomeUi.hideKeyboard(screen.host)
            // With a network connection, all of the vsim logic is skipped and the request is sent
            // directly.
            if (!NetworkState.connected) {
                val vsim = SimSettings.instance
                // set once every precondition for starting the connection is met
                var canConnect = false
                var mustLoginFirst = false
                if (vsim.state == 1) {
                    val session = UserSession.instance
                    if (!TextUtils.isEmpty(session.token)) {
                        // A token without a logged-in session blocks the connection only when the
                        // vsim config requires login. A null config counts as not required.
                        if (!session.isLogin) {
                            val mustLogin = vsim.config?.mustLogin() ?: false
                            if (mustLogin) mustLoginFirst = true
                        }
                        if (!mustLoginFirst) {
                            val config = vsim.config
                            if (config == null || !config.mustAsset()) {
                                ActivityStack.get()
                                // All of these must hold: the app is not limited, the client type
                                // is not 2, the system property "sys.skyroam.calling" is not "1",
                                // airplane mode is off, and the user is not a monkey test.
                                if (!ViewHolderBinder.isLimited() && NetworkState.clientType() != 2
                                    && !"1".equals(HomeUi.getSystemProperty("sys.skyroam.calling"))
                                    && !NetworkState.isAirplaneMode(ActivityStack.get())
                                    && !ActivityManager.isUserAMonkey()) {
                                    canConnect = true
                                    // If the connection is already running, canConnect is still
                                    // true and the body goes straight on to sign-in without
                                    // suspending.
                                    if (!NetworkState.isRunning()) {
                                        session.lastToken = session.token
                                        val hardware = Build.HARDWARE
                                        // plain is 0 when Build.HARDWARE contains "sp" or "ums",
                                        // ignoring case, and that selects mode 2. For example,
                                        // hardware "ums512" gives plain 0 and mode 2, while other
                                        // hardware gives mode 0.
                                        val plain = if (!hardware.contains("sp", true) && !hardware.contains("ums", true)) 1 else 0
                                        label = 1
                                        if (VsimConnector.connect(true, if (plain == 0) 2 else 0, this, 4) == suspended) return suspended
                                    }
                                }
                            }
                        }
                    }
                }
                if (!canConnect) {
                    if (EventTracker.enabled) {
                        val active = vsim.state == 1
                        // This holds TextUtils.isEmpty(token), so it is true when there is no
                        // token.
                        val hasSession = TextUtils.isEmpty(UserSession.instance.token)
                        val mustLogin = vsim.config?.mustLogin() ?: false
                        val assetConfig = vsim.config
                        val mustAsset = if (assetConfig != null && assetConfig.mustAsset()) 1 else 0
                        ActivityStack.get()
                        // The fields are concatenated with no separators between the values and
                        // the next labels.
                        EventTracker.log("connect",
                            "active = " + active + "hasSession = " + hasSession + "muslLogin = " + mustLogin
                                    + "mustAsset = " + (mustAsset != 0) + "limit = " + ViewHolderBinder.isLimited()
                                    + "client = " + NetworkState.clientType() + "inCall = " + "1".equals(HomeUi.getSystemProperty("sys.skyroam.calling"))
                                    + "airMode = " + NetworkState.isAirplaneMode(ActivityStack.get()))
                    }
                    Logger2.instance.trace("SignIn", "done")
                    try {
                        ToastUtils2.init()
                        val text = try {
                            ToastUtils2.context.resources.getText(R.string.no_internet_message)
                        } catch (e: Resources.NotFoundException) {
                            R.string.no_internet_message.toString()
                        }
                        ToastUtils2.show(text)
                        return unitResult
                    } catch (e: Throwable) {
                        return unitResult
                    }
                }
            }
        } else if (label == 1) {
            // This is the resume after VsimConnector.connect. Sign-in proceeds without inspecting
            // the result value.
            hd.f0_2.c(result)
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The password is read from the form's live value and cast to String. A null value throws
        // here.
        screen.form.loading.value = false
        val viewModel = screen.viewModel
        val account = screen.form.account()
        val countryCode = screen.form.countryCode()
        val password = screen.form.password.value as String
        viewModel.launchRequest(SignInRequest(viewModel, account, password, countryCode, null, 0), true)
        Logger2.instance.trace("SignIn", "done")
        return unitResult
    }

    /**
     * Waits 100 ms and then submits the current nickname through NickSubmitAction. Both the view
     * model and the nickname are read after the delay.
     */
    private fun runCase7(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val activity = capture as NickActivity
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            hd.f0_2.c(result)
        } else {
            hd.f0_2.c(result)
            label = 1
            if (aq.z_2.l(100L, this) == suspended) return suspended
        }
        val model = activity.viewModel.value as AuthViewModel
        val nickname = activity.nickname.value as String
        model.launchRequest(NickSubmitAction(nickname, null, model, null, 9), true)
        return Unit
    }

    /**
     * Refreshes the mall screen. It bails out when the content is neither visible nor loaded. If
     * the fragment is not resumed, it leaves a pending flag for a later refresh instead. Otherwise
     * it optionally waits on SimTask(2, null, 1) and then launches the home and mall requests.
     */
    private fun runCase8(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val fragment = capture as MallFragment
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            hd.f0_2.c(result)
        } else {
            hd.f0_2.c(result)
            val binding = fragment.binding
            // A visibility of 0 is View.VISIBLE. The body returns only when the content is not
            // visible and nothing has loaded yet.
            if ((binding == null || binding.contentView.visibility != 0) && !fragment.viewModel().isLoaded) return Unit
            if (!fragment.isResumed) {
                ActivityStack.get().mallRefreshPending = true
                return Unit
            }
            // The SimTask wait happens only while NetworkState reports running. Otherwise the
            // refresh continues without suspending.
            if (NetworkState.isRunning()) {
                label = 1
                if (aq.z_2.J(hq.d_2.c, SimTask(2, null, 1), this) == suspended) return suspended
            }
        }
        // Already loaded data is revealed at once by hiding the empty and error views and showing
        // the list. Each access re-checks binding for null.
        if (fragment.viewModel().isLoaded) {
            fragment.binding?.let { ViewUtils.hide(it.emptyView) }
            fragment.binding?.let { ViewUtils.hide(it.errorView) }
            fragment.binding?.let { ViewUtils.show(it.listView) }
        }
        val homeModel = fragment.homeViewModel.value as MainStartupAction
        homeModel.launchRequest(RefreshAction(true, homeModel, false, null), true)
        val mallModel = fragment.viewModel()
        mallModel.request(true, MallOwnerAction(true, mallModel, null))
        // Both flags are cleared only after both requests have been launched.
        fragment.needRefresh = false
        ActivityStack.get().mallRefreshPending = false
        return Unit
    }

    /**
     * Runs aq.z_2.k with the lifecycle object from androidx.lifecycle.r(owner, null, 2). Its value
     * is discarded, so the body returns Unit or COROUTINE_SUSPENDED.
     */
    private fun runCase9(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var unitResult: Any? = Unit
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            hd.f0_2.c(result)
        } else {
            hd.f0_2.c(result)
            val owner = capture as d1.h_2
            label = 1
            val scoped = aq.z_2.k(androidx.lifecycle.r(owner, null, 2), this)
            if ((if (scoped != suspended) unitResult else scoped) == suspended) unitResult = suspended
        }
        return unitResult
    }

    /**
     * Collects owner.a.a into androidx.room.m_2(10, counter, owner) through dq.b1_2.n. It then
     * returns COROUTINE_SUSPENDED whatever n returned, so the body finishes only when it is
     * resumed with label 1, which yields Unit.
     */
    private fun runCase10(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            hd.f0_2.c(result)
            return Unit
        }
        hd.f0_2.c(result)
        val owner = capture as u0.s0_2
        label = 1
        val counter = a0.i0_2()
        val flow = owner.a.a
        val collector = androidx.room.m_2(10, counter, owner)
        dq.b1_2.n(flow, collector, this)
        return suspended
    }

    /**
     * Calls node.q_2 with the node and this coroutine. label is set to 2, while a resume at 1 or 2
     * is accepted, and both resumes return Unit.
     */
    private fun runCase11(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val node = capture as u2.k0_2
        if (label != 0) {
            if (label != 1 && label != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            hd.f0_2.c(result)
        } else {
            hd.f0_2.c(result)
            val handler = node.q_2
            label = 2
            if (handler.invoke(node, this) == suspended) return suspended
        }
        return Unit
    }

    /**
     * Waits 3000 ms and then dismisses the fragment's loading dialog. A dialog that is null or no
     * longer showing is left alone.
     */
    private fun runCase12(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val fragment = capture as PointMallFragment
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            hd.f0_2.c(result)
        } else {
            hd.f0_2.c(result)
            label = 1
            if (aq.z_2.l(3000L, this) == suspended) return suspended
        }
        val dialog: Dialog? = fragment.loadingDialog
        if (dialog != null && dialog.isShowing) {
            fragment.loadingDialog?.dismiss()
        }
        return Unit
    }

    /**
     * label is read first as the target value, not as a state, and the body never suspends. If
     * progress has no value yet, the target is set directly. Otherwise the animator runs from the
     * current value to the target. For example, a current value of 40 and a target of 75 give
     * setIntValues(40, 75), and a null current value starts the animation at 0.
     */
    private fun runCase13(result: Any?): Any? {
        val value = label
        hd.f0_2.c(result)
        val model = capture as RewardViewModel
        if (model.progress.d() == null) {
            model.progress.h(value)
        } else {
            val animator: ValueAnimator = model.animator
            val current = model.progress.d() as Int?
            animator.setIntValues(current ?: 0, value)
            model.animator.start()
        }
        return Unit
    }

    /**
     * When n() on the message channel returns false, calls k(this, 1) on it and waits with label
     * 1. When n() returns true, it returns Unit at once.
     */
    private fun runCase14(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val model = capture as PowerSaveViewModel
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            hd.f0_2.c(result)
        } else {
            hd.f0_2.c(result)
            if (!model.getMsgChannel().n()) {
                val msgChannel = model.getMsgChannel()
                label = 1
                if (msgChannel.k(this, 1) == suspended) return suspended
            }
        }
        return Unit
    }

    /**
     * Writes the captured int, carried in label, into the count holder. This body never suspends.
     */
    private fun runCase15(result: Any?): Any? {
        hd.f0_2.c(result)
        val loader = capture as CouponCountLoader
        loader.count.h(label)
        return Unit
    }

    /**
     * Waits on SimTask(2, null, 9), then fills the SIM slot titles and messages from
     * ActivityStack's vsimState. After that it dismisses the loading dialog and sets ready. For
     * example, if sim1Operator is "X", the title becomes "X (" + slot 1 title + ")" and the
     * message is formatted with "X". An empty or null operator uses only the slot title in both
     * places.
     */
    private fun runCase16(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val activity = capture as SimActivity
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            hd.f0_2.c(result)
        } else {
            hd.f0_2.c(result)
            label = 1
            if (aq.z_2.J(hq.d_2.c, SimTask(2, null, 9), this) == suspended) return suspended
        }
        val state: VSimState? = ActivityStack.get().vsimState
        val string: String
        // TextUtils.isEmpty(null) is true, so a null state takes the plain-title branch.
        if (TextUtils.isEmpty(state?.sim1Operator)) {
            string = activity.getString(R.string.sim_slot_1_title)
        } else {
            string = state?.sim1Operator + " (" + activity.getString(R.string.sim_slot_1_title) + ")"
        }
        activity.sim1Title = string
        activity.sim1Message = activity.getString(R.string.sim_slot_msg,
            if (TextUtils.isEmpty(state?.sim1Operator)) activity.getString(R.string.sim_slot_1_title) else state?.sim1Operator)
        val string2: String
        if (TextUtils.isEmpty(state?.sim2Operator)) {
            string2 = activity.getString(R.string.sim_slot_2_title)
        } else {
            string2 = state?.sim2Operator + " (" + activity.getString(R.string.sim_slot_2_title) + ")"
        }
        activity.sim2Title = string2
        // A null state, or an empty operator, takes the first branch. By the time the message is
        // formatted, operator holds either the slot title or a non-empty operator name.
        var operator: String? = null
        if (TextUtils.isEmpty(state?.sim2Operator)) {
            operator = activity.getString(R.string.sim_slot_2_title)
        } else if (state != null) {
            operator = state.sim2Operator
        }
        activity.sim2Message = activity.getString(R.string.sim_slot_msg, operator)
        activity.loadingDialog?.dismiss()
        activity.ready.value = true
        return Unit
    }

    /**
     * Calls bridge.loader.load and discards the loaded value. The body returns Unit, or
     * COROUTINE_SUSPENDED while loading.
     */
    private fun runCase17(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var unitResult: Any? = Unit
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            hd.f0_2.c(result)
        } else {
            hd.f0_2.c(result)
            val bridge = (capture as WebViewActivity).bridge
            label = 1
            val loaded = bridge.loader.load(this)
            if ((if (loaded != suspended) unitResult else loaded) == suspended) unitResult = suspended
        }
        return unitResult
    }

    /**
     * Takes the first value of the flow from preferences.e() through dq.c1_2.n. After a
     * suspension, that value arrives as result.
     */
    private fun runCase18(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val first: Any?
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            hd.f0_2.c(result)
            first = result
        } else {
            hd.f0_2.c(result)
            val flow = (capture as PrefsStore).preferences.e()
            label = 1
            first = dq.c1_2.n(flow, this)
            if (first == suspended) return suspended
        }
        // A null value returns bp.w_2.a. Otherwise the body returns a() from that value.
        val preferences = first as s5.b_2?
        return if (preferences != null) preferences.a() else bp.w_2.a
    }

    /**
     * Maps the fragment's tab to a list of status codes, builds a paged source from them, and
     * collects the pages in the view model's scope into an OrderPageCollector. For example, tab 2
     * gives [5] and tab 3 gives [2, 1]. Tabs other than 1 to 4 pass null to q0.b_2.
     */
    private fun runCase19(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val fragment = capture as OrderListFragment
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            hd.f0_2.c(result)
        } else {
            hd.f0_2.c(result)
            val model = fragment.viewModel.value as ViewModelHolder
            val tab = fragment.tab
            val statuses: List<Int>? = when (tab) {
                1 -> listOf(3, 4)
                2 -> listOf(5)
                3 -> listOf(2, 1)
                4 -> listOf(7, 6)
                else -> null
            }
            val settings = com.bumptech.glide.c_2.p()
            val factory = q0.b_2(1, statuses)
            val source = f1.q0_2(factory, null, 4)
            val pages = l6.s_2.b(l6.m0_2(source, settings).e, androidx.lifecycle.w0_2.i(model))
            val collector = OrderPageCollector(14, fragment)
            label = 1
            // The body suspends while the pages are collected and returns Unit once collection
            // ends.
            if (pages.a.c(collector, this) == suspended) return suspended
        }
        return Unit
    }
}
