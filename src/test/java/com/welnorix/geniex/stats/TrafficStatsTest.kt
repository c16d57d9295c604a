package com.welnorix.geniex.stats

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.tools.openLink
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Data-usage statistics: the link opens the week's usage, as the vSIM helper reports it (no traffic yet). */
@RunWith(RobolectricTestRunner::class)
class TrafficStatsTest {
    @Test
    fun linkOpensTheWeeksUsage() {
        val page = openLink("geniex://app/stats", NetStatsActivity::class.java)
        assertTrue(page is NetStatsActivity)
        Host.run(1000)
        val texts = Host.texts(page.window.decorView)
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.this_week_usage)))
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.tv_no_usage_data)))
    }
}
