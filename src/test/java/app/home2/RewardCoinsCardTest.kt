package app.home2

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import coil3.SingletonImageLoader
import com.welnorix.geniex.Host
import com.welnorix.geniex.advertise.reward.WatchAdRewardFlowActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import kotlin.math.roundToInt

/**
 * The reward coins card over the home tab: the home loads the rewarded-ad offer, the card draws the offer's banner
 * picture (fetched from the server), and a tap opens the watch-an-ad flow.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device (the image loader's ImageDecoder)
@OptIn(ExperimentalComposeUiApi::class)
class RewardCoinsCardTest {
    @Test
    fun theCardShowsTheOffersPictureAndOpensTheFlow() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        val banner = Host.server.url() + "/files/reward-banner.png"
        // Robolectric draws no frames, in which a device's Compose view lays out the nodes added since its last layout
        assertTrue(until(10000) {
            composeRoots(main.window.decorView).forEach { it.measureAndLayoutForTest() }
            SingletonImageLoader.get(app).memoryCache?.keys.orEmpty().any { it.key == banner }
        })

        // the card: 76 dp square, clickable
        val side = (76 * main.resources.displayMetrics.density).roundToInt()
        nodes(main.window.decorView).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.size.width == side && it.size.height == side }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val flow = Host.follow(app, main, WatchAdRewardFlowActivity::class.java)
        assertTrue(flow.javaClass.name, flow is WatchAdRewardFlowActivity)
    }
}

private fun composeRoots(v: View): List<ViewRootForTest> =
    (if (v is ViewRootForTest) listOf(v) else emptyList()) + (if (v is ViewGroup) (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) } else emptyList())
