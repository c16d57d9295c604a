package f0

/** compose-foundation's ScrollState under the name the compiled-form input fields use. */
typealias d2_2 = androidx.compose.foundation.ScrollState
