/*
 * Sets up a dashed horizontal line in the given color for d_2.D0. The line runs from x = 2 dp to
 * the x packed in the high bits of p1.d(), at half the y packed in its low bits.
 */
package app.ui2

import android.graphics.DashPathEffect
import i2.i_2
import k2.d_2
import units.DisplayUnits

class DashedBorderDraw(val color: Long) : (d_2) -> Unit {
   override fun invoke(p1: d_2) {
     val startX = DisplayUnits.dpToPixels(2)
     val startY = Float.fromBits((p1.d() and 0xFFFFFFFFL).toInt()) / 2.0f
     // Offsets are packed with x in the high 32 bits and y in the low 32 bits
     val start = (startY.toRawBits().toLong() and 0xFFFFFFFFL) or (startX.toRawBits().toLong() shl 32)
     val endX = Float.fromBits((p1.d() shr 32).toInt())
     // If p1.d() unpacks to 300 and 40, the line runs from (2 dp, 20) to (300, 20).
     val endY = Float.fromBits((p1.d() and 0xFFFFFFFFL).toInt()) / 2.0f
     val end = (endX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xFFFFFFFFL)
     val strokeWidth = DisplayUnits.dpToPx(1.5f)
     // Dashes and gaps are each 5 dp, starting at phase 0.
     val intervals = floatArrayOf(
         DisplayUnits.dpToPixels(5), DisplayUnits.dpToPixels(5))
     val pathEffect = i_2(DashPathEffect(intervals, 0.0f))
     d_2.D0(p1, color, start, end, strokeWidth, 0, pathEffect, 464)
}
}
