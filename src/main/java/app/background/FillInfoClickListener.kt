/*
 * Handles clicks for FillInformationDialog, with the behaviour fixed by action: 0 saves the
 * address, 1 builds the region-choosing sheet, and any other value closes the dialog. For action 1
 * it inflates the sheet layout and checks that its required views exist. It then stores the
 * binding and a new RegionPagerAdapter on the dialog, links the tabs to the pager, and wraps the
 * sheet root in a page view that is given a listener with action 2.
 */
package app.background

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import api.ActionLambda
import app.binding.SheetRegionBinding
import app.host.PagerTabBinder
import app.util.ViewLookup
import com.transsion.widgetslib.widget.tablayout.TabLayout
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.widget.FillInformationDialog

class FillInfoClickListener(
    val dialog: FillInformationDialog,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> dialog.saveAddress()
            1 -> {
                // Inflated with no parent and not attached; the view is placed later through
                // createPageView.
                val binding = dialog.layoutInflater.inflate(
                    R.layout.layout_sheet_choose_region,
                    null,
                    false,
                )

                // The divider is only checked for presence and is not kept; a missing divider,
                // pager or tabs view fails at once with the resource name of its ID.
                if (ViewLookup.findChildView(R.id.divider, binding) == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ${binding.resources.getResourceName(R.id.divider)}",
                    )
                }

                val pager = ViewLookup.findChildView(R.id.pager, binding) as ViewPager2?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${binding.resources.getResourceName(R.id.pager)}",
                    )

                val tabs = ViewLookup.findChildView(R.id.tabs, binding) as TabLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${binding.resources.getResourceName(R.id.tabs)}",
                    )

                // The cast assumes the layout's root is a LinearLayout, and any other root throws
                // ClassCastException.
                dialog.binding = SheetRegionBinding(binding as LinearLayout, pager, tabs, 25)

                // The adapter is stored on the dialog so that RegionSelectCallback can later add a
                // second tab to it.
                val adapter = RegionPagerAdapter(dialog).also { dialog.regionAdapter = it }
                // Tabs are bound only when dialog.binding is non-null, which the assignment above
                // has just made true.
                dialog.binding?.let { sheetBinding ->
                    val sheetPager = sheetBinding.pager as ViewPager2
                    sheetPager.adapter = adapter
                    PagerTabBinder(
                        sheetBinding.tabs as TabLayout,
                        sheetPager,
                        true,
                        ActionLambda(4, dialog),
                    ).attach()
                }

                // The !! holds because binding was set above. The listener built with action 2
                // reaches the else branch, so clicking it closes the dialog.
                dialog.createPageView(dialog.binding!!.root as LinearLayout)
                    .also { page ->
                        page.g(R.string.point_select_city)
                        page.d()
                        page.e(FillInfoClickListener(dialog, 2))
                    }
            }
            else -> dialog.closeDialog()
        }
    }
}
