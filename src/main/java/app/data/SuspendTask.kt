package app.data

import api.hasUsableAsset
import app.download.DownloadRequest
import app.download.DownloadSession
import app.download.ResultCallback
import app.points.PointExchangeDetailViewModel
import app.points.runCountdown
import app.support.UserSession
import app.velmevia.api.ApiException
import app.velmevia.api.ShopApi
import com.welnorix.velmevia.api.response.CategoryTagX
import com.welnorix.velmevia.db.PushDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ActorScope

/**
 * The coroutine bodies of this merged group that the program builds, picked by [kind]:
 * 4 answers a download session's size queries (each ResultCallback its actor receives gets the bytes
 * downloaded so far); 5 records whether the user has a usable free asset before a download (false
 * when the query fails); 24 loads the shop's catalog into the map [owner] (each category with its
 * sub tags, null for a category whose request failed); 23 loads the signed-in user's buy records
 * (the shop database's buy_record rows of the user) into the list [second]; 27 runs the coins-for-balance count-down.
 * The continuation argument of the constructors is the caller's and is not kept.
 */
class SuspendTask private constructor(
    private val owner: Any?,
    private val second: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(owner: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(owner, null as Any?, kind)

    constructor(owner: Any?, second: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(owner, second, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> {
                val session = owner as DownloadSession
                for (callback in (scope as ActorScope<*>).channel) {
                    (callback as ResultCallback).deferred.complete(session.bytesDownloaded)
                }
            }
            5 -> {
                val request = owner as DownloadRequest
                request.hasAsset = try {
                    hasUsableAsset() != null
                } catch (e: Throwable) {
                    false
                }
            }
            23 -> {
                @Suppress("UNCHECKED_CAST")
                val items = second as ArrayList<Any?>
                items.addAll(PushDatabase.instance.buyRecordDao().findAll(UserSession.userId))
            }
            24 -> loadCatalog(scope)
            27 -> (owner as PointExchangeDetailViewModel).runCountdown()
            else -> throw IllegalArgumentException("SuspendTask kind $kind is not built by the app")
        }
    }

    private suspend fun loadCatalog(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val results = owner as LinkedHashMap<CategoryTagX, List<*>?>
        val tags = ShopApi.getCategoryTagList(false)
        // The map keeps the categories' order; each category's sub tags load at the same time.
        val loads = tags.map { tag ->
            results[tag] = null
            tag to scope.async {
                try {
                    ShopApi.getSkuList(tag.id ?: 0L, false)
                } catch (e: ApiException) {
                    null
                }
            }
        }
        for ((tag, load) in loads) {
            results[tag] = load.await()
        }
    }
}
