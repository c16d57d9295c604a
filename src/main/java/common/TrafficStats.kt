package common

import androidx.compose.foundation.Canvas
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import app.util3.clickableExclude1s
import com.welnorix.geniex.core.api.response.FluxItem
import util.UsageFormatter

/*
 * Pieces of the data-usage page (/net/stats, app.progress.TrafficContent).
 */

/** A click that is taken at most once a second. */
fun Modifier.singleClickable(onClick: () -> Unit): Modifier = clickableExclude1s(onClick)

/** A stage's usage threshold in bytes, e.g. "500.0MB". */
fun formatThreshold(bytes: Long): String = UsageFormatter.format(bytes)

/** The usage left before a stage is reached, in bytes, e.g. "1.5GB". */
fun formatRemaining(bytes: Long): String = UsageFormatter.format(bytes)

/**
 * This week's usage day by day: one bar per entry of [values] (Sunday first, seven slots, as the
 * day labels under the chart), each as tall as its share of the largest day. No values, or a week
 * without usage, draws no bars.
 */
@Composable
fun FluxBarChart(modifier: Modifier, values: List<FluxItem>?) {
    val color = MaterialTheme.colorScheme.primary
    Canvas(modifier = modifier) {
        val days = values.orEmpty().take(7)
        val max = days.maxOfOrNull { it.flux } ?: 0L
        if (max <= 0L) return@Canvas
        val slot = size.width / 7
        val barWidth = slot / 3
        days.forEachIndexed { index, item ->
            val height = size.height * item.flux / max
            if (height > 0f) {
                drawRoundRect(
                    color = color,
                    topLeft = Offset(slot * index + (slot - barWidth) / 2, size.height - height),
                    size = Size(barWidth, height),
                    cornerRadius = CornerRadius(barWidth / 2, barWidth / 2),
                )
            }
        }
    }
}
