package app.balance

import androidx.compose.animation.core.Animatable
import kotlin.coroutines.Continuation
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * A launchable block that runs FlashSequence animation number [step] on [animatable]; the staggered
 * launchers start several of them side by side. [completion] is the continuation slot of the merged
 * lambda this stands for; launch supplies its own.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun StaggeredStep(
    animatable: Animatable<Float, *>,
    completion: Continuation<*>?,
    step: Int,
): suspend CoroutineScope.() -> Unit = { animatable.flashSequence(step) }

/** The same block under the name the download-retry stages use. */
@Suppress("FunctionName")
fun DataPrefetcher(
    animatable: Animatable<Float, *>,
    completion: Continuation<*>?,
    step: Int,
): suspend CoroutineScope.() -> Unit = StaggeredStep(animatable, completion, step)

/** Runs ShakeAnimator variant [variant] on this animatable until the calling coroutine ends. */
@Suppress("UNCHECKED_CAST")
suspend fun Animatable<Float, *>.shakeAnimator(variant: Int) = coroutineScope {
    ShakeAnimator(this@shakeAnimator as Animatable<Float, AnimationVector1D>, variant).invoke(this)
}
