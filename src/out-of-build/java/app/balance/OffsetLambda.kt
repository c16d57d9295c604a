/*
 * Turns a State's numeric value into a result chosen by kind: kinds 0 and 1 return an IntOffset
 * converted to pixels through AccumulateUi, and any other kind passes the value to l and m on the
 * argument and returns Unit.
 */
package app.balance

import accumulate.ui.AccumulateUi
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntOffset

class OffsetLambda(
    private val state: State<*>,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(params: Any?): Any? {
        when (kind) {
            0 -> {
                val dx = AccumulateUi.dpToPixelsInt((state.value as Number).toFloat())
                // The y offset stays at -4 dp whatever the state holds.
                return IntOffset(dx, AccumulateUi.intDpToPixels(-4))
            }
            1 -> {
                // Example: a state of 10 gives x from 15 dp and y from 10 dp, each converted to
                // whole pixels.
                val w = AccumulateUi.dpToPixelsInt((state.value as Number).toFloat() * 1.5f)
                val dy = AccumulateUi.dpToPixelsInt((state.value as Number).toFloat())
                return IntOffset(w, dy)
            }
            else -> {
                val scope = params as i2.j0_2
                val s = (state.value as Number).toFloat()
                scope.l(s)
                scope.m(s)
                return Unit
            }
        }
    }
}
