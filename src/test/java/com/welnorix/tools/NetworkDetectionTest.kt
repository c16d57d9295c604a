package com.welnorix.tools

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.tools.detection.DetectionMainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Network detection: the link opens the detector, which shows a verdict on the network. */
@RunWith(RobolectricTestRunner::class)
class NetworkDetectionTest {
    @Test
    fun linkOpensTheToolAndItRuns() {
        val page = openLink("geniex://app/tools?p=com.welnorix.detection&ad=0", DetectionMainActivity::class.java)
        assertTrue(page is DetectionMainActivity)
        Host.run(6000)
        val texts = Host.texts(page.window.decorView)
        assertTrue(texts.toString(), listOf(R.string.tb_great_connection, R.string.tb_unstable_connection, R.string.tb_error_connection).any { texts.contains(page.getString(it)) })
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.tb_net_detect)))
    }
}
