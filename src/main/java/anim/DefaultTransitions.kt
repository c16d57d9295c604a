package anim

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

/** How the speed-test page swaps its gauge and its result: a plain cross-fade. */
val defaultEnter: EnterTransition = fadeIn()
val defaultExit: ExitTransition = fadeOut()
