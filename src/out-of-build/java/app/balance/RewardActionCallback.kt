/*
 * Wraps a callback in a no-argument function whose behaviour depends on kind. Most kinds just run
 * the callback, and some also record a popup or usage event. Kinds 4 to 6 run it on GlobalScope
 * through CallbackCoroutine, and kind 7 first opens the main page with a reward-flow notice. Kind
 * 22 returns a clamped Float, kind 23 returns the result of q0.c_2, and all the others return
 * Unit. Every kind except 14 and 23 uses callback!!, so a null callback throws
 * NullPointerException there.
 */
package app.balance

import android.content.Intent
import app.asset.IntentFactory
import app.overlay.CallbackCoroutine
import app.overlay.EventTracker
import app.support.SupportNavigator
import app.util3.ActivityTracker
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RewardActionCallbackUnreached(val kind: Int, val callback: (() -> Any?)?) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                callback!!()
                Unit
            }
            1 -> {
                callback!!()
                Unit
            }
            2 -> {
                callback!!()
                Unit
            }
            3 -> {
                callback!!()
                Unit
            }
            4 -> {
                // The three launches differ only in the last CallbackCoroutine argument (2, 0, 1).
                // GlobalScope is not tied to any lifecycle, so the coroutine keeps running after
                // this call returns.
                GlobalScope.launch(block = CallbackCoroutine(callback!!, null, 2))
                Unit
            }
            5 -> {
                GlobalScope.launch(block = CallbackCoroutine(callback!!, null, 0))
                Unit
            }
            6 -> {
                GlobalScope.launch(block = CallbackCoroutine(callback!!, null, 1))
                Unit
            }
            7 -> {
                val app = SupportNavigator.app
                // A missing /app/main route throws before any activity start, so the callback and
                // the popup event are skipped too.
                val page = SupportNavigator.routes["/app/main"] as Class<*>?
                    ?: throw IllegalArgumentException("path not found")
                val intent = IntentFactory.create(app, page, "page", 0)
                intent.putExtra("command", "start")
                intent.putExtra("notice", "geniex://app/advertise/reward/flow")
                intent.putExtra("noticeMode", 3)
                try {
                    val context = ActivityTracker.get().topActivity()
                    // With no top activity, the intent starts from the application context, which
                    // Android allows only with FLAG_ACTIVITY_NEW_TASK. A Throwable from either
                    // start is dropped, and the callback still runs.
                    if (context == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                } catch (e: Throwable) {
                }
                callback!!()
                EventTracker.instance.trackPopup("ad_connect_reminder", "open")
                Unit
            }
            8 -> {
                callback!!()
                Unit
            }
            9 -> {
                callback!!()
                Unit
            }
            10 -> {
                callback!!()
                Unit
            }
            11 -> {
                callback!!()
                Unit
            }
            12 -> {
                callback!!()
                EventTracker.instance.trackUsage("AppPlan", "usage")
                Unit
            }
            13 -> {
                callback!!()
                EventTracker.instance.trackUsage("DataPlan", "usage")
                Unit
            }
            14 -> {
                // This is the only kind that tolerates a null callback; it then does nothing.
                if (callback != null) {
                    callback.invoke()
                }
                Unit
            }
            15 -> {
                callback!!()
                Unit
            }
            16 -> {
                callback!!()
                Unit
            }
            17 -> {
                callback!!()
                Unit
            }
            18 -> {
                callback!!()
                Unit
            }
            19 -> {
                callback!!()
                Unit
            }
            20 -> {
                callback!!()
                Unit
            }
            21 -> {
                callback!!()
                Unit
            }
            22 -> {
                // Clamps the supplied fraction to [0, 1]
                val value = (callback!!() as Number).toFloat()
                var fraction = 0.0f
                if (!(value < 0.0f)) {
                    fraction = value
                }
                if (fraction > 1.0f) 1.0f else fraction
            }
            23 -> q0.c_2(0, 0.0f, callback)
            24 -> {
                callback!!()
                Unit
            }
            25 -> {
                callback!!()
                // Kinds 25 and 26 run the callback before recording the close or open of the
                // register_bonus_reminder popup, so a throwing callback records nothing.
                EventTracker.instance.trackPopup("register_bonus_reminder", "close")
                Unit
            }
            26 -> {
                callback!!()
                EventTracker.instance.trackPopup("register_bonus_reminder", "open")
                Unit
            }
            27 -> {
                callback!!()
                Unit
            }
            28 -> {
                callback!!()
                Unit
            }
            else -> {
                callback!!()
                Unit
            }
        }
    }
}
