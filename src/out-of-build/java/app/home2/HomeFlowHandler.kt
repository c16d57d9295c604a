/*
 * Serves as two-argument callbacks for HomeFragment, branching on the kind given at construction.
 * Each branch casts both arguments, so a caller must pass the types its kind expects even where
 * one of them is not used. Kinds 3 and 4 are the follow-ups that HomeActionThunk hands to
 * onAdvertiseClick for the data plan and app bundle banners.
 */
package app.home2

import android.text.TextUtils
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewModelScope
import app.account.BalanceDetailCall
import app.account.SyncTask
import app.overlay.EventTracker
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.FreeDataConfigResponse
import com.welnorix.geniex.core.notify.NotifyEvent
import kotlinx.coroutines.launch

class HomeFlowHandler(
    @JvmField val owner: HomeFragment,
    @JvmField val kind: Int,
    marker: Byte,
) : Function2<Any?, Any?, Unit> {

    // This form always runs the first branch; the int is not used.
    constructor(owner: HomeFragment, flags: Int) : this(owner, 0, 0)

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            // Renders the fragment's Content with the given composer; the Int argument is cast but
            // not read.
            0 -> {
                val composer = first as Composer
                second as Int
                val changed = m1.r.D(1)
                owner.Content(changed, composer)
            }
            // Handles the SIM switch choice. It starts BalanceDetailCall with the chosen mode and
            // keeps its job in refreshJob, and records the mode in activityResultCodeState. It
            // launches SyncTask(2, null, 29) only when the choice is confirmed, then closes the
            // dialog and sets simCheckPending before tryStartCall.
            1 -> {
                val mode = first as Int
                val confirmed = second as Boolean
                val b = owner
                val vm = b.getHomeViewModel()
                vm.refreshJob = vm.viewModelScope.launch(block = BalanceDetailCall(mode, null, 2))
                b.activityResultCodeState.value = mode
                if (confirmed) {
                    b.getHomeViewModel().viewModelScope.launch(block = SyncTask(2, null, 29))
                }
                b.showSimSwitchDialog.value = false
                b.simCheckPending = true
                b.tryStartCall("app")
            }
            // Game click: a null game passes a null URL to connect and is tracked as "play_null",
            // because a null prints as null inside a string template.
            2 -> {
                val hit = first as FreeDataConfigResponse.FreeDataConfig.Game?
                second as Boolean
                val url = hit?.jumpUrl
                owner.connect(url, true, false)
                EventTracker.trackHomeElementClick("play_" + hit?.gameName)
            }
            3 -> {
                val event = first as NotifyEvent
                second as AdvertiseItem
                val navigate = owner::navigateMallUniversalFlow
                // Opens the mall flow only when the event has no usable target, meaning a negative
                // toType or an empty to; otherwise this handler does nothing.
                if (event.toType < 0 || TextUtils.isEmpty(event.to)) {
                    navigate()
                }
            }
            else -> {
                val event = first as NotifyEvent
                second as AdvertiseItem
                val navigate = owner::navigateMallDirectionFlow
                if (event.toType < 0 || TextUtils.isEmpty(event.to)) {
                    navigate()
                }
            }
        }
    }
}
