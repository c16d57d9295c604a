package app.ui.callbacks

/** The axis of a scroll or drag: Compose foundation's Orientation. */
typealias Orientation = androidx.compose.foundation.gestures.Orientation
