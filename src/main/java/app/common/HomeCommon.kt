package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.overlay.Logger2
import com.welnorix.geniex.App

/** The digits, '.' and '|' of a label in their order, e.g. "12 apps" gives "12". */
fun numberPart(text: String): String = text.filter { it.isDigit() || it == '.' || it == '|' }.trim()

/** Runs block once when the caller enters the composition. */
@Composable
fun LaunchedOnce(block: () -> Unit) {
    LaunchedEffect(Unit) { block() }
}

/** Screen class of the device, from the app's isLarge resource. */
object ScreenConfig {
    fun get(): ScreenConfig = this

    fun isLarge(): Boolean = App.instance.isLargeScreen()
}

/** The debug log the home screens write to (tag, message). */
object DEBUG {
    fun l(tag: String?, msg: String) = Logger2.debug(tag, msg)
}
