package com.galviza.gcd.sdk.ui._page.v2

import l7.e_2

/**
 * All callbacks are empty, so registering this does not change paging behaviour.
 */
class PageChangeListener : e_2 {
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
