package app.netspeed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import ads.reward.AdPreloader
import com.welnorix.tools.netspeed.NetSpeedViewModel

/**
 * The speed-up button. Before a run (state 0, the network was missing) it checks the network again
 * and starts when it is there; after a run (state 3) it hands the pending message to the page.
 */
fun NetSpeedViewModel.onBoosterClick(context: Context) {
    when (state) {
        0 -> if (netStateCheck(context)) {
            state = 1
            start()
        }
        3 -> btnClick()
    }
}

/** Shows the page's native ad into the container, unless ads were turned off for this visit. */
fun NetSpeedViewModel.bindAdvertise(container: ViewGroup) {
    if (adsToShow != false) {
        AdPreloader.getHolder("tools_netspeed_ad").showAd(container.context as? Activity, viewModelScope, container, ads)
    }
}
