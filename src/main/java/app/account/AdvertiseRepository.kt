package app.account

import com.welnorix.geniex.core.api.request.AdvertiseRequest
import com.welnorix.geniex.core.api.response.AdvertiseResponse
import com.welnorix.geniex.core.api.response.Result

/** The simo advertisement list for a comma-separated set of position tags. */
object AdvertiseRepository {

    /** The list's data on success, null when the server answers with a failure code. */
    suspend fun loadAdvertise(positionTags: String, remote: Boolean): AdvertiseResponse? {
        val resp: Result<AdvertiseResponse>? =
            ApiClientFactory.serviceApi.getAdvertisementList(remote, AdvertiseRequest(positionTags).toParams())
        return if (resp != null && resp.isSuccess()) resp.data else null
    }
}
