package com.welnorix.geniex.floating

import android.view.WindowManager
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.StartFlows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The floating ball: turned on in Settings (the app may draw over others), it shows over the phone once the app is left. */
@RunWith(RobolectricTestRunner::class)
class FloatingBallTest {
    @Test
    fun ballShowsWhenTheAppIsLeft() {
        val app = RuntimeEnvironment.getApplication()
        ShadowSettings.setCanDrawOverlays(true)
        val settings = StartFlows.settings(app)
        Host.click(settings, app.getString(R.string.floating_ball_title))
        Host.home()
        Host.run(1000)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
        assertTrue(windows.toString(), windows.any { it is FloatingButton })
    }
}
