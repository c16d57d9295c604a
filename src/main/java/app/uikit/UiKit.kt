package app.uikit

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.util3.ActivityStack
import com.welnorix.geniex.R

/** A text size of [value] sp. */
fun textSize(value: Int): TextUnit = value.sp

/** The string [id] in the app's language. */
@Composable
fun localizedString(@StringRes id: Int): String = stringResource(id)

/** What the screens ask of the device's display. */
object DeviceConfig {
    @JvmStatic
    fun getInstance(): DeviceConfig = this

    /** A tablet-sized screen (the isLarge resource of its configuration). */
    fun isLargeScreen(): Boolean = ActivityStack.getInstance().resources.getBoolean(R.bool.isLarge)
}
