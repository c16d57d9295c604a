/*
 * Box content that emits l0.d_2.e with a Modifier built by b2_2.m from size, or skips when the
 * composer allows.
 */
package app.compose.lambdas

import l0.b2_2
import l0.x1_2

class InputBoxContent(
    val size: Float
) : (x1_2, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(boxScope: x1_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            l0.d_2.e(b2_2.m(androidx.compose.ui.Modifier, size), composer)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
