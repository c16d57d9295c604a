package l0

import androidx.compose.foundation.layout.onConsumedWindowInsetsChanged
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/*
 * foundation-layout under the names the compiled-form screens use. Sizes and paddings come in as
 * the Float of a Dp; a trailing mask marks the arguments left at their defaults (bit i for the
 * i-th padding), as the library's $default forms do.
 */

/** The weight modifier of a Row or Column child (LayoutWeightElement). */
typealias f1_2 = Modifier

/** PaddingValues under its R8 name. */
typealias o1_2 = PaddingValues

/** RowMeasurePolicy (internal to the library) as the MeasurePolicy it is. */
typealias w1_2 = androidx.compose.ui.layout.MeasurePolicy

fun f1_2(weight: Float, fill: Boolean): Modifier = LayoutElements.weight(weight, fill)

/** A Column child aligned horizontally (ColumnScope.align, HorizontalAlignElement). */
fun s0_2(alignment: Alignment.Horizontal): Modifier = LayoutElements.alignHorizontally(alignment)

/** BoxScope.align. */
fun BoxScope.a(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }

/** SizeKt: c (the field) fills the whole size; the functions size, fill and bound a modifier. */
object b2_2 {
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    /** fillMaxWidth(fraction). */
    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** fillMaxHeight(fraction). */
    @JvmStatic
    fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)

    /** wrapContentHeight(). */
    @JvmStatic
    fun o(modifier: Modifier): Modifier = modifier.wrapContentHeight()

    @JvmStatic
    fun d(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun m(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    @JvmStatic
    fun j(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun k(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

    /** widthIn(min, max); NaN leaves a bound unspecified. */
    @JvmStatic
    fun n(modifier: Modifier, minWidth: Float, maxWidth: Float): Modifier = modifier.widthIn(minWidth.dp, maxWidth.dp)

    /** defaultMinSize(minWidth, minHeight). */
    @JvmStatic
    fun e(modifier: Modifier, minWidth: Float, minHeight: Float): Modifier =
        modifier.defaultMinSize(minWidth.dp, minHeight.dp)
}

/** The merged facade of Padding and Spacer. */
object d_2 {
    /** Spacer. */
    @JvmStatic
    fun e(modifier: Modifier, composer: Composer) = LayoutElements.spacer(modifier, composer, 0)

    /** padding(all). */
    @JvmStatic
    fun x(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** padding(horizontal, vertical). */
    @JvmStatic
    fun y(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    /** padding(horizontal, vertical) with defaults (bit 0 horizontal, bit 1 vertical). */
    @JvmStatic
    fun z(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = modifier.padding(
        if (mask and 1 != 0) 0.dp else horizontal.dp,
        if (mask and 2 != 0) 0.dp else vertical.dp
    )

    /** padding(paddingValues). */
    @JvmStatic
    fun w(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

    /** navigationBarsPadding(). */
    @JvmStatic
    fun r(modifier: Modifier): Modifier = modifier.navigationBarsPadding()

    /** imePadding(). */
    @JvmStatic
    fun C(modifier: Modifier): Modifier = modifier.imePadding()

    /** onConsumedWindowInsetsChanged(block). */
    @JvmStatic
    fun H(modifier: Modifier, block: (WindowInsets) -> Unit): Modifier = modifier.onConsumedWindowInsetsChanged(block)

    /** offset(x, y). */
    @JvmStatic
    fun t(modifier: Modifier, x: Float, y: Float): Modifier = modifier.offset(x.dp, y.dp)

    /** padding(start, top, end, bottom), all four given. */
    @JvmStatic
    fun A(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** padding(start, top, end, bottom) with defaults (bits 0-3). */
    @JvmStatic
    fun B(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            if (mask and 1 != 0) 0.dp else start.dp,
            if (mask and 2 != 0) 0.dp else top.dp,
            if (mask and 4 != 0) 0.dp else end.dp,
            if (mask and 8 != 0) 0.dp else bottom.dp
        )
}
