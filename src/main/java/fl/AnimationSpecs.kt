package fl

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import app.anim.DetailEnterTransition
import app.anim.DetailExitTransition

/** How the pay-password steps' tips come and go: as the top-up result's detail row (fade and unfold). */
object AnimationSpecs {
    @JvmField
    val enterSpec: EnterTransition = DetailEnterTransition

    @JvmField
    val exitSpec: ExitTransition = DetailExitTransition
}
