package c4

import android.view.Window
import androidx.compose.ui.window.DialogWindowProvider

/** compose-ui's DialogWindowProvider under the name the compiled dialog contents use. */
typealias w_2 = DialogWindowProvider

/** getWindow() under its R8 name. */
fun DialogWindowProvider.getWindow_2(): Window = window
