/*
 * Runs one of three API calls, chosen by lambdaId, using the currentPage and pageSize given at
 * construction. Ids 0 and 1 fetch a page of history records, and any other id reports a point
 * task. Each request goes through call, which unwraps the Result's data or logs and throws an
 * ApiException.
 */
package app.account

import app.overlay.Logger2
import com.welnorix.geniex.core.api.request.PageRequest
import com.welnorix.geniex.core.api.request.PointTaskRequest
import com.welnorix.geniex.core.api.response.Result

internal class ApiRequestLambda(
    private val lambdaId: Int,
    private val currentPage: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(): Any? {
        // 0 selects direct-asset history, 1 selects universal-asset history, and any other value
        // selects the point-task report.
        return when (lambdaId) {
            0 -> {
                call("historyDirectAssets") {
                    // The page is sent as the parameter map built by PageRequest.toParams and cast
                    // to Map<String, String>.
                    ApiServiceHolder.service.getHistoryDirectAssets(
                        true,
                        PageRequest(
                            currentPage,
                            pageSize
                        ).toParams() as Map<String, String>
                    )
                }
            }
            1 -> {
                call("historyUniversalAssets") {
                    ApiServiceHolder.service.getHistoryUniversalAssets(
                        true,
                        PageRequest(
                            currentPage,
                            pageSize
                        ).toParams() as Map<String, String>
                    )
                }
            }
            else -> {
                // In this branch the two constructor values are passed to PointTaskRequest as its
                // two arguments, not used for paging.
                call("reportPointTask") {
                    ApiServiceHolder.service.completeIntegralTask(
                        PointTaskRequest(
                            currentPage,
                            pageSize
                        )
                    )
                }
            }
        }
    }

    // Logs every failure; anything other than an ApiException is rethrown wrapped in one.
    private suspend fun call(apiName: String, block: suspend () -> Result<*>?): Any? =
        try {
            // An empty response becomes an ApiException, so a missing body is reported like a
            // failed call.
            val response = block() ?: throw ApiException("no result response", null)
            if (!response.isSuccess()) {
                throw ApiException(response.code, response.msg, null)
            }
            // Only the payload reaches the caller; the code and msg are used only to build the
            // exception on failure.
            response.data
        } catch (e: ApiException) {
            Logger2.logThrowable("http", apiName, e)
            throw e
        } catch (e: Throwable) {
            Logger2.logThrowable("http", apiName, e)
            throw ApiException(null, e)
        }
}
