package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImage

/** A picture loaded from [imageModel] (a URL or anything coil takes). */
@Composable
fun ImageLoader(imageModel: Any?, modifier: Modifier, contentDescription: String?) {
    AsyncImage(model = imageModel, contentDescription = contentDescription, modifier = modifier)
}
