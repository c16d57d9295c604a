package p0

import android.view.View
import app.banner.AdsEventCoroutine as UserRefreshTask
import app.home.ui.MallFragment
import app.home.ui.MallLoadTask
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The suspend blocks of a merged group that the app builds, picked by [kind]; 8 (the network came
 * back while the shop tab exists: app.balance.BooleanLaunchCallback case 4, the same block as the
 * start group's kind 8) reloads the shop tab: nothing happens while its goods are hidden and
 * nothing is loaded yet; a tab that is not in front only marks the reload for its next resume;
 * otherwise the home ads and the shop are loaded again. The continuation is the caller's and is
 * not kept.
 */
class n0_2(
    private val owner: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            8 -> reloadShop(owner as MallFragment)
            else -> throw IllegalArgumentException("n0_2 kind $kind is not built by the app")
        }
    }

    private fun reloadShop(fragment: MallFragment) {
        val binding = fragment.binding
        if ((binding == null || binding.contentView.visibility != View.VISIBLE) && !fragment.mallViewModel.loaded) {
            return
        }
        if (!fragment.isResumed) {
            fragment.pendingReload = true
            return
        }
        val userViewModel = fragment.userViewModel
        userViewModel.launchTask(UserRefreshTask(true, userViewModel, false, null), true)
        val mallViewModel = fragment.mallViewModel
        mallViewModel.launchLoad(true, MallLoadTask(true, mallViewModel, null))
        // Both reloads are launched before the pending flag is cleared.
        fragment.pendingRefresh = false
    }
}
