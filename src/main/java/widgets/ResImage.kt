package widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale

/** The same composable as image.ResImage. */
@Composable
fun ResImage(
    modifier: Modifier = Modifier,
    id: Int,
    contentDescription: String? = null,
    colorFilter: ColorFilter? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    alpha: Float = 1f,
) = image.ResImage(modifier, id, contentDescription, colorFilter, contentScale, alignment, alpha)
