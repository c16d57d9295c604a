/*
 * Builds composable content bodies for several screens behind one three-argument function object,
 * picking the body by the integer held in arity and reading the owning activity, fragment or model
 * from context. Most bodies take padding, a composer and a change mask, fold a padding bit into
 * the mask, then either emit their screen or call composer.R instead. Callbacks for screens are
 * read with composer.L and rebuilt and stored with composer.h0 only when a captured object reports
 * a change or the read value equals m1.l_2.a, so instances are reused across passes.
 */
package app.balance4

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import accumulate.ui.AccumulateUi
import app.action.ActivityAction
import app.balance.RouteAction
import app.balance.accumulate.ui.AccumulateCallback
import app.compose.lambdas.CommonComponents
import app.compose.lambdas.RecommendSku
import app.pay.PayResultAction
import app.pay.PayViewModel
import app.pay.PaymentStatusScreens
import app.message.SettingsScreens
import app.progress.TrafficScreenKt
import app.ui.transaction.BalanceHistoryFragment
import app.unfreeze.UnfreezeBalScreens
import app.util3.AppContexts
import com.welnorix.balance.UnfreezeBalActivity
import com.welnorix.balance.accumulate.RechargeAccumulateActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.api.response.Ladder
import com.welnorix.geniex.settings.AboutActivity
import com.welnorix.geniex.settings.EmptyActivity
import com.welnorix.geniex.settings.SetUpActivity
import com.welnorix.geniex.settings.SimActivity
import com.welnorix.geniex.stats.NetStatsActivity
import com.welnorix.velmevia.order.OrderActivity
import com.welnorix.velmevia.pay.PayResultActivity
import com.welnorix.velmevia.pay.QrCodeActivity
import kotlin.reflect.KFunction

/**
 * The context must match the type cast for the selected arity: a mismatched or null context throws
 * ClassCastException, except in the recommendation body, where the nullable cast accepts null.
 */
class ComposeLambdaUnreached(val arity: Int, val context: Any?) : (Any?, Any?, Any?) -> Any? {

    /**
     * Arities 0 to 11 each map to one body, and every other value falls through to the history
     * load-state handler. The three arguments are passed on untouched, so each body decides which
     * of them it reads.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (arity) {
            0 -> recommendSection(p2)
            1 -> unfreezeBalance(p1, p2, p3)
            2 -> about(p1, p2, p3)
            3 -> emptyPage(p1, p2, p3)
            4 -> setUp(p1, p2, p3)
            5 -> sim(p1, p2, p3)
            6 -> rechargeAccumulate(p2)
            7 -> orderRecommend(p2)
            8 -> netStats(p1, p2, p3)
            9 -> friendHint(p1, p2, p3)
            10 -> payResult(p1, p2, p3)
            11 -> qrCode(p1, p2, p3)
            else -> historyLoadState(p2)
        }
        // The result is always Unit, whichever body ran.
        return Unit
    }

    /**
     * Only p2 is read here; p1 and p3 are ignored.
     */
    private fun recommendSection(p2: Any?) {
        val recommend = context as RecommendSku?
        val composer = p2 as m1.q
        val localContext = composer.j(AndroidCompositionLocals_androidKt.b) as Context
        // Both branches open with composer.X under different keys and both reach the single
        // composer.p(false) below, so the calls stay paired whether or not a recommendation
        // exists.
        if (recommend == null) {
            composer.X(567253681)
        } else {
            composer.X(567253682)
            val modifier = l0.d_2.z(l0.d_2.B(b2.o_2.b, 0.0f, 24f, 0.0f, 0.0f, 13), 16f, 0.0f, 2)
            // The route callback depends only on localContext, so it is rebuilt only when
            // composer.h reports that context changed or the read slot holds m1.l_2.a. The later
            // callbacks follow the same pattern with their own captured values.
            var routeAction = composer.L()
            if (composer.h(localContext) || routeAction == m1.l_2.a) {
                routeAction = RouteAction(localContext, 12)
                composer.h0(routeAction)
            }
            var skuClick = composer.L()
            // The non-short-circuit or makes both composer.h calls run every time, so each
            // captured value is checked even when the first already reports a change.
            if (composer.h(localContext) or composer.h(recommend) || skuClick == m1.l_2.a) {
                // Index 0 selects the balance recharge result branch in RecommendSkuClick.
                skuClick = RecommendSkuClick(localContext, recommend, 0)
                composer.h0(skuClick)
            }
            var recommendAction = composer.L()
            if (composer.h(recommend) || recommendAction == m1.l_2.a) {
                recommendAction = RecommendAction(recommend, 0)
                composer.h0(recommendAction)
            }
            CommonComponents.recommendSection(
                modifier,
                recommend,
                routeAction as Function0<Unit>,
                skuClick as Function1<Any?, Unit>,
                recommendAction as Function0<Unit>,
                null,
                composer,
                70
            )
        }
        // This call is reached on both branches and matches whichever composer.X ran above.
        composer.p(false)
    }

    /**
     * The unfreeze body passes the activity's current input text and three callbacks, each cached
     * against the activity.
     */
    private fun unfreezeBalance(p1: Any?, p2: Any?, p3: Any?) {
        val activity = context as UnfreezeBalActivity
        val padding = p1 as l0.o1_2
        val composer = p2 as m1.q
        var changed = p3 as Int
        // Record whether the padding argument changed since the last composition
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(padding)) 4 else 2
        }
        // For example, if the incoming mask is 0 and composer.f returns false, changed becomes 2
        // and 2 and 0x13 is 2, so true is passed. A mask of 18 gives 18 and 0x13 equal to 18, so
        // false is passed.
        if (composer.O(changed and 1, (changed and 0x13) != 18)) {
            val modifier = l0.d_2.w(b2.o_2.b, padding)
            val productLabel = activity.inputText.value
            var valueChange = composer.L()
            if (composer.h(activity) || valueChange == m1.l_2.a) {
                // IndexedCallback and IndexedAction pick their behaviour from the integer, so
                // indices 2, 1 and 0 here must match the order that UnfreezeBalScreens.content
                // expects.
                valueChange = IndexedCallback(activity, 2)
                composer.h0(valueChange)
            }
            var firstAction = composer.L()
            if (composer.h(activity) || firstAction == m1.l_2.a) {
                firstAction = IndexedAction(activity, 1)
                composer.h0(firstAction)
            }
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
            // Shifting moves the padding bits up three places, so a mask of 4 yields 32 and a mask
            // of 2 yields 16. This call also sets bit 8, unlike setUp and sim.
            SettingsScreens.about(activity, padding, composer, ((changed shl 3) and 0x70) or 8)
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
            // The network check runs on each pass of this branch, so the text follows connectivity
            // whenever the body runs again.
            val networkAvailable = activity.isNetworkAvailable()
            // The main text is read first and replaced only when offline; both branches still
            // issue a composer.X and composer.p(false) pair under different keys.
            var text = hd.w9_2.a(R.string.empty_page_main_text, composer)
            if (networkAvailable) {
                composer.X(1339501307)
                composer.p(false)
            } else {
                composer.X(1339502087)
                text = hd.w9_2.a(R.string.empty_page_no_net_main_text, composer)
                composer.p(false)
            }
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
            SettingsScreens.setUp(activity, padding, composer, (changed shl 3) and 0x70)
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
            // The service is looked up through AppContexts rather than the activity.
            val manager = AppContexts.context().getSystemService("phone") as TelephonyManager
            // Before API 30 the modem count cannot be queried, so more than two is assumed
            val modemCount = if (Build.VERSION.SDK_INT >= 30) manager.supportedModemCount else 3
            // The screen receives only whether more than two modems exist, so any count of 3 or
            // more, including the pre-API-30 fallback, gives true.
            SettingsScreens.sim(activity, padding, modemCount > 2, composer, (changed shl 3) and 0x70)
        } else {
            composer.R()
        }
    }

    /**
     * Like orderRecommend and historyLoadState, this body reads only the composer from p2 and
     * always emits content, with no change-mask check.
     */
    private fun rechargeAccumulate(p2: Any?) {
        val activity = context as RechargeAccumulateActivity
        val composer = p2 as m1.q
        val ladderStore = activity.ladderStore()
        var periodClick = composer.L()
        if (composer.h(activity) || periodClick == m1.l_2.a) {
            // A bound function reference to the activity is stored, and it is rebuilt only when
            // the activity changes. It is later cast through KFunction to a Ladder callback, so
            // onPeriodBtnClick must accept one Ladder.
            val reference = activity::onPeriodBtnClick
            composer.h0(reference)
            periodClick = reference
        }
        var accumulateCallback = composer.L()
        if (composer.h(activity) || accumulateCallback == m1.l_2.a) {
            accumulateCallback = AccumulateCallback(activity, 2)
            composer.h0(accumulateCallback)
        }
        AccumulateUi.content(
            ladderStore,
            (periodClick as KFunction<*>) as Function1<Ladder, Unit>,
            accumulateCallback as Function1<Any?, Unit>,
            composer,
            0
        )
    }

    private fun orderRecommend(p2: Any?) {
        val activity = context as OrderActivity
        val composer = p2 as m1.q
        val recommend = activity.viewModel.value.recommend.value
        // With no recommendation, the composer.X and composer.p(false) pair is closed here and the
        // method returns early, so the composer.p(false) at the end runs only for the non-null
        // path.
        if (recommend == null) {
            composer.X(1296817901)
            composer.p(false)
            return
        }
        composer.X(1296817902)
        val localContext = composer.j(AndroidCompositionLocals_androidKt.b) as Context
        val modifier = l0.d_2.y(b2.o_2.b, 16f, 12f)
        var routeAction = composer.L()
        if (composer.h(localContext) || routeAction == m1.l_2.a) {
            routeAction = RouteAction(localContext, 18)
            composer.h0(routeAction)
        }
        var skuClick = composer.L()
        if (composer.h(localContext) or composer.h(recommend) || skuClick == m1.l_2.a) {
            // Index 1 selects the my-orders branch in RecommendSkuClick, and RouteAction is given
            // 18 here rather than the 12 used by recommendSection.
            skuClick = RecommendSkuClick(localContext, recommend, 1)
            composer.h0(skuClick)
        }
        var recommendAction = composer.L()
        if (composer.h(recommend) || recommendAction == m1.l_2.a) {
            recommendAction = RecommendAction(recommend, 1)
            composer.h0(recommendAction)
        }
        CommonComponents.recommendSection(
            modifier,
            recommend,
            routeAction as Function0<Unit>,
            skuClick as Function1<Any?, Unit>,
            recommendAction as Function0<Unit>,
            null,
            composer,
            70
        )
        composer.p(false)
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
            // The view model is fetched from the activity on each pass that emits content.
            val viewModel = activity.viewModel()
            var activityAction = composer.L()
            if (composer.h(activity) || activityAction == m1.l_2.a) {
                activityAction = ActivityAction(3, activity)
                composer.h0(activityAction)
            }
            // Masking with 0xe keeps only bits 1 to 3, so a mask of 18 passes 2 and a mask of 4
            // passes 4.
            TrafficScreenKt.trafficScreen(padding, viewModel, activityAction as Function0<Unit>, composer, changed and 0xe)
        } else {
            composer.R()
        }
    }

    private fun friendHint(p1: Any?, p2: Any?, p3: Any?) {
        val payViewModel = context as PayViewModel
        // Here p1 is the inner text field lambda rather than padding, so the change bit comes from
        // composer.h on that lambda instead of composer.f.
        val innerTextField = p1 as Function2<m1.q, Int, Any?>
        val composer = p2 as m1.q
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.h(innerTextField)) 4 else 2
        }
        if (composer.O(changed and 1, (changed and 0x13) != 18)) {
            // The field is drawn before the hint, so the hint text is emitted after it.
            innerTextField(composer, changed and 0xe)
            // The hint is only drawn while the friend field is empty
            if (payViewModel.friendAccount().length == 0) {
                composer.X(1930450991)
                val hint = hd.w9_2.a(R.string.velmevia_buy_friend_hint, composer)
                val fontSize = hd.k_2.q(16)
                i1.f2_2.b(hint, null, i2.y_2.c(1719702959), null, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 262122)
            } else {
                composer.X(1924977786)
            }
            // This closes whichever composer.X ran above.
            composer.p(false)
        } else {
            composer.R()
        }
    }

    private fun payResult(p1: Any?, p2: Any?, p3: Any?) {
        val activity = context as PayResultActivity
        val padding = p1 as l0.o1_2
        val composer = p2 as m1.q
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(padding)) 4 else 2
        }
        if (composer.O(changed and 1, (changed and 0x13) != 18)) {
            val viewModel = activity.viewModel()
            // The three PayResultAction indices 0, 1 and 2 must follow the order of the three
            // callbacks that PaymentStatusScreens.payResult takes.
            var firstAction = composer.L()
            if (composer.h(activity) || firstAction == m1.l_2.a) {
                firstAction = PayResultAction(activity, 0)
                composer.h0(firstAction)
            }
            var secondAction = composer.L()
            if (composer.h(activity) || secondAction == m1.l_2.a) {
                secondAction = PayResultAction(activity, 1)
                composer.h0(secondAction)
            }
            var thirdAction = composer.L()
            if (composer.h(activity) || thirdAction == m1.l_2.a) {
                thirdAction = PayResultAction(activity, 2)
                composer.h0(thirdAction)
            }
            PaymentStatusScreens.payResult(
                padding,
                viewModel,
                firstAction as Function0<Unit>,
                secondAction as Function0<Unit>,
                thirdAction as Function0<Unit>,
                activity.resultInfo,
                composer,
                changed and 0xe
            )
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
            // Missing extras or a missing price key both fall back to an empty string instead of
            // throwing.
            val price = extras?.getString("price") ?: ""
            PaymentStatusScreens.qrCode(padding, price, activity.viewModel.value.qrCode, composer, changed and 0xe)
        } else {
            composer.R()
        }
    }

    private fun historyLoadState(p2: Any?) {
        val fragment = context as BalanceHistoryFragment
        val loadStates = p2 as l6.j_2
        val refreshState = loadStates.a
        // The dialog is dismissed only for these two refresh-state types. Other states leave it
        // showing, and a null dialog is skipped by the safe call.
        if (refreshState is l6.z_2 || refreshState is l6.x_2) {
            fragment.loadingDialog?.dismiss()
        }
    }
}
