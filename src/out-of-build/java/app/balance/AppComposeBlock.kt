package app.balance

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import i1.a
import i1.b
import l0.a
import m1.O
import m1.R
import m1.f
import m1.j

/**
 * The composable bodies of the merged group that the app builds; [caseIndex] selects one: 0 the
 * balance tab's pull-to-refresh indicator (state [capturedFirst], tab [capturedSecond]). The
 * group's other bodies stay in ComposeBlockUnreached.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ComposeBlock(
    val caseIndex: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?
) : (Any?, Any?, Any?) -> Any? {

    /** arg1 is the box scope, arg2 the composer and arg3 the changed flags. */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val modifier = b2.o_2.b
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
            else -> throw IllegalArgumentException("ComposeBlock case $caseIndex is not built by the app")
        }
    }
}
