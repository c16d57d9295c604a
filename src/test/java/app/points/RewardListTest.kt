package app.points

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import app.balance.PhoneSession
import com.welnorix.balance.accumulate.RechargeAccumulateActivity
import com.welnorix.geniex.Host
import com.welnorix.geniex.advertise.rechargeReward.RewardListActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The recharge rewards received (/Advertise/balance/rewardlist): the top-up rewards page's "My rewards" lists a claimed reward. */
@RunWith(RobolectricTestRunner::class)
class RewardListTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun myRewardsListsTheClaimedReward() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        PhoneSession.signIn("8032001201")
        Host.server.topUp("8032001201", "1000")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("geniex://app/balance/accumulate"))
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, link)
        val page = Host.follow(app, main, RechargeAccumulateActivity::class.java)
        for (i in 1..10) if (!Host.texts(page.window.decorView).contains("Claim now")) Host.run(500)
        Host.click(page, "Claim now")
        Host.run(1000)
        Host.click(page, "My rewards")
        val rewards = Host.follow(app, page, RewardListActivity::class.java)
        for (i in 1..10) if (!Host.texts(rewards.window.decorView).contains("50 coins")) Host.run(500)
        val listed = Host.texts(rewards.window.decorView)
        // the reward with its time as date text, not raw milliseconds
        assertTrue(listed.toString(), listed.contains("50 coins") && listed.any { TIME.matches(it) } && listed.none { MILLIS.matches(it) })
    }
}
