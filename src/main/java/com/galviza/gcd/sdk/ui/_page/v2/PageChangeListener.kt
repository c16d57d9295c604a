/*
 * Implements every ViewPager page-change callback as an empty method, so registering it changes no
 * paging behaviour.
 */
package com.galviza.gcd.sdk.ui._page.v2

import androidx.viewpager.widget.ViewPager

class PageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
    }
}
