package com.welnorix.geniex.asset

import app.balance.PhoneSession
import app.velmevia.ui.HistoryFragment
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.tools.openLink
import com.welnorix.velmevia.ShopSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * My plans and their history, from their links: a new device has no data plan yet; its history opens on its two lists.
 * An account's used-up plans: My plans -> History lists each under its tab.
 */
@RunWith(RobolectricTestRunner::class)
class MyPlansTest {
    @After
    fun signOut() = PhoneSession.signOut()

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

    @Test
    fun historyListsUsedPlansByTab() {
        ShopSession.signIn("8032000951")
        Host.server.grantPlan("8032000951", 101)
        Host.server.grantPlan("8032000951", 201)
        Host.server.useData("8032000951", 3L shl 30)
        val plans = openLink("geniex://app/dataPlan", AssetsActivity::class.java)
        // through ARouter (its interceptor service, which Host adds as the dex scan would)
        plans.findViewById<android.view.View>(R.id.tv_history).performClick()
        val page = Host.follow(plans.application, plans, HistoryActivity::class.java) as HistoryActivity
        Host.run(3000)
        val tabs = page.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>()
            .associate { it.isDataPlan to Host.texts(it.requireView()) }
        assertEquals(tabs.toString(), listOf("1 GB / 7 days"), tabs[true]!!.filter { "GB" in it })
        assertEquals(tabs.toString(), listOf("Social 2 GB / 30 days"), tabs[false]!!.filter { "GB" in it })
    }
}
