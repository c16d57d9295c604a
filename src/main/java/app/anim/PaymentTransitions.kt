package app.anim

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

/** How the top-up form's contact field comes and goes: as the result card's detail row does. */
object PaymentTransitions {
    val enter: EnterTransition get() = DetailEnterTransition
    val exit: ExitTransition get() = DetailExitTransition
}
