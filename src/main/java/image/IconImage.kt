package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale

/** The drawable [res] as an image: app.compose.lambdas.IconImage under the name the ad screens use. */
@Composable
fun IconImage(
    modifier: Modifier = Modifier,
    res: Int,
    contentDescription: String? = null,
    colorFilter: ColorFilter? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    alpha: Float = 1f,
) {
    app.compose.lambdas.IconImage(
        modifier = modifier,
        iconRes = res,
        contentDescription = contentDescription,
        colorFilter = colorFilter,
        contentScale = contentScale,
        alignment = alignment,
        alpha = alpha,
    )
}
