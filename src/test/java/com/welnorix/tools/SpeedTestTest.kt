package com.welnorix.tools

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.tools.netspeed.NetSpeedActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Speed test: the link opens the speed-up centre with its performance panel. */
@RunWith(RobolectricTestRunner::class)
class SpeedTestTest {
    @Test
    fun linkOpensTheToolAndItRuns() {
        val page = openLink("geniex://app/tools?p=com.welnorix.netspeed&ad=0", NetSpeedActivity::class.java)
        assertTrue(page is NetSpeedActivity)
        Host.run(6000)
        val texts = Host.texts(page.window.decorView)
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.ns_speed_up_center)))
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.ns_performance)))
    }
}
