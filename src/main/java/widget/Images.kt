package widget

import androidx.compose.foundation.Image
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
