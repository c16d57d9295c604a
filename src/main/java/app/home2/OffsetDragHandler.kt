/*
 * Adds each drag delta to the stored x and y offsets, then clamps x to [-limitX, 0] and y to
 * [minY, limitY] before writing both back.
 */
package app.home2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

internal class OffsetDragHandler(
    private val xState: MutableFloatState,
    private val yState: MutableFloatState,
    private val limitX: Float,
    private val minY: Float,
    private val limitY: Float
) : Function2<PointerInputChange, Offset, Unit> {
    override operator fun invoke(change: PointerInputChange, offset: Offset) {
        val position = Offset(xState.floatValue, yState.floatValue) + offset
        // Example: x = -10, delta -30, limitX 25 gives -40, which clamps to -25; coerceIn throws
        // if limitX is negative or minY exceeds limitY.
        val coercedX = position.x.coerceIn(-limitX, 0.0f)
        val coercedY = position.y.coerceIn(minY, limitY)
        xState.floatValue = coercedX
        yState.floatValue = coercedY
    }
}
