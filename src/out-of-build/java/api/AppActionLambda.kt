package api

import com.transsion.widgetslib.widget.tablayout.TabLayout
import com.welnorix.commonui.widget.TabTextView
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.PointListActivity
import com.welnorix.geniex.advertise.widget.FillInformationDialog
import util.DensityUtils

/**
 * Two-argument callback that the program builds with a [kind] (the other kinds of the merged group
 * stand in ActionLambdaUnreached): kind 4 sets up one tab of the region sheet of
 * [FillInformationDialog], from the page title its region adapter holds; kind 29 one tab of the
 * coins list (PointListActivity): redeem, then history.
 */
class ActionLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (kind == 29) {
            val pointListActivity = captured as PointListActivity
            val tab = p1 as com.transsion.widgetslib.widget.tablayout.c_2
            val index = p2 as Int
            // Index 0 gets the redeem title; every other index gets the history title.
            val stringRes = when (index) {
                0 -> {
                    R.string.point_redeem
                }

                else -> {
                    R.string.point_history
                }
            }
            // The title is read through the tab's own view, so a detached tab throws instead
            // of getting no title.
            val tabView = tab.e ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
            tab.b(tabView.resources.getText(stringRes))
            tab.a(TabTextView(pointListActivity, 0, 14))
            return Unit
        }
        val dialog = captured as FillInformationDialog
        val tab = p1 as TabLayout.Tab
        val index = p2 as Int
        // Without a pager adapter the tab gets a null title but still gets its view.
        val pagerTitle = dialog.regionAdapter?.tabs?.get(index)?.tabName
        tab.setText(pagerTitle)
        tab.setCustomView(TabTextView(dialog, DensityUtils.dpToPx(4), 2))
        return Unit
    }
}
