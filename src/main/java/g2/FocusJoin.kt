package g2

/** compose-ui's FocusRequester under the name the compiled-form input fields use. */
typealias w_2 = androidx.compose.ui.focus.FocusRequester
