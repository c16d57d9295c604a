/*
 * Holds a full set of captured icon style values and, when invoked as a function on a d_2, writes
 * them onto it in a fixed order. The order is: colors for the three paints, size and font,
 * mirroring and bounds, stroke and spacing, padding, stroke width and alpha, shadow values,
 * transforms, and finally tint and color filter. Most assignments are followed by a call to b().
 * The transform steps call k(), and the tint steps call l() before b().
 */
package iconics

import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import yg.a_2

/** Applies the captured icon style to a drawable. */
internal class IconicsPaintApplier(
    val iconColor: ColorStateList,
    val paintStyle: Paint.Style,
    val typeface: Typeface?,
    val strokeColor: ColorStateList,
    val backgroundColor: ColorStateList,
    val shadowColor: ColorStateList,
    val sizeDp: Int,
    val iconFont: a_2?,
    val autoMirrored: Boolean,
    val width: Int,
    val height: Int,
    val strokeEnabled: Boolean,
    val animated: Boolean,
    val filled: Boolean,
    val lineSpacing: Float,
    val letterSpacing: Float,
    val padding: Int,
    val strokeWidth: Int,
    val strokeAlpha: Int,
    val shadowRadius: Int,
    val shadowDx: Int,
    val shadowDy: Float,
    val rotation: Float,
    val scale: Float,
    val gravity: Int,
    val tintList: ColorStateList,
    val tintMode: PorterDuff.Mode,
    val colorFilter: ColorFilter
) : (d_2) -> Unit {

    override fun invoke(icd: d_2) {
        val shadowPaint = icd.f
        val strokePaint = icd.d
        val iconPaint = icd.c

        iconPaint.c = iconColor
        // b() runs only when the paint's a() returns true for the drawable's current state.
        if (iconPaint.a(icd.state)) {
            icd.b()
        }
        iconPaint.a.style = paintStyle
        icd.b()
        iconPaint.a.typeface = typeface
        icd.b()

        strokePaint.c = strokeColor
        if (strokePaint.a(icd.state)) {
            icd.b()
        }
        icd.d(backgroundColor)
        shadowPaint.c = shadowColor
        if (shadowPaint.a(icd.state)) {
            icd.b()
        }

        icd.j = sizeDp
        icd.b()
        icd.f(iconFont)

        icd.l = autoMirrored
        icd.setAutoMirrored(autoMirrored)
        icd.b()

        icd.o = width
        // setBounds runs twice. The first call uses the old p because p is assigned only
        // afterward. The second call, made once both fields are set, leaves the bounds at (0, 0,
        // width, height).
        icd.setBounds(0, 0, width, icd.p)
        icd.p = height
        icd.setBounds(0, 0, icd.o, height)

        icd.q = strokeEnabled
        icd.b()

        // Toggling the flag grows or shrinks the inset by the stroke width.
        if (animated != icd.r) {
            icd.r = animated
            // w here still holds the stroke width from before strokeWidth is applied below.
            // Example: with w 4 and v 2, turning the flag on passes 6 to g, and turning it off
            // passes -2.
            icd.g((if (animated) 1 else -1) * icd.w + icd.v)
            icd.b()
        }

        icd.e(filled)

        icd.t = lineSpacing
        icd.b()

        icd.u = letterSpacing
        icd.b()

        icd.g(padding)

        icd.w = strokeWidth
        shadowPaint.a.strokeWidth = strokeWidth.toFloat()
        // After this check r is true whatever animated was. g then receives the new w plus v, for
        // example 3 + 2 = 5.
        if (!icd.r) {
            icd.r = true
            icd.g(icd.w + icd.v)
            icd.b()
        }
        icd.b()

        icd.x = strokeAlpha
        strokePaint.a.strokeWidth = strokeAlpha.toFloat()
        icd.e(true)
        icd.b()

        icd.y = shadowRadius
        icd.b()

        icd.z = shadowDx
        icd.b()

        icd.A = shadowDy
        icd.k()

        icd.B = rotation
        icd.k()

        icd.C = scale
        icd.k()

        icd.D = gravity
        icd.k()
        icd.b()

        icd.E = tintList
        icd.l()
        icd.b()

        icd.F = tintMode
        icd.l()
        icd.b()

        icd.H = colorFilter
        icd.b()
    }
}
