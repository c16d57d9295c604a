package app.message

import com.transsion.widgetslib.widget.FootOperationBar
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.settings.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The me tab lists its pages; "About" opens the about page. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    @Test
    fun meTabOpensAbout() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        main.findViewById<FootOperationBar>(R.id.nav_view).t[4].performClick()
        Host.run(1000)
        assertEquals(4, main.currentTab)
        val texts = Host.texts(main.window.decorView)
        for (entry in listOf(R.string.order_title, R.string.feedback_title, R.string.title_how_to_use, R.string.account_security, R.string.about_title)) {
            assertTrue(texts.toString(), texts.contains(app.getString(entry)))
        }

        Host.click(main, app.getString(R.string.about_title))
        val about = Host.follow(app, main, AboutActivity::class.java)
        assertTrue(about is AboutActivity)
        assertTrue(Host.texts(about.window.decorView).contains(app.getString(R.string.about_balance_privacy)))
    }
}
