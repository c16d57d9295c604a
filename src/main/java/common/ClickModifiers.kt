package common

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Clickable item of a list or card, with the ripple. */
fun Modifier.clickableItem(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
