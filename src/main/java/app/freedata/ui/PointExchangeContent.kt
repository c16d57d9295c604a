/*
 * Renders one of two contents inside a constraint layout scope, chosen by kind: a row of a coin
 * icon and three texts, or a timer background with a drawable, a title and an optional countdown.
 * Both arms share the same frame. They write Unit to remeasureRequester, record scope.b and call
 * scope.e(). They take fresh refs from scope.d().b and attach each composable to a ref through
 * e4.constrainAs, using a stored constraint block. Finally they call m1.r.h with onHelpersChanged
 * if scope.b moved. Displayed values come from viewModel: the coin count from viewModel.n and
 * every Boolean switch from viewModel.q.
 */
package app.freedata.ui

import b2.o_2
import com.welnorix.geniex.R
import cq.u_2
import app.freedata.ui.RowConstraint as w_2
import app.util3.w9_2
import i1.f2_2
import i1.k2_2
import i1.l2_2
import i2.s_2
import i2.y_2
import l0.b2_2
import l3.m0_2
import m1.q
import m1.w0_2
import app.points.PointExchangeDetailViewModel as t_2
import e4.b
import e4.c
import e4.d
import e4.e
import i1.F
import i1.g
import i1.l
import i2.c
import l3.a
import m1.A
import m1.L
import m1.R
import m1.X
import m1.f
import m1.h
import m1.h0
import m1.j
import m1.p

/**
 * Content of the point exchange constraint layout; [kind] 0 draws the coin row, any other value the timer banner.
 */
class PointExchangeContent(
    @JvmField val remeasureRequester: w0_2,
    @JvmField val scope: e4.l_2,
    @JvmField val onHelpersChanged: pp.a_2,
    @JvmField val viewModel: t_2,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(2), (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = composerArg as q
                val flags = (changedArg as Number).toInt() and 3
                // When the low two bits of the changed flags equal 2 and composer.A() is true,
                // composer.R() runs in place of the body and nothing below is emitted in that
                // pass; for example changed = 6 gives 6 and 3 = 2.
                if (flags == 2 && composer.A()) {
                    composer.R()
                } else {
                    // Written on every pass that is not skipped, before any content is emitted.
                    remeasureRequester.value = Unit
                    val layoutScope = scope
                    // scope.b is captured before scope.e() and compared after all content is
                    // emitted; only a changed value leads to the onHelpersChanged call at the end.
                    val previousHelpersHash = layoutScope.b
                    layoutScope.e()
                    // Paired with the composer.p(false) after the last text, so new content for
                    // this arm belongs between the two calls.
                    composer.X(-1986217774)
                    // Five successive refs.c() calls yield the refs in a fixed order; the variable
                    // each lands in decides which composable it is attached to, and the later
                    // blocks link texts to the container, the icon and each other through these
                    // same objects.
                    val refs = layoutScope.d().b as e4.l_2
                    val containerRef = refs.c()
                    val coinIconRef = refs.c()
                    val leftTextRef = refs.c()
                    val amountTextRef = refs.c()
                    val rightTextRef = refs.c()
                    val modifier = o_2.b
                    val containerModifier = f0.n_2.e(
                        b2_2.d(b2_2.c(modifier, 1.0f), 36f),
                        (composer.j(i1.m_2.a) as i1.l_2).F,
                        t0.e_2.a(8)
                    )
                    // The container block is read back from composer.L() and replaced only when it
                    // is identical to m1.l_2.a, so the shared centerVertically object is stored
                    // once and reused on later passes.
                    var containerBlock = composer.L()
                    val empty = m1.l_2.a
                    if (containerBlock === empty) {
                        containerBlock = ConstraintBlocks.centerVertically
                        composer.h0(containerBlock)
                    }
                    l0.d_2.e(e4.constrainAs(containerModifier, containerRef, containerBlock as (e4.e_2) -> Unit), composer)
                    val iconModifier = b2_2.j(modifier, 41f)
                    // The icon block depends on containerRef, so it is rebuilt and stored with
                    // composer.h0 whenever composer.f(containerRef) reports true, as well as on
                    // the first pass when L() returns m1.l_2.a.
                    val containerChanged = composer.f(containerRef)
                    var iconBlock = composer.L()
                    if (containerChanged || iconBlock === empty) {
                        iconBlock = nn.m_2(containerRef, 15)
                        composer.h0(iconBlock)
                    }
                    gl.h_2.h(
                        e4.constrainAs(iconModifier, coinIconRef, iconBlock as (e4.e_2) -> Unit),
                        R.drawable.icon_wallet_coin, null, null, null, null, 0.0f, false, composer, 0, 252
                    )
                    val leftText = w9_2.a(R.string.point_exchange_coin_left, composer)
                    val typography = l2_2.a
                    val leftStyle = (composer.j(typography) as k2_2).l
                    // Uses or instead of || so composer.f runs for both refs on every pass; the
                    // block ties leftTextRef to the container and the icon through RowConstraint
                    // kind 5.
                    val leftChanged = composer.f(containerRef) or composer.f(coinIconRef)
                    var leftBlock = composer.L()
                    if (leftChanged || leftBlock === empty) {
                        leftBlock = w_2(containerRef, coinIconRef, 5)
                        composer.h0(leftBlock)
                    }
                    f2_2.b(
                        leftText, e4.constrainAs(modifier, leftTextRef, leftBlock as (e4.e_2) -> Unit), 0L, null, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, leftStyle, composer, 0, 0, 131068
                    )
                    // A null coin count is shown as 0, so the formatted string always gets one
                    // argument; for example a null value formats point_exchange_coin with 0.
                    val coins = viewModel.n.value as Int?
                    val amountText = w9_2.b(R.string.point_exchange_coin, arrayOf<Any>(coins ?: 0), composer)
                    // Copies the base text style with a color from y_2.d, picking one of two fixed
                    // values depending on whether f0.n_2.p(composer) is true.
                    val amountStyle = m0_2.a(
                        (composer.j(typography) as k2_2).l,
                        y_2.d(if (f0.n_2.p(composer)) 4294956064L else 4294922312L), 0L,
                        null, null, 0L, 0, 0, 0L, null, null, 16777214
                    )
                    // The amount text is placed relative to leftTextRef alone, through nn.m_2 with
                    // 16, while the icon uses 15 against containerRef.
                    val leftTextChanged = composer.f(leftTextRef)
                    var amountBlock = composer.L()
                    if (leftTextChanged || amountBlock === empty) {
                        amountBlock = nn.m_2(leftTextRef, 16)
                        composer.h0(amountBlock)
                    }
                    f2_2.b(
                        amountText, e4.constrainAs(modifier, amountTextRef, amountBlock as (e4.e_2) -> Unit), 0L, null, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, amountStyle, composer, 0, 0, 131068
                    )
                    val rightText = w9_2.a(R.string.point_exchange_coin_right, composer)
                    val rightStyle = (composer.j(typography) as k2_2).l
                    // The right text follows both the container and the amount text via
                    // RowConstraint kind 6, again evaluating both composer.f calls.
                    val rightChanged = composer.f(containerRef) or composer.f(amountTextRef)
                    var rightBlock = composer.L()
                    if (rightChanged || rightBlock === empty) {
                        rightBlock = w_2(containerRef, amountTextRef, 6)
                        composer.h0(rightBlock)
                    }
                    f2_2.b(
                        rightText, e4.constrainAs(modifier, rightTextRef, rightBlock as (e4.e_2) -> Unit), 0L, null, 0L,
                        null, null, 0L, null, null, 0L, 2, false, 1, 0, null, rightStyle, composer, 0, 24960, 110588
                    )
                    composer.p(false)
                    if (layoutScope.b != previousHelpersHash) {
                        m1.r.h(onHelpersChanged, composer)
                    }
                }
                Unit
            }

            else -> {
                val composer = composerArg as q
                val flags = (changedArg as Number).toInt() and 3
                if (flags == 2 && composer.A()) {
                    composer.R()
                } else {
                    remeasureRequester.value = Unit
                    val layoutScope = scope
                    val previousHelpersHash = layoutScope.b
                    layoutScope.e()
                    // Paired with the second of the two composer.p(false) calls at the end; the
                    // first one pairs with whichever X the countdown branch calls.
                    composer.X(-1587817884)
                    gl.h_2.h(
                        b2_2.c, R.drawable.bg_point_exchange_timer, null, null, y2.h_2.a, null, 0.0f, false,
                        composer, 24582, 236
                    )
                    val top = 36f
                    val modifier = o_2.b
                    // Offset with 55f and the shared top value 36f, which is also the top passed
                    // to the title modifier.
                    val timerModifier = l0.d_2.B(modifier, 55f, top, 0.0f, 0.0f, 12)
                    val model = viewModel
                    // Both names read model.q, so the timer drawable, the title string and whether
                    // the countdown is shown always switch together; for example true picks
                    // bg_point_exchange_timer_1 and point_exchange_to_balance and shows the
                    // countdown.
                    val timerState = model.q
                    val balanceState = model.q
                    gl.h_2.h(
                        timerModifier,
                        if (timerState.value as Boolean) R.drawable.bg_point_exchange_timer_1
                        else R.drawable.bg_point_exchange_timer_2,
                        null, null, null, null, 0.0f, false, composer, 0, 252
                    )
                    val refs = layoutScope.d().b as e4.l_2
                    val titleRef = refs.c()
                    val countdownRef = refs.c()
                    val titleModifier = l0.d_2.z(modifier, top, 0.0f, 2)
                    // The title block captures model, so it is rebuilt whenever composer.h(model)
                    // is true or nothing has been stored yet.
                    val modelChanged = composer.h(model)
                    var titleBlock = composer.L()
                    val empty = m1.l_2.a
                    if (modelChanged || titleBlock === empty) {
                        titleBlock = u_2(5, model)
                        composer.h0(titleBlock)
                    }
                    val constrainedTitle = e4.constrainAs(titleModifier, titleRef, titleBlock as (e4.e_2) -> Unit)
                    val title = w9_2.a(
                        if (balanceState.value as Boolean) R.string.point_exchange_to_balance
                        else R.string.point_exchange_to_balance2,
                        composer
                    )
                    val baseStyle = (composer.j(l2_2.a) as k2_2).g
                    val fontSize = hd.k_2.q(24)
                    val titleStyle = m0_2.a(baseStyle, s_2.c, fontSize, null, null, 0L, 0, 0, 0L, null, null, 16777212)
                    f2_2.b(
                        title, constrainedTitle, 0L, null, 0L, null, null, 0L, null, w3.k_2(3), 0L, 0, false, 2, 0,
                        null, titleStyle, composer, 0, 24576, 113660
                    )
                    // The countdown is composed only while the Boolean is true, with a block that
                    // has no inputs and is stored once; each arm calls composer.X with its own
                    // number so the calls stay paired with the first composer.p(false) in either
                    // case.
                    if (balanceState.value as Boolean) {
                        composer.X(-1586746370)
                        var countdownBlock = composer.L()
                        if (countdownBlock === empty) {
                            countdownBlock = ConstraintBlocks.centerHorizontallyBottom26
                            composer.h0(countdownBlock)
                        }
                        hd.r.e(model, e4.constrainAs(modifier, countdownRef, countdownBlock as (e4.e_2) -> Unit), composer, 0)
                    } else {
                        composer.X(-1606483357)
                    }
                    composer.p(false)
                    composer.p(false)
                    if (layoutScope.b != previousHelpersHash) {
                        m1.r.h(onHelpersChanged, composer)
                    }
                }
                Unit
            }
        }
    }
}
