package app.assets

import app.account.AssetRepository
import app.velmevia.ui.AdvertiseEntry
import app.velmevia.ui.AssetViewModel
import app.velmevia.ui.HeaderItem
import app.velmevia.ui.loadAssetAdvertises
import com.welnorix.geniex.core.api.response.AdvertiseItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The plan pages' load (AssetViewModel.setLoading), picked by [kind]. 1: the user's data plans and
 * app plans are reloaded (AssetRepository) with the pages' advertisements, and become the lists the
 * two pages show (planList, emptyState) and the data plans' total left (amount). The continuation
 * argument is the caller's and is not kept.
 */
class AssetSyncCoroutine(
    private val viewModel: AssetViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> sync(scope)
            else -> throw IllegalArgumentException("AssetSyncCoroutine kind $kind is not built by the app")
        }
    }

    private suspend fun sync(scope: CoroutineScope) {
        AssetRepository.refresh(3, true)
        // The advertisements are optional: without them (a failed request) each page shows its
        // plans alone.
        val advertises = scope.loadAssetAdvertises()
        val assets = AssetRepository.assets
        val directAssets = AssetRepository.directAssets
        withContext(Dispatchers.Main) {
            viewModel.amount.value = assets?.sumOf { it.surplusAmount } ?: 0L
            viewModel.planList.value = planItems(assets, advertises?.first)
            viewModel.emptyState.value = planItems(directAssets, advertises?.second)
            viewModel.initialized = true
        }
    }

    /**
     * A page's rows: its plans, then, when there are advertisements, the recommendation title and
     * the advertisements two a row (the left one flagged).
     */
    private fun planItems(plans: List<Any>?, advertises: List<AdvertiseItem>?): List<Any> {
        val items = ArrayList<Any>()
        plans?.let { items.addAll(it) }
        if (!advertises.isNullOrEmpty()) {
            items.add(HeaderItem())
            advertises.forEachIndexed { index, item -> items.add(AdvertiseEntry(index % 2 == 0, item)) }
        }
        return items
    }
}
