/*
 * Fetches the city page and assigns it to secondaryRegions on the main thread, where LiveData
 * values are set.
 */
package app.points

import app.account.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RegionViewModel.loadRegions(page: Long) {
    val response = DataRepository.loadCities(page)
    withContext(Dispatchers.Main) {
        secondaryRegions.value = response
    }
}
