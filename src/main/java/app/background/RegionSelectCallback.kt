/*
 * Callback that takes one value and branches on action. Action 0 handles a picked Region by
 * opening a second tab and moving the pager to it. Any other action reads the value as an Event
 * and closes the dialog when its content is true.
 */
package app.background

import androidx.viewpager2.widget.ViewPager2
import app.event.Event
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.widget.FillInformationDialog
import com.welnorix.geniex.core.api.response.Region

class RegionSelectCallback(
    val dialog: FillInformationDialog,
    val action: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // A null value returns early and leaves the tabs unchanged.
                val region = value as Region? ?: return

                dialog.regionAdapter?.let { adapter ->
                    if (adapter.tabs.size == 1) {
                        adapter.tabs.add(
                            PagerData(
                                adapter.activity.getString(R.string.point_please_selected),
                            ),
                        )
                        adapter.notifyItemInserted(1)
                    }
                }

                // Tab 0 shows the chosen region's name, tab 1 goes back to the prompt text, and
                // the pager then moves to page 1.
                dialog.setTabText(0, region.regionName)
                dialog.setTabText(
                    1,
                    dialog.getString(R.string.point_please_selected),
                )
                dialog.binding?.let { sheetBinding ->
                    (sheetBinding.pager as ViewPager2).setCurrentItem(1)
                }
            }
            else -> {
                val state = value as Event
                // Comparing with true also rejects a null content.
                if (state.getContent() == true) {
                    dialog.closeDialog()
                }
            }
        }
    }
}
