package com.welnorix.tools

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.tools.powersave.PowerSaveActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Power save: the link opens the optimizer, which ends on its result (the battery life extended; "optimized" within three minutes of a run). */
@RunWith(RobolectricTestRunner::class)
class PowerSaveTest {
    @Test
    fun linkOpensTheToolAndItRuns() {
        val page = openLink("geniex://app/tools?p=com.welnorix.powersave&ad=0", PowerSaveActivity::class.java)
        assertTrue(page is PowerSaveActivity)
        Host.run(6000)
        val texts = Host.texts(page.window.decorView)
        assertTrue(texts.toString(), texts.any { it.startsWith(page.getString(R.string.ps_result, "").trim()) } || texts.contains(page.getString(R.string.battery_optimized)))
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.tb_back_to_home)))
    }
}
