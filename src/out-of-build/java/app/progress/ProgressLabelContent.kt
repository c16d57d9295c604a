/*
 * Composable body that lays out an icon, a label, a percent text and a thin bar inside the scope
 * taken from constraints. Each value it creates is cached in a composer slot. It reads the slot
 * with L(), and only when that equals the empty sentinel, or when a ref it depends on changed, it
 * builds a new value and stores it with h0. The bar's measured width reaches widthState through
 * sizeListener, and RingStrokeDraw reads that state at draw time.
 */
package app.progress

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import app.compose.ComposeContentLambdaAlt
import app.pay.ConstraintLambda
import app.ui.dispatch.o_2
import app.assets.l1_2
import com.welnorix.geniex.R
import app.coroutine2.n_2
import app.util3.v9_2
import i1.f2_2
import i1.k2_2
import i1.l2_2
import l0.b2_2
import app.runtime.changes.q
import app.runtime.changes.r
import y2.x_2

class ProgressLabelContent(
    val state: MutableState<Unit>,
    val constraints: e4.l_2,
    val onDispose: () -> Unit,
    val icon: Drawable?,
    val label: String,
    val percent: Int,
    val textColor: Color,
    val backgroundColor: Color,
) : (q, Int) -> Unit {
    override fun invoke(composer: q, changed: Int) {
        // The body is skipped after composer.R() only when the low two bits of changed equal 2 and
        // composer.A() is true.
        if ((changed and 3) == 2 && composer.A()) {
            composer.R()
            return
        }
        state.value = Unit
        // Saved before the children are built, so the check at the end can tell whether building
        // them changed constraints.b.
        val helpersHashCode = constraints.b
        constraints.e()
        composer.X(-1457375664)
        val empty = m1.l_2.a
        var rememberedWidth = composer.L()
        // widthState starts at 0 and is created once; until the bar reports a size, both drawn
        // lines have zero length.
        if (rememberedWidth === empty) {
            rememberedWidth = r.u(0)
            composer.h0(rememberedWidth)
        }
        val widthState = rememberedWidth as MutableState<Int>
        val scope = constraints.d().b as e4.l_2
        val iconRef = scope.c()
        val labelRef = scope.c()
        val barRef = scope.c()
        val percentRef = scope.c()
        // A null icon is passed as an empty-string model.
        val model: Any = icon ?: ""
        val iconSize = 36f
        val modifier = o_2.b
        val iconModifier = b2_2.j(modifier, iconSize)
        var iconConstraints = composer.L()
        if (iconConstraints === empty) {
            // ConstrainEdges takes no inputs, so one instance is stored and never rebuilt.
            iconConstraints = ConstrainEdges
            composer.h0(iconConstraints)
        }
        q8.k_2.c(
            model,
            "",
            e4.l_2.b(iconModifier, iconRef, iconConstraints as (e4.e_2) -> Unit),
            v9_2.a(R.drawable.ic_system, 0, composer),
            v9_2.a(R.drawable.ic_system, 0, composer),
            null,
            composer,
            36912,
            0,
            32736,
        )
        val localTypography = l2_2.a
        val labelStyle = (composer.j(localTypography) as k2_2).n
        val iconChanged = composer.f(iconRef)
        var labelConstraints = composer.L()
        // The label is placed relative to iconRef, so its constraint lambda is rebuilt whenever
        // iconRef differs from the stored one.
        if (iconChanged || labelConstraints === empty) {
            labelConstraints = ConstraintLambda(iconRef, 3)
            composer.h0(labelConstraints)
        }
        val labelModifier = e4.l_2.b(modifier, labelRef, labelConstraints as (e4.e_2) -> Unit)
        f2_2.b(
            label, labelModifier, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            labelStyle, composer, 0, 0, 131068,
        )
        val percentValue = percent
        val percentText = "$percentValue%"
        val percentStyle = (composer.j(localTypography) as k2_2).l
        val labelChanged = composer.f(labelRef)
        var percentConstraints = composer.L()
        // The percent text is placed relative to labelRef, so it follows the label.
        if (labelChanged || percentConstraints === empty) {
            percentConstraints = ConstraintLambda(labelRef, 4)
            composer.h0(percentConstraints)
        }
        f2_2.b(
            percentText, e4.l_2.b(modifier, percentRef, percentConstraints as (e4.e_2) -> Unit),
            0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            percentStyle, composer, 0, 0, 131068,
        )
        // mirror the bar horizontally for right-to-left layouts
        val barModifier = f2.f_2.i(
            b2_2.d(modifier, 3f),
            if (composer.j(l1_2.n) == LayoutDirection.Rtl) -1f else 1f,
            1f,
        )
        val iconChangedForBar = composer.f(iconRef)
        var barConstraints = composer.L()
        // The bar is placed relative to iconRef with the same rebuild rule as the label.
        if (iconChangedForBar || barConstraints === empty) {
            barConstraints = ConstraintLambda(iconRef, 5)
            composer.h0(barConstraints)
        }
        val constrainedBar = e4.l_2.b(barModifier, barRef, barConstraints as (e4.e_2) -> Unit)
        var sizeListener = composer.L()
        if (sizeListener === empty) {
            sizeListener = ComposeContentLambdaAlt(7, widthState)
            composer.h0(sizeListener)
        }
        val sizedBar = x_2.o(constrainedBar, sizeListener as (IntSize) -> Unit)
        // This uses `or` rather than `||`, so all three values reach the composer on every run.
        // The draw lambda is rebuilt only when textColor, percent or backgroundColor changes,
        // while widthState is read live inside it.
        val colorsChanged = composer.e(textColor.value.toLong()) or
            composer.d(percentValue) or
            composer.e(backgroundColor.value.toLong())
        var onDraw = composer.L()
        if (colorsChanged || onDraw === empty) {
            onDraw = RingStrokeDraw(
                color = textColor,
                percent = percent,
                accentColor = backgroundColor,
                progress = widthState
            )
            composer.h0(onDraw)
        }
        n_2.a(sizedBar, onDraw as (DrawScope) -> Unit, composer, 0)
        composer.p(false)
        // If constraints.b moved while the children were built, onDispose is passed to r.h.
        if (constraints.b != helpersHashCode) {
            r.h(onDispose, composer)
        }
    }
}
