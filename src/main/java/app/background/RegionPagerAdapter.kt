/*
 * Feeds the region sheet's pager one RegionListFragment per entry in tabs, starting with a single
 * placeholder tab. The page count follows tabs.size, so code that adds entries must notify the
 * adapter itself.
 */
package app.background

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity as k0_2
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.points.RegionListFragment
import com.welnorix.geniex.R

class RegionPagerAdapter(
    val activity: k0_2,
) : FragmentStateAdapter(activity) {
    val tabs: ArrayList<PagerData> = ArrayList<PagerData>().apply {
        add(PagerData(activity.getString(R.string.point_please_selected)))
    }

    override fun createFragment(position: Int): Fragment = RegionListFragment().apply {
        // Each fragment gets its page position under "type", so pages 0 and 1 receive 0 and 1.
        arguments = Bundle().also { bundle ->
            bundle.putInt("type", position)
        }
    }

    override fun getItemCount(): Int = tabs.size
}
