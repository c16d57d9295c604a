package api

import app.account.ApiClient
import app.account.ApiException
import com.welnorix.geniex.core.api.request.CollectIntegralRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The coin tasks of the points centre, as the simo backend serves them. */
object TaskRepository {
    /**
     * Collects the coins of a finished task (every stage of it). Throws ApiException when the
     * request fails or the server refuses it.
     */
    suspend fun claimTask(taskId: Long?) {
        val result = withContext(Dispatchers.IO) {
            try {
                ApiClient.service.collectIntegral(CollectIntegralRequest(taskId ?: 0L, null))
            } catch (e: Throwable) {
                throw ApiException(null, e)
            }
        } ?: throw ApiException("no result response", null)
        if (!result.isSuccess()) {
            throw ApiException(result.code, result.msg ?: "", null)
        }
    }
}
