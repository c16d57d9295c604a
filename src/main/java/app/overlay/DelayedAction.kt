/*
 * Wraps a no-argument action as a suspending function of a coroutine scope that waits 50
 * milliseconds and then runs the action; every kind value takes this path.
 */
package app.overlay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedAction(
    private val action: () -> Unit,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                delay(50)
                action.invoke()
            }

            1 -> {
                delay(50)
                action.invoke()
            }

            else -> {
                delay(50)
                action.invoke()
            }
        }
    }
}
