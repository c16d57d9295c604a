package app.balance4

import android.os.Build
import android.telephony.TelephonyManager
import app.compose.lambdas.CommonComponents
import app.message.SettingsScreens
import app.unfreeze.UnfreezeBalScreens
import app.util3.AppContexts
import app.util3.StringResources
import com.welnorix.balance.UnfreezeBalActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.settings.AboutActivity
import com.welnorix.geniex.settings.EmptyActivity
import com.welnorix.geniex.settings.SetUpActivity
import com.welnorix.geniex.settings.SimActivity
import com.welnorix.velmevia.pay.QrCodeActivity
import app.pay.PaymentStatusScreens
import app.pay.qrCode
import app.action.ActivityAction
import app.progress.TrafficScreenKt
import com.welnorix.geniex.stats.NetStatsActivity
import m1.L
import m1.O
import m1.R
import m1.X
import m1.f
import m1.h
import m1.h0
import m1.p

/**
 * The scaffold bodies of the merged composable lambda group that the app builds, as the screens'
 * compiled content classes pass them (padding, composer, changed flags); [arity] picks the body:
 * 1 the unfreeze page, 2 the about page, 3 the empty page, 4 the settings page, 5 the SIM slot
 * page, 8 the data-usage page, 11 the QR code of a pending payment. The group's other bodies stay
 * in ComposeLambdaUnreached.
 */
class ComposeLambda(val arity: Int, val context: Any?) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (arity) {
            1 -> unfreezeBalance(p1, p2, p3)
            2 -> about(p1, p2, p3)
            3 -> emptyPage(p1, p2, p3)
            4 -> setUp(p1, p2, p3)
            5 -> sim(p1, p2, p3)
            8 -> netStats(p1, p2, p3)
            11 -> qrCode(p1, p2, p3)
            else -> throw IllegalArgumentException("ComposeLambda arity $arity is not built by the app")
        }
        return Unit
    }

    private fun unfreezeBalance(p1: Any?, p2: Any?, p3: Any?) {
        val activity = context as UnfreezeBalActivity
        val padding = p1 as l0.o1_2
        val composer = p2 as m1.q
        var changed = p3 as Int
        // Record whether the padding argument changed since the last composition
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(padding)) 4 else 2
        }
        // Bits 0x13 are 16, 2 and 1. For example, changed = 18 gives 18 and 19 = 18, so the second
        // argument is false. changed = 4 gives 0, so it is true.
        if (composer.O(changed and 1, (changed and 0x13) != 18)) {
            val modifier = l0.d_2.w(b2.o_2.b, padding)
            val productLabel = activity.inputText.value
            var valueChange = composer.L()
            // All three callbacks depend only on activity and are rebuilt together when its check
            // is true.
            if (composer.h(activity) || valueChange == m1.l_2.a) {
                valueChange = IndexedCallback(activity, 2)
                composer.h0(valueChange)
            }
            var firstAction = composer.L()
            if (composer.h(activity) || firstAction == m1.l_2.a) {
                firstAction = IndexedAction(activity, 1)
                composer.h0(firstAction)
            }
            // Index 1 becomes firstAction and index 0 becomes secondAction. Swapping them swaps
            // the two actions in the screen.
            var secondAction = composer.L()
            if (composer.h(activity) || secondAction == m1.l_2.a) {
                secondAction = IndexedAction(activity, 0)
                composer.h0(secondAction)
            }
            UnfreezeBalScreens.content(
                modifier,
                productLabel,
                valueChange as Function1<Any?, Unit>,
                firstAction as Function0<Unit>,
                secondAction as Function0<Unit>,
                composer,
                0
            )
        } else {
            composer.R()
        }
    }

    private fun about(p1: Any?, p2: Any?, p3: Any?) {
        val activity = context as AboutActivity
        val padding = p1 as l0.o1_2
        val composer = p2 as m1.q
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(padding)) 4 else 2
        }
        if (composer.O(changed and 1, (changed and 0x13) != 18)) {
            // The changed bits move three places and keep only 0x70, with 8 added. For example,
            // changed 4 becomes 32 or 8 = 40.
            SettingsScreens.AboutPage(activity, padding, composer, ((changed shl 3) and 0x70) or 8)
        } else {
            composer.R()
        }
    }

    private fun emptyPage(p1: Any?, p2: Any?, p3: Any?) {
        val activity: BaseActivity = context as EmptyActivity
        val padding = p1 as l0.o1_2
        val composer = p2 as m1.q
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(padding)) 4 else 2
        }
        if (composer.O(changed and 1, (changed and 0x13) != 18)) {
            val modifier = l0.d_2.w(b2.o_2.b, padding)
            // Network state is read on every pass through this branch, so the text follows it on
            // the next composition.
            val networkAvailable = activity.isOnline()
            var text = StringResources.stringResource(R.string.empty_page_main_text, composer)
            if (networkAvailable) {
                composer.X(1339501307)
                composer.p(false)
            } else {
                composer.X(1339502087)
                text = StringResources.stringResource(R.string.empty_page_no_net_main_text, composer)
                composer.p(false)
            }
            // The text is the no-network message only when the network is unavailable, and the
            // main message otherwise.
            CommonComponents.emptyText(modifier, text, null, null, null, composer, 0, 28)
        } else {
            composer.R()
        }
    }

    private fun setUp(p1: Any?, p2: Any?, p3: Any?) {
        val activity = context as SetUpActivity
        val padding = p1 as l0.o1_2
        val composer = p2 as m1.q
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(padding)) 4 else 2
        }
        if (composer.O(changed and 1, (changed and 0x13) != 18)) {
            // Same shift as about but without the extra 8. For example, changed 6 becomes 48.
            SettingsScreens.SetUpPage(activity, padding, composer, (changed shl 3) and 0x70)
        } else {
            composer.R()
        }
    }

    private fun sim(p1: Any?, p2: Any?, p3: Any?) {
        val activity = context as SimActivity
        val padding = p1 as l0.o1_2
        val composer = p2 as m1.q
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(padding)) 4 else 2
        }
        if (composer.O(changed and 1, (changed and 0x13) != 18)) {
            val manager = AppContexts.context().getSystemService("phone") as TelephonyManager
            // Before API 30 the modem count cannot be queried, so more than two is assumed
            val modemCount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) manager.supportedModemCount else 3
            // With the fallback of 3 the flag is always true below API 30. From API 30 it is true
            // only for more than two modems.
            SettingsScreens.SimSlotPage(activity, padding, modemCount > 2, composer, (changed shl 3) and 0x70)
        } else {
            composer.R()
        }
    }

    private fun netStats(p1: Any?, p2: Any?, p3: Any?) {
        val activity = context as NetStatsActivity
        val padding = p1 as l0.o1_2
        val composer = p2 as m1.q
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(padding)) 4 else 2
        }
        if (composer.O(changed and 1, (changed and 0x13) != 18)) {
            val viewModel = activity.viewModel
            var activityAction = composer.L()
            if (composer.h(activity) || activityAction == m1.l_2.a) {
                activityAction = ActivityAction(3, activity)
                composer.h0(activityAction)
            }
            // Only bits 1–3 of changed are forwarded. For example, 7 becomes 6.
            TrafficScreenKt.trafficScreen(padding, viewModel, activityAction as Function0<Unit>, composer, changed and 0xe)
        } else {
            composer.R()
        }
    }

    private fun qrCode(p1: Any?, p2: Any?, p3: Any?) {
        val activity = context as QrCodeActivity
        val padding = p1 as l0.o1_2
        val composer = p2 as m1.q
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(padding)) 4 else 2
        }
        if (composer.O(changed and 1, (changed and 0x13) != 18)) {
            val extras = activity.intent.extras
            // Missing extras or a missing "price" key both yield an empty string rather than null.
            val price = extras?.getString("price") ?: ""
            PaymentStatusScreens.qrCode(padding, price, activity.viewModel.qrCode, composer, changed and 0xe)
        } else {
            composer.R()
        }
    }
}

/** The unfreeze page's callbacks under the names its compiled scaffold body builds them by. */
typealias IndexedCallback = UnfreezeStateHandler
typealias IndexedAction = UnfreezeClickAction
