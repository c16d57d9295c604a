package b3

/** compose-ui's SoftwareKeyboardController under the name the compiled-form input fields use. */
typealias m2_2 = androidx.compose.ui.platform.SoftwareKeyboardController
