package motion

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

/** The transfer page's step transitions. */
object AnimationSpecs {
    /** Amount form to sent transfer: the new step comes in from the end. */
    @JvmStatic
    val enterTransfer: ContentTransform
        get() = slideInHorizontally { fullWidth -> fullWidth } togetherWith slideOutHorizontally { fullWidth -> -fullWidth }

    /** Back from the sent transfer to the amount form: the form comes in from the start. */
    @JvmStatic
    val returnToAmount: ContentTransform
        get() = slideInHorizontally { fullWidth -> -fullWidth } togetherWith slideOutHorizontally { fullWidth -> fullWidth }
}
