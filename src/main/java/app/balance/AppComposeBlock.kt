package app.balance

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import com.welnorix.velmevia.order.OrderDetailActivity
import i1.a
import i1.b
import l0.a
import l0.b2_2
import ln.a
import ln.b
import m1.L
import m1.O
import m1.R
import m1.X
import m1.f
import m1.h
import m1.h0
import m1.j
import m1.p
import m1.r2_2

/**
 * The composable bodies of the merged group that the app builds; [caseIndex] selects one: 0 the
 * balance tab's pull-to-refresh indicator (state [capturedFirst], tab [capturedSecond]); 16 the
 * order detail's scaffold body (activity [capturedFirst], the view model's load status [capturedSecond]). The
 * group's other bodies stay in ComposeBlockUnreached.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ComposeBlock(
    val caseIndex: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?
) : (Any?, Any?, Any?) -> Any? {

    /** arg1 is the box scope (16: the scaffold padding), arg2 the composer and arg3 the changed flags. */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val modifier = b2.o_2.b
        val empty = m1.l_2.a
        when (caseIndex) {
            0 -> {
                val indicatorState = capturedFirst as k1.r
                val screen = capturedSecond as z_2
                val scope = arg1 as BoxScope
                val composer = arg2 as m1.q
                var flags = arg3 as Int
                // When bits 1 and 2 are both clear, the scope's change state is folded in: 4 if
                // f(scope) is true, 2 otherwise.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.f(scope)) 4 else 2
                }
                // The second argument is false only when the masked flags equal 18. With flags
                // 0x12 that is the case, while 0x14 masks to 20 and gives true.
                if (composer.O(flags and 1, (flags and 0x13) != 18)) {
                    val refreshing = screen.viewModel.refreshing.value
                    val indicatorModifier = scope.a(modifier, b2.d_2.b)
                    val colorScheme = i1.m_2.a
                    k1.h_2.a.a(
                        indicatorState, refreshing, indicatorModifier,
                        (composer.j(colorScheme) as i1.l_2).b, (composer.j(colorScheme) as i1.l_2).a,
                        0.0f, composer, 0, 32,
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            16 -> {
                val activity = capturedFirst as OrderDetailActivity
                val orderState = capturedSecond as r2_2
                val padding = arg1 as l0.o1_2
                val composer = arg2 as m1.q
                var flags = arg3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.f(padding)) 4 else 2
                }
                if (composer.O(flags and 1, (flags and 0x13) != 18)) {
                    // The order screen is shown only when b is null and the value is non-null with
                    // a false. That path closes its group and returns.
                    val state = orderState.value as ln.f_2?
                    if ((if (state != null) state.b else null) == null) {
                        val current = orderState.value as ln.f_2?
                        if (current != null && !current.a) {
                            composer.X(1508261103)
                            val order = activity.viewModel
                            val changed = composer.h(activity)
                            var onItem = composer.L()
                            if (changed || onItem === empty) {
                                onItem = xn.f_2(activity, 1)
                                composer.h0(onItem)
                            }
                            val itemHandler = onItem as (Any?) -> Any?
                            val changed2 = composer.h(activity)
                            var firstAction = composer.L()
                            if (changed2 || firstAction === empty) {
                                firstAction = xn.g_2(activity, 0)
                                composer.h0(firstAction)
                            }
                            val firstHandler = firstAction as () -> Any?
                            val changed3 = composer.h(activity)
                            var secondAction = composer.L()
                            if (changed3 || secondAction === empty) {
                                secondAction = xn.g_2(activity, 1)
                                composer.h0(secondAction)
                            }
                            val secondHandler = secondAction as () -> Any?
                            val changed4 = composer.h(activity)
                            var thirdAction = composer.L()
                            if (changed4 || thirdAction === empty) {
                                thirdAction = xn.g_2(activity, 2)
                                composer.h0(thirdAction)
                            }
                            val thirdHandler = thirdAction as () -> Any?
                            var imageHandler = composer.L()
                            if (imageHandler === empty) {
                                imageHandler = vo.b_2(6)
                                composer.h0(imageHandler)
                            }
                            com.bumptech.glide.c_2.i(
                                padding, order, itemHandler, firstHandler, secondHandler, thirdHandler,
                                imageHandler as (Any?) -> Any?, composer, (flags and 0xe) or 0x180000,
                            )
                            composer.p(false)
                            return Unit
                        }
                    }
                    // The value is read again here. A non-null b shows the view. A null value, or
                    // one with a true but no b, emits only the empty group.
                    val latest = orderState.value as ln.f_2?
                    if ((if (latest != null) latest.b else null) != null) {
                        composer.X(-486216380)
                        val fillModifier = l0.d_2.w(b2_2.c, padding)
                        val changed = composer.f(orderState)
                        var factory = composer.L()
                        if (changed || factory === empty) {
                            factory = i1.s_2(orderState, 4)
                            composer.h0(factory)
                        }
                        val viewFactory = factory as (Any?) -> Any?
                        var update = composer.L()
                        if (update === empty) {
                            update = vo.b_2(5)
                            composer.h0(update)
                        }
                        b4.j_2.a(viewFactory, fillModifier, update as (Any?) -> Any?, composer, 384, 0)
                    } else {
                        composer.X(-490729887)
                    }
                    composer.p(false)
                } else {
                    composer.R()
                }
                return Unit
            }

            else -> throw IllegalArgumentException("ComposeBlock case $caseIndex is not built by the app")
        }
    }
}
