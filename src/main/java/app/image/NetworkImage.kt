package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** An image loaded from [url] (coil), drawn at [alpha]; [contentDescription] for accessibility. */
@Composable
fun NetworkImage(url: String?, modifier: Modifier, contentDescription: String?, alpha: Float) {
    ImageLoader(url, modifier.alpha(alpha), contentDescription)
}
