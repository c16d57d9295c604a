package app.account2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import app.coroutine2.PageHolder
import app.runtime.changes.CacheConfig
import app.ui.callbacks.PageFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Every two seconds moves [page] on to the next multiple of [step],
 * jumping back to the start once it has passed half of [config].
 */
suspend fun CoroutineScope.autoScroll(enabled: Boolean, page: PageHolder, step: Int, config: CacheConfig) {
    while (enabled && isActive) {
        delay(2000L)
        if (page.position.index >= config.size / 2) {
            page.load(0)
        }
        val current = page.position.index
        // Next multiple of step strictly above current: index 5 with step 3 gives 6 and delta 1,
        // index 6 gives 9. A step of zero throws.
        val batchSize = (current / step + 1) * step
        val delta = batchSize - page.position.index
        PageFetcher.fetch(page, delta, tween(durationMillis = 500, easing = LinearEasing))
    }
}
