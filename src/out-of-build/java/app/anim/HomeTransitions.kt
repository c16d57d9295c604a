package app.anim

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically

/** How the home tab's sections appear and leave: they fade and unfold, and fold away. */
object HomeTransitions {
    val enter: EnterTransition = fadeIn() + expandVertically()
    val exit: ExitTransition = fadeOut() + shrinkVertically()
}
