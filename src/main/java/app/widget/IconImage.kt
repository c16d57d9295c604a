package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A drawable as an image, under the name the account page draws its gallery badge by. */
object IconImage {
    @Composable
    fun draw(iconRes: Int, modifier: Modifier = Modifier) =
        app.compose.lambdas.IconImage(modifier = modifier, iconRes = iconRes)
}
