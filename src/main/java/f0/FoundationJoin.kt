package f0

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/*
 * androidx.compose.foundation under the names the compiled-form screens use (colors as packed
 * Longs, widths as the Float of a Dp).
 */

/** The merged foundation facade: backgrounds, borders, scrolling and the system dark theme. */
object n_2 {
    /** basicMarquee() with its defaults: a text too wide for its place scrolls sideways. */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    fun f(modifier: Modifier): Modifier = modifier.basicMarquee()

    /** background(color, shape). */
    @JvmStatic
    fun e(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** background(brush, shape) with the alpha at its default (the mask's bit 2). */
    @JvmStatic
    fun d(modifier: Modifier, brush: Brush, shape: Shape, mask: Int): Modifier = modifier.background(brush, shape)

    /** border(width, color, shape). */
    @JvmStatic
    fun g(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(width.dp, Color(color.toULong()), shape)

    /** isSystemInDarkTheme. */
    @JvmStatic
    fun p(composer: Composer): Boolean = FoundationCalls.isSystemInDarkTheme(composer, 0)

    /** rememberScrollState(0). */
    @JvmStatic
    fun q(composer: Composer): ScrollState = FoundationCalls.rememberScrollState(composer)

    /** The scroll modifier: verticalScroll or horizontalScroll of [state]. */
    @JvmStatic
    fun r(modifier: Modifier, state: ScrollState, enabled: Boolean, vertical: Boolean): Modifier =
        if (vertical) modifier.verticalScroll(state, enabled) else modifier.horizontalScroll(state, enabled)
}

/** LocalOverscrollConfiguration under its R8 name (a); null turns the overscroll effect off. */
@OptIn(ExperimentalFoundationApi::class)
object s1_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val a: ProvidableCompositionLocal<Any?> = LocalOverscrollConfiguration as ProvidableCompositionLocal<Any?>
}
