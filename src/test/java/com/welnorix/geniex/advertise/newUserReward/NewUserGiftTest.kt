package com.welnorix.geniex.advertise.newUserReward

import app.balance.PhoneSession
import app.balance.framesAsTheClockMoves
import app.balance.tapText
import app.home2.until
import com.alibaba.android.arouter.launcher.ARouter
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.account.LoginActivity3
import com.welnorix.velmevia.ShopSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The new-user gift (/Advertise/newUserReward): a new phone account sees the activity's gifts, claims the data gift,
 * the stand-in records the claim and the page shows the gift's popup and the gift as claimed. Signed out, the page
 * asks the device to connect, and the shop tab's new-user card leads to log-in.
 */
@RunWith(RobolectricTestRunner::class)
class NewUserGiftTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun newAccountClaimsTheDataGift() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        // a phone account younger than seven days: the new-user activity is its (an IMEI device's is refused)
        PhoneSession.signIn("8032000931")
        // the gift popup's light turns endlessly: frames come as the clock moves
        framesAsTheClockMoves()
        val page = openGiftPage(app, main)
        assertTrue(page.javaClass.name, page is NewUserRewardActivity)
        val texts = { Host.texts(page.window.decorView) }
        assertTrue(texts().toString(), until(10000) { "Free data" in texts() && "Coupon" in texts() })
        // the first "Claim" is the data gift's
        Host.click(page, "Claim")
        assertTrue(until(10000) { Host.server.account("8032000931", "secret12")!!["newUserGifts"] == listOf("DATA") })
        // the data gift is the account's new plan
        assertEquals(listOf("100 MB bonus data"), Host.server.account("8032000931", "secret12")!!["plans"])
        assertTrue(texts().toString(), until(10000) { "The free data is in your plans now." in texts() && "Claimed" in texts() })
        assertEquals(texts().toString(), 1, texts().count { it == "Claim" })
    }

    /** A signed-out device (its IMEI session) has no gift: the page asks it to connect, and its button goes home to connect. */
    @Test
    fun signedOutDeviceIsAskedToConnect() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        framesAsTheClockMoves()
        val page = openGiftPage(app, main)
        val texts = { Host.texts(page.window.decorView) }
        assertTrue(texts().toString(), until(10000) { "Connect to get your new user gift" in texts() })
        // the page's button is an Android Button in the Compose page
        tapText(page.window.decorView, "Claim now")
        val home = org.robolectric.Shadows.shadowOf(page).nextStartedActivity
        assertEquals(com.welnorix.geniex.MainActivity::class.java.name, home.component?.className)
        assertEquals("startvsim", home.getBundleExtra("notify")?.getString("command"))
    }

    /** A signed-out device's way to the gift: the shop tab's new-user card leads to the log-in page. */
    @Test
    fun signedOutShopCardLeadsToLogIn() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        ShopSession.shopTab(main)
        val card = main.shopFragment!!.requireView().findViewById<android.view.View>(R.id.layout_new_user_reward)
        assertTrue(card.isShown)
        card.performClick()
        val page = Host.follow(app, main, LoginActivity3::class.java)
        assertTrue(page.javaClass.name, page is LoginActivity3)
    }
}

/** The gift page, opened as the program opens it: through ARouter's route table. */
private fun openGiftPage(app: android.app.Application, main: android.app.Activity): android.app.Activity {
    ARouter.getInstance().build("/Advertise/newUserReward").navigation(main)
    return Host.follow(app, main, NewUserRewardActivity::class.java)
}
