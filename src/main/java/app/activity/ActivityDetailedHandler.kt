/*
 * Reacts to values from the detail screen, with `kind` picking the job. Kind 0 mirrors a `Status2`
 * into the loading dialog and error handling. Kind 1 moves the checked mark within a bundle group,
 * and other kinds replace a `HideMembersState` entry with its hidden members. Kinds 1 and 2 edit
 * the view model's `skuItems` list in place, the same list `ActivityDetailedAction` scans for
 * checked bundle items.
 */
package app.activity

import app.bus.EventBus
import app.bus.EventChannel
import app.bus.EventObserver
import app.dispatch2.showConfirmDialog
import app.list.Status2
import com.welnorix.velmevia.activities.ActivityDetailedActivity

class ActivityDetailedHandler(
    private val activity: ActivityDetailedActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val activity = this.activity
        when (kind) {
            0 -> {
                val status = value as Status2
                // The dialog is shown while loading and dismissed otherwise; a null dialog is
                // skipped.
                if (status.loading) {
                    activity.dialog?.show()
                } else {
                    activity.dialog?.dismiss()
                }
                val error = status.error
                if (error != null) {
                    val code = error.code
                    // Codes 204005 and 204006 get a confirm dialog and a `g_refresh` post; every
                    // other error is only logged.
                    if (code != 204005 && code != 204006) {
                        Status2.logError(status)
                    } else {
                        activity.showConfirmDialog(error.message)
                        val bus = EventBus.instance
                        val channels = bus.channels
                        // Drop this screen's observer for the refresh event before posting it
                        if (channels.containsKey("g_refresh")) {
                            val channel = channels["g_refresh"] as EventChannel?
                            if (channel != null) {
                                // Removing the activity's observer before the post keeps this
                                // screen from receiving its own refresh, and the same observer is
                                // also detached from the activity's lifecycle.
                                val observer = channel.observers.remove(activity) as EventObserver?
                                if (observer != null) {
                                    activity.lifecycle.removeObserver(observer)
                                }
                            }
                        }
                        bus.post("g_refresh", 1)
                    }
                }
            }
            1 -> {
                val item = value as CustomBundleItemUiState
                val list = activity.viewModel.skuItems
                // `indexOf` compares by `equals`, so when equal states are present the first one
                // is the position used.
                val indexOf = list.indexOf(item)
                val matches = ArrayList<Any>()
                for (o in list) {
                    if (o is CustomBundleItemUiState && o.groupIndex == item.groupIndex) {
                        matches.add(o)
                    }
                }
                var found: Any? = null
                // Only the first checked item of the group is taken. If none is checked, nothing
                // changes, so the tap checks nothing.
                for (o in matches) {
                    if (o is CustomBundleItemUiState && o.checked) {
                        found = o
                        break
                    }
                }
                if (found != null) {
                    val indexOf1 = list.indexOf(found)
                    // The swap needs both positions found and distinct, so tapping the already
                    // checked item leaves it checked. For example, checked at 3 and tapped at 5 in
                    // the same group leaves 3 unchecked and 5 checked.
                    if (indexOf1 != indexOf && indexOf1 != -1 && indexOf != -1) {
                        val previouslyChecked = list[indexOf1]
                        list[indexOf1] = CustomBundleItemUiState.copy(previouslyChecked as CustomBundleItemUiState, false)
                        list[indexOf] = CustomBundleItemUiState.copy(item, true)
                    }
                }
            }
            else -> {
                val item = value as HideMembersState
                val list = activity.viewModel.skuItems
                val indexOf = list.indexOf(item)
                // A state not found in the list is ignored. Otherwise its members are spliced in
                // at its old position: with the entry at 4 and three members, they occupy 4 to 6.
                if (indexOf >= 0) {
                    list.removeAt(indexOf)
                    list.addAll(indexOf, item.hideMembers)
                }
            }
        }
    }
}
