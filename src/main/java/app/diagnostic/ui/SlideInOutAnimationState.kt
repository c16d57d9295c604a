package app.diagnostic.ui

/**
 * Being a data class, equality and hashCode use both key and content.
 */
data class SlideInOutAnimationState(
    val key: Any?,
    val content: androidx.compose.runtime.internal.ComposableLambda
)
