package common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

/** A drawable resource at its own size, optionally tinted through [colorFilter]. */
@Composable
fun ResourceImage(model: Modifier = Modifier, imageResId: Int, colorFilter: ColorFilter? = null) {
    Image(
        painter = painterResource(imageResId),
        contentDescription = null,
        modifier = model,
        colorFilter = colorFilter,
    )
}
