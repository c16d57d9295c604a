package util

import androidx.viewpager2.widget.ViewPager2

object PagerUtils {
    /** Moves [pager] to page [index], scrolling there when [smooth]. */
    @JvmStatic
    fun selectPage(pager: ViewPager2, index: Int, smooth: Boolean) = pager.setCurrentItem(index, smooth)
}
