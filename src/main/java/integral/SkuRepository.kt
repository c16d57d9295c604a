package integral

import app.account.ApiClientFactory
import app.account.ApiException
import com.welnorix.geniex.core.api.request.PointSkuDetailRequest
import com.welnorix.geniex.core.api.response.IntegralSkuDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The coin mall's SKU details (simo getIntegralMallSkuDetail). */
object SkuRepository {

    /** The detail of SKU [skuId] of mall [mallId]; a failed answer is an ApiException. */
    suspend fun getSkuDetail(skuId: Long, mallId: Long): IntegralSkuDetail? = withContext(Dispatchers.IO) {
        val result = ApiClientFactory.service.getIntegralMallSkuDetail(
            PointSkuDetailRequest(mallId, skuId, null, null, null, null, null, null, null)
        ) ?: throw ApiException("no result response", null)
        if (!result.isSuccess) throw ApiException(result.code, result.msg, null)
        result.data
    }
}

/** The SKU details under the name the detail loader reads them by. */
val skuRepository: SkuRepository get() = SkuRepository
