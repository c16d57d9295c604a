package com.welnorix.geniex.vsim

import app.device.telemetry.SimController
import com.welnorix.geniex.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The vSIM switched on through the app's own binder (MessengerService, as another component of the device calls
 * it): the helper starts the vSIM, and its state event reaches the app (the home tab's listener among others) on the
 * main thread.
 */
@RunWith(RobolectricTestRunner::class)
class VsimEventsTest {
    @Test
    fun enableStartsTheVsimAndTheAppHearsIt() {
        val app = RuntimeEnvironment.getApplication()
        Host.main(app)
        val helper = IMessengerHelper.Stub.asInterface(Robolectric.setupService(MessengerService::class.java).onBind(null))
        assertEquals("STOPPED", helper.state)
        assertTrue(helper.enable(true))
        val end = System.currentTimeMillis() + 10_000
        while (SimController.dispatcher.lastState?.vsimState != "STARTTING" && System.currentTimeMillis() < end) Host.run(16)
        assertEquals("STARTTING", helper.state)
        assertEquals("STARTTING", SimController.dispatcher.lastState?.vsimState)
    }
}
