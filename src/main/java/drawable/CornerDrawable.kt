package drawable

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import kotlin.math.roundToInt

/** A filled rectangle with its own radius at each corner and an optional outline. */
class CornerDrawable : GradientDrawable() {
    var backgroundColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            setColor(value)
        }
    var radiusTopLeft = 0f
        set(value) {
            field = value
            updateRadii()
        }
    var radiusTopRight = 0f
        set(value) {
            field = value
            updateRadii()
        }
    var radiusBottomRight = 0f
        set(value) {
            field = value
            updateRadii()
        }
    var radiusBottomLeft = 0f
        set(value) {
            field = value
            updateRadii()
        }
    var strokeColor: Int = Color.WHITE
        set(value) {
            field = value
            setStroke(strokeWidth.roundToInt(), value)
        }
    var strokeWidth = 0f
        set(value) {
            field = value
            setStroke(value.roundToInt(), strokeColor)
        }

    private fun updateRadii() {
        cornerRadii = floatArrayOf(
            radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight,
            radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft,
        )
    }
}
