/*
 * Shows the order list screen. It inflates the layout and binds the required views by hand,
 * throwing if any of them is missing. It then starts the order load through the shared view model,
 * fills the pager with WalletPagerAdapter pages and gives the tabs their titles by position.
 * Compose content goes into the recommendation view, and resume and pause report "MyOrder" to
 * analytics.
 */
package com.welnorix.velmevia.order

import app.velmevia.ui.WalletPagerAdapter
import analytics.ActivityAnalytics
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import bindings.FreeVoucherFragmentBinding
import app.util3.ViewFinder as ViewBindingUtils
import com.transsion.widgetslib.widget.tablayout.TabLayout
import com.welnorix.commonui.widget.appbar.AppBarLayout
import com.welnorix.geniex.R
import com.welnorix.velmevia.base.BaseActivity
import app.orders.ViewModelHolder
import app.host.PagerTabBinder
import app.dispatch2.setupToolbar
import app.balance.loadOrders

class OrderActivity : BaseActivity() {
    /**
     * Scoped to this activity through viewModels, so it is handed to loadOrders and kept across
     * configuration changes.
     */
    private val viewModel by viewModels<ViewModelHolder>()
    private lateinit var binding: FreeVoucherFragmentBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repeat(11) { ViewCompat.generateViewId() }

        // Bind the layout's views; a missing one is reported by its resource name
        val view = layoutInflater.inflate(R.layout.velmevia_activity_order, null, false)
        // id always names the view being looked up; when a lookup returns null, the nesting falls
        // through to the throw with that id. For example, if abl and cl are found but cv_recommend
        // is not, the message names cv_recommend.
        var id = R.id.abl
        if ((ViewBindingUtils.findChildView(R.id.abl, view) as AppBarLayout?) != null) {
            id = R.id.cl
            if ((ViewBindingUtils.findChildView(R.id.cl, view) as CoordinatorLayout?) != null) {
                id = R.id.cv_recommend
                val cvRecommend = ViewBindingUtils.findChildView(R.id.cv_recommend, view) as ComposeView?
                if (cvRecommend != null) {
                    id = R.id.divider
                    if (ViewBindingUtils.findChildView(R.id.divider, view) != null) {
                        id = R.id.pager
                        val pager = ViewBindingUtils.findChildView(R.id.pager, view) as ViewPager2?
                        if (pager != null) {
                            id = R.id.tabs
                            val tabs = ViewBindingUtils.findChildView(R.id.tabs, view) as TabLayout?
                            if (tabs != null) {
                                // The cast requires the layout root to be a LinearLayout and
                                // throws ClassCastException otherwise.
                                val root = view as LinearLayout
                                this.binding = FreeVoucherFragmentBinding(root, cvRecommend, pager, tabs, 11)
                                setContentView(root)
                                setupToolbar(this, true, true, false)
                                // The load starts before the pager and tabs are set up.
                                viewModel.launchRequest({ loadOrders(viewModel) }, true)

                                val viewPager = binding.pager as ViewPager2
                                viewPager.apply {
                                    this.adapter = WalletPagerAdapter(this@OrderActivity, 5)
                                    // Keeps up to four pages on each side of the current one
                                    // created when the user swipes.
                                    offscreenPageLimit = 4
                                }

                                PagerTabBinder(
                                    binding.tabs as TabLayout,
                                    viewPager,
                                    true
                                ) { tab: TabLayout.Tab?, pos: Int ->
                                    val title = when (pos) {
                                        // Positions 0 to 2 get fixed titles, and any other
                                        // position, such as 3 or 4, gets the discount title.
                                        0 -> getString(R.string.genie_tab_ongoing)
                                        1 -> getString(R.string.genie_tab_complete)
                                        2 -> getString(R.string.genie_tab_history)
                                        else -> getString(R.string.genie_tab_discount)
                                    }
                                    tab?.text = title
                                }.attach()

                                (binding.cvRecommend as ComposeView).setContent { ComposeHost() }
                                // Returning here is the only path that avoids the throw below.
                                return
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" form of the id that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        ActivityAnalytics.pageStart("MyOrder")
    }

    override fun onPause() {
        super.onPause()
        ActivityAnalytics.pageEnd("MyOrder")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
