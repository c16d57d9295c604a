/*
 * Crossfades Compose content between successive target states and exposes the standard library's
 * unintercepted coroutine intrinsics as extension functions. Content keeps a list of visible
 * items, one for each state still fading. Each item animates its alpha from one shared transition,
 * toward 1 for the target and 0 for the rest. The list is rebuilt when the target changes and is
 * cut down to the target alone once the transition settles.
 */
@file:JvmName("CoroutineUtil")

package app.util3

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import anim.CrossfadeItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Fades between the contents of the previous and the new [targetState]. */
@Composable
fun <T> Content(
    targetState: T,
    modifier: Modifier = Modifier,
    animationSpec: FiniteAnimationSpec<Float> = tween(500),
    content: @Composable (T) -> Unit
) {
    val currentlyVisible = remember { mutableStateListOf<CrossfadeItem<T>>() }
    val transitionState = remember { MutableTransitionState(targetState) }
    // Compared before the assignment below, so this records whether the caller passed a new target
    // in this composition.
    val sameTarget = targetState == transitionState.targetState
    transitionState.targetState = targetState
    val transition = rememberTransition(transitionState)
    if (!sameTarget || currentlyVisible.isEmpty()) {
        // Keeps the states that are still fading and appends the new target only once. A quick A
        // to B to A change reuses A's key instead of adding a duplicate.
        var keys = currentlyVisible.map { it.key }
        if (!keys.contains(targetState)) {
            keys = keys.toMutableList().apply { add(targetState) }
        }
        currentlyVisible.clear()
        keys.forEach { stateKey ->
            currentlyVisible.add(CrossfadeItem(stateKey) {
                // Every item reads the same transition, so when the target moves, the alphas of
                // all items retarget together.
                val alpha by transition.animateFloat(
                    transitionSpec = { animationSpec }
                ) { if (it == stateKey) 1f else 0f }
                Box(Modifier.graphicsLayer { this.alpha = alpha }) {
                    content(stateKey)
                }
            })
        }
    } else if (transitionState.currentState == transitionState.targetState) {
        // Once the transition has settled, only the target content stays.
        currentlyVisible.removeAll { it.key != transitionState.targetState }
    }
    Box(modifier) {
        currentlyVisible.forEach {
            // Grouping by state key lets each content keep its remembered state while the list is
            // cleared and refilled.
            key(it.key) {
                it.content()
            }
        }
    }
}

/**
 * Creates a coroutine that is not started yet and has no dispatcher interception. Resuming the
 * returned continuation with Unit runs the block.
 */
fun <R, T> (suspend R.() -> T).createUninterceptedCoroutine(
    receiver: R, completion: Continuation<T>
): Continuation<Unit> = createCoroutineUnintercepted(receiver, completion)

/**
 * Wraps the continuation with the interceptor from its context, such as a dispatcher, so that
 * resumption goes through it.
 */
fun <T> Continuation<T>.intercept(): Continuation<T> = intercepted()

/**
 * Runs the block at once on the calling thread. It returns the block's result, or
 * COROUTINE_SUSPENDED if the block suspended, in which case completion receives the result later.
 */
fun <R, T> (suspend R.() -> T).startUninterceptedOrReturn(
    receiver: R, completion: Continuation<T>
): Any? = startCoroutineUninterceptedOrReturn(receiver, completion)
