package app.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

/**
 * The round choice mark of a list row: a ring, filled in the primary colour when [selected]; a
 * [disabled] row's mark is faded. [startPadding] (dp) keeps it off the row's text. A null
 * [modifier] is the plain Modifier.
 */
@Composable
fun SelectIndicator(modifier: Modifier?, selected: Boolean, startPadding: Float, disabled: Boolean) {
    val color = MaterialTheme.colorScheme.primary
    Box(
        (modifier ?: Modifier)
            .padding(start = startPadding.dp)
            .size(20.dp)
            .alpha(if (disabled) 0.4f else 1f)
            .border(2.dp, if (selected) color else MaterialTheme.colorScheme.outline, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        if (selected) {
            Box(Modifier.size(10.dp).background(color, CircleShape))
        }
    }
}
