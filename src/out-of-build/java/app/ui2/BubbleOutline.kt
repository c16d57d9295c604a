/*
 * Builds an outline shape for a packed size. It starts from a full-size rectangle whose first two
 * corner radii are zero and whose last two are 16 dp. That rectangle is merged through combine
 * mode 4 with two half-circle arcs of radius ItemScreens.spacing, one centered on the left edge
 * and one on the right, just above the bottom rowHeight of the height.
 */
package app.ui2

import i2.e0_2
import i2.h_2
import i2.m0_2
import i2.y_2
import units.DisplayUnits

class BubbleOutline : m0_2 {
    override
    fun a(size: Long, layoutDirection: y3.m_2, density: y3.c_2)
    : y_2 {
     val outer = h_2()
     // Size is packed with width in the high 32 bits and height in the low 32 bits
     val width = Float.fromBits((size shr 32).toInt())
     val height = Float.fromBits((size and 0xFFFFFFFFL).toInt())
     val bottomLeftRadius = (DisplayUnits.dpToPixels(16).toRawBits().toLong() shl 32) or (DisplayUnits.dpToPixels(16).toRawBits().toLong() and 0xFFFFFFFFL)
     val bottomRightRadius = (DisplayUnits.dpToPixels(16).toRawBits().toLong() shl 32) or (DisplayUnits.dpToPixels(16).toRawBits().toLong() and 0xFFFFFFFFL)
     h_2.d(outer, h2.d_2(0f, 0f, width, height, 0L, 0L, bottomRightRadius, bottomLeftRadius))
     val arc = h_2()
     val spacing = ItemScreens.spacing
     val rowHeight = ItemScreens.rowHeight
     val diameter = 2 * spacing
     // With spacing 8, rowHeight 40 and height 200, the left arc's box is (-8,144) to (8,160); the
     // sweeps of -180 and 180 run in opposite directions.
     arc.a(h2.c_2(-spacing, height - rowHeight - diameter, spacing, height - rowHeight), -180f)
     arc.a(h2.c_2(width - spacing, height - rowHeight - diameter, width + spacing, height - rowHeight), 180f)
     val combined = h_2()
     if (!combined.g(arc, outer, 4)) throw IllegalArgumentException("Path.combine() failed.  This may be due an invalid path; in particular, check for NaN values.")
     return e0_2(combined)
}
}
