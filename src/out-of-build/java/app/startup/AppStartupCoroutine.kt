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
import app.traffic.ShortcutHelper
import com.welnorix.commonui.widget.IntroView
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.R
import common.ActivityStack
import app.home.MmkvStore
import intro.ShapeConfig
import kotlinx.coroutines.CoroutineScope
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
 * - 4 (LaunchActivity): waits for the vSIM helper, and for the session refresh when there is no
 *   token yet, then goes on to the terms page or the main screen;
 * - 5 (MainActivity): shows the intro guide once, or asks for the notification permission, and
 *   starts the ads SDK.
 * The continuation is the caller's and is not kept.
 */
class StartupCoroutine(
    val capture: Any?,
    completion: Continuation<*>?,
    val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            4 -> startLaunch(capture as LaunchActivity)
            5 -> startMain(capture as MainActivity)
            else -> throw IllegalArgumentException("no startup coroutine of kind $caseIndex")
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
        if (MmkvStore.instance.store.getBoolean("guide_introduce", false) || !ShortcutHelper.isSupported()) {
            askNotificationPermission(activity)
        } else {
            // Set before the step runs, so the flag is already up while the guide is marked.
            HomeAdManager.instance.showingGuide = true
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
}
