/*
 * Builds the point-exchange detail screen from functions that each take a composer and a changed
 * bitmask. showExchangeScreen puts scrolling content, an optional empty hint and a top bar in a
 * box; the bar's alpha follows the scroll state. showItemRows splits viewModel.items into rows of
 * exchange cards. showRedeemDialog stacks a success header, item detail, terms text and
 * cancel/confirm buttons. Every function opens composer.Y with a fixed key, folds its arguments
 * into a dirty mask, and runs its body only when composer.O returns true, else calling composer.R;
 * PointExchangeDetailViewModel is the shared state read during layout.
 */
package app.util3

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputMethodManager
import app.compose.AndroidCompositionLocals as AndroidCompositionLocals_androidKt
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.PointExchangeItem
import com.welnorix.geniex.core.api.response.RedeemDetail
import app.account2.LoadStatus
import app.points.PointExchangeDetailViewModel
import theme.AppFonts
import widgets.CommonWidgets
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException
import app.util3.ClickableModifier as ClickModifiers
import b2.d
import i1.B
import i1.F
import i1.a
import i1.g
import i1.i
import i1.l
import i1.n
import i2.b
import i2.c
import l0.a
import l3.a
import m1.a
import m1.L
import m1.O
import m1.R
import m1.S
import m1.T
import m1.X
import m1.Y
import m1.a0
import m1.c
import m1.d
import m1.f
import m1.g
import m1.h
import m1.h0
import m1.j
import m1.k
import m1.k0
import m1.l
import m1.p
import m1.r

/**
 * Draws a divider above a row of two buttons that both pass 1.0f to l0.x1_2.a: the left one shows
 * point_action_done and wraps cancel, the right one shows point_action_check and wraps comfirm.
 * Four nodes are opened with composer.a0(): column, row, cancel box and confirm box. The cancel
 * box is closed by the composer.p(true) after its text, and the three p(true) calls at the end
 * close the confirm box, the row and the column.
 */
fun showCancelConfirmButtons(cancel: pp.a_2, comfirm: pp.a_2, composer: m1.q, changed: Int) {
    composer.Y(2075993649)
    // Each callback owns two bits: cancel adds 4 when composer.h(cancel) is true and 2 otherwise,
    // and comfirm adds 32 or 16. With changed = 0 and neither callback reported, dirty = 2 or 16 =
    // 18.
    val dirty = changed or (if (composer.h(cancel)) 4 else 2) or (if (composer.h(comfirm)) 32 else 16)
    // 0x13 keeps bit 0 plus the low bits of both slots, and the result equals 18 only when both
    // slots hold their lower values 2 and 16. Example: comfirm reported gives dirty = 2 or 32 =
    // 34, and 34 and 0x13 = 2, so the second argument becomes true.
    if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
        val columnPolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
        val columnHash = java.lang.Long.hashCode(composer.T)
        val columnLocals = composer.l()
        val modifierBase = b2.o_2.b
        val columnModifier = b2.a_2.c(modifierBase, composer)
        val constructor = a3.g_2.b
        // composer.S picks between composer.k(constructor) and composer.k0(). After that, policy,
        // locals, hash and modifier are applied in the same order, each through m1.r with its own
        // a3.g_2 setter. Every layout in these functions follows this order; nested ones replace
        // the m1.r.s plus m1.r.w pair with one e1.o_2.p call.
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        val setPolicy = a3.g_2.f
        m1.r.A(columnPolicy, composer, setPolicy)
        val setLocals = a3.g_2.e
        m1.r.A(columnLocals, composer, setLocals)
        val setHash = a3.g_2.g
        m1.r.s(composer, columnHash, setHash)
        val applyHash = a3.g_2.h
        m1.r.w(composer, applyHash)
        val setModifier = a3.g_2.d
        m1.r.A(columnModifier, composer, setModifier)
        val colors = i1.m_2.a
        // The divider uses colors.B read from the composer's color local. lineWidth (1f) is reused
        // below as an argument to f0.n_2.g for the cancel button, together with colors.a and the
        // same cornerRadius shape.
        val divider = f0.n_2.e(modifierBase, (composer.j(colors) as i1.l_2).B, i2.y_2.b)
        val lineWidth = 1f
        l0.d_2.e(l0.b2_2.c(l0.b2_2.d(divider, lineWidth), 1.0f), composer)
        val rowSize = l0.b2_2.d(l0.b2_2.c(modifierBase, 1.0f), 64f)
        val horizontalPadding = 16f
        val rowModifier = l0.d_2.z(rowSize, horizontalPadding, 0.0f, 2)
        val centerVertically = b2.d_2.k
        val rowPolicy = l0.u1_2.a(l0.j_2.a, centerVertically, composer, 48)
        val rowHash = java.lang.Long.hashCode(composer.T)
        val rowLocals = composer.l()
        val rowMaterialized = b2.a_2.c(rowModifier, composer)
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        m1.r.A(rowPolicy, composer, setPolicy)
        m1.r.A(rowLocals, composer, setLocals)
        e1.o_2.p(rowHash, composer, setHash, composer, applyHash)
        m1.r.A(rowMaterialized, composer, setModifier)
        val cancelWeight = l0.x1_2.a(modifierBase, 1.0f)
        val buttonHeight = 40f
        val cancelSize = l0.b2_2.d(cancelWeight, buttonHeight)
        val cancelColor = (composer.j(colors) as i1.l_2).n
        val cornerRadius = 24f
        val cancelStyled = f0.n_2.g(
            f0.n_2.e(cancelSize, cancelColor, t0.e_2.a(cornerRadius)),
            lineWidth,
            (composer.j(colors) as i1.l_2).a,
            t0.e_2.a(cornerRadius)
        )
        // The wrapped cancel lambda is rebuilt only when the cancel slot of dirty equals 4 or the
        // cached value is the empty marker m1.l_2.a. Otherwise the cached instance is handed to
        // ClickModifiers.clickable again.
        val cancelChanged = (dirty and 0xe) == 4
        var onCancel = composer.L()
        val empty = m1.l_2.a
        if (cancelChanged || onCancel === empty) {
            onCancel = wk.e_2(3, cancel)
            composer.h0(onCancel)
        }
        val cancelButton = ClickModifiers.clickable(cancelStyled, onCancel as pp.a_2, composer, 0)
        val center = b2.d_2.e
        val cancelBoxPolicy = l0.p_2.d(center, false)
        val cancelHash = java.lang.Long.hashCode(composer.T)
        val cancelLocals = composer.l()
        val cancelMaterialized = b2.a_2.c(cancelButton, composer)
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        m1.r.A(cancelBoxPolicy, composer, setPolicy)
        m1.r.A(cancelLocals, composer, setLocals)
        e1.o_2.p(cancelHash, composer, setHash, composer, applyHash)
        m1.r.A(cancelMaterialized, composer, setModifier)
        val doneText = w9_2.a(R.string.point_action_done, composer)
        val typography = i1.l2_2.a
        i1.f2_2.b(
            doneText, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            l3.m0_2.a(
                (composer.j(typography) as i1.k2_2).i, (composer.j(colors) as i1.l_2).a, 0L, null, null, 0L, 0, 0, 0L,
                null, null, 16777214
            ),
            composer, 0, 0, 131070
        )
        composer.p(true)
        l0.d_2.e(l0.b2_2.m(modifierBase, horizontalPadding), composer)
        val confirmSize = l0.x1_2.a(l0.b2_2.d(modifierBase, buttonHeight), 1.0f)
        val confirmColor: Long
        // f0.n_2.p(composer) chooses the confirm background: true takes colors.a, false takes
        // i2.s_2.b. Each branch opens its own key with composer.X and closes it with
        // composer.p(false) before the shape is built.
        if (f0.n_2.p(composer)) {
            composer.X(-395881646)
            confirmColor = (composer.j(colors) as i1.l_2).a
            composer.p(false)
        } else {
            composer.X(-395881040)
            composer.p(false)
            confirmColor = i2.s_2.b
        }
        val confirmStyled = f0.n_2.e(confirmSize, confirmColor, t0.e_2.a(23f))
        // Same caching rule as for cancel, applied to the comfirm slot: the lambda is rebuilt when
        // (dirty and 0x70) equals 32 or the cache holds the empty marker.
        val confirmChanged = (dirty and 0x70) == 32
        var onConfirm = composer.L()
        if (confirmChanged || onConfirm === empty) {
            onConfirm = wk.e_2(4, comfirm)
            composer.h0(onConfirm)
        }
        val confirmButton = ClickModifiers.clickable(confirmStyled, onConfirm as pp.a_2, composer, 0)
        val confirmBoxPolicy = l0.p_2.d(center, false)
        val confirmHash = java.lang.Long.hashCode(composer.T)
        val confirmLocals = composer.l()
        val confirmMaterialized = b2.a_2.c(confirmButton, composer)
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        m1.r.A(confirmBoxPolicy, composer, setPolicy)
        m1.r.A(confirmLocals, composer, setLocals)
        e1.o_2.p(confirmHash, composer, setHash, composer, applyHash)
        m1.r.A(confirmMaterialized, composer, setModifier)
        i1.f2_2.b(
            w9_2.a(R.string.point_action_check, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null,
            l3.m0_2.a((composer.j(typography) as i1.k2_2).i, i2.s_2.c, 0L, null, null, 0L, 0, 0, 0L, null, null, 16777214),
            composer, 0, 0, 131070
        )
        composer.p(true)
        composer.p(true)
        composer.p(true)
    } else {
        composer.R()
    }
    // The object stored in the scope's d field is built from the original cancel, comfirm and
    // changed arguments, not from dirty.
    val scope = composer.r()
    if (scope != null) {
        scope.d = sl.m_2(cancel, comfirm, changed, 2)
    }
}

/**
 * Lays out the points panel only while viewModel.points holds a non-null Int. With null it assigns
 * a yl.a_2 scope object with last argument 2, against 0 on the normal exit, and returns before any
 * layout is built.
 */
fun showPointPanel(viewModel: PointExchangeDetailViewModel, composer: m1.q, changed: Int) {
    composer.Y(-614082683)
    val dirty = (if (composer.h(viewModel)) 4 else 2) or changed
    if (composer.O(dirty and 1, (dirty and 3) != 2)) {
        if (viewModel.points.value as Int? == null) {
            val earlyScope = composer.r()
            if (earlyScope != null) {
                earlyScope.d = yl.a_2(viewModel, changed, 2)
            }
            return
        }
        // The measurer/layoutScope/constraintSet setup below is repeated in showItemDetail and
        // showPointBanner. The copies differ in the modifier, the child lambda and the trailing
        // integer (14, 15, 16) passed to al.x0_2, al.y0_2 and al.z0_2.
        val modifier = l0.d_2.z(l0.b2_2.c(b2.o_2.b, 1.0f), 16f, 0.0f, 2)
        composer.X(-1003410150)
        // composer.p(false) right after closes the X(212064437) group. X(-1003410150) stays open
        // until the composer.p(false) that follows the y2.x_2.a call.
        composer.X(212064437)
        composer.p(false)
        val density = composer.j(b3.l1_2.h) as y3.c_2
        val measurerValue = composer.L()
        val empty = m1.l_2.a
        val measurer = (if (measurerValue === empty) n6.c_2.f(density, composer) else measurerValue) as e4.s_2
        val layoutScopeValue = composer.L()
        val layoutScope = (if (layoutScopeValue === empty) n6.c_2.d(composer) else layoutScopeValue) as e4.l_2
        var remeasureValue = composer.L()
        if (remeasureValue === empty) {
            // remeasureRequested starts as m1.r.u(false) and is stored with composer.h0. The same
            // instance goes to the measure policy built by al.x0_2 and to the onHelpersChanged
            // lambda built by al.y0_2.
            remeasureValue = m1.r.u(false)
            composer.h0(remeasureValue)
        }
        val remeasureRequested = remeasureValue as m1.w0_2
        val constraintSetValue = composer.L()
        val constraintSet = (if (constraintSetValue === empty) n6.c_2.e(layoutScope, composer) else constraintSetValue) as e4.n_2
        val contentTrackerValue = composer.L()
        val contentTracker =
            (if (contentTrackerValue === empty) n6.c_2.l(ap.q.a, m1.e_2.d, composer) else contentTrackerValue) as m1.w0_2
        // policyValue is rebuilt when composer.h(measurer) or composer.d(257) is true, or when the
        // cache is empty. helpersValue is built only on the empty marker, and semanticsValue only
        // when measurer changes or the cache is empty.
        val policyChanged = composer.h(measurer) or composer.d(257)
        var policyValue = composer.L()
        if (policyChanged || policyValue === empty) {
            policyValue = al.x0_2(contentTracker, measurer, constraintSet, remeasureRequested, 14)
            composer.h0(policyValue)
        }
        val measurePolicy = policyValue as y2.o0_2
        var helpersValue = composer.L()
        if (helpersValue === empty) {
            helpersValue = al.y0_2(remeasureRequested, constraintSet, 14)
            composer.h0(helpersValue)
        }
        val onHelpersChanged = helpersValue as pp.a_2
        val measurerChanged = composer.h(measurer)
        var semanticsValue = composer.L()
        if (measurerChanged || semanticsValue === empty) {
            semanticsValue = al.z0_2(measurer, 14)
            composer.h0(semanticsValue)
        }
        // y2.x_2.a gets three things: the modifier wrapped by i3.p_2.a with semanticsValue, the
        // child content wrapped by u1.i_2.c from contentTracker, layoutScope, onHelpersChanged and
        // viewModel, and measurePolicy.
        y2.x_2.a(
            i3.p_2.a(modifier, false, semanticsValue as pp.c_2),
            u1.i_2.c(1200550679, yl.e_2(contentTracker, layoutScope, onHelpersChanged, viewModel, 0), composer),
            measurePolicy,
            composer,
            48
        )
        composer.p(false)
    } else {
        composer.R()
    }
    val scope = composer.r() ?: return
    scope.d = yl.a_2(viewModel, changed, 0)
}

fun showItemDetail(item: PointExchangeItem?, detail: RedeemDetail?, composer: m1.q, changed: Int) {
    composer.Y(834697172)
    var dirty: Int
    // The item slot is computed only when the caller left bits 6 of changed clear, and bit 8 then
    // picks composer.h over composer.f. From showRedeemDialog an item slot of 32 arrives as 8 or 4
    // = 12; 12 and 6 = 4 is non-zero, so dirty is taken from changed as is.
    if ((changed and 6) == 0) {
        dirty = (if (if ((changed and 8) == 0) composer.f(item) else composer.h(item)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        // showRedeemDialog leaves 0x30 and 0x40 clear for detail, so here composer.f(detail)
        // decides between 32 and 16. item and detail may both be null and are passed as given to
        // c0.i0_2 for the child content.
        dirty = dirty or (if (if ((changed and 0x40) == 0) composer.f(detail) else composer.h(detail)) 32 else 16)
    }
    if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
        // The card background uses colors.F with the fill and 108f sizing calls and a
        // t0.e_2.a(16f) shape. The rest of the body repeats the showPointPanel layout setup with
        // 15 as its trailing integer.
        val modifier = f0.n_2.e(
            l0.b2_2.d(l0.b2_2.c(b2.o_2.b, 1.0f), 108f),
            (composer.j(i1.m_2.a) as i1.l_2).F,
            t0.e_2.a(16f)
        )
        composer.X(-1003410150)
        composer.X(212064437)
        composer.p(false)
        val density = composer.j(b3.l1_2.h) as y3.c_2
        val measurerValue = composer.L()
        val empty = m1.l_2.a
        val measurer = (if (measurerValue === empty) n6.c_2.f(density, composer) else measurerValue) as e4.s_2
        val layoutScopeValue = composer.L()
        val layoutScope = (if (layoutScopeValue === empty) n6.c_2.d(composer) else layoutScopeValue) as e4.l_2
        var remeasureValue = composer.L()
        if (remeasureValue === empty) {
            remeasureValue = m1.r.u(false)
            composer.h0(remeasureValue)
        }
        val remeasureRequested = remeasureValue as m1.w0_2
        val constraintSetValue = composer.L()
        val constraintSet = (if (constraintSetValue === empty) n6.c_2.e(layoutScope, composer) else constraintSetValue) as e4.n_2
        val contentTrackerValue = composer.L()
        val contentTracker =
            (if (contentTrackerValue === empty) n6.c_2.l(ap.q.a, m1.e_2.d, composer) else contentTrackerValue) as m1.w0_2
        val policyChanged = composer.h(measurer) or composer.d(257)
        var policyValue = composer.L()
        if (policyChanged || policyValue === empty) {
            policyValue = al.x0_2(contentTracker, measurer, constraintSet, remeasureRequested, 15)
            composer.h0(policyValue)
        }
        val measurePolicy = policyValue as y2.o0_2
        var helpersValue = composer.L()
        if (helpersValue === empty) {
            helpersValue = al.y0_2(remeasureRequested, constraintSet, 15)
            composer.h0(helpersValue)
        }
        val onHelpersChanged = helpersValue as pp.a_2
        val measurerChanged = composer.h(measurer)
        var semanticsValue = composer.L()
        if (measurerChanged || semanticsValue === empty) {
            semanticsValue = al.z0_2(measurer, 15)
            composer.h0(semanticsValue)
        }
        y2.x_2.a(
            i3.p_2.a(modifier, false, semanticsValue as pp.c_2),
            u1.i_2.c(1200550679, c0.i0_2(contentTracker, layoutScope, onHelpersChanged, item, detail, 6), composer),
            measurePolicy,
            composer,
            48
        )
        composer.p(false)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = al.s0_2(changed, 27, item, detail)
    }
}

/**
 * One clickable card for a PointExchangeItem: a header box with a status label, then a centered
 * column with the amount text and a badge row holding a coin icon and integralCount. Clicking goes
 * through the cached lambda xk.e_2(4, onClick, item), built from both onClick and item.
 */
fun showExchangeItemCard(
    modifier: l0.f1_2,
    item: PointExchangeItem,
    isLandscape: Boolean,
    onClick: pp.c_2,
    composer: m1.q,
    changed: Int
) {
    composer.Y(-1073767653)
    var dirty: Int
    // Slots: modifier 4/2 through composer.f, item 32/16, isLandscape 256/128 through composer.g,
    // and onClick 2048/1024 through composer.h. A slot is left untouched when the caller already
    // set its bits.
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (if ((changed and 0x40) == 0) composer.f(item) else composer.h(item)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.g(isLandscape)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 2048 else 1024)
    }
    // 0x493 keeps bit 0 and the low bit of each slot (2, 16, 128, 1024); it matches 1170 =
    // 2+16+128+1024 only when all four slots are low. From showItemRows an onItemClick slot of 32
    // arrives as 2048, so dirty and 0x493 = 146, and the body runs.
    if (composer.O(dirty and 1, (dirty and 0x493) != 1170)) {
        val redeemStatus = item.redeemStatus
        // Only redeemStatus equal to 1 counts as redeemed. Null or any other number takes the
        // other branch for the label, gradient, coin icon and count color.
        val isRedeemed = redeemStatus != null && redeemStatus == 1
        // isLandscape chooses 156f over 98f as the size argument, then l0.d_2.y is applied with 6f
        // and 0f.
        val cardSize = l0.d_2.y(l0.b2_2.d(modifier, if (isLandscape) 156f else 98f), 6f, 0f)
        val colors = i1.m_2.a
        val cardColor = (composer.j(colors) as i1.l_2).F
        val cornerRadius = 16f
        val cardBackground = f0.n_2.e(cardSize, cardColor, t0.e_2.a(cornerRadius))
        val clickChanged = (dirty and 0x1c00) == 2048
        // The lambda is rebuilt when onClick's slot equals 2048, when item's slot equals 32, or
        // when bit 0x40 is set and composer.h(item) is true. showItemRows always sets 0x40, so
        // (dirty and 0x70) is 96 or 80 there, never 32, and the composer.h(item) call decides.
        val shouldUpdate =
            ((dirty and 0x70) == 32 || ((dirty and 0x40) != 0 && composer.h(item))) or clickChanged
        var onCardClick = composer.L()
        if (shouldUpdate || onCardClick === m1.l_2.a) {
            onCardClick = xk.e_2(4, onClick, item)
            composer.h0(onCardClick)
        }
        val card = ClickModifiers.clickable(cardBackground, onCardClick as pp.a_2, composer, 0)
        val centerHorizontally = b2.d_2.n
        val vertical = l0.j_2.c
        val cardPolicy = l0.w_2.a(vertical, centerHorizontally, composer, 48)
        val cardHash = java.lang.Long.hashCode(composer.T)
        val cardLocals = composer.l()
        val cardMaterialized = b2.a_2.c(card, composer)
        val constructor = a3.g_2.b
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        val setPolicy = a3.g_2.f
        m1.r.A(cardPolicy, composer, setPolicy)
        val setLocals = a3.g_2.e
        m1.r.A(cardLocals, composer, setLocals)
        val setHash = a3.g_2.g
        m1.r.s(composer, cardHash, setHash)
        val applyHash = a3.g_2.h
        m1.r.w(composer, applyHash)
        val setModifier = a3.g_2.d
        m1.r.A(cardMaterialized, composer, setModifier)
        val modifierBase = b2.o_2.b
        // The header box uses colors.B, the width fill with 24f, and t0.e_2.c with cornerRadius
        // for its first two corner arguments and 0.0f for the other two.
        val header = f0.n_2.e(
            l0.b2_2.d(l0.b2_2.c(modifierBase, 1.0f), 24f),
            (composer.j(colors) as i1.l_2).B,
            t0.e_2.c(cornerRadius, cornerRadius, 0.0f, 0.0f, 12)
        )
        val center = b2.d_2.e
        val headerPolicy = l0.p_2.d(center, false)
        val headerHash = java.lang.Long.hashCode(composer.T)
        val headerLocals = composer.l()
        val headerMaterialized = b2.a_2.c(header, composer)
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        m1.r.A(headerPolicy, composer, setPolicy)
        m1.r.A(headerLocals, composer, setLocals)
        e1.o_2.p(headerHash, composer, setHash, composer, applyHash)
        m1.r.A(headerMaterialized, composer, setModifier)
        val label: String
        // A redeemed item formats R.string.redeemed with redeemedCount, using 0 when it is null.
        // Any other item shows point_exchange_redeemed_out through n6.c_2.k, which opens and
        // closes its own group key.
        if (isRedeemed) {
            composer.X(-984477532)
            val redeemedCount = item.redeemedCount
            label = w9_2.b(R.string.redeemed, arrayOf<Any>(redeemedCount ?: 0), composer)
            composer.p(false)
        } else {
            label = n6.c_2.k(composer, -984368164, R.string.point_exchange_redeemed_out, composer, false)
        }
        val typography = i1.l2_2.a
        // The label style takes typography.l and replaces one field with k_2.q(11). The label is
        // placed with l0.d_2.B giving 1f as its second argument and with w3.k_2(3).
        val labelStyle = l3.m0_2.a(
            (composer.j(typography) as i1.k2_2).l, 0L, k_2.q(11), null, null, 0L, 0, 0, 0L, null, null,
            16777213
        )
        i1.f2_2.b(
            label, l0.d_2.B(modifierBase, 0.0f, 1f, 0.0f, 0.0f, 13), 0L, null, 0L, null, null, 0L, null,
            w3.k_2(3), 0L, 0, false, 0, 0, null, labelStyle, composer, 48, 0, 130044
        )
        composer.p(true)
        val fillMaxSize = l0.b2_2.c
        val spacing = 4f
        // spacing (4f) is the fourth padding argument for the content box and again for the amount
        // text below.
        val content = l0.d_2.B(fillMaxSize, 0.0f, 0.0f, 0.0f, spacing, 7)
        val contentPolicy = l0.p_2.d(center, false)
        val contentHash = java.lang.Long.hashCode(composer.T)
        val contentLocals = composer.l()
        val contentMaterialized = b2.a_2.c(content, composer)
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        m1.r.A(contentPolicy, composer, setPolicy)
        m1.r.A(contentLocals, composer, setLocals)
        e1.o_2.p(contentHash, composer, setHash, composer, applyHash)
        m1.r.A(contentMaterialized, composer, setModifier)
        val infoPolicy = l0.w_2.a(vertical, centerHorizontally, composer, 48)
        val infoHash = java.lang.Long.hashCode(composer.T)
        val infoLocals = composer.l()
        val infoMaterialized = b2.a_2.c(modifierBase, composer)
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        m1.r.A(infoPolicy, composer, setPolicy)
        m1.r.A(infoLocals, composer, setLocals)
        e1.o_2.p(infoHash, composer, setHash, composer, applyHash)
        m1.r.A(infoMaterialized, composer, setModifier)
        val amountModifier = l0.d_2.B(l0.s0_2(centerHorizontally), 0.0f, 0.0f, 0.0f, spacing, 7)
        val unit = item.unit
        // A null unit and a null rechargeAmount each become "" before p_2.c combines them, so
        // neither reaches the text as null.
        val unitText = unit ?: ""
        val rechargeAmount = item.rechargeAmount
        i1.f2_2.b(
            p_2.c(unitText, rechargeAmount ?: ""), amountModifier, 0L, null, 0L, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, (composer.j(typography) as i1.k2_2).g, composer, 0, 0, 131068
        )
        val gradientColors: List<*>
        // Both gradients use fixed constants. The redeemed branch builds its colors with i2.y_2.d
        // from Long values, the other with i2.y_2.c from Int values, and o0_2.k puts the pair into
        // the list passed to pc.g_2.i.
        if (isRedeemed) {
            val startColor = i2.y_2.d(4294922710L)
            val endColor = i2.y_2.d(4294451317L)
            gradientColors = o0_2.k(i2.s_2(startColor), i2.s_2(endColor))
        } else {
            val startColor = i2.y_2.c(1728008662)
            val endColor = i2.y_2.c(1727537269)
            gradientColors = o0_2.k(i2.s_2(startColor), i2.s_2(endColor))
        }
        // The badge takes the gradient, a t0.e_2.a(12f) shape and l0.b2_2.k with 80f and 22f. Its
        // row uses l0.j_2.e and b2.d_2.j.
        val badge = l0.b2_2.k(f0.n_2.d(modifierBase, pc.g_2.i(gradientColors), t0.e_2.a(12f), 4), 80f, 22f)
        val badgePolicy = l0.u1_2.a(l0.j_2.e, b2.d_2.j, composer, 6)
        val badgeHash = java.lang.Long.hashCode(composer.T)
        val badgeLocals = composer.l()
        val badgeMaterialized = b2.a_2.c(badge, composer)
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        m1.r.A(badgePolicy, composer, setPolicy)
        m1.r.A(badgeLocals, composer, setLocals)
        e1.o_2.p(badgeHash, composer, setHash, composer, applyHash)
        m1.r.A(badgeMaterialized, composer, setModifier)
        // Redeemed items use ic_coin_8 and color i2.s_2.c for the count; others use
        // icon_coin_enable and i2.y_2.c(1728053247). A null integralCount is shown as "".
        val coinIcon = if (isRedeemed) R.drawable.ic_coin_8 else R.drawable.icon_coin_enable
        CommonWidgets.drawableImage(
            l0.d_2.B(l0.b2_2.k(modifierBase, 20f, 23f), 0.0f, 3f, 0.0f, 0.0f, 13), coinIcon, null, null, null, null,
            0.0f, false, composer, 6, 252
        )
        val integralCount = item.integralCount
        i1.f2_2.b(
            integralCount ?: "", null, if (isRedeemed) i2.s_2.c else i2.y_2.c(1728053247), null,
            k_2.q(14), null, AppFonts.numberFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0,
            262058
        )
        // These four calls close the badge row, the info column, the content box and the card
        // column, in that order. The header box was closed earlier by the p(true) after its label.
        composer.p(true)
        composer.p(true)
        composer.p(true)
        composer.p(true)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = em.r(modifier, item, isLandscape, onClick, changed)
    }
}

/**
 * One row of four time boxes for days, hours, mins and secs, with ':' texts between them. Each
 * value is read from the view model's days, hours, minutes or seconds and cast to String; the
 * row's modifier comes from the caller through the 32/16 slot.
 */
fun showCountdown(viewModel: PointExchangeDetailViewModel, modifier: b2.r, composer: m1.q, changed: Int) {
    composer.Y(324225110)
    val dirty = changed or (if (composer.h(viewModel)) 4 else 2) or (if (composer.f(modifier)) 32 else 16)
    if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
        val rowPolicy = l0.u1_2.a(l0.j_2.a, b2.d_2.j, composer, 0)
        val rowHash = java.lang.Long.hashCode(composer.T)
        val rowLocals = composer.l()
        val rowMaterialized = b2.a_2.c(modifier, composer)
        val constructor = a3.g_2.b
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        m1.r.A(rowPolicy, composer, a3.g_2.f)
        m1.r.A(rowLocals, composer, a3.g_2.e)
        m1.r.s(composer, rowHash, a3.g_2.g)
        m1.r.w(composer, a3.g_2.h)
        m1.r.A(rowMaterialized, composer, a3.g_2.d)
        showTimeBox(w9_2.a(R.string.point_exchange_detail_days, composer), viewModel.days.value as String, composer, 0)
        val separatorColor = i2.s_2.c
        val separatorFont = AppFonts.numberFont
        val separatorPadding = 4f
        val modifierBase = b2.o_2.b
        // All three separators are identical: ':' in separatorColor, size k_2.q(15), the number
        // font, and separatorPadding as the second argument of l0.d_2.B. Four boxes therefore have
        // three separators.
        i1.f2_2.b(
            ":", l0.d_2.B(modifierBase, 0.0f, separatorPadding, 0.0f, 0.0f, 13), separatorColor, null, k_2.q(15), null,
            separatorFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 25014, 0, 262056
        )
        showTimeBox(w9_2.a(R.string.point_exchange_detail_hours, composer), viewModel.hours.value as String, composer, 0)
        i1.f2_2.b(
            ":", l0.d_2.B(modifierBase, 0.0f, separatorPadding, 0.0f, 0.0f, 13), separatorColor, null, k_2.q(15), null,
            separatorFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 25014, 0, 262056
        )
        showTimeBox(w9_2.a(R.string.point_exchange_detail_mins, composer), viewModel.minutes.value as String, composer, 0)
        i1.f2_2.b(
            ":", l0.d_2.B(modifierBase, 0.0f, separatorPadding, 0.0f, 0.0f, 13), separatorColor, null, k_2.q(15), null,
            separatorFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 25014, 0, 262056
        )
        showTimeBox(w9_2.a(R.string.point_exchange_detail_secs, composer), viewModel.seconds.value as String, composer, 0)
        composer.p(true)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = rl.m_2(changed, 12, viewModel, modifier)
    }
}

/**
 * Top-level screen: scrolling content, an optional empty hint, and a top bar whose alpha depends
 * on scrolling. All three are children of one box built with b2.d_2.a alignment.
 */
fun showExchangeScreen(viewModel: PointExchangeDetailViewModel, onItemClick: pp.c_2, composer: m1.q, changed: Int) {
    composer.Y(787992215)
    val dirty = (if (composer.h(viewModel)) 4 else 2) or changed or (if (composer.h(onItemClick)) 32 else 16)
    if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
        val scrollState = f0.n_2.q(composer)
        var scrolledValue = composer.L()
        if (scrolledValue === m1.l_2.a) {
            // scrolledValue is created from scrollState only once, when the cache holds the empty
            // marker. Its Boolean picks a target of 1.0f or 0.0f, and d0.e_2.b produces
            // topBarAlpha from that target.
            scrolledValue = m1.r.p(f0.c2_2(scrollState, 3))
            composer.h0(scrolledValue)
        }
        val targetAlpha = if ((scrolledValue as m1.r2_2).value as Boolean) 1.0f else 0.0f
        val topBarAlpha = d0.e_2.b(targetAlpha, d0.q1_2(300, null, 6), composer, 48, 28)
        // context comes from AndroidCompositionLocals.b and goes to showBackButton, which builds
        // its back action from it.
        val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
        val loadState = fb_2.b(viewModel.loadState, composer)
        val fillMaxSize = l0.b2_2.c
        val boxPolicy = l0.p_2.d(b2.d_2.a, false)
        val boxHash = java.lang.Long.hashCode(composer.T)
        val boxLocals = composer.l()
        val boxMaterialized = b2.a_2.c(fillMaxSize, composer)
        val constructor = a3.g_2.b
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        m1.r.A(boxPolicy, composer, a3.g_2.f)
        m1.r.A(boxLocals, composer, a3.g_2.e)
        m1.r.s(composer, boxHash, a3.g_2.g)
        m1.r.w(composer, a3.g_2.h)
        m1.r.A(boxMaterialized, composer, a3.g_2.d)
        // The scrolling content is a lambda built from scrollState, viewModel and onItemClick, so
        // the same scrollState instance is shared by the content and the alpha calculation.
        m1.r.a(
            f0.s1_2.a.a(null),
            u1.i_2.c(-2093328111, dl.j_2(scrollState, viewModel, onItemClick, 15), composer),
            composer,
            56
        )
        if (viewModel.isLoaded.value as Boolean) {
            val status = loadState.value as LoadStatus?
            var showEmpty = false
            // The hint appears only when isLoaded is true, loadState holds a LoadStatus, its data
            // is null and loading is false. Example: isLoaded true with data null and loading
            // false shows it; a null LoadStatus, a loading one or one with data shows nothing.
            if (status?.data == null) {
                val current = loadState.value as LoadStatus?
                showEmpty = current != null && !current.loading
            }
            if (showEmpty) {
                composer.X(1651289907)
                CommonWidgets.emptyHint(
                    fillMaxSize, w9_2.a(R.string.point_exchange_no_data, composer), null, null, null, composer, 6, 28
                )
            } else {
                // The two paths without a hint open the same key 1646161329. Every path is closed
                // by the single composer.p(false) after the if.
                composer.X(1646161329)
            }
        } else {
            composer.X(1646161329)
        }
        composer.p(false)
        // showBackButton is emitted after the content and the hint, so it is the last child of the
        // box and reads topBarAlpha as a Number converted to Float.
        showBackButton((topBarAlpha.value as Number).toFloat(), context, composer, 0)
        composer.p(true)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = yl.b_2(viewModel, onItemClick, changed, 1)
    }
}

/**
 * Arranges viewModel.items into rows of cards under the point_exchange_coin_title text. A null
 * list emits only the empty X(-1130949799) group; an empty list still shows the title and the 21f
 * spacer but no rows.
 */
fun showItemRows(viewModel: PointExchangeDetailViewModel, onItemClick: pp.c_2, composer: m1.q, changed: Int) {
    composer.Y(1429695530)
    val dirty = changed or (if (composer.h(viewModel)) 4 else 2) or (if (composer.h(onItemClick)) 32 else 16)
    if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
        val items = viewModel.items.value as List<*>?
        if (items == null) {
            composer.X(-1130949799)
            composer.p(false)
        } else {
            composer.X(-1130949798)
            val modifierBase = b2.o_2.b
            val columnModifier = l0.d_2.z(l0.b2_2.c(modifierBase, 1.0f), 10f, 0.0f, 2)
            val columnPolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
            val columnHash = java.lang.Long.hashCode(composer.T)
            val columnLocals = composer.l()
            val columnMaterialized = b2.a_2.c(columnModifier, composer)
            val constructor = a3.g_2.b
            composer.a0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.k0()
            }
            m1.r.A(columnPolicy, composer, a3.g_2.f)
            m1.r.A(columnLocals, composer, a3.g_2.e)
            m1.r.s(composer, columnHash, a3.g_2.g)
            m1.r.w(composer, a3.g_2.h)
            m1.r.A(columnMaterialized, composer, a3.g_2.d)
            val titleModifier = l0.d_2.z(modifierBase, 6f, 0.0f, 2)
            i1.f2_2.b(
                w9_2.a(R.string.point_exchange_coin_title, composer), titleModifier, 0L, null, 0L, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, (composer.j(i1.l2_2.a) as i1.k2_2).i, composer, 48, 0, 131068
            )
            l0.d_2.e(l0.b2_2.d(modifierBase, 21f), composer)
            // Three columns when ScreenInfo reports a large screen, otherwise two. Example: 5
            // items with 2 columns give rows of indices [0,1], [2,3] and [4].
            val columns = if (ScreenInfo.getInstance().isLargeScreen()) 3 else 2
            composer.X(-1529668390)
            var index = 0
            while (index < items.size) {
                val rowModifier = l0.b2_2.c(modifierBase, 1.0f)
                val rowPolicy = l0.u1_2.a(l0.j_2.a, b2.d_2.j, composer, 0)
                val rowHash = java.lang.Long.hashCode(composer.T)
                val rowLocals = composer.l()
                val rowMaterialized = b2.a_2.c(rowModifier, composer)
                val rowConstructor = a3.g_2.b
                composer.a0()
                if (composer.S) {
                    composer.k(rowConstructor)
                } else {
                    composer.k0()
                }
                m1.r.A(rowPolicy, composer, a3.g_2.f)
                m1.r.A(rowLocals, composer, a3.g_2.e)
                m1.r.s(composer, rowHash, a3.g_2.g)
                m1.r.w(composer, a3.g_2.h)
                m1.r.A(rowMaterialized, composer, a3.g_2.d)
                composer.X(-1418273236)
                var column = 0
                // The inner loop stops at columns or at the end of the list, and index carries
                // over between rows. A short last row therefore holds fewer cards, and nothing is
                // added for the missing columns.
                while (column < columns && index < items.size) {
                    if (!(1.0f > 0.0)) {
                        m0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Each card gets a new l0.f1_2(1.0f, true) as its modifier, so cards in a full
                    // row all receive the same weight value.
                    val weight = l0.f1_2(1.0f, true)
                    // The orientation is read once per card.
                    val isLandscape =
                        (composer.j(AndroidCompositionLocals_androidKt.a) as Configuration).orientation == Configuration.ORIENTATION_LANDSCAPE
                    // 8 shl 3 = 64 sets bit 0x40 of the card's item slot, and (dirty shl 6) and
                    // 0x1c00 moves this function's onItemClick slot (0x70) into the card's onClick
                    // slot. Example: 32 shl 6 = 2048 and 16 shl 6 = 1024. The modifier and
                    // isLandscape slots stay 0, so the card checks those itself.
                    showExchangeItemCard(
                        weight, items[index] as PointExchangeItem, isLandscape, onItemClick, composer,
                        // 8: the stability bits of PointExchangeItem, a bean with settable fields.
                        (8 shl 3) or ((dirty shl 6) and 0x1c00)
                    )
                    index++
                    column++
                }
                // composer.p(false) closes the X(-1418273236) card group, and composer.p(true)
                // closes the row node opened with a0.
                composer.p(false)
                composer.p(true)
                // A 12f spacer follows every row except the one that ends at items.size. With 5
                // items and 2 columns, index is 2 and 4 after the first two rows, which get
                // spacers, and 5 after the last, which does not.
                if (index != items.size) {
                    composer.X(-174407566)
                    l0.d_2.e(l0.b2_2.d(modifierBase, 12f), composer)
                } else {
                    composer.X(-188331805)
                }
                composer.p(false)
            }
            // Closes, in turn, the X(-1529668390) loop group, the column node and the
            // X(-1130949798) branch group.
            composer.p(false)
            composer.p(true)
            composer.p(false)
        }
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = yl.b_2(viewModel, onItemClick, changed, 0)
    }
}

/**
 * Dialog body: a scrolling column with the success header, item detail and terms, followed by the
 * cancel/confirm buttons outside the scrolling column. redeemDetail is taken from the view model
 * before composer.Y, and its value is read twice, once for showItemDetail and once for the terms
 * string.
 */
fun showRedeemDialog(
    viewModel: PointExchangeDetailViewModel,
    item: PointExchangeItem?,
    modifier: b2.r,
    cancel: pp.a_2,
    comfirm: pp.a_2,
    composer: m1.q,
    changed: Int
) {
    val redeemDetail = viewModel.redeemDetail
    composer.Y(86236019)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.h(viewModel)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (if ((changed and 0x40) == 0) composer.f(item) else composer.h(item)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(cancel)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(comfirm)) 16384 else 8192)
    }
    // 0x2493 adds comfirm's low bit 0x2000 to the 0x493 pattern. 9362 = 2+16+128+1024+8192 is the
    // all-low case, so any slot at its upper value (4, 32, 256, 2048 or 16384) lets the body run.
    if (composer.O(dirty and 1, (dirty and 0x2493) != 9362)) {
        val fillModifier = modifier.d(l0.b2_2.c)
        val vertical = l0.j_2.c
        val start = b2.d_2.m
        val outerPolicy = l0.w_2.a(vertical, start, composer, 0)
        val outerHash = java.lang.Long.hashCode(composer.T)
        val outerLocals = composer.l()
        val outerMaterialized = b2.a_2.c(fillModifier, composer)
        val constructor = a3.g_2.b
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        val setPolicy = a3.g_2.f
        m1.r.A(outerPolicy, composer, setPolicy)
        val setLocals = a3.g_2.e
        m1.r.A(outerLocals, composer, setLocals)
        val setHash = a3.g_2.g
        m1.r.s(composer, outerHash, setHash)
        val applyHash = a3.g_2.h
        m1.r.w(composer, applyHash)
        val setModifier = a3.g_2.d
        m1.r.A(outerMaterialized, composer, setModifier)
        val scrollState = f0.n_2.q(composer)
        val modifierBase = b2.o_2.b
        // The value named scrollable wraps the base with f0.n_2.r using scrollState, then applies
        // the 1.0f fill and l0.y_2.a with 1.0f. The 16f horizontalPadding is applied after that
        // and reused as the top spacer.
        val scrollable = l0.y_2.a(l0.b2_2.c(f0.n_2.r(modifierBase, scrollState, true, true), 1.0f), 1.0f)
        val horizontalPadding = 16f
        val contentModifier = l0.d_2.z(scrollable, horizontalPadding, 0.0f, 2)
        val contentPolicy = l0.w_2.a(vertical, start, composer, 0)
        val contentHash = java.lang.Long.hashCode(composer.T)
        val contentLocals = composer.l()
        val contentMaterialized = b2.a_2.c(contentModifier, composer)
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        m1.r.A(contentPolicy, composer, setPolicy)
        m1.r.A(contentLocals, composer, setLocals)
        e1.o_2.p(contentHash, composer, setHash, composer, applyHash)
        m1.r.A(contentMaterialized, composer, setModifier)
        l0.d_2.e(l0.b2_2.d(modifierBase, horizontalPadding), composer)
        showSuccessView(0, composer)
        l0.d_2.e(l0.b2_2.d(modifierBase, 30f), composer)
        // 8 makes showItemDetail use composer.h for item, (dirty shr 3) and 0xe moves the item
        // slot down, and 0 leaves detail to be checked there. Example: an item slot of 32 gives 32
        // shr 3 = 4, so changed = 8 or 4 = 12.
        showItemDetail(
            item, redeemDetail.value as RedeemDetail?, composer,
            // Stability bits: 8 for PointExchangeItem (settable fields), 0 for RedeemDetail (vals only).
            8 or ((dirty shr 3) and 0xe) or (0 shl 3)
        )
        val detail = redeemDetail.value as RedeemDetail?
        showTermsAndConditions(0.0f, detail?.integralSkuDetail, composer, 0, 1)
        composer.p(true)
        // cancel and comfirm are wrapped again with wk.e_2 using 5 and 6, cached under the same
        // slot checks as in showCancelConfirmButtons. They are passed with changed = 0, so the
        // button function computes its own dirty bits.
        val cancelChanged = (dirty and 0x1c00) == 2048
        var onCancel = composer.L()
        val empty = m1.l_2.a
        if (cancelChanged || onCancel === empty) {
            onCancel = wk.e_2(5, cancel)
            composer.h0(onCancel)
        }
        val cancelAction = onCancel as pp.a_2
        val confirmChanged = (0xe000 and dirty) == 16384
        var onConfirm = composer.L()
        if (confirmChanged || onConfirm === empty) {
            onConfirm = wk.e_2(6, comfirm)
            composer.h0(onConfirm)
        }
        showCancelConfirmButtons(cancelAction, onConfirm as pp.a_2, composer, 0)
        composer.p(true)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = d0.n1_2(viewModel, item, modifier, cancel, comfirm, changed, 4)
    }
}

/**
 * A row with the bg_point_exchange_success image and the point_action_successful text. There is no
 * dirty computation: composer.O gets changed and 1 and changed != 0, so the call from
 * showRedeemDialog with 0 passes (0, false).
 */
fun showSuccessView(changed: Int, composer: m1.q) {
    composer.Y(-737193053)
    if (composer.O(changed and 1, changed != 0)) {
        val modifierBase = b2.o_2.b
        val rowModifier = l0.b2_2.c(modifierBase, 1.0f)
        val centerVertically = b2.d_2.k
        val rowPolicy = l0.u1_2.a(l0.j_2.e, centerVertically, composer, 54)
        val rowHash = java.lang.Long.hashCode(composer.T)
        val rowLocals = composer.l()
        val rowMaterialized = b2.a_2.c(rowModifier, composer)
        val constructor = a3.g_2.b
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        m1.r.A(rowPolicy, composer, a3.g_2.f)
        m1.r.A(rowLocals, composer, a3.g_2.e)
        m1.r.s(composer, rowHash, a3.g_2.g)
        m1.r.w(composer, a3.g_2.h)
        m1.r.A(rowMaterialized, composer, a3.g_2.d)
        CommonWidgets.drawableImage(
            l0.b2_2.j(modifierBase, 40f), R.drawable.bg_point_exchange_success, null, null, null, null, 0.0f, false,
            composer, 6, 252
        )
        val text = w9_2.a(R.string.point_action_successful, composer)
        val style = (composer.j(i1.l2_2.a) as i1.k2_2).g
        i1.f2_2.b(
            text, l0.d_2.B(modifierBase, 8f, 0.0f, 0.0f, 0.0f, 14), 0L, null, 0L, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, style, composer, 48, 0, 131068
        )
        composer.p(true)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = sl.f_2(changed, 13)
    }
}

fun showTermsAndConditions(horizontalPadding: Float, terms: String?, composer: m1.q, changed: Int, defaults: Int) {
    var padding = horizontalPadding
    composer.Y(452224043)
    // When defaults has bit 1, the padding slot is forced to 6 and padding is reset to 0f even if
    // a value was passed; showRedeemDialog calls with defaults = 1. Otherwise composer.c(padding)
    // picks 4 or 2, unless the caller already set those bits.
    val paddingDefault = defaults and 1
    val paddingFlags: Int
    if (paddingDefault != 0) {
        paddingFlags = changed or 6
    } else if ((changed and 6) == 0) {
        paddingFlags = changed or (if (composer.c(padding)) 4 else 2)
    } else {
        paddingFlags = changed
    }
    val dirty = paddingFlags or (if (composer.f(terms)) 32 else 16)
    if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
        if (paddingDefault != 0) {
            padding = 0f
        }
        // Null or zero-length terms skip the title, the spacers and the view. The scope object is
        // built with the resolved padding and a last argument of 0, against 1 on the normal exit.
        if (terms == null || terms.length == 0) {
            val earlyScope = composer.r()
            if (earlyScope != null) {
                earlyScope.d = yl.c_2(padding, terms, changed, defaults, 0)
            }
            return
        }
        val modifierBase = b2.o_2.b
        val columnModifier = l0.d_2.z(l0.b2_2.c(modifierBase, 1.0f), padding, 0.0f, 2)
        val columnPolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
        val columnHash = java.lang.Long.hashCode(composer.T)
        val columnLocals = composer.l()
        val columnMaterialized = b2.a_2.c(columnModifier, composer)
        val constructor = a3.g_2.b
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        m1.r.A(columnPolicy, composer, a3.g_2.f)
        m1.r.A(columnLocals, composer, a3.g_2.e)
        m1.r.s(composer, columnHash, a3.g_2.g)
        m1.r.w(composer, a3.g_2.h)
        m1.r.A(columnMaterialized, composer, a3.g_2.d)
        // The title string comes from a0.k_2.n with 24f and
        // R.string.b_transaction_terms_conditions, styled with typography.i.
        i1.f2_2.b(
            a0.k_2.n(modifierBase, 24f, composer, R.string.b_transaction_terms_conditions, composer), null, 0L, null, 0L,
            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.j(i1.l2_2.a) as i1.k2_2).i, composer, 0,
            0, 131070
        )
        l0.d_2.e(l0.b2_2.d(modifierBase, 12f), composer)
        // createView is built from vo.b_2(10) only when the cache is empty. updateValue is rebuilt
        // from bm.k_2(terms, 25) whenever the terms slot equals 32, so a change in terms replaces
        // only the update lambda while createView stays the same instance.
        var factoryValue = composer.L()
        val empty = m1.l_2.a
        if (factoryValue === empty) {
            factoryValue = vo.b_2(10)
            composer.h0(factoryValue)
        }
        val createView = factoryValue as pp.c_2
        val termsChanged = (dirty and 0x70) == 32
        var updateValue = composer.L()
        if (termsChanged || updateValue === empty) {
            updateValue = bm.k_2(terms, 25)
            composer.h0(updateValue)
        }
        // Shows the terms text in an Android view
        b4.j_2.a(createView, null, updateValue as pp.c_2, composer, 6, 2)
        l0.d_2.e(l0.b2_2.d(modifierBase, 32f), composer)
        composer.p(true)
    } else {
        composer.R()
    }
    val scope = composer.r() ?: return
    scope.d = yl.c_2(padding, terms, changed, defaults, 1)
}

/**
 * One countdown cell: a box with bg_time_box as its background, holding the number and the
 * font_time_box image, then des centered below it. Both Strings are checked with composer.f into
 * the 4/2 and 32/16 slots.
 */
fun showTimeBox(des: String, number: String, composer: m1.q, changed: Int) {
    composer.Y(-976408610)
    val dirty = changed or (if (composer.f(des)) 4 else 2) or (if (composer.f(number)) 32 else 16)
    if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
        val columnPolicy = l0.w_2.a(l0.j_2.c, b2.d_2.m, composer, 0)
        val columnHash = java.lang.Long.hashCode(composer.T)
        val columnLocals = composer.l()
        val modifierBase = b2.o_2.b
        val columnMaterialized = b2.a_2.c(modifierBase, composer)
        val constructor = a3.g_2.b
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        val setPolicy = a3.g_2.f
        m1.r.A(columnPolicy, composer, setPolicy)
        val setLocals = a3.g_2.e
        m1.r.A(columnLocals, composer, setLocals)
        val setHash = a3.g_2.g
        m1.r.s(composer, columnHash, setHash)
        val applyHash = a3.g_2.h
        m1.r.w(composer, applyHash)
        val setModifier = a3.g_2.d
        m1.r.A(columnMaterialized, composer, setModifier)
        val boxBackground = f2.f_2.g(
            l0.b2_2.j(modifierBase, 30f), v9_2.a(R.drawable.bg_time_box, 0, composer), null, null, 0.0f, null, 62
        )
        val centerHorizontally = b2.d_2.n
        val boxModifier = boxBackground.d(l0.s0_2(centerHorizontally))
        val boxPolicy = l0.p_2.d(b2.d_2.a, false)
        val boxHash = java.lang.Long.hashCode(composer.T)
        val boxLocals = composer.l()
        val boxMaterialized = b2.a_2.c(boxModifier, composer)
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        m1.r.A(boxPolicy, composer, setPolicy)
        m1.r.A(boxLocals, composer, setLocals)
        e1.o_2.p(boxHash, composer, setHash, composer, applyHash)
        m1.r.A(boxMaterialized, composer, setModifier)
        val numberSize = k_2.q(14)
        val numberFont = AppFonts.numberFont
        val numberColor = i2.s_2.b
        val numberModifier = l0.b2_2.j(l0.d_2.B(modifierBase, 0.0f, 6f, 0.0f, 0.0f, 13), 20f)
        val center = b2.d_2.e
        val boxScopeInstance = l0.u_2.a
        // For the number text, (dirty shr 3) and 0xe moves number's slot into the first slot,
        // turning 32 into 4 and 16 into 2, and then 0x6180 is or-ed in. The des text below uses
        // dirty and 0xe directly.
        i1.f2_2.b(
            number, boxScopeInstance.a(numberModifier, center), numberColor, null, numberSize, null, numberFont, 0L,
            null, w3.k_2(3), 0L, 0, false, 0, 0, null, null, composer, ((dirty shr 3) and 0xe) or 0x6180, 0, 261032
        )
        // The number and the image are both placed with boxScopeInstance.a and center. The image
        // is emitted second, after the number text.
        CommonWidgets.drawableImage(
            boxScopeInstance.a(l0.b2_2.k(modifierBase, 29f, 4f), center), R.drawable.font_time_box, null, null, null,
            null, 0.0f, false, composer, 0, 252
        )
        composer.p(true)
        val desSize = k_2.q(8)
        val desColor = i2.s_2.c
        i1.f2_2.b(
            des, l0.s0_2(centerHorizontally), desColor, null, desSize, null, null, 0L, null, w3.k_2(3), 0L, 0, false,
            0, 0, null, null, composer, (dirty and 0xe) or 0x6180, 0, 261096
        )
        composer.p(true)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = sm.s_2(des, changed, 5, number)
    }
}

/**
 * Same layout setup as showPointPanel but without the null check on points. The size is 328f on
 * large screens and 164f otherwise, and the child lambda and scope object both use 1 as their
 * trailing argument.
 */
fun showPointBanner(viewModel: PointExchangeDetailViewModel, composer: m1.q, changed: Int) {
    composer.Y(512734536)
    val dirty = (if (composer.h(viewModel)) 4 else 2) or changed
    if (composer.O(dirty and 1, (dirty and 3) != 2)) {
        val fillWidth = l0.b2_2.c(b2.o_2.b, 1.0f)
        val modifier = l0.b2_2.d(fillWidth, if (ScreenInfo.getInstance().isLargeScreen()) 328f else 164f)
        composer.X(-1003410150)
        composer.X(212064437)
        composer.p(false)
        val density = composer.j(b3.l1_2.h) as y3.c_2
        val measurerValue = composer.L()
        val empty = m1.l_2.a
        val measurer = (if (measurerValue === empty) n6.c_2.f(density, composer) else measurerValue) as e4.s_2
        val layoutScopeValue = composer.L()
        val layoutScope = (if (layoutScopeValue === empty) n6.c_2.d(composer) else layoutScopeValue) as e4.l_2
        var remeasureValue = composer.L()
        if (remeasureValue === empty) {
            remeasureValue = m1.r.u(false)
            composer.h0(remeasureValue)
        }
        val remeasureRequested = remeasureValue as m1.w0_2
        val constraintSetValue = composer.L()
        val constraintSet = (if (constraintSetValue === empty) n6.c_2.e(layoutScope, composer) else constraintSetValue) as e4.n_2
        val contentTrackerValue = composer.L()
        val contentTracker =
            (if (contentTrackerValue === empty) n6.c_2.l(ap.q.a, m1.e_2.d, composer) else contentTrackerValue) as m1.w0_2
        val policyChanged = composer.h(measurer) or composer.d(257)
        var policyValue = composer.L()
        if (policyChanged || policyValue === empty) {
            policyValue = al.x0_2(contentTracker, measurer, constraintSet, remeasureRequested, 16)
            composer.h0(policyValue)
        }
        val measurePolicy = policyValue as y2.o0_2
        var helpersValue = composer.L()
        if (helpersValue === empty) {
            helpersValue = al.y0_2(remeasureRequested, constraintSet, 16)
            composer.h0(helpersValue)
        }
        val onHelpersChanged = helpersValue as pp.a_2
        val measurerChanged = composer.h(measurer)
        var semanticsValue = composer.L()
        if (measurerChanged || semanticsValue === empty) {
            semanticsValue = al.z0_2(measurer, 16)
            composer.h0(semanticsValue)
        }
        y2.x_2.a(
            i3.p_2.a(modifier, false, semanticsValue as pp.c_2),
            u1.i_2.c(1200550679, yl.e_2(contentTracker, layoutScope, onHelpersChanged, viewModel, 1), composer),
            measurePolicy,
            composer,
            48
        )
        composer.p(false)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = yl.a_2(viewModel, changed, 1)
    }
}

/**
 * Top bar whose background is colors.n combined with alpha through i2.s_2.b; showExchangeScreen
 * passes its animated topBarAlpha. alpha is checked with composer.c into 4/2 and context with
 * composer.h into 32/16.
 */
fun showBackButton(alpha: Float, context: Context, composer: m1.q, changed: Int) {
    composer.Y(-1177914164)
    val alphaFlags = if ((changed and 6) == 0) (if (composer.c(alpha)) 4 else 2) or changed else changed
    val dirty = alphaFlags or (if (composer.h(context)) 32 else 16)
    if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
        val background = i2.s_2.b(alpha, (composer.j(i1.m_2.a) as i1.l_2).n)
        val shape = i2.y_2.b
        val modifierBase = b2.o_2.b
        val outerModifier = f0.n_2.e(modifierBase, background, shape)
        val vertical = l0.j_2.c
        val start = b2.d_2.m
        val outerPolicy = l0.w_2.a(vertical, start, composer, 0)
        val outerHash = java.lang.Long.hashCode(composer.T)
        val outerLocals = composer.l()
        val outerMaterialized = b2.a_2.c(outerModifier, composer)
        val constructor = a3.g_2.b
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        val setPolicy = a3.g_2.f
        m1.r.A(outerPolicy, composer, setPolicy)
        val setLocals = a3.g_2.e
        m1.r.A(outerLocals, composer, setLocals)
        val setHash = a3.g_2.g
        m1.r.s(composer, outerHash, setHash)
        val applyHash = a3.g_2.h
        m1.r.w(composer, applyHash)
        val setModifier = a3.g_2.d
        m1.r.A(outerMaterialized, composer, setModifier)
        // Top bar placed below the status bar
        val barModifier = l0.b2_2.d(
            l0.b2_2.c(l0.d_2.B(modifierBase, 0.0f, b8.y_2.l(composer), 0.0f, 0.0f, 13), 1.0f), 56f
        )
        val barPolicy = l0.w_2.a(vertical, start, composer, 0)
        val barHash = java.lang.Long.hashCode(composer.T)
        val barLocals = composer.l()
        val barMaterialized = b2.a_2.c(barModifier, composer)
        composer.a0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.k0()
        }
        m1.r.A(barPolicy, composer, setPolicy)
        m1.r.A(barLocals, composer, setLocals)
        e1.o_2.p(barHash, composer, setHash, composer, applyHash)
        m1.r.A(barMaterialized, composer, setModifier)
        val white = i2.s_2.c
        // The back icon is tinted with i2.l_2(5, white) and made clickable with onBack. onBack =
        // al.r0_2(context, 20) is rebuilt only when composer.h(context) is true or the cache holds
        // the empty marker.
        val tint = i2.l_2(5, white)
        val iconModifier = l0.d_2.x(modifierBase, 16f)
        val contextChanged = composer.h(context)
        var onBack = composer.L()
        if (contextChanged || onBack === m1.l_2.a) {
            onBack = al.r0_2(context, 20)
            composer.h0(onBack)
        }
        CommonWidgets.drawableImage(
            ClickModifiers.clickable(iconModifier, onBack as pp.a_2, composer, 6), R.drawable.ic_back_white, null,
            tint, null, null, 0.0f, false, composer, 3072, 244
        )
        // These two calls close the bar node and then the outer column opened at the start of the
        // body.
        composer.p(true)
        composer.p(true)
    } else {
        composer.R()
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = yl.d_2(alpha, context, changed)
    }
}
