package com.welnorix.geniex.settings

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.tools.openLink
import app.device.telemetry.SimController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SIM page: the link opens it on the phone's two slots, named by their operators where the helper knows them. */
@RunWith(RobolectricTestRunner::class)
class SimCardsTest {
    @Test
    fun linkOpensBothSlots() {
        val page = openLink("geniex://app/sim", SimActivity::class.java)
        assertTrue(page.javaClass.name, page is SimActivity)
        Host.run(1000)
        val shown = Host.texts(page.window.decorView).joinToString(" | ")
        assertTrue(shown, page.getString(R.string.sim_slot_1_title) in shown && page.getString(R.string.sim_slot_2_title) in shown)
        // a slot chosen: the vSIM helper is told (SimSettings.setSimSlot)
        Host.click(page, page.getString(R.string.sim_slot_1_title))
        for (i in 1..10) if (SimController.simSlot != 1) Host.run(200)
        assertEquals(1, SimController.simSlot)
    }
}
