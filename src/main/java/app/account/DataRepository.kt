/*
 * Holds exchange info and the region list in fields of a singleton, fetching each on the IO
 * dispatcher the first time it is requested and returning the stored value afterwards. City lists
 * are not stored and are fetched on every call. loadAll fetches both stored values again even when
 * they are already present.
 */
package app.account

import com.welnorix.geniex.core.api.response.CityList
import com.welnorix.geniex.core.api.response.ExchangeInfo
import com.welnorix.geniex.core.api.response.RegionList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DataRepository {

    private var exchangeInfo: ExchangeInfo? = null
    /**
     * Each call fetches again; when the fetch returns null, the result is null, not an empty list.
     */
    suspend fun loadCities(provinceId: Long) =
        withContext<CityList?>(Dispatchers.IO) {
            apiCall(3, provinceId) as CityList?
        }?.list

    private var regionList: RegionList? = null

    suspend fun loadRegions(): RegionList? {
        // A null fetch result leaves the field null, so the next call tries again.
        if (regionList == null) {
            regionList =
                withContext(Dispatchers.IO) { api.getRegionList() as RegionList? }
        }
        return regionList
    }

    suspend fun loadExchangeInfo(): ExchangeInfo? {
        if (exchangeInfo == null) {
            exchangeInfo =
                withContext(Dispatchers.IO) { api.exchangeInfo() as ExchangeInfo? }
        }
        return exchangeInfo
    }

    /**
     * Unlike the load methods, this overwrites both fields even when they are already set, in the
     * order exchange info then regions.
     */
    suspend fun loadAll() {
        try {
            exchangeInfo =
                withContext(Dispatchers.IO) { api.exchangeInfo() as ExchangeInfo? }
            regionList =
                withContext(Dispatchers.IO) { api.getRegionList() as RegionList? }
        } catch (e: Throwable) {
            // Failures are ignored; whatever was loaded before the failure is kept.
        }
    }
}
