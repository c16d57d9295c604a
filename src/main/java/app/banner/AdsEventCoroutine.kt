package app.banner

import app.home.HomeViewModel
import kotlin.coroutines.Continuation

/**
 * The home ads' reload (HomeViewModel.loadBanners): [force] reloads even when the ads are held,
 * [showMallPop] also offers the mall tab's pop-up. The continuation is the caller's and is not kept.
 */
class AdsEventCoroutine(
    private val force: Boolean,
    private val viewModel: HomeViewModel,
    private val showMallPop: Boolean,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.loadBanners(force, showMallPop)
}
