package app.balance

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import com.welnorix.balance.accumulate.RechargeAccumulateActivity
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Recharge rewards: the balance tab loads the account's task and shows its entry (which opens no page by itself); a
 * geniex://app/balance/accumulate link (an advertisement's or a notification's) opens the rewards page with the ladder.
 */
@RunWith(RobolectricTestRunner::class)
class RechargeRewardsTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun linkOpensTheRewardLadder() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        PhoneSession.signIn("8032001101")
        framesAsTheClockMoves()
        main.selectTab(1)
        Host.run(3000)
        val tab = Host.texts(main.balanceFragment!!.requireView())
        assertTrue(tab.toString(), tab.contains(app.getString(R.string.collect)))
        // Nothing topped up yet, so no reward waits: the entry shows no collect button beside its text.
        assertEquals(tab.toString(), 1, tab.count { it == app.getString(R.string.collect) })
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(opened.toString(), RechargeAccumulateActivity::class.java.name in opened)
        // the link as the system hands it to the running main screen
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("geniex://app/balance/accumulate"))
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, link)
        val page = Host.follow(app, main, RechargeAccumulateActivity::class.java)
        Host.run(2000)
        val shown = Host.texts(page.window.decorView)
        assertTrue(shown.toString(), shown.contains("50 coins"))
    }
}
