package app.ixnolix.screen

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import ads.reward.AdPreloader
import com.welnorix.tools.ixnolix.IxnoLixMainViewModel
import util.noRippleClickable

/** The ad block of the cool-down result page. */
object AppFunctions {
    /** A tappable frame; the view it creates is handed to [adContainer] for the native ad. */
    @Composable
    fun Advertise(
        viewModel: IxnoLixMainViewModel,
        onAdvertiseClick: () -> Unit,
        adContainer: MutableState<ViewGroup?>,
    ) {
        Box(modifier = Modifier.fillMaxWidth().noRippleClickable(onAdvertiseClick)) {
            AndroidView(
                factory = { context -> FrameLayout(context).also { adContainer.value = it } },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/** Shows the page's native ad into the container once it exists, unless ads are off for this visit. */
fun IxnoLixMainViewModel.initResultIconAnim(container: ViewGroup?) {
    if (container != null && adsToShow != false) {
        AdPreloader.getHolder("tools_ixnolix_ad").showAd(container.context as? Activity, viewModelScope, container, ads)
    }
}
