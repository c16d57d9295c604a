/*
 * Handles MainActivity UI values as a callback whose kind picks the handling. Kinds 0 and 1 set
 * balance-tab and red-point visibility, and kind 2 selects a tab. Kind 3 launches the deferred
 * fragment switch in showRequestedFragment. Kinds 4 and 5 load ad icons into the nav and mall tab
 * images. Any other kind passes an ad's frequency limit and icon to updateBalanceTab. Each kind
 * casts value to its own expected type, so a value of the wrong type throws.
 */
package app.home

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.overlay.EventTracker
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.core.api.response.AdvertiseItem
import kotlinx.coroutines.launch

class MainUiHandler(val activity: MainActivity, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                if (value as Boolean) {
                    activity.balanceTabAttached = true
                    // Even when attached, the balance-tab view stays invisible while bottom-nav
                    // item 1 is current.
                    activity.balanceTabView?.visibility =
                        if (activity.binding.bottomNav.current != 1) View.VISIBLE else View.INVISIBLE
                } else {
                    activity.balanceTabAttached = false
                    activity.balanceTabView?.visibility = View.INVISIBLE
                }
            }

            1 -> {
                val redPointShow = value as Boolean
                activity.binding.bottomNav.redPointVisible(4, redPointShow)
            }

            2 -> {
                val switchTabPos = value as Int
                activity.selectTab(switchTabPos, activity.getMainViewModel().lastPage)
            }

            3 -> {
                val request = value as FragmentSwitchRequest
                // Launched in lifecycleScope because showRequestedFragment can suspend for about
                // one second while it waits for the home fragment. The coroutine is cancelled if
                // the activity is destroyed.
                activity.lifecycleScope.launch {
                    showRequestedFragment(activity, request)
                }
            }

            4 -> {
                // A null item leaves the nav ad image as it is.
                val item = value as AdvertiseItem?
                if (item == null) {

                } else {
                    // The tag works as a once-only guard. It is reset to the empty string before
                    // loading and set to "_" by the first load callback. Later callbacks see a
                    // different tag and return, so the container is shown and the show event is
                    // tracked once per item.
                    activity.binding.ivAdTab.tag = ""
                    activity.loadImageInto(
                        activity.binding.ivAdTab,
                        item.iconUrl,
                        {
                            if (activity.binding.ivAdTab.tag !== "") {
                                return@loadImageInto
                            }
                            activity.binding.ivAdTab.tag = "_"
                            activity.binding.c.visibility = View.VISIBLE
                            activity.binding.ivAdTab.drawable?.let {
                                activity.binding.ivAdTab.setImageDrawable(it)
                            }
                            EventTracker.trackBannerShow(item.id, "navigation", item.name)
                        })
                }
            }

            5 -> {
                val item = value as AdvertiseItem?
                if (item == null) {

                } else {
                    val finalItem = item
                    activity.loadImageInto(
                        activity.binding.ivMallTab,
                        finalItem.iconUrl,
                        { })
                }
            }

            else -> {
                // A null item passes nulls to updateBalanceTab.
                val item = value as AdvertiseItem?
                activity.updateBalanceTab(item?.frequencyLimit, item?.iconUrl)
            }
        }
        return Unit
    }

}
