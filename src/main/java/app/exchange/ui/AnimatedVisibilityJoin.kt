package app.exchange.ui

/** compose-animation's AnimatedVisibilityScope under the name the compiled-form contents cast to. */
typealias d0_2 = androidx.compose.animation.AnimatedVisibilityScope
