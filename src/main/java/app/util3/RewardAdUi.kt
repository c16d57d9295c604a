package app.util3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * The floating watch-an-ad card over the home tab: the reward flow's [banner] picture (its URL),
 * drawn in the card's place; nothing while the banner is not loaded.
 */
@Composable
fun WatchAdFloatingCard(modifier: Modifier, banner: String?) {
    if (banner != null) {
        AsyncImage(model = banner, contentDescription = null, modifier = modifier, contentScale = ContentScale.Fit)
    }
}

/** The reward ad UI as the Java screens in compiled form call it. */
object RewardAdUi {
    @JvmStatic
    @Composable
    fun WatchAdFloatingCard(modifier: Modifier, banner: String?) = app.util3.WatchAdFloatingCard(modifier, banner)
}
