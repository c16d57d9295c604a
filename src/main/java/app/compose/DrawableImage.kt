package app.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** The drawable [id] at its own size. */
@Composable
fun DrawableImage(modifier: Modifier = Modifier, id: Int) {
    Image(painter = painterResource(id), contentDescription = null, modifier = modifier)
}
