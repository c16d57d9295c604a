package anim

import androidx.compose.runtime.Composable

/** One state shown by a crossfade, with the content drawn for it while it fades in or out. */
data class CrossfadeItem<T>(val key: T, val content: @Composable () -> Unit)
