package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/*
 * foundation-layout under the names the cleaned-up compiled-form nickname screen gives it (sizes as
 * the Float of a Dp); each forwards to the R8-name joins of package l0.
 */

typealias RowScope = androidx.compose.foundation.layout.RowScope

object Arrangements {

    @JvmField
    val top: Arrangement.Vertical = Arrangement.Top
}

/** Padding and Spacer. */
object BoxModifiers {

    @JvmStatic
    fun padding(modifier: Modifier, paddingValues: PaddingValues): Modifier = l0.d_2.w(modifier, paddingValues)

    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        l0.d_2.y(modifier, horizontal, vertical)

    /** padding(start, top, end, bottom) with defaults (bits 0-3). */
    @JvmStatic
    fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        l0.d_2.B(modifier, start, top, end, bottom, mask)

    @JvmStatic
    fun spacer(modifier: Modifier, composer: Composer) = l0.d_2.e(modifier, composer)
}

object BoxPolicies {

    @JvmStatic
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        l0.p_2.d(alignment, propagateMinConstraints)
}

/** BoxScope's instance (BoxScopeInstance, l0.u_2.a), with its align as a plain function. */
object BoxScope {

    @JvmField
    val instance: Aligner = Aligner

    object Aligner {
        fun align(modifier: Modifier, alignment: Alignment): Modifier = with(l0.u_2.a) { modifier.align(alignment) }
    }
}

object ColumnPolicies {

    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer,
        changed: Int): MeasurePolicy = l0.w_2.a(arrangement, alignment, composer, changed)
}

object SizeModifiers {

    @JvmField
    val fillMaxSize: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = l0.b2_2.c(modifier, fraction)

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = l0.b2_2.d(modifier, height)

    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = l0.b2_2.m(modifier, width)
}
