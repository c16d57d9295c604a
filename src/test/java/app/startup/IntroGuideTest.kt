package app.startup

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemProperties

/** The intro guide on a first start of a phone that supports the service: three steps over the main screen, Next to Done. */
@RunWith(RobolectricTestRunner::class)
class IntroGuideTest {
    @Test
    fun firstStartWalksThroughTheGuide() {
        val app = RuntimeEnvironment.getApplication()
        ShadowSystemProperties.override("sys.skyroam.support.simo", "1")
        val main = Host.main(app)
        for (step in listOf(R.string.guide_title_1, R.string.guide_title_2, R.string.guide_title_3)) {
            val shown = Host.texts(main.window.decorView)
            assertTrue(shown.toString(), shown.contains(app.getString(step)))
            Host.click(main, app.getString(if (step == R.string.guide_title_3) R.string.guide_done else R.string.guide_next))
            Host.run(700)
        }
        assertFalse(Host.texts(main.window.decorView).contains(app.getString(R.string.guide_title_3)))
    }
}
