/*
 * Shows the point history screen, where the type argument read in onCreate picks the pager
 * adapter's pages and the analytics page name: "mycoin" for type 1, "redeem" for any other value.
 * onViewCreated builds a fresh adapter for each view and wires it and the tab layout to the pager,
 * and onDestroyView drops it, so the adapter lives only as long as the view.
 */
package app.points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import jl.a
import util.Analytics as Tracker
import app.ui.ScreenCallback
import com.transsion.widgetslib.widget.tablayout.TabLayout
import com.welnorix.geniex.R

class PointHistoryFragment : Fragment() {

    /**
     * Stays 1 when no arguments bundle is set; if a bundle lacks the key, Bundle.getInt gives 0,
     * which the analytics code treats like any other non-1 type.
     */
    var type: Int = 1
    var pagerAdapter: PointHistoryPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_point_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagerAdapter = PointHistoryPagerAdapter(type, this)
        view.findViewById<ViewPager2>(R.id.pager)?.let { pager ->
            pager.isUserInputEnabled = false
            // Swiping is turned off just above and the pager keeps no saved state of its own, so
            // its page changes only from code and the pager does not restore it after recreation.
            pager.isSaveEnabled = false
            pager.adapter = pagerAdapter
            val tabLayout = view.findViewById<TabLayout>(R.id.tab)
            jl.f_2(tabLayout, pager, false, ScreenCallback(3, this, view)).a()
        }
    }

    override fun onDestroyView() {
        pagerAdapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (type == 1) {
            Tracker.instance.onPageEnd("mycoin")
        } else {
            Tracker.instance.onPageEnd("redeem")
        }
    }

    override fun onResume() {
        super.onResume()
        if (type == 1) {
            Tracker.instance.onPageStart("mycoin")
        } else {
            Tracker.instance.onPageStart("redeem")
        }
    }
}
