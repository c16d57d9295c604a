package powersave.ui

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import ads.reward.AdPreloader
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.tools.powersave.PowerSaveViewModel

// The power-save page reads the view model's state through getter calls.
fun PowerSaveViewModel.getState(): Int = state
fun PowerSaveViewModel.getProgress(): Int = progress
fun PowerSaveViewModel.getJustOptimized(): Boolean = justOptimized
fun PowerSaveViewModel.getExtension(): String = extension
fun PowerSaveViewModel.getAdsToShow(): Boolean? = adsToShow
fun PowerSaveViewModel.getAdvertise2(): AdvertiseItem? = advertise2

/** Shows the page's native ad into the container, unless ads were turned off for this visit. */
fun PowerSaveViewModel.showAd(container: ViewGroup) {
    if (adsToShow != false) {
        AdPreloader.getHolder("tools_powersave_ad").showAd(container.context as? Activity, viewModelScope, container, ads)
    }
}
