package anim

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically

/** How the data plan pages' notice banner comes and goes: it unfolds and fades in, folds and fades out. */
val noticeEnterTransition: EnterTransition = expandVertically() + fadeIn()
val noticeExitTransition: ExitTransition = shrinkVertically() + fadeOut()
