package b8

import androidx.compose.runtime.Composer

/** The window-insets facade under its R8 name: l is the status bar's height (the Float of a Dp). */
object y_2 {
    @JvmStatic
    fun l(composer: Composer): Float = InsetsCalls.statusBarsPadding(composer).calculateTopPadding().value
}
