/*
 * Dispatches on an integer kind to one of many zero-argument actions behind a single Function0.
 * Kinds 0 to 7 and 12 only build and return an object, such as a DAO, a random number, a paint or
 * a provider. The other kinds, including the fallback for unknown kinds, call
 * HomeAdManager.clearStatus, sometimes with navigation or finishing the current activity; those
 * branches yield Unit or whatever clearStatus returns.
 */
package app.reward

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.room.s0_2
import app.asset.IntentFactory
import app.home.HomeAdManager
import app.home.MmkvStore
import app.home.ViewHolderBinder
import app.local.DefaultProvider
import app.local.FallbackProvider
import app.overlay.EventTracker
import app.random.AbstractRandom
import app.support.SupportNavigator
import app.support.UserSession
import app.traffic.ShortcutHelper
import app.ui.compose.CoroutineLauncher
import app.util3.AppHolder
import app.util3.DeepLinkRouter
import app.util3.PushHelper
import app.value.IntPair
import accumulate.ui.AccumulateUi
import com.welnorix.geniex.core.util.RechargePhoneRecordDatabase_Impl
import com.welnorix.tools.common.resultanimate.ResultAnimate

class ActionDispatcherUnreached(private val kind: Int) : Function0<Any?> {

    /**
     * This constructor yields the kind-2 dispatcher, which builds a ShortcutHelper; the database
     * argument is not stored.
     */
    constructor(impl: RechargePhoneRecordDatabase_Impl) : this(2)

    override fun invoke(): Any? = when (kind) {
        0 -> PushHelper.database().dao()
        // With an exclusive bound, nextInt gives 0 to 2147418111, so the result ranges from 65536
        // to 2147483647, which is Int.MAX_VALUE.
        1 -> AbstractRandom.implementation.getImpl().nextInt(2147418112) + 65536
        2 -> ShortcutHelper()
        3 -> ResultAnimate.createStrokePaint()
        4 -> Paint().apply {
            color = Color.parseColor("#00FFD4")
            strokeWidth = AccumulateUi.dpToPixels(6).toFloat()
            isAntiAlias = true
        }
        5 -> IntPair(0, 0)
        6 -> DefaultProvider
        7 -> FallbackProvider
        8 -> {
            HomeAdManager.clearStatus()
            // 满足条件时启动主页，否则打开系统设置
            if (UserSession.instance.isLoggedIn && !ViewHolderBinder.isActive()) {
                val app = SupportNavigator.app
                // A missing /app/main route throws IllegalArgumentException out of invoke, because
                // the lookup sits outside the try below.
                val target = SupportNavigator.map["/app/main"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = IntentFactory.create(app, target, "page", 0).apply {
                    putExtra("command", "start")
                }
                try {
                    val context = AppHolder.get().currentActivity()
                    // With no current activity, the application context starts the page, which
                    // needs FLAG_ACTIVITY_NEW_TASK; any launch failure is swallowed.
                    if (context == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                } catch (e: Throwable) {
                }
            } else {
                // When logged out or while the binder is active, system settings open only if an
                // activity is current; otherwise nothing happens.
                AppHolder.get().currentActivity()
                    ?.startActivity(Intent("android.settings.SETTINGS"))
            }
            Unit
        }
        9 -> {
            HomeAdManager.clearStatus()
            val app = SupportNavigator.app
            // As in kind 8, an unregistered reward-flow path throws, but only after clearStatus
            // has already run.
            val target = SupportNavigator.map["/Advertise/reward/flow"]
                ?: throw IllegalArgumentException("path not found")
            val intent = Intent(app, target)
            try {
                val context = AppHolder.get().currentActivity()
                if (context == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    app.startActivity(intent)
                } else {
                    context.startActivity(intent)
                }
            } catch (e: Throwable) {
            }
            // The pop click is tracked even when the launch above failed and was swallowed.
            EventTracker.trackPopClick("ad_watch_reward", "open")
            Unit
        }
        10 -> HomeAdManager.clearStatus()
        11 -> HomeAdManager.clearStatus()
        12 -> MmkvStore()
        13 -> HomeAdManager.clearStatus()
        14 -> HomeAdManager.clearStatus()
        15 -> {
            // Finishes the current activity, if any, before resetting and clearing.
            AppHolder.get().currentActivity()?.finish()
            HomeAdManager.reset()
            HomeAdManager.clearStatus()
        }
        16 -> {
            HomeAdManager.reset()
            HomeAdManager.clearStatus()
        }
        17 -> HomeAdManager.clearStatus()
        18 -> {
            DeepLinkRouter.openGenieXLink(
                AppHolder.get().currentActivity(), "geniex://app/mall", "", -1
            )
            HomeAdManager.clearStatus()
        }
        19 -> HomeAdManager.clearStatus()
        20 -> HomeAdManager.clearStatus()
        21 -> HomeAdManager.clearStatus()
        22 -> {
            // Status is cleared first; the coroutine launches only when the current activity is an
            // AppCompatActivity, through that activity's lifecycleScope.
            HomeAdManager.clearStatus()
            (AppHolder.get().currentActivity() as? AppCompatActivity)?.let { activity ->
                CoroutineLauncher.launch(
                    activity.lifecycleScope,
                    null,
                    null,
                    s0_2(activity, null, 26),
                    3
                )
            }
            Unit
        }
        23 -> HomeAdManager.clearStatus()
        24 -> HomeAdManager.clearStatus()
        25 -> HomeAdManager.clearStatus()
        26 -> {
            // Opens this app's details page in system settings, using a package URI built from the
            // app's own package name.
            AppHolder.get().currentActivity()
                ?.startActivity(
                    Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts(
                            "package",
                            AppHolder.get().packageName,
                            null
                        )
                    )
                )
            HomeAdManager.clearStatus()
        }
        27 -> HomeAdManager.clearStatus()
        28 -> {
            // When keepCurrentPage is true the activity stays open; either way the status is
            // cleared.
            if (!HomeAdManager.keepCurrentPage) {
                AppHolder.get().currentActivity()?.finish()
            }
            HomeAdManager.clearStatus()
        }
        else -> HomeAdManager.clearStatus()
    }
}
