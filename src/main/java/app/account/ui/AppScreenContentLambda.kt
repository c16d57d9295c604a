package app.account.ui

import app.home.CommonActions
import androidx.fragment.app.Fragment
import app.balance.ComposeBlock
import app.points.PointExchangeDetailViewModel
import app.util3.showCountdown
import app.orders.OrderDetailContent
import app.widget.StatusView
import app.widget.actionText
import app.widget.statusHint
import app.widget.statusMessage
import com.welnorix.geniex.R
import com.welnorix.velmevia.order.OrderDetailActivity
import i2.i
import m1.O

import m1.X
import m1.p
import m1.L
import m1.h0

/**
 * The composable bodies of this merged group that the program builds, picked by [index] (the other
 * indices stand in ScreenContentLambdaUnreached): 2 is a list page's empty/loading status
 * (app/home/ui/PageContent.java), 8 the order detail's scaffold (app/orders/OrderDetailContent.java):
 * its title bar is OrderDetailContent's kind 1 and its body ComposeBlock's kind 16; 12 recomposes
 * the coins exchange's countdown row (app/util3/PointExchangeScreens.kt, through rl.m_2).
 */
class ScreenContentLambda(val index: Int, val owner: Any?, val extra: Any?) : Function2<Any?, Any?, Unit> {

    /** The form the restart lambdas build: the changed flags (not kept), the index, owner and extra. */
    constructor(unused: Int, index: Int, owner: Any?, extra: Any?) : this(index, owner, extra)

    override fun invoke(p1: Any?, p2: Any?) {
        val empty = m1.l_2.a
        when (index) {
            2 -> {
                val fragment = owner as Fragment
                val loading = extra as m1.r2_2
                val composer = p1 as m1.q
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val modifier = l0.b2_2.d(b2.o_2.b, 426f)
                    // loading.value is cast to Boolean at each use, so a null value fails here.
                    val isLoading = loading.value as Boolean
                    val emptyText = fragment.getString(R.string.empty_msg)
                    val message = statusMessage(isLoading, emptyText, composer)
                    val hint = statusHint(loading.value as Boolean, composer)
                    var action: String? = null
                    if (loading.value as Boolean) {
                        composer.X(804389581)
                    } else {
                        composer.X(1134327463)
                        action = actionText(false, "", composer)
                    }
                    composer.p(false)
                    // A new CommonActions(22) is built and passed to h0 only when L() returns
                    // empty. Any other returned value is used as the click handler.
                    var onClick = composer.L()
                    if (onClick == empty) {
                        onClick = CommonActions(22)
                        composer.h0(onClick)
                    }
                    StatusView(modifier, message, hint, action, onClick as () -> Unit, composer, 24582, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val activity = owner as OrderDetailActivity
                val state = extra as m1.r2_2
                val composer = p1 as m1.q
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val containerColor = i2.s_2.i
                    i1.e1_2.a(
                        null,
                        u1.i_2.c(1369387788, OrderDetailContent(activity, 1), composer),
                        null,
                        null,
                        null,
                        0,
                        containerColor,
                        0L,
                        null,
                        u1.i_2.c(-1710160479, ComposeBlock(16, activity, state), composer),
                        composer,
                        806879280,
                        445
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                showCountdown(owner as PointExchangeDetailViewModel, extra as b2.r, p1 as m1.q, m1.r.D(1))
            }
            else -> throw IllegalArgumentException("ScreenContentLambda index $index is not built by the app")
        }
    }
}
