package ui

import androidx.compose.ui.Modifier
import app.compose.common.noRippleClickable as clickWithoutRipple

/** Clickable without the ripple. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = clickWithoutRipple(onClick)
