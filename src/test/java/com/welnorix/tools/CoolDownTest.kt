package com.welnorix.tools

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.tools.ixnolix.IxnoLixMainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Cool down: the link opens the cooler, which ends on its result (the temperature lowered; "optimized" within three minutes of a run). */
@RunWith(RobolectricTestRunner::class)
class CoolDownTest {
    @Test
    fun linkOpensTheToolAndItRuns() {
        val page = openLink("geniex://app/tools?p=com.welnorix.ixnolix&ad=0", IxnoLixMainActivity::class.java)
        assertTrue(page is IxnoLixMainActivity)
        Host.run(6000)
        val texts = Host.texts(page.window.decorView)
        assertTrue(texts.toString(), texts.any { it.startsWith(page.getString(R.string.tb_result, "").substringBefore("°")) } || texts.contains(page.getString(R.string.temperature_optimized)))
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.tb_back_to_home)))
    }
}
