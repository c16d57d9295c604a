package com.welnorix.geniex

import com.welnorix.velmevia.ShopSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/** Auto-connect: a user who has a data plan starts the app; the home tab has the helper connect the vSIM, no tap. */
@RunWith(RobolectricTestRunner::class)
class AutoConnectTest {
    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun withAPlanTheStartConnects() {
        val app = RuntimeEnvironment.getApplication()
        ShopSession.signIn("8030000007")
        assertTrue(Host.server.grantPlan("8030000007", 102))
        // a phone's frames follow its clock (vsync): the connected panel animates for ever, as on a device
        ShadowChoreographer.setPaused(true)
        val main = Host.main(app)
        Host.run(8000)
        val texts = Host.texts(main.window.decorView)
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.switch_main_text_connected_signal)))
    }
}
