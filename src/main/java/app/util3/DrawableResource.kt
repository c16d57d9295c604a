package app.util3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** Painters of the app's drawables for composables. */
object DrawableResource {
    /** The painter of drawable [id]; [flags] are the caller's change flags and change nothing. */
    @Composable
    fun painter(id: Int, flags: Int): Painter = painterResource(id)
}
