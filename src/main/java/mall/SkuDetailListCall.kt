package mall

import app.account.ApiClientFactory
import app.account.ApiException
import com.welnorix.geniex.core.api.request.FreeDataListRequest
import com.welnorix.geniex.core.api.response.FreeDataListResponse

/**
 * The coin mall's details of several SKUs of mall [mallId] (simo getIntegralMallSkuDetailLsit), in
 * the order of [skuIds]. [captured] is the caller's and unused.
 */
class SkuDetailListCall(
    private val captured: Any?,
    private val mallId: Long,
    private val skuIds: List<Long>,
) {
    suspend fun invoke(): FreeDataListResponse? {
        val result = ApiClientFactory.service.getIntegralMallSkuDetailList(
            FreeDataListRequest(mallId, ArrayList(skuIds))
        ) ?: throw ApiException("no result response", null)
        if (!result.isSuccess) throw ApiException(result.code, result.msg, null)
        return result.data
    }
}
