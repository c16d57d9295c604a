package transitions

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically

/** How a block of a tool's result page (the ad) appears and leaves: it unfolds and fades. */
object AppTransitions {
    val enter: EnterTransition = expandVertically() + fadeIn()
    val exit: ExitTransition = shrinkVertically() + fadeOut()
}
