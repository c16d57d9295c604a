package hd

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.points.PointExchangeDetailViewModel
import app.util3.showCountdown

/**
 * The R8-merged class of the point-exchange composables (compiled form): e is the banner's
 * count-down (PointExchangeScreens.showCountdown).
 */
object r {
    @JvmStatic
    fun e(viewModel: PointExchangeDetailViewModel, modifier: Modifier, composer: Composer, changed: Int) =
        showCountdown(viewModel, modifier, composer, changed)
}
