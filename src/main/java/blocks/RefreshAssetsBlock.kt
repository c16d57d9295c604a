package blocks

import app.account.AssetRepository
import com.welnorix.geniex.core.api.response.Asset
import com.welnorix.geniex.floating.FloatingWindowService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * The floating window's refresh: reloads the data plans and the direct plans, then shows the
 * total data left ([balance], the sum of surplusAmount) and the number of direct plans ([direct])
 * on the ball. A failed load keeps the values that were shown. The continuation and [kind] are
 * the caller's and are not kept.
 */
class RefreshAssetsBlock(
    private val service: FloatingWindowService,
    private val direct: Ref.IntRef,
    private val balance: Ref.ObjectRef<Long?>,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val assets = AssetRepository.refreshAssets(true)
            AssetRepository.loadDirectAssets(true)
            direct.element = AssetRepository.directCount
            balance.element = assets?.sumOf { (it as Asset).surplusAmount }
        } catch (e: Exception) {
            return
        }
        service.lastUpdateTime = System.currentTimeMillis()
        service.floatingBall?.updateStats(balance.element, direct.element)
    }
}
