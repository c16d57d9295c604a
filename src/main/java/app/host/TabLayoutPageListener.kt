/*
 * Keeps a TabLayout in step with a ViewPager2. It remembers the last two scroll states and uses
 * them on each scroll and page selection to decide whether the tab indicator and text should
 * follow. The TabLayout is held weakly, so once it is collected the updates simply stop.
 */
package app.host

import androidx.viewpager2.widget.ViewPager2
import com.transsion.widgetslib.widget.tablayout.TabLayout
import java.lang.ref.WeakReference

internal class TabLayoutPageListener(tabLayout: TabLayout) : ViewPager2.OnPageChangeCallback() {

    private var scrollState = 0
    private var previousScrollState = 0

    private val tabLayoutRef = WeakReference(tabLayout)

    override fun onPageScrollStateChanged(state: Int) {
        previousScrollState = scrollState
        scrollState = state
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Both flags are false only while settling straight after idle, as in a programmatic page
        // change, and both stay true after a drag. Settling after any other state turns off just
        // the indicator flag.
        val updateIndicator = scrollState != ViewPager2.SCROLL_STATE_SETTLING ||
            previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING
        val updateText = scrollState != ViewPager2.SCROLL_STATE_SETTLING ||
            previousScrollState != ViewPager2.SCROLL_STATE_IDLE
        tabLayoutRef.get()?.p(position, positionOffset, updateIndicator, updateText)
    }

    override fun onPageSelected(position: Int) {
        val tabLayout = tabLayoutRef.get()
        if (tabLayout != null &&
            tabLayout.selectedTabPosition != position &&
            position < tabLayout.tabCount
        ) {
            // Select the tab, only updating the indicator if we're not being dragged/settled
            // (since onPageScrolled will handle that).
            val updateIndicator = scrollState == ViewPager2.SCROLL_STATE_IDLE ||
                (scrollState == ViewPager2.SCROLL_STATE_SETTLING &&
                    previousScrollState == ViewPager2.SCROLL_STATE_IDLE)
            (tabLayout::n)(tabLayout.h(position), updateIndicator)
        }
    }
}
