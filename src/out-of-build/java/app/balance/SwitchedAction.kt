/*
 * Runs one of several small actions chosen by kind against a shared Compose MutableState, and
 * returns either Unit or a value read from that state, so one invoke() serves both as a click
 * handler and as a state getter. Several branches hide a message by setting the state to false and
 * stamping today's yyyyMMdd date into MmkvStore under a per-message key. Kinds 7 to 9 treat the
 * state as a Boolean choice, storing its negation and the date before optionally opening settings
 * or the main page. Route-lookup failures are thrown, while activity start failures are ignored.
 */
package app.balance

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import androidx.compose.runtime.MutableState
import app.home.HomeAdManager
import app.home.MmkvStore
import app.asset.IntentFactory
import app.overlay.EventTracker
import app.support.SupportNavigator
import app.support.UserSession
import app.util3.ActivityStack
import com.welnorix.geniex.core.api.response.AdvertiseRewardResponse

/**
 * Small actions and state reads selected by [kind], each working on [state].
 */
class SwitchedActionUnreached(val state: MutableState<Any?>, val kind: Int) : () -> Any? {
    /**
     * Unchecked casts cover kinds 6 and 13, whose state holds a function or list type that cannot
     * be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            state.value = false
            // Hiding is recorded as today's date in yyyyMMdd form rather than as a flag.
            MmkvStore.getInstance()
                .putString("close_mesage_balance", DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString())
            Unit
        }

        // Kinds 1, 15 and every unlisted kind return the state cast to y2.u_2, and requireNotNull
        // throws IllegalArgumentException when it is null.
        1 -> requireNotNull(state.value as y2.u_2?)

        2 -> {
            state.value = false
            Unit
        }

        3 -> {
            // Flips a Boolean state; a null or non-Boolean value fails the cast.
            state.value = !(state.value as Boolean)
            Unit
        }

        4 -> n0.i_2(state.value as pp.c_2)

        5 -> o0.g_2(state.value as pp.c_2)

        // The state holds a function, which is called and whose result is cast and returned.
        6 -> (state.value as () -> Any?).invoke() as p0.x_2

        7 -> {
            HomeAdManager.clearStatus()
            val show = state.value as Boolean
            val store = MmkvStore.getInstance()
            // remind_no_connect stores the inverse of the state: a true state writes false, and a
            // false state writes true.
            store.kv.putBoolean("remind_no_connect", !show)
            store.putString("no_connect_guide", DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString())
            // Open the system settings from the foreground activity, if any
            try {
                val intent = Intent("android.settings.SETTINGS")
                val activity = ActivityStack.getInstance().getCurrentActivity()
                activity?.startActivity(intent)
            } catch (e: Exception) {
            }
            Unit
        }

        8 -> {
            HomeAdManager.clearStatus()
            val show = state.value as Boolean
            val store = MmkvStore.getInstance()
            store.kv.putBoolean("remind_no_connect", !show)
            store.putString("no_connect_guide", DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString())
            val app = SupportNavigator.app
            val cls = SupportNavigator.map["/app/main"]
                ?: throw IllegalArgumentException("path not found")
            // IntentFactory builds the main-page intent from the page and 0 arguments, and a
            // command extra of start is added afterward.
            val intent = IntentFactory.createIntent(app, cls, "page", 0)
            intent.putExtra("command", "start")
            var context: Context? = ActivityStack.getInstance().getCurrentActivity()
            try {
                if (context == null) {
                    context = ActivityStack.getInstance().getCurrentActivity()
                }
                // Without an activity in front, start from the application in a new task
                if (context == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    app.startActivity(intent)
                } else {
                    context.startActivity(intent)
                }
            } catch (e: Throwable) {
            }
            Unit
        }

        9 -> {
            HomeAdManager.clearStatus()
            val show = state.value as Boolean
            val store = MmkvStore.getInstance()
            store.kv.putBoolean("remind_no_connect", !show)
            store.putString("no_connect_guide", DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString())
            Unit
        }

        10 -> {
            val app = SupportNavigator.app
            val cls = SupportNavigator.map["/Advertise/reward/flow"]
                ?: throw IllegalArgumentException("path not found")
            val intent = Intent(app, cls)
            try {
                val context: Context? = ActivityStack.getInstance().getCurrentActivity()
                if (context == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    app.startActivity(intent)
                } else {
                    context.startActivity(intent)
                }
            } catch (e: Throwable) {
            }
            // The click is reported after the start attempt, using the response id as an Int, or 0
            // when the state or its id is null.
            val response = state.value as AdvertiseRewardResponse?
            EventTracker.trackAdClick(response?.id?.toInt() ?: 0, "float_ad", "")
            Unit
        }

        11 -> {
            state.value = false
            MmkvStore.getInstance()
                .putString("close_message", DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString())
            Unit
        }

        12 -> {
            // The state becomes true exactly when UserSession reports no logged-in user.
            state.value = !UserSession.isLoggedIn
            Unit
        }

        // Kinds 13 and 14 only read the state, as a nullable list or as a Boolean.
        13 -> state?.value as List<*>?

        14 -> state.value as Boolean

        15 -> requireNotNull(state.value as y2.u_2?)

        else -> requireNotNull(state.value as y2.u_2?)
    }
}
