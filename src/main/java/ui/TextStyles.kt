package ui

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Colour of secondary text (hints and tips beside an icon), from the current theme. */
val TextColor: Color
    @Composable
    @ReadOnlyComposable
    get() = MaterialTheme.colorScheme.onSurfaceVariant

/** Clickable with the ripple. */
fun Modifier.click(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
