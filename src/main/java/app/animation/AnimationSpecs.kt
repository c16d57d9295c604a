package app.animation

import androidx.compose.animation.ContentTransform

/** The step transitions of the account forms under the name the reset screen uses. */
object AnimationSpecs {
    /** The standard fade between two steps. */
    val DEFAULT: ContentTransform
        get() = app.transition.AnimationSpecs.standard
}
