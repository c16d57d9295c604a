package widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/** The drawable [resId], scaled to fit, or stretched to the bounds when [fillBounds]. */
@Composable
fun AppImage(modifier: Modifier = Modifier, resId: Int, fillBounds: Boolean = false) {
    Image(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = modifier,
        contentScale = if (fillBounds) ContentScale.FillBounds else ContentScale.Fit,
    )
}

/** The drawable [resId] at its own size. */
@Composable
fun DrawableImage(modifier: Modifier = Modifier, resId: Int) {
    Image(painter = painterResource(resId), contentDescription = null, modifier = modifier)
}

/** The drawable [resId], scaled by [contentScale]. */
@Composable
fun ResourceImage(modifier: Modifier = Modifier, resId: Int, contentScale: ContentScale = ContentScale.Fit) {
    Image(painter = painterResource(resId), contentDescription = null, modifier = modifier, contentScale = contentScale)
}

/** The drawable [res] at its own size (an icon; the modifier sizes it). */
@Composable
fun IconImage(modifier: Modifier = Modifier, res: Int) {
    Image(painter = painterResource(res), contentDescription = null, modifier = modifier)
}

/** The drawable [res] inside a Box; with [matchParentSize] it is stretched over the Box's size. */
@Composable
fun BoxScope.IconImage(modifier: Modifier = Modifier, res: Int, matchParentSize: Boolean) {
    Image(
        painter = painterResource(res),
        contentDescription = null,
        modifier = if (matchParentSize) modifier.matchParentSize() else modifier,
        contentScale = if (matchParentSize) ContentScale.FillBounds else ContentScale.Fit,
    )
}
