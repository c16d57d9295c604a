package u0

/** compose-foundation's KeyboardActionScope under the name the compiled-form keyboard actions use. */
typealias o0_2 = androidx.compose.foundation.text.KeyboardActionScope
