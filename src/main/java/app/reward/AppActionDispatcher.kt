package app.reward

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.room.s0_2
import app.asset.IntentFactory
import app.home.HomeAdManager
import app.home.ViewHolderBinder
import app.overlay.EventTracker
import app.support.SupportNavigator
import app.support.UserSession
import app.ui.compose.CoroutineLauncher
import app.util3.AppHolder

/**
 * The actions of the merged group that the app builds, by [kind] (the others stay in
 * ActionDispatcherUnreached): 8 the no-internet dialog's "yes" (start the vSIM from the main page,
 * or the system settings), 9 the watch-ad reward prompt's click (the reward flow), 10 and 11 close
 * the prompt or dialog, 22 the add-shortcut prompt's confirm (pins the shortcut: s0_2 kind 26);
 * each first clears the ad status.
 */
class ActionDispatcher(private val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        8 -> {
            HomeAdManager.clearStatus()
            // 满足条件时启动主页，否则打开系统设置
            if (UserSession.instance.isLoggedIn && !ViewHolderBinder.isActive()) {
                val app = SupportNavigator.app
                // This throw sits outside the try below, so a missing route reaches the caller.
                val target = SupportNavigator.map["/app/main"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = IntentFactory.create(app, target, "page", 0).apply {
                    putExtra("command", "start")
                }
                try {
                    val context = AppHolder.get().currentActivity()
                    // Without a foreground activity, the start goes through the application
                    // context, which needs FLAG_ACTIVITY_NEW_TASK.
                    if (context == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                } catch (e: Throwable) {
                }
            } else {
                // The settings screen opens only when an activity is present, otherwise nothing
                // happens.
                AppHolder.get().currentActivity()
                    ?.startActivity(Intent("android.settings.SETTINGS"))
            }
            // Unit makes this branch return Unit rather than the value of the if expression.
            Unit
        }
        9 -> {
            HomeAdManager.clearStatus()
            val app = SupportNavigator.app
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
            // The click is tracked even when the start failed, because that failure is swallowed
            // above.
            EventTracker.trackPopClick("ad_watch_reward", "open")
            Unit
        }
        10 -> HomeAdManager.clearStatus()
        11 -> HomeAdManager.clearStatus()
        22 -> {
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
        else -> throw IllegalArgumentException("ActionDispatcher kind $kind is not built by the app")
    }
}
