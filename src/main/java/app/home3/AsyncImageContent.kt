package app.home3

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

// Shown while the image is loading.
internal fun asyncImageLoadingContent(
    placeholder: Int,
): @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    ImagePlaceholder(placeholder)
}

// Shown when the image could not be loaded.
internal fun asyncImageErrorContent(
    placeholder: Int,
): @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    ImagePlaceholder(placeholder)
}
