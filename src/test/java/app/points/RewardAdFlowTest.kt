package app.points

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import ads.events.showBannerAd
import com.google.android.gms.ads.AdView
import com.welnorix.geniex.Host
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.advertise.reward.WatchAdRewardFlowActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Free data for a rewarded ad: the reward-flow link opens the page, a tap plays the ad (a stand-in) and the data is
 * claimed (the page used to leave the flow's events unheard, and the claim after the ad was missing).
 */
@RunWith(RobolectricTestRunner::class)
class RewardAdFlowTest {
    @Test
    fun watchingTheAdClaimsTheData() {
        val app = RuntimeEnvironment.getApplication()
        // the launch signs in with the device's IMEI
        Host.main(app)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("geniex://app/advertise/reward/flow")).setClass(app, LaunchActivity::class.java)
        val page = Host.follow(app, Robolectric.buildActivity(LaunchActivity::class.java, link).setup().get(), WatchAdRewardFlowActivity::class.java)
        assertTrue(page.toString(), page is WatchAdRewardFlowActivity)
        Host.click(page, "0/5")
        for (i in 1..20) if (!Host.texts(page.window.decorView).contains("1/5")) Host.run(500)
        // the stand-in counted the claim: one of the day's five views used
        assertTrue(Host.texts(page.window.decorView).toString(), Host.texts(page.window.decorView).contains("1/5"))
        // the offer's interval (30 minutes) holds a second tap straight after: no ad, no second claim
        Host.click(page, "1/5")
        Host.run(3000)
        val notice = Host.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(notice.toString(), notice.contains("Please try again in 30 minutes."))
        assertTrue(Host.texts(page.window.decorView).toString(), Host.texts(page.window.decorView).contains("1/5"))
    }

    @Test
    fun bannerIdShowsTheBanner() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        // the reward page composes the response's banner id into a banner: it is asked for its ad and shows it
        val slot = ComposeView(main).apply { setContent { showBannerAd(Modifier, "banner-unit") } }
        main.addContentView(slot, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        Host.run(500)
        fun ad(v: View): AdView? = v as? AdView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { ad(g.getChildAt(it)) } }
        assertTrue(ad(slot)!!.height > 0)
    }
}
