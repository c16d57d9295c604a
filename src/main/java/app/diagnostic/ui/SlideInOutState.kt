package app.diagnostic.ui

/** The editor's name for the slide-in-out animation target. */
typealias SlideInOutState = SlideInOutAnimationState
