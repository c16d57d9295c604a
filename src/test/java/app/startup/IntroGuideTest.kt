package app.startup

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.commonui.widget.IntroView
import android.view.View
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf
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
            val intro = intro(main.window.decorView)!!
            shadowOf(intro).clearWasInvalidated()
            Host.click(main, app.getString(if (step == R.string.guide_title_3) R.string.guide_done else R.string.guide_next))
            Host.run(700)
            // the shadow's hole and ring are drawn again around the next shape
            if (step == R.string.guide_title_1) assertTrue(shadowOf(intro).wasInvalidated())
        }
        assertFalse(Host.texts(main.window.decorView).contains(app.getString(R.string.guide_title_3)))
    }

    private fun intro(v: View): IntroView? = v as? IntroView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { intro(g.getChildAt(it)) } }
}
