/*
 * Launches ten StaggeredStep coroutines into the given scope in pairs, with fixed delays between
 * the pairs. run suspends only for the delays and does not wait for the launched steps, which run
 * concurrently in the scope. It returns right after the last launch, about 400 + 4 × 500 = 2400 ms
 * after it starts.
 */
package app.download

import app.balance.StaggeredStep

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class StaggeredLauncher(
    private val first: d0.c_2,
    private val second: d0.c_2,
    private val third: d0.c_2,
    private val fourth: d0.c_2,
    private val fifth: d0.c_2,
    private val sixth: d0.c_2,
    private val seventh: d0.c_2,
    private val eighth: d0.c_2,
    private val ninth: d0.c_2,
    private val tenth: d0.c_2,
) {
    // Starts the steps two at a time: the first pair after 400 ms, each following pair 500 ms later.
    suspend fun run(scope: CoroutineScope) {
        delay(400L)
        // launch does not suspend, so the two steps of a pair start at nearly the same time.
        scope.launch(block = StaggeredStep(first, null, 12))
        scope.launch(block = StaggeredStep(second, null, 13))
        delay(500L)
        scope.launch(block = StaggeredStep(third, null, 14))
        scope.launch(block = StaggeredStep(fourth, null, 15))
        delay(500L)
        scope.launch(block = StaggeredStep(fifth, null, 16))
        scope.launch(block = StaggeredStep(sixth, null, 17))
        delay(500L)
        scope.launch(block = StaggeredStep(seventh, null, 18))
        scope.launch(block = StaggeredStep(eighth, null, 19))
        delay(500L)
        scope.launch(block = StaggeredStep(ninth, null, 20))
        // The numbers passed go 12 through 20 in order, and the tenth step gets 11.
        scope.launch(block = StaggeredStep(tenth, null, 11))
    }
}
