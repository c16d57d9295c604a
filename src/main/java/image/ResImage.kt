package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import app.compose.lambdas.IconImage

/** A drawable resource as an image: the same composable as IconImage. */
@Composable
fun ResImage(
    modifier: Modifier = Modifier,
    resId: Int,
    contentDescription: String? = null,
    colorFilter: ColorFilter? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    alpha: Float = 1f,
    autoMirror: Boolean = false,
) = IconImage(modifier, resId, contentDescription, colorFilter, contentScale, alignment, alpha, autoMirror)
