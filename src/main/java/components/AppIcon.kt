package components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A drawable resource at its own size, without a content description. */
@Composable
fun AppIcon(modifier: Modifier = Modifier, icon: Int) {
    Image(painter = painterResource(icon), contentDescription = null, modifier = modifier)
}
