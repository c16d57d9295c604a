package app.anim

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically

/** How an extra detail row of the top-up result appears: it fades in while unfolding. */
val DetailEnterTransition: EnterTransition = fadeIn() + expandVertically()

/** How that row goes: it fades out while folding. */
val DetailExitTransition: ExitTransition = fadeOut() + shrinkVertically()
