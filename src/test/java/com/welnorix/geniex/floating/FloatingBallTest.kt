package com.welnorix.geniex.floating

import android.view.MotionEvent
import android.view.WindowManager
import com.welnorix.geniex.asset.AssetsActivity
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.StartFlows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The floating ball: turned on in Settings (the app may draw over others), it shows over the phone once the app is
 * left; a tap opens its panel, which shows the data left of the user's 10 GB plan, and whose data-plan button opens
 * the app on My plans.
 */
@RunWith(RobolectricTestRunner::class)
class FloatingBallTest {
    @org.junit.After
    fun signOut() = com.welnorix.velmevia.ShopSession.signOut()

    @Test
    fun ballShowsWhenTheAppIsLeft() {
        val app = RuntimeEnvironment.getApplication()
        ShadowSettings.setCanDrawOverlays(true)
        // a signed-in user: the home's refresh on each network return asks for the new-user activity as such
        com.welnorix.velmevia.ShopSession.signIn("8030000152")
        assertTrue(Host.server.grantPlan("8030000152", 103))
        val settings = StartFlows.settings(app)
        Host.click(settings, app.getString(R.string.floating_ball_title))
        Host.home()
        Host.run(1000)
        fun windows() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
        val button = windows().filterIsInstance<FloatingButton>().single()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        }
        Host.run(500)
        val ball = windows().filterIsInstance<FloatingBall>().single()
        assertEquals("10GB", ball.binding.balanceAmount.text.toString())
        // the pages' endless animations take frames as the clock moves
        ShadowChoreographer.setPaused(true)
        ball.binding.dIcon.performClick()
        val plans = Host.follow(app, settings, AssetsActivity::class.java, 20_000)
        assertTrue(plans.javaClass.name, plans is AssetsActivity)
    }
}
