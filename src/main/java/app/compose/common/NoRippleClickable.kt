package app.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Clickable without the ripple: the tap runs [onClick] and nothing is drawn. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)
