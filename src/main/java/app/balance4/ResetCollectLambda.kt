/*
 * A suspend callable that scrolls the given ScrollState to its maxValue, which is read at the
 * moment the callable runs.
 */
package app.balance4

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

/**
 * 滚动到底部；各 index 行为相同
 */
class ResetCollectLambda(
    private val repository: ScrollState,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        repository.maxValue.let { value -> repository.scrollTo(value) }
    }
}
