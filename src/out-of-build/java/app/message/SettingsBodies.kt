package app.message

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.welnorix.geniex.settings.AboutActivity
import com.welnorix.geniex.settings.SetUpActivity
import com.welnorix.geniex.settings.SimActivity

/*
 * The settings pages' scaffold bodies as plain composables (the merged scaffold-body lambda,
 * app.balance4.ComposeLambda kinds 2, 4 and 5, draws them): the compiled pages of SettingsScreens
 * with this composition's composer. The changed flags are left to the pages' own checks.
 */

@Composable
fun AboutBody(activity: AboutActivity, padding: PaddingValues) =
    SettingsScreens.AboutPage(activity, padding, currentComposer, 0)

@Composable
fun SetUpBody(activity: SetUpActivity, padding: PaddingValues) =
    SettingsScreens.SetUpPage(activity, padding, currentComposer, 0)

/** [multipleSlots]: the device has more than two SIM slots (the page then offers the slot choice). */
@Composable
fun SimBody(activity: SimActivity, padding: PaddingValues, multipleSlots: Boolean) =
    SettingsScreens.SimSlotPage(activity, padding, multipleSlots, currentComposer, 0)
