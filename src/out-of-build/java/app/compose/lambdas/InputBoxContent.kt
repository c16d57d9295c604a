package app.compose.lambdas

import l0.b2_2
import l0.x1_2

class InputBoxContent(
    val size: Float
) : (x1_2, m1.q, Int) -> Unit {
    override fun invoke(boxScope: x1_2, composer: m1.q, changed: Int) {
        // Content is emitted only when O allows; otherwise R is called.
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            l0.d_2.e(b2_2.m(b2.o_2.b, size), composer)
        } else {
            composer.R()
        }
    }
}
