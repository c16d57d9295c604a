package app.ui

import androidx.compose.ui.Modifier
import app.compose.common.noRippleClickable

/** Clickable without the ripple. */
fun Modifier.clickableNoRipple(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
