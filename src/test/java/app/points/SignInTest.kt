package app.points

import app.balance.PhoneSession
import app.home.MmkvStore
import app.support.UserSession
import app.balance.tapText
import app.background.SignInDialog
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.PointListActivity
import com.welnorix.geniex.widget.GBottomNavigationView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Daily sign-in: the coins tab offers the day's check-in, "Check in now" signs in at the stand-in (the dialog's
 * check-in used to reload the page without signing in), and the coin history lists the day's coins.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun checkInGivesTheDaysCoins() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        PhoneSession.signIn("8032000201")
        // the day's check-in offer shows once a day per user; the stored day is the device's, kept between runs
        MmkvStore.instance.store.removeValueForKey("signin_point" + UserSession.instance.userId)
        main.findViewById<GBottomNavigationView>(R.id.nav_view).t[3].performClick()
        for (i in 1..20) if (ShadowDialog.getShownDialogs().none { it is SignInDialog && it.isShowing }) Host.run(500)
        val dialog = ShadowDialog.getShownDialogs().last { it is SignInDialog }
        assertTrue(Host.texts(dialog.window!!.decorView).contains(app.getString(R.string.daily_check_in_grab)))
        dialog.findViewById<android.view.View>(R.id.iv_grab_now).performClick()
        Host.run(3000)
        main.coinFragment!!.contentBinding!!.llMyCoins.performClick()
        val history = Host.follow(app, main, PointListActivity::class.java)
        tapText(history.window.decorView, app.getString(R.string.point_history))
        for (i in 1..20) if (!Host.texts(history.window.decorView).contains("Daily sign-in")) Host.run(500)
        val shown = Host.texts(history.window.decorView)
        // the day's record: its name, its time as the device shows it (dd/MM/yyyy HH:mm:ss) and the coins
        val at = shown.indexOf("Daily sign-in")
        assertTrue(shown.toString(), at >= 0 && Regex("""\d\d/\d\d/\d{4} \d\d:\d\d:\d\d""").matches(shown[at + 1]) && shown[at + 2] == "+5")
    }
}
