package q8

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/*
 * coil's AsyncImage in the two forms the redeem screens call it (through NetworkImages, which
 * hands over the composer): a plain image at [alpha], and one with placeholder, error and fallback
 * painters, cropped to its bounds when [crop] is set.
 */

@Composable
fun networkImage(model: Any?, modifier: Modifier, contentDescription: String?, alpha: Float) =
    AsyncImage(model = model, contentDescription = contentDescription, modifier = modifier, alpha = alpha)

@Composable
fun networkImageWithPlaceholders(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier,
    placeholder: Painter?,
    error: Painter?,
    fallback: Painter?,
    crop: Boolean,
) = AsyncImage(
    model = model,
    contentDescription = contentDescription,
    modifier = modifier,
    placeholder = placeholder,
    error = error,
    fallback = fallback,
    contentScale = if (crop) ContentScale.Crop else ContentScale.Fit,
)
