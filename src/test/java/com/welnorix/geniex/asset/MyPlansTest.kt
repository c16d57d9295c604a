package com.welnorix.geniex.asset

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.tools.openLink
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My plans and their history, from their links: a new device has no data plan yet; its history opens on its two lists. */
@RunWith(RobolectricTestRunner::class)
class MyPlansTest {
    @Test
    fun linkOpensTheDataPlans() {
        val page = openLink("geniex://app/dataPlan", AssetsActivity::class.java)
        assertTrue(page.javaClass.name, page is AssetsActivity)
        Host.run(2000)
        val shown = Host.texts(page.window.decorView)
        assertTrue(shown.toString(), shown.contains(page.getString(R.string.asset_data_plan_empty_tips)))
    }

    @Test
    fun linkOpensThePlansHistory() {
        val page = openLink("geniex://app/history", HistoryActivity::class.java)
        assertTrue(page.javaClass.name, page is HistoryActivity)
        Host.run(2000)
        val shown = Host.texts(page.window.decorView)
        // its title, the two lists' tabs, and their pager once the history has loaded
        val tabs = listOf(page.getString(R.string.assets_history), page.getString(R.string.assets_tab_dp), page.getString(R.string.assets_tab_ap))
        assertTrue(shown.toString(), shown.containsAll(tabs))
        assertTrue(page.findViewById<android.view.View>(R.id.vp).visibility == android.view.View.VISIBLE)
    }
}
