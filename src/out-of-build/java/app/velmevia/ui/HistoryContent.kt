/*
 * Runs one of five Compose bodies chosen by kind; each body casts the same captured object, flag
 * and composer arguments to different types. Kind 0 draws a recommendation card for a
 * RecommendPlan, and kind 1 passes a RecordViewModel's data-plan or app-plan recommendation to
 * HistoryViews.RecommendBlock. Kind 2 hands refreshState and colours read through colorSchemeLocal
 * to an indicator call. Kind 3 builds and returns a scroll-related result, and any other kind
 * shows balance details or a loading view for a BalanceDetailsActivity. Action objects follow one
 * pattern throughout: checks on their inputs decide whether a new object is built and passed to
 * h0, or whether the object returned by L is reused.
 */
package app.velmevia.ui

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.assets.l1_2
import balancedetails.BalanceDetailsViewModel
import balancedetails.BalanceDetailsViews
import com.welnorix.balance.history.BalanceDetailsActivity
import com.welnorix.geniex.core.api.response.DetailData
import common.CommonViews
import common.RecommendPlan
import contextactions.ContextAction
import app.ui.callbacks.d2_2
import app.ui.callbacks.h1_2
import app.ui.callbacks.w1_2
import l0.b2_2
import l0.o1_2
import planactions.PlanClickAction
import planevents.PlanEventAction
import statusactions.StatusAction
import u0.f1_2
import u0.g1

/**
 * Composable lambda bodies; [kind] selects which one [invoke] runs.
 */
class HistoryContent : pp.f_2 {
    /**
     * Selects the branch in invoke: 0, 1, 2 and 3 each have their own body, and every other value,
     * including negatives, falls to the balance-details body.
     */
    val kind: Int
    /**
     * Holds a different type per kind: RecommendPlan or null, RecordViewModel, refreshState,
     * scrollState or BalanceDetailsActivity. invoke casts it without checking, so a mismatched
     * value throws.
     */
    val captured: Any?
    val flag: Boolean

    constructor(captured: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.captured = captured
        this.flag = flag
    }

    /**
     * Returns unit for every kind except 3, which returns the result of w1_2.b. receiver is read
     * only by kind 2 and the default branch, and changed is ignored by kinds 0 and 3.
     */
    override fun invoke(receiver: Any?, composerObject: Any?, changed: Any?): Any? {
        // empty is only compared by identity with values returned by L; a match, like a reported
        // change, makes a branch build a new object and pass it to h0.
        val empty = m1.l_2.a
        val modifier = b2.o_2.b
        val unit = ap.q.a
        val flag = this.flag
        val captured = this.captured
        return when (kind) {
            0 -> {
                val plan = captured as RecommendPlan?
                val composer = composerObject as m1.q
                val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
                // flag picks a matching key and page-name pair. true gives
                // RECOMMEND_HISTORY_DATA_PLAN with HistoryDataPlan, false gives
                // RECOMMEND_HISTORY_APP_PLAN with HistoryAppPlan, and both strings feed the click
                // and show actions.
                val planKey = if (flag) "RECOMMEND_HISTORY_DATA_PLAN" else "RECOMMEND_HISTORY_APP_PLAN"
                val pageName = if (flag) "HistoryDataPlan" else "HistoryAppPlan"
                // A null plan still emits an X and p(false) pair but draws nothing; its key
                // differs by one from the key used when a plan is present.
                if (plan == null) {
                    composer.X(1610836720)
                    composer.p(false)
                } else {
                    composer.X(1610836721)
                    val cardModifier = l0.d_2.B(l0.d_2.z(modifier, 16f, 0f, 2), 0f, 6f, 0f, 10f, 5)
                    // The close action depends on the context alone, so only a changed context or
                    // an empty result from L rebuilds it.
                    val contextChanged = composer.h(context)
                    var closeAction = composer.L()
                    if (contextChanged || closeAction === empty) {
                        closeAction = ContextAction(context, 4)
                        composer.h0(closeAction)
                    }
                    // Kotlin's or on Booleans does not short-circuit, so all four checks run on
                    // every pass, even after one of them returns true.
                    val clickChanged = composer.h(context) or composer.f(planKey) or composer.h(plan) or composer.f(pageName)
                    var clickAction = composer.L()
                    if (clickChanged || clickAction === empty) {
                        clickAction = PlanClickAction(context, planKey, plan, pageName, 2)
                        composer.h0(clickAction)
                    }
                    // The show action is built from 13, plan and pageName and does not take the
                    // context, so only plan and pageName are checked.
                    val showChanged = composer.h(plan) or composer.f(pageName)
                    var showAction = composer.L()
                    if (showChanged || showAction === empty) {
                        showAction = PlanEventAction(13, plan, pageName)
                        composer.h0(showAction)
                    }
                    CommonViews.RecommendCard(
                        cardModifier,
                        plan,
                        closeAction as pp.a_2,
                        clickAction as pp.c_2,
                        showAction as pp.a_2,
                        null,
                        composer,
                        64
                    )
                    composer.p(false)
                }
                unit
            }
            1 -> {
                val viewModel = captured as RecordViewModel
                val composer = composerObject as m1.q
                val changedFlags = changed as Int
                // With changed = 16, changed and 0x11 is 16, so the second argument is false; with
                // 17 the result is 17 and the argument is true. When O returns false, R is called
                // and nothing is drawn.
                if (composer.O(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    HistoryViews.RecommendBlock(
                        flag,
                        if (flag) {
                            viewModel.dataPlanRecommend.getValue() as RecommendPlan?
                        } else {
                            viewModel.appPlanRecommend.getValue() as RecommendPlan?
                        },
                        composer,
                        64
                    )
                } else {
                    composer.R()
                }
                unit
            }
            2 -> {
                val refreshState = captured as k1.r
                val boxScope = receiver as l0.t_2
                val composer = composerObject as m1.q
                var changedFlags = changed as Int
                // When both bits of mask 6 (worth 2 and 4) are clear, 4 or 2 is added depending on
                // f(boxScope). Example: changed = 16 with f false becomes 18, and 18 and 0x13 is
                // 18, so O gets false and R runs. changed = 0 with f true becomes 4, so O gets
                // true.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.f(boxScope)) 4 else 2
                }
                if (composer.O(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val defaults = k1.h_2.a
                    val indicatorModifier = boxScope.a(modifier, b2.d_2.b)
                    val colorSchemeLocal = i1.m_2.a
                    // Both colours come from the same colorSchemeLocal value, using fields b and
                    // a; this.flag goes to the indicator call together with refreshState.
                    val containerColor = (composer.j(colorSchemeLocal) as i1.l_2).b
                    val indicatorColor = (composer.j(colorSchemeLocal) as i1.l_2).a
                    defaults.a(refreshState, this.flag, indicatorModifier, containerColor, indicatorColor, 0f, composer, 0, 32)
                } else {
                    composer.R()
                }
                unit
            }
            3 -> {
                val scrollState = captured as g1
                val orientationState = scrollState.f
                val composer = composerObject as m1.q
                // Unlike kinds 1 and 2, this body has no O check: it always opens with X, closes
                // with p(false) and returns result.
                composer.X(-2137546592)
                val isRtl = composer.j(l1_2.n) == y3.m_2.Rtl
                // reverseDirection is true for any vertical orientation; for a horizontal one it
                // is true only when the layout is not right-to-left. So horizontal with RTL gives
                // false, and horizontal with LTR gives true.
                val reverseDirection = (orientationState.getValue() as h1_2) == h1_2.Vertical || !isRtl
                val stateChanged = composer.f(scrollState)
                var deltaCallback = composer.L()
                // deltaCallback is rebuilt whenever scrollState changes, and the value m1.r.y
                // returns for it is what the scrollable state below is built from.
                if (stateChanged || deltaCallback === empty) {
                    deltaCallback = q3.h_2(16, scrollState)
                    composer.h0(deltaCallback)
                }
                val latestCallback = m1.r.y(deltaCallback as pp.c_2, composer)
                var scrollableState = composer.L()
                // Unlike the other cached objects, this state is built only when L returns empty;
                // later passes keep it even if latestCallback is a different object.
                if (scrollableState === empty) {
                    val consume = b1.e_2(latestCallback, 3)
                    val state = h0.l_2(consume)
                    composer.h0(state)
                    scrollableState = state
                }
                val scrollable = scrollableState as d2_2
                val wrapperChanged = composer.f(scrollable) or composer.f(scrollState)
                var wrapper = composer.L()
                if (wrapperChanged || wrapper === empty) {
                    wrapper = f1_2(scrollable, scrollState)
                    composer.h0(wrapper)
                }
                // The third argument is true only when flag is set and scrollState.b.g() is not
                // zero.
                val result = w1_2.b(
                    wrapper as f1_2,
                    orientationState.getValue() as h1_2,
                    flag && scrollState.b.g() != 0f,
                    reverseDirection
                )
                composer.p(false)
                result
            }
            else -> {
                val activity = captured as BalanceDetailsActivity
                val padding = receiver as o1_2
                val composer = composerObject as m1.q
                var changedFlags = changed as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.f(padding)) 4 else 2
                }
                // The changed-bits handling matches kind 2, with padding in place of boxScope.
                if (composer.O(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    // When flag is true, the view model's detailData (possibly null) is drawn
                    // together with the activity's detailParam and detailOption, inside the given
                    // padding. When flag is false, LoadingView is shown instead.
                    if (flag) {
                        composer.X(1782241711)
                        BalanceDetailsViews.BalanceDetailsContent(
                            (activity.viewModel.getValue() as BalanceDetailsViewModel).detailData.getValue() as DetailData?,
                            activity.detailParam,
                            activity.detailOption,
                            l0.d_2.w(modifier, padding).d(b2_2.c),
                            composer,
                            DetailData.`$stable`
                        )
                        composer.p(false)
                    } else {
                        composer.X(1782656615)
                        val background = f0.n_2.e(b2_2.c, (composer.j(i1.m_2.a) as i1.l_2).n, i2.y_2.b)
                        var statusAction = composer.L()
                        // StatusAction(8) has no inputs to check, so it is built only when L
                        // returns empty and is reused after that.
                        if (statusAction === empty) {
                            statusAction = StatusAction(8)
                            composer.h0(statusAction)
                        }
                        CommonViews.LoadingView(background, statusAction as pp.a_2, composer, 48)
                        composer.p(false)
                    }
                } else {
                    composer.R()
                }
                unit
            }
        }
    }

    /**
     * Sets the same three fields as the first constructor; only the order of the first two
     * parameters differs.
     */
    constructor(flag: Boolean, captured: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.captured = captured
    }
}
