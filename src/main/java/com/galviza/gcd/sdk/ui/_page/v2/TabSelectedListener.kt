/*
 * Restyles tab labels as selection moves. The selected tab's TextView at child index 1 gets medium
 * sans-serif, the deselected one returns to regular sans-serif, and reselection does nothing.
 */
package com.galviza.gcd.sdk.ui._page.v2

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab, or a non-TextView at that index, is left untouched.
        val tabView = tab?.view?.getChildAt(1)
        if (tabView is TextView) {
            tabView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tabView = tab?.view?.getChildAt(1)
        if (tabView is TextView) {
            tabView.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        }
    }
}
