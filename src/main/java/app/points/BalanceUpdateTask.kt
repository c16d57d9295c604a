package app.points

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows a new coin balance on the coins tab (run on the main thread), picked by [kind]: 13 sets
 * the first value directly and animates later ones from the shown value (0 if none) to [value].
 */
class BalanceUpdateTask(
    private val viewModel: RewardViewModel,
    private val value: Int,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            13 -> {
                val current = viewModel.progress.value
                if (current == null) {
                    viewModel.progress.value = value
                } else {
                    viewModel.animator.setIntValues(current, value)
                    viewModel.animator.start()
                }
            }
            else -> throw IllegalArgumentException("BalanceUpdateTask kind $kind")
        }
    }
}
