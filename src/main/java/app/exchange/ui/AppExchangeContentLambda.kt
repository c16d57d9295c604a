package app.exchange.ui

import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.PointExchangeItem
import com.welnorix.geniex.core.api.response.RedeemDetail
import i1.f2_2
import i1.k2_2
import i1.l2_2
import kotlin.jvm.internal.Lambda
import m1.A
import m1.L
import m1.X
import m1.f
import m1.h0
import m1.j
import m1.R
import m1.p
import l0.b2_2
import layouts.LinkedConstraint
import points.PointConstraints
import widgets.CommonWidgets.drawableImage as AppImage
import e4.b
import e4.c
import e4.d
import e4.e
import i1.i
import i1.l
import i1.m
import l3.a

/**
 * The part of the merged exchange-screen content that the app builds (the others stand in
 * ExchangeContentLambdaUnreached): kind 6, the exchanged item's row in the point-exchange detail
 * (app.util3.PointExchangeScreens builds it as c0.i0_2). It lays out its children against the
 * constraint-layout scope and re-runs [onClick] when the scope's helpers changed.
 */
class ExchangeContentLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val state: Any?,
    @JvmField val scope: Any?,
    @JvmField val onClick: Any?,
    @JvmField val data: Any?,
    @JvmField val extra: Any?,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    constructor(
        state: m1.w0_2?,
        scope: e4.l_2?,
        onClick: Function0<*>?,
        data: Any?,
        extra: Any?,
        kind: Int,
    ) : this(kind, state, scope, onClick, data, extra)

    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            6 -> drawPointItem(p1, p2)
            else -> throw IllegalArgumentException("ExchangeContentLambda: kind $kind is not built by the app")
        }
    }

    private fun drawPointItem(p1: Any?, p2: Any?): Any {
        val composer = p1 as m1.q
        val changed = (p2 as Number).toInt()
        // item may be null. Unit, amount and points count then fall back to "", and the row still
        // lays out with empty texts.
        val item = data as PointExchangeItem?
        val layoutScope = scope as e4.l_2
        // The skip path returns before state is written or the scope is reset.
        if ((changed and 3) == 2 && composer.A()) {
            composer.R()
            return Unit
        }
        (state as m1.w0_2).value = Unit
        val helpersHash = layoutScope.b
        layoutScope.e()
        composer.X(-571533679)
        val refs = layoutScope.d().b as e4.l_2
        val timeRef = refs.c()
        val coinRef = refs.c()
        val pointsRef = refs.c()
        val amountRef = refs.c()
        val unit = item?.unit ?: ""
        val rechargeAmount = item?.rechargeAmount ?: ""
        val amountText = unit + rechargeAmount
        val typographyLocal = l2_2.a
        val amountStyle = l3.m0_2.a(
            (composer.j(typographyLocal) as k2_2).i, i2.y_2.d(4294906733L), 0L, null, null, 0L, 0, 0, 0L, null,
            null, 16777214,
        )
        val base = b2.o_2.b
        val amountWidth = b2_2.m(base, 174f)
        var amountLinks = composer.L()
        val empty = m1.l_2.a
        if (amountLinks === empty) {
            amountLinks = PointConstraints.amount
            composer.h0(amountLinks)
        }
        f2_2.b(
            amountText, e4.constrainAs(amountWidth, amountRef, amountLinks as (Any?) -> Unit), 0L, null, 0L, null, null,
            0L, null, null, 0L, 0, false, 1, 0, null, amountStyle, composer, 0, 24576, 114684,
        )
        // A null RedeemDetail leaves the exchange time empty while the rest of the row is drawn.
        val redeemDetail = extra as RedeemDetail?
        val exchangeTime = redeemDetail?.exchangeTime ?: ""
        val timeStyle = (composer.j(typographyLocal) as k2_2).l
        val timeKeyChanged = composer.f(amountRef)
        var timeLinks = composer.L()
        if (timeKeyChanged || timeLinks === empty) {
            timeLinks = LinkedConstraint(amountRef, 17)
            composer.h0(timeLinks)
        }
        f2_2.b(
            exchangeTime, e4.constrainAs(base, timeRef, timeLinks as (Any?) -> Unit), 0L, null, 0L, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, timeStyle, composer, 0, 0, 131068,
        )
        val integralCount = item?.integralCount ?: ""
        val pointsStyle = l3.m0_2.a(
            (composer.j(typographyLocal) as k2_2).m, i2.y_2.d(4294922312L), 0L, null, null, 0L, 0, 0, 0L, null,
            null, 16777214,
        )
        var pointsLinks = composer.L()
        if (pointsLinks === empty) {
            pointsLinks = PointConstraints.points
            composer.h0(pointsLinks)
        }
        f2_2.b(
            integralCount, e4.constrainAs(base, pointsRef, pointsLinks as (Any?) -> Unit), 0L, null, 0L, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, pointsStyle, composer, 0, 0, 131068,
        )
        // The coin icon is anchored to pointsRef, so it follows the points text wherever
        // PointConstraints puts it.
        val coinSize = b2_2.j(base, 17f)
        val coinKeyChanged = composer.f(pointsRef)
        var coinLinks = composer.L()
        if (coinKeyChanged || coinLinks === empty) {
            coinLinks = LinkedConstraint(pointsRef, 18)
            composer.h0(coinLinks)
        }
        AppImage(
            e4.constrainAs(coinSize, coinRef, coinLinks as (Any?) -> Unit), R.drawable.ic_coin_6_revers, null, null, null,
            null, 0f, false, composer, 0, 252,
        )
        // Matches the X opened after the scope reset in this row.
        composer.p(false)
        if (layoutScope.b != helpersHash) {
            m1.r.h(onClick as () -> Unit, composer)
        }
        return Unit
    }
}

