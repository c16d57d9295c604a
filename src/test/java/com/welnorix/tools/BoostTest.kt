package com.welnorix.tools

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.tools.boost.BoostMainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Boost: the link opens the boost page, which runs to 100 %. */
@RunWith(RobolectricTestRunner::class)
class BoostTest {
    @Test
    fun linkOpensTheToolAndItRuns() {
        val page = openLink("geniex://app/tools?p=com.welnorix.boost&ad=0", BoostMainActivity::class.java)
        assertTrue(page is BoostMainActivity)
        Host.run(6000)
        val texts = Host.texts(page.window.decorView)
        assertTrue(texts.toString(), texts.contains("100") && texts.contains("%"))
    }
}
