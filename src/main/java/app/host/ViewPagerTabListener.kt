/*
 * Moves the pager to the selected tab's position, with or without a smooth scroll as smoothScroll
 * says.
 */
package app.host

import androidx.viewpager2.widget.ViewPager2
import com.transsion.widgetslib.widget.tablayout.c_2
import tabs.OnTabSelectedListener

class ViewPagerTabListener(
    private val viewPager: ViewPager2,
    private val smoothScroll: Boolean
) : OnTabSelectedListener {

    override fun onTabSelected(tab: c_2) {
        viewPager.setCurrentItem(tab.position, smoothScroll)
    }
}
