package api

import com.transsion.widgetslib.widget.tablayout.TabLayout
import com.welnorix.commonui.widget.TabTextView
import com.welnorix.geniex.advertise.widget.FillInformationDialog
import util.DensityUtils

/**
 * Two-argument callback that the program builds with a [kind] (the other kinds of the merged group
 * stand in ActionLambdaUnreached): kind 4 sets up one tab of the region sheet of
 * [FillInformationDialog], from the page title its region adapter holds.
 */
class ActionLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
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
