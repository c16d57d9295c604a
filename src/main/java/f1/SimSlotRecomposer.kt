package f1

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import app.message.SettingsScreens
import com.welnorix.geniex.settings.SimActivity

/**
 * The restart block of the SIM settings page (SettingsScreens.SimSlotPage), picked by [kind]; 2
 * (the only kind the app builds) composes the page again with the same arguments and the caller's
 * changed flags with bit 0 forced on.
 */
class SimSlotRecomposer(
    private val activity: SimActivity,
    private val padding: PaddingValues,
    private val simSlotMultiple: Boolean,
    private val changed: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(composer: Any?, flags: Any?): Any? {
        when (kind) {
            2 -> SettingsScreens.SimSlotPage(activity, padding, simSlotMultiple, composer as Composer, m1.r.D(changed or 1))
            else -> throw IllegalArgumentException("SimSlotRecomposer kind $kind is not built by the app")
        }
        return Unit
    }
}
