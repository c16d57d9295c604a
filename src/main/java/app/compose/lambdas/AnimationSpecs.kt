package app.compose.lambdas

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

/** The step transitions of the recharge and transfer screens. */
object AnimationSpecs {
    /** On to the next step: the new step slides in from the end, the old one out to the start. */
    @JvmStatic
    val enterTransfer: ContentTransform
        get() = (slideInHorizontally { it } + fadeIn()) togetherWith (slideOutHorizontally { -it } + fadeOut())

    /** Back to the previous step: the reverse of enterTransfer. */
    @JvmStatic
    val returnToAmount: ContentTransform
        get() = (slideInHorizontally { -it } + fadeIn()) togetherWith (slideOutHorizontally { it } + fadeOut())

    /** From the recharge form to its status: forward. */
    @JvmStatic
    val toStatusTransform: ContentTransform get() = enterTransfer

    /** From a status back to the idle form: backward. */
    @JvmStatic
    val toIdleTransform: ContentTransform get() = returnToAmount
}
