package com.welnorix.tools

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.tools.ixnolix.IxnoLixMainActivity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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

    @Test
    fun rotationKeepsTheResult() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(IxnoLixMainActivity::class.java, Intent(app, IxnoLixMainActivity::class.java).putExtra("ad", false)).setup()
        Host.run(1000)
        val model = screen.get().viewModel
        val drop = model.coldDownTemp
        assertEquals(2, model.state)
        // the retained run is shown again, not started over with a new drop
        screen.recreate()
        Host.run(1000)
        assertEquals(2, model.state)
        assertEquals(drop, model.coldDownTemp)
    }
}
