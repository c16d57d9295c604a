package util

import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.compose.common.noRippleClickable as clickWithoutRipple

/** Clickable without the ripple. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = clickWithoutRipple(onClick)

/** Clickable with the ripple. */
fun Modifier.appClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/** [modifier] made clickable. */
fun clickModifier(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

/** Time within which a second tap after one that was taken is dropped, in milliseconds. */
private const val MULTIPLE_EVENTS_WINDOW_MS = 500L

/** Clickable that drops taps coming sooner than half a second after the last one it took. */
fun Modifier.multipleEventsCutter(onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { longArrayOf(0L) }
    clickable {
        val now = System.currentTimeMillis()
        if (now - lastClick[0] >= MULTIPLE_EVENTS_WINDOW_MS) {
            lastClick[0] = now
            onClick()
        }
    }
}
