/*
 * Runs an exchange for a config key, then refreshes the count and loads the result banner,
 * publishing the outcome to the view model's uiState.
 */
package app.reward

import app.velmevia.api.ApiException
import app.velmevia.api.VelmeviaApi
import com.welnorix.velmevia.api.response.Advertisement

class LoadBannerCoroutine(
    private val configKey: String,
    private val repository: RedeemViewModel
) {

    suspend fun run() {
        try {
            val api = VelmeviaApi.instance

            api.exchangeCommodity(configKey)

            RedeemViewModel.queryCount(repository, configKey)

            val dto = RedeemViewModel.loadAdvertisement(
                repository,
                "exchange_commodity_result_banner"
            ) as Advertisement
            // This line runs only if all three calls succeed; a failed banner cast is caught below
            // as a generic error.
            repository.uiState.value = AdvertisementState(dto)
        } catch (e: ApiException) {
            e.printStackTrace()
            // Non-negative error codes surface the exception's message; negative codes give an
            // ErrorState with no message.
            if (e.code >= 0) {
                repository.uiState.value = ErrorState(e.message)
            } else {
                repository.uiState.value = ErrorState(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            repository.uiState.value = ErrorState(null)
        }
    }
}
