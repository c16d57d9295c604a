package app.startup

import android.graphics.PointF
import android.text.TextUtils
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.balance.MultiScreenSuspendLambda
import app.device.telemetry.SimSettings
import app.events.Task
import app.home.HomeAdManager
import app.overlay.NetworkState
import app.support.UserSession
import android.app.ActivityManager
import android.content.res.Resources
import app.account.RegionResolver
import app.account.ui.AccountNavigator
import app.account.ui.phoneLogin
import app.device.telemetry.SimController
import app.home.ViewHolderBinder
import app.overlay.EventTracker
import app.overlay.Logger2
import app.support2.ToastUtils2
import app.util3.KeyboardExtKt
import com.welnorix.geniex.App
import com.welnorix.geniex.account.NickActivity
import com.welnorix.geniex.settings.SimActivity
import com.welnorix.geniex.vsim.VsimManager
import com.welnorix.geniex.vsim.event.VSimState
import app.traffic.ShortcutHelper
import com.welnorix.commonui.widget.IntroView
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.R
import common.ActivityStack
import app.home.MmkvStore
import intro.ShapeConfig
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.cachedIn
import app.orders.OrderListFragment
import app.paging.PagedFetcher
import app.paging.defaultPagingConfig
import app.velmevia.api.ApiServiceHolder
import collect.OrderPageCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import ui.ViewUtils
import workmanager.UiUtils
import kotlin.coroutines.Continuation

/**
 * The start-path coroutines that the launch and main screens launch, chosen by [caseIndex] (the
 * merged group's other kinds stand in StartupCoroutineUnreached):
 * - 2 (App.onFcmToken): keeps Firebase's token under "fcm_token" and reports the device with it;
 * - 4 (LaunchActivity): waits for the vSIM helper, and for the session refresh when there is no
 *   token yet, then goes on to the terms page or the main screen;
 * - 5 (MainActivity): shows the intro guide once, or asks for the notification permission, and
 *   starts the ads SDK;
 * - 6 (AccountNavigator): signs in with the phone and password, first starting the vSIM when
 *   offline and the helper allows it;
 * - 7 (NickActivity): saves the edited nickname;
 * - 16 (SimActivity): fills in the SIM slot titles from the operator names and shows the page.
 * - 19 (OrderListFragment): pages the orders of the fragment's tab into its list.
 * The continuation is the caller's and is not kept.
 */
class StartupCoroutine(
    val capture: Any?,
    completion: Continuation<*>?,
    val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            2 -> reportToken(capture as com.google.android.gms.tasks.Task<*>)
            4 -> startLaunch(capture as LaunchActivity)
            5 -> startMain(capture as MainActivity)
            6 -> signIn(capture as AccountNavigator)
            7 -> submitNick(capture as NickActivity)
            16 -> loadSimNames(capture as SimActivity)
            19 -> loadOrders(capture as OrderListFragment)
            else -> throw IllegalArgumentException("no startup coroutine of kind $caseIndex")
        }
    }

    private suspend fun loadOrders(fragment: OrderListFragment) {
        val model = fragment.viewModel
        // Maps the tab to order status codes: 1 gives 3 and 4, 2 gives 5, 3 gives 2 and 1, 4
        // gives 7 and 6. Any other tab passes null.
        val statuses: List<Int>? = when (fragment.orderType) {
            1 -> listOf(3, 4)
            2 -> listOf(5)
            3 -> listOf(2, 1)
            4 -> listOf(7, 6)
            else -> null
        }
        val pages = Pager(defaultPagingConfig()) { PagedFetcher(statuses, ApiServiceHolder.service) }
            .flow.cachedIn(model.viewModelScope)
        pages.collect(OrderPageCollector(14, fragment))
    }

    private suspend fun reportToken(task: com.google.android.gms.tasks.Task<*>) {
        try {
            val token = task.result as String
            // The token is stored before the suspending call, so it stays saved even if that
            // call fails.
            MmkvStore.instance.putString("fcm_token", token)
            withContext(Dispatchers.IO, api.ApiRequestCoroutine(2, null, 14))
        } catch (e: Throwable) {
            // A failure (no token, or the report) is logged and swallowed.
            Logger2.logError("http", "report", e)
        }
    }

    private suspend fun startLaunch(activity: LaunchActivity) {
        // The helper's state is checked at most twice, 500 ms apart; after the second wait the
        // launch goes on whatever the state is.
        for (attempt in 0 until 2) {
            if (SimSettings.instance.state == 1) break
            delay(500L)
        }
        // With no session token yet, while connected and with the helper ready, the session
        // refresh gets up to 4 s before the next screen opens.
        if (TextUtils.isEmpty(UserSession.instance.token) &&
            NetworkState.connected && SimSettings.instance.state == 1
        ) {
            withTimeoutOrNull(4000L, Task(2, null, 11))
        }
        LaunchActivity.awaitReady(activity)
    }

    private suspend fun startMain(activity: MainActivity) {
        // The intro is skipped once guide_introduce is set or shortcuts are unsupported; the
        // notification permission is asked instead. Either way the ads SDK starts afterwards.
        if (MmkvStore.instance.store.getBoolean("guide_introduce", false) || !ShortcutHelper.isSkyRoamSupported()) {
            askNotificationPermission(activity)
        } else {
            // Set before the step runs, so the flag is already up while the guide is marked.
            HomeAdManager.instance.visibleState.value = true
            withContext(Dispatchers.IO, Task(2, null, 13))
            showIntro(activity)
        }
        withContext(Dispatchers.IO, Task(2, null, 14))
    }

    /** Asks for the notification permission (at most every two days) and sets up notifications. */
    private fun askNotificationPermission(activity: MainActivity) {
        @Suppress("UNCHECKED_CAST")
        val block = MultiScreenSuspendLambda(activity, null, 24) as suspend CoroutineScope.() -> Unit
        activity.lifecycleScope.launch(Dispatchers.IO, block = block)
    }

    /** The three-step intro over the main screen: the switch, the tab bar and the plan card. */
    private fun showIntro(activity: MainActivity) {
        val binding = activity.binding
        val paddingBottom = (binding.b as ConstraintLayout).paddingBottom
        val rtl = ActivityStack.get().isRtl()
        // When the intro is closed, the notification permission is asked for.
        val callback: () -> Unit = { askNotificationPermission(activity) }
        val padding = ViewUtils.dp(2)
        val list = ArrayList<ShapeConfig>()
        val statusBar = UiUtils.statusBarHeight()
        val navBar = UiUtils.navigationBarHeight(activity)
        // RTL layouts swap the left offsets (20 and 56, later 12 and 48) and the third image x
        // (67 and 103).
        val firstLeft = ViewUtils.dp(if (rtl) 56 else 20)
        val firstTop = statusBar + ViewUtils.dp(186)
        val firstSize = ViewUtils.dp(109)
        val firstRadius = firstSize / 2f
        val firstCenter = PointF(firstLeft + firstRadius, firstTop + firstRadius)
        val firstTextTop = ViewUtils.toDp(firstCenter.y + firstRadius) + 24
        val firstImageTop = ViewUtils.toDp(firstTop) - 22
        list.add(ShapeConfig(firstCenter, padding + firstRadius, false, firstTextTop, 0.0f, false, R.string.guide_title_1, R.string.guide_msg_1, R.drawable.guide_1, 116.0f, firstImageTop, 0.0f))
        val secondRadius = ViewUtils.dp(58) / 2f
        // The second item is anchored from the bottom, at the container's paddingBottom plus
        // dp(5).
        val secondBottom = ViewUtils.dp(5) + paddingBottom
        val secondCenter = PointF(0.0f, secondBottom + secondRadius)
        val secondTextBottom = ViewUtils.toDp(navBar) + 120
        val secondImageBottom = ViewUtils.toDp(navBar) + 18
        list.add(ShapeConfig(secondCenter, padding + secondRadius, true, 0.0f, secondTextBottom, false, R.string.guide_title_2, R.string.guide_msg_2, R.drawable.guide_2, 0.0f, secondImageBottom, secondBottom))
        val thirdLeft = ViewUtils.dp(if (rtl) 48 else 12)
        val thirdTop = ViewUtils.dp(68) + statusBar
        val thirdRadius = ViewUtils.dp(100) / 2f
        val thirdCenter = PointF(thirdLeft + thirdRadius, thirdTop + thirdRadius)
        val thirdTextTop = ViewUtils.toDp(thirdCenter.y + thirdRadius) + 63
        val thirdImageX = if (rtl) 103.0f else 67.0f
        val thirdImageTop = ViewUtils.toDp(thirdTop) + 71
        list.add(ShapeConfig(thirdCenter, padding + thirdRadius, false, thirdTextTop, 0.0f, true, R.string.guide_title_3, R.string.guide_msg_3, R.drawable.guide_3, thirdImageX, thirdImageTop, 0.0f))
        // The view shows itself after its first layout pass.
        val view = IntroView(rtl, activity, callback, list)
        (activity.window.decorView as? ViewGroup)?.addView(view)
    }

    private fun toast(res: Int) {
        // A failure while showing the toast is swallowed.
        try {
            ToastUtils2.init()
            val text = try {
                ToastUtils2.context.resources.getText(res)
            } catch (e: Resources.NotFoundException) {
                res.toString()
            }
            ToastUtils2.show(text)
        } catch (e: Throwable) {
        }
    }

    private suspend fun signIn(screen: AccountNavigator) {
        // Each early exit shows a toast and traces "done".
        if (!ShortcutHelper.isSkyRoamSupported()) {
            toast(R.string.unsupport_msg)
            Logger2.instance.trace("SignIn", "done")
            return
        }
        if (TextUtils.isEmpty(RegionResolver.instance.getImei())) {
            toast(R.string.need_imei)
            Logger2.instance.trace("SignIn", "done")
            return
        }
        KeyboardExtKt.hideKeyboard(screen.activity)
        // When already connected, the sign-in request is sent directly.
        if (!NetworkState.connected) {
            val session = UserSession.instance
            val mustLogin = SimController.config?.mustLogin() ?: false
            val mustAsset = SimController.config?.mustAsset() ?: false
            val calling = "1" == SimSettings.getSystemProperty("sys.skyroam.calling")
            val airplane = NetworkState.isAirplaneModeOn(App.instance)
            // The vSIM is started only with the helper ready, a session, no sign-in required
            // before it, no asset required, no data limit reached, not as client 2, not in a call,
            // not in airplane mode and not under a monkey test.
            val canConnect = SimSettings.instance.state == 1 && !TextUtils.isEmpty(session.token) &&
                (session.isLogin || !mustLogin) && !mustAsset && !ViewHolderBinder.isLimited() &&
                NetworkState.getVsimClient() != 2 && !calling && !airplane && !ActivityManager.isUserAMonkey()
            if (!canConnect) {
                if (EventTracker.debug) {
                    Logger2.logTagged("connect",
                        "active = " + (SimSettings.instance.state == 1) + "hasSession = " + TextUtils.isEmpty(session.token) +
                            "muslLogin = " + mustLogin + "mustAsset = " + mustAsset + "limit = " + ViewHolderBinder.isLimited() +
                            "client = " + NetworkState.getVsimClient() + "inCall = " + calling + "airMode = " + airplane)
                }
                Logger2.instance.trace("SignIn", "done")
                toast(R.string.no_internet_message)
                return
            }
            // A vSIM that is already starting or in use is not started again.
            if (!VsimManager.instance.isConnected()) VsimManager.instance.connect(true)
        }
        val form = screen.uiModel
        form.setBusy(false)
        val viewModel = screen.accountViewModel
        val account = form.account()
        val countryCode = form.countryCode()
        val password = form.password.value
        // Variant 0 of phoneLogin is the password sign-in.
        viewModel.launchRequest({ phoneLogin(viewModel, account, password, countryCode, 0) }, true)
        Logger2.instance.trace("SignIn", "done")
    }

    private suspend fun submitNick(activity: NickActivity) {
        delay(100L)
        // Read after the wait, so the values are the ones at that moment.
        val model = activity.viewModel.value
        val nickname = activity.nickname.value
        model.launchRequest({ model.updateProfile(nickname, null) }, true)
    }

    private suspend fun loadSimNames(activity: SimActivity) {
        // The helper's last reported state; none reads as no operator names.
        val state: VSimState? = withContext(Dispatchers.IO) { SimController.queryVSimState() }
        val slot1 = activity.getString(R.string.sim_slot_1_title)
        val slot2 = activity.getString(R.string.sim_slot_2_title)
        val sim1 = state?.sim1Operator
        val sim2 = state?.sim2Operator
        // The title is "operator (slot title)" with an operator name, else the slot title; the
        // message names the operator, else the slot.
        activity.simTitle = if (TextUtils.isEmpty(sim1)) slot1 else "$sim1 ($slot1)"
        activity.simSubtitle = activity.getString(R.string.sim_slot_msg, if (TextUtils.isEmpty(sim1)) slot1 else sim1)
        activity.simHint = if (TextUtils.isEmpty(sim2)) slot2 else "$sim2 ($slot2)"
        activity.simMessage = activity.getString(R.string.sim_slot_msg, if (TextUtils.isEmpty(sim2)) slot2 else sim2)
        // The loading dialog goes and the page shows only once the names are set.
        activity.loadingDialog?.dismiss()
        activity.loadingState.value = true
    }
}
