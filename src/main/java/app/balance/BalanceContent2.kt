/*
 * Renders the balance page as one scrollable column driven by BalanceViewModel2 state. It always
 * starts with the account card. When the view model reports no network error, the card is followed
 * by an optional notice card, then either the recharge section with its shortcut row or an
 * empty-state message, then a banner row or a spacer. On a network error the card is followed only
 * by a spacer and an error view. Click handlers are lambdas over the constructor callbacks, read
 * with L and stored with h0, and rebuilt when h, f or g on their captured inputs returns true or
 * when L yields the m1.l_2.a sentinel. Each box, column and row node runs a0, then k or k0, then
 * the four setters, and is matched by a later p(true) call.
 */
package app.balance

import m1.L
import m1.O
import m1.R
import m1.S
import m1.T
import m1.X
import m1.a0
import m1.f
import m1.g
import m1.h
import m1.h0
import m1.j
import m1.k
import m1.k0
import m1.l
import m1.p
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.BalanceAccountInfo
import com.welnorix.geniex.core.api.response.DayilyRechargeConfigItem
import com.welnorix.geniex.core.api.response.QueryAccumulateTaskResponse
import com.welnorix.geniex.core.api.response.RechargeConfig
import app.compose.lambdas.CommonComponents
import common.ErrorTexts
import i1.f2_2
import i1.h
import i1.j
import i1.F
import l3.a
import i1.k2_2
import i1.l2_2
import l0.b2_2
import m1.r2_2
import m1.s2_2
import ui.BalanceComponents
import app.util3.ShopHeaderHelper
import app.util3.StringResources

/**
 * Content of the balance page: account card, recharge options, shortcut actions
 * and advertisements, or an error view when the page could not be loaded.
 */
class BalanceContent2(
    @JvmField val viewModel: BalanceViewModel2,
    @JvmField val onItemClick: pp.e_2,
    @JvmField val onHistoryClick: pp.a_2,
    @JvmField val onCardClick: pp.a_2,
    @JvmField val showBanner: Boolean,
    @JvmField val accumulateTask: QueryAccumulateTaskResponse?,
    @JvmField val onTaskClick: pp.e_2,
    @JvmField val isEnabled: Boolean,
    @JvmField val onRechargeSelect: pp.e_2,
    @JvmField val isTaskVisible: r2_2,
    @JvmField val onRechargeForOthersClick: pp.a_2,
    @JvmField val onVoucherClick: pp.a_2,
) : pp.e_2 {

    /**
     * Casts the two arguments to m1.q and Int, so any other argument types fail with
     * ClassCastException. Both branches end by returning ap.q.a.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composer = o1 as m1.q
        val changed = o2 as Int
        // Content is emitted only when O returns true; otherwise R is called and nothing else
        // runs. The second argument is false exactly when the two low bits of changed equal 2:
        // changed = 2 or 6 gives false, while changed = 3 gives true.
        if (composer.O(changed and 1, (changed and 3) != 2)) {
            val modifier = b2.o_2.b
            // Scrollable column holding the whole page
            val scrollModifier: b2.r = f0.n_2.r(b2_2.c(modifier, 1.0f), f0.n_2.q(composer), true, true)
            val arrangement = l0.j_2.c
            val alignment = b2.d_2.m
            // arrangement and alignment are reused by the recharge column. The empty-state column
            // keeps the arrangement but swaps the alignment to b2.d_2.n and passes 48 instead of
            // 0.
            val columnPolicy = l0.w_2.a(arrangement, alignment, composer, 0)
            val keyHash = composer.T.hashCode()
            val localMap: m1.l1_2 = composer.l()
            val columnModifier: b2.r = b2.a_2.c(scrollModifier, composer)
            // The constructor and the four setters below are shared by every nested node in this
            // method, so each box, column and row repeats the same call sequence with them.
            val constructor = a3.g_2.b
            composer.a0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.k0()
            }
            val setMeasurePolicy = a3.g_2.f
            m1.r.A(columnPolicy, composer, setMeasurePolicy)
            val setLocalMap = a3.g_2.e
            m1.r.A(localMap, composer, setLocalMap)
            val setKeyHash = a3.g_2.g
            // Here the key hash goes through m1.r.s and then m1.r.w. Nested nodes pass the same
            // setKeyHash and applyKeyHash objects together to e1.o_2.p instead.
            m1.r.s(composer, keyHash, setKeyHash)
            val applyKeyHash = a3.g_2.h
            m1.r.w(composer, applyKeyHash)
            val setModifier = a3.g_2.d
            m1.r.A(columnModifier, composer, setModifier)

            // Account card
            val cardModifier: b2.r = l0.d_2.B(b2_2.c(modifier, 1.0f), 0.0f, 11f, 0.0f, 16f, 5)
            // viewModel is read once into model, and every later state read and lambda goes
            // through this reference. bannerItem may be null and is passed to BalanceCard as is.
            val model = viewModel
            val info = model.accountInfo
            val bannerList = model.bannerList
            val rechargeConfig = model.rechargeConfig
            val bannerItem = model.bannerItem.value as AdvertiseItem?
            val historyClick = onHistoryClick
            // Kotlin's `or` evaluates both h and f on every call. The lambda captures model and
            // historyClick, which is why both are checked.
            val cardInvalid = composer.h(model) or composer.f(historyClick)
            var cardAction = composer.L()
            val empty: Any = m1.l_2.a
            if (cardInvalid || cardAction === empty) {
                // The card action hands the history callback to model.setAction instead of
                // invoking it, unlike the history label further down.
                cardAction = { model.setAction(historyClick) }
                composer.h0(cardAction)
            }
            // The last BalanceCard argument ORs the constant 6 with the BalanceAccountInfo
            // stability bits shifted by 3 and the AdvertiseItem bits shifted by 6. The compiler
            // adds those bits ($stable) only to the classes' bytecode, so 0 (unknown) stands here.
            val accountStable = 0 shl 3
            val advertiseStable = 0
            val itemClick = onItemClick
            // With both stability values at 0, the last argument is 0 or 6 or (0 shl 6) = 6.
            BalanceComponents.BalanceCard(
                cardModifier,
                info,
                bannerItem,
                itemClick,
                cardAction as pp.a_2,
                onCardClick,
                composer,
                accountStable or 6 or (advertiseStable shl 6)
            )
            // networkError must hold a non-null Boolean, because a null makes this cast throw. A
            // true value skips the notice, recharge and banner content and takes the error branch.
            if (!(model.networkError.value as Boolean)) {
                composer.X(-89645872)
                val noticeItem = model.noticeItem.value as AdvertiseItem?
                if (noticeItem == null) {
                    composer.X(-89754714)
                } else {
                    composer.X(-89754713)
                    BalanceComponents.AdvertiseCard(noticeItem, itemClick, composer, advertiseStable)
                }
                composer.p(false)
                // A null config and a config whose rechargeInfoList is null both lead to the empty
                // state further down.
                val config = rechargeConfig.value as RechargeConfig?
                var rechargeInfoList: List<DayilyRechargeConfigItem>?
                if (config != null) {
                    rechargeInfoList = config.rechargeInfoList
                } else {
                    rechargeInfoList = null
                }
                if (rechargeInfoList == null) {
                    composer.X(-89511674)
                    composer.p(false)
                    // rechargeInfoList stays null on this path, so the empty-state check after
                    // this block takes its true branch.
                    rechargeInfoList = null
                } else {
                    composer.X(-89511673)
                    // Box wrapping the recharge section
                    val boxPolicy: y2.o0_2 = l0.p_2.d(b2.d_2.a, false)
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocalMap: m1.l1_2 = composer.l()
                    val boxModifier: b2.r = b2.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    m1.r.A(boxPolicy, composer, setMeasurePolicy)
                    m1.r.A(boxLocalMap, composer, setLocalMap)
                    e1.o_2.p(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    m1.r.A(boxModifier, composer, setModifier)
                    // Column with title, task entry and recharge options
                    val rechargeColumnSize: b2.r = b2_2.c(modifier, 1.0f)
                    val rechargeColumnPolicy = l0.w_2.a(arrangement, alignment, composer, 0)
                    val rechargeKeyHash = composer.T.hashCode()
                    val rechargeLocalMap: m1.l1_2 = composer.l()
                    val rechargeColumnModifier: b2.r = b2.a_2.c(rechargeColumnSize, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    m1.r.A(rechargeColumnPolicy, composer, setMeasurePolicy)
                    m1.r.A(rechargeLocalMap, composer, setLocalMap)
                    e1.o_2.p(rechargeKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    m1.r.A(rechargeColumnModifier, composer, setModifier)
                    f2_2.b(
                        StringResources.get(R.string.b_rechargeing_for_self, composer), null, 0L, null, 0L, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, (composer.j(l2_2.a) as k2_2).h, composer, 0, 0,
                        131070
                    )
                    // Only a value of exactly true can show TaskEntry, and only when
                    // accumulateTask and its taskId are both non-null. A false or null flag, a
                    // null task or a null taskId all use the same X number and a 23f spacer. A
                    // shown entry is followed by only 8f.
                    if (isTaskVisible.value == true) {
                        val task = accumulateTask
                        if ((if (task != null) task.taskId else null) != null) {
                            composer.X(1341845907)
                            val taskStable = 0 shl 3
                            BalanceComponents.TaskEntry(null, task, onTaskClick, composer, taskStable)
                            l0.d_2.e(b2_2.d(modifier, 8f), composer)
                            composer.p(false)
                        } else {
                            composer.X(1342174166)
                            l0.d_2.e(b2_2.d(modifier, 23f), composer)
                            composer.p(false)
                        }
                    } else {
                        composer.X(1342174166)
                        l0.d_2.e(b2_2.d(modifier, 23f), composer)
                        composer.p(false)
                    }
                    // The config is read again from state rather than reusing config. A null
                    // config or a null currencySymbol falls back to a fixed symbol.
                    val currentConfig = rechargeConfig.value as RechargeConfig?
                    val currencySymbol = currentConfig?.currencySymbol ?: "\u20a6"
                    // columnCount may hold any Number and is truncated with toInt, so 2.7 becomes
                    // 2.
                    val columnCount = (model.columnCount.value as Number).toInt()
                    val selectInvalid = composer.h(model)
                    var selectAction = composer.L()
                    if (selectInvalid || selectAction === empty) {
                        // The first RechargeList callback writes whatever value it receives
                        // straight into model.columnCount, which is the same state read just above
                        // for columnCount.
                        selectAction = { value: Any? ->
                            model.columnCount.value = value
                            ap.q.a
                        }
                        composer.h0(selectAction)
                    }
                    val rechargeSelect = onRechargeSelect
                    val enabled = isEnabled
                    // Both f and g run because `or` does not short-circuit. The lambda below
                    // captures rechargeSelect and enabled, so a true result from either check
                    // rebuilds it.
                    val rechargeInvalid = composer.f(rechargeSelect) or composer.g(enabled)
                    var rechargeAction = composer.L()
                    if (rechargeInvalid || rechargeAction === empty) {
                        // Each selected item is forwarded together with the enabled value captured
                        // when this lambda was built.
                        rechargeAction = { item: Any? -> rechargeSelect.invoke(item, enabled) }
                        composer.h0(rechargeAction)
                    }
                    // The fourth argument (false) and the 0.0f are fixed. enabled goes to
                    // RechargeList directly and also into the rechargeAction lambda.
                    BalanceComponents.RechargeList(
                        rechargeInfoList,
                        currencySymbol,
                        enabled,
                        false,
                        columnCount,
                        0.0f,
                        selectAction as pp.c_2,
                        rechargeAction as pp.c_2,
                        composer,
                        0
                    )
                    composer.p(true)
                    // RechargeGuideBanner is added only when showBanner is true, placed through
                    // l0.d_2.t with -3f and -5f. Both branches share the p(false) after them.
                    if (showBanner) {
                        composer.X(993221058)
                        BalanceComponents.RechargeGuideBanner(l0.d_2.t(modifier, -3f, -5f), composer, 6)
                    } else {
                        composer.X(984327189)
                    }
                    composer.p(false)
                    // The order here matters for pairing: the earlier p(true) follows the recharge
                    // column, p(false) matches the banner X, and this p(true) follows the box
                    // before the shortcut row starts.
                    composer.p(true)
                    // Row of shortcut actions
                    val actionRowSize: b2.r = b2_2.d(n6.c_2.c(modifier, 34f, composer, modifier, 1.0f), 90f)
                    // The row is built with l0.u1_2.a, whereas the columns in this method use
                    // l0.w_2.a.
                    val rowPolicy: l0.w1_2 = l0.u1_2.a(l0.j_2.a, b2.d_2.j, composer, 0)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocalMap: m1.l1_2 = composer.l()
                    val rowModifier: b2.r = b2.a_2.c(actionRowSize, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    m1.r.A(rowPolicy, composer, setMeasurePolicy)
                    m1.r.A(rowLocalMap, composer, setLocalMap)
                    e1.o_2.p(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    m1.r.A(rowModifier, composer, setModifier)
                    // All three shortcut labels use this same modifier chain of b2_2.b and
                    // l0.x1_2.a with 1.0f, so they get identical sizing.
                    val transferModifier: b2.r = l0.x1_2.a(b2_2.b(modifier, 1.0f), 1.0f)
                    val transferText = StringResources.get(R.string.b_recharge_for_others, composer)
                    val colorSchemeLocal = i1.m_2.a
                    // All three labels read color F from the value j returns for i1.m_2.a, so they
                    // share one color.
                    val transferColor = (composer.j(colorSchemeLocal) as i1.l_2).F
                    val forOthersClick = onRechargeForOthersClick
                    val transferInvalid = composer.f(forOthersClick)
                    var transferAction = composer.L()
                    if (transferInvalid || transferAction === empty) {
                        // A new lambda is stored only when f returns true for forOthersClick or
                        // when L yields the sentinel.
                        transferAction = { forOthersClick.invoke() }
                        composer.h0(transferAction)
                    }
                    BalanceComponents.ActionLabel(
                        transferModifier,
                        R.drawable.ic_balance_transfer,
                        transferText,
                        transferColor,
                        transferAction as pp.a_2,
                        composer,
                        0
                    )
                    // The gap between labels is 24f when isLargeScreen returns true and 8f
                    // otherwise. It is checked on every call, and the same rule applies after the
                    // history label.
                    l0.d_2.e(b2_2.m(modifier, if (ShopHeaderHelper.getInstance().isLargeScreen()) 24f else 8f), composer)
                    val historyModifier: b2.r = l0.x1_2.a(b2_2.b(modifier, 1.0f), 1.0f)
                    val historyText = StringResources.get(R.string.b_transaction_history_title, composer)
                    val historyColor = (composer.j(colorSchemeLocal) as i1.l_2).F
                    val historyInvalid = composer.f(historyClick)
                    var historyAction = composer.L()
                    if (historyInvalid || historyAction === empty) {
                        // This is the same onHistoryClick the account card uses, but here it is
                        // invoked directly rather than passed to setAction.
                        historyAction = { historyClick.invoke() }
                        composer.h0(historyAction)
                    }
                    BalanceComponents.ActionLabel(
                        historyModifier,
                        R.drawable.ic_balance_history,
                        historyText,
                        historyColor,
                        historyAction as pp.a_2,
                        composer,
                        0
                    )
                    l0.d_2.e(b2_2.m(modifier, if (ShopHeaderHelper.getInstance().isLargeScreen()) 24f else 8f), composer)
                    val voucherModifier: b2.r = l0.x1_2.a(b2_2.b(modifier, 1.0f), 1.0f)
                    val voucherText = StringResources.get(R.string.b_transaction_balance_voucher, composer)
                    val voucherColor = (composer.j(colorSchemeLocal) as i1.l_2).F
                    val voucherClick = onVoucherClick
                    val voucherInvalid = composer.f(voucherClick)
                    var voucherAction = composer.L()
                    if (voucherInvalid || voucherAction === empty) {
                        // This lambda is rebuilt under the same rule as the other labels, keyed on
                        // voucherClick alone.
                        voucherAction = { voucherClick.invoke() }
                        composer.h0(voucherAction)
                    }
                    BalanceComponents.ActionLabel(
                        voucherModifier,
                        R.drawable.ic_balance_voucher,
                        voucherText,
                        voucherColor,
                        voucherAction as pp.a_2,
                        composer,
                        0
                    )
                    // This p(true) follows the row, and p(false) matches the X made at the start
                    // of this branch.
                    composer.p(true)
                    composer.p(false)
                }
                // A null list reaches here only when config or its list was null, because the
                // other branch never reassigns rechargeInfoList.
                if (rechargeInfoList == null) {
                    composer.X(-85877822)
                    // Empty state when no recharge options are available
                    val emptyColumnSize: b2.r = l0.d_2.B(b2_2.c(modifier, 1.0f), 0.0f, 72f, 0.0f, 0.0f, 13)
                    val emptyColumnPolicy = l0.w_2.a(arrangement, b2.d_2.n, composer, 48)
                    val emptyKeyHash = composer.T.hashCode()
                    val emptyLocalMap: m1.l1_2 = composer.l()
                    val emptyColumnModifier: b2.r = b2.a_2.c(emptyColumnSize, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    m1.r.A(emptyColumnPolicy, composer, setMeasurePolicy)
                    m1.r.A(emptyLocalMap, composer, setLocalMap)
                    e1.o_2.p(emptyKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    m1.r.A(emptyColumnModifier, composer, setModifier)
                    val emptyText = StringResources.get(R.string.empty_msg, composer)
                    val emptyStyle: l3.m0_2 = l3.m0_2.a(
                        (composer.j(l2_2.a) as k2_2).j, 0L, BalanceComponents.spFromInt(34), null, null, 0L, 0, 0, 0L,
                        null, null, 16777213
                    )
                    // The empty message uses the style built above from j and
                    // BalanceComponents.spFromInt(34), with w3.k_2(3) as the tenth argument.
                    f2_2.b(
                        emptyText, null, 0L, null, 0L, null, null, 0L, null, w3.k_2(3), 0L, 0, false, 0, 0, null,
                        emptyStyle, composer, 0, 0, 130046
                    )
                    // A 40f spacer follows the empty text, and the banner block below then adds a
                    // spacer of its own.
                    l0.d_2.e(b2_2.d(modifier, 40f), composer)
                    composer.p(true)
                    composer.p(false)
                } else {
                    composer.X(412753820)
                    composer.p(false)
                }
                // Banners show only for a non-null, non-empty collection. The list is then read
                // again, and a null on that second read is replaced by bp.v_2.a. For example, an
                // empty list yields only a 40f spacer, while one banner yields a 32f spacer
                // followed by the row.
                val banners = bannerList.value as Collection<*>?
                if (banners != null && !banners.isEmpty()) {
                    composer.X(-85185158)
                    l0.d_2.e(b2_2.d(modifier, 32f), composer)
                    val bannerItems = bannerList.value as List<*>?
                    BalanceComponents.AdvertiseRow(bannerItems ?: bp.v_2.a, itemClick, 0L, composer, 0)
                    composer.p(false)
                } else {
                    composer.X(-85005637)
                    l0.d_2.e(b2_2.d(modifier, 40f), composer)
                    composer.p(false)
                }
                composer.p(false)
            } else {
                composer.X(-84885636)
                l0.d_2.e(b2_2.d(modifier, 62f), composer)
                // The title and button text are requested with false and an empty string, and the
                // message with false alone.
                val title = ErrorTexts.title(false, "", composer)
                val message = ErrorTexts.message(false, composer)
                val buttonText = ErrorTexts.buttonText(false, "", composer)
                var retryAction = composer.L()
                // The retry lambda captures nothing, so only the sentinel check decides whether it
                // is built and stored.
                if (retryAction === empty) {
                    retryAction = { ap.q.a }
                    composer.h0(retryAction)
                }
                CommonComponents.ErrorView(null, title, message, buttonText, retryAction as pp.a_2, composer, 24576)
                composer.p(false)
            }
            // This p(true) follows the outer scroll column and runs after either the normal branch
            // or the error branch.
            composer.p(true)
        } else {
            composer.R()
        }
        return ap.q.a
    }
}
