package app.points

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.DataRepository
import app.account2.AccountViewModel
import app.account2.CheckableItem
import app.event.Event
import com.welnorix.geniex.core.api.response.City
import com.welnorix.geniex.core.api.response.ExchangeInfo
import com.welnorix.geniex.core.api.response.Region
import kotlinx.coroutines.launch

/**
 * The prize delivery-details form (FillInformationDialog) and its region sheet: the saved details
 * that prefill the form, the regions, the cities of the picked region, and the picked region and
 * city.
 */
class RegionViewModel : AccountViewModel() {

    /** The delivery details saved with the last claim (prefills the form). */
    val exchangeInfo = MutableLiveData<ExchangeInfo?>()

    /** The regions (the sheet's first page). */
    val primaryRegions = MutableLiveData<List<CheckableItem>?>()

    /** The cities of the picked region (the sheet's second page). */
    val secondaryRegions = MutableLiveData<List<CheckableItem>?>()

    /** The picked region: the sheet adds and shows its city page. */
    val provinceData = MutableLiveData<Region?>()

    /** The picked city. */
    val cityData = MutableLiveData<City?>()

    /** The region and city picked, for the form's region label. */
    val resultData = MutableLiveData<Pair<Region?, City?>>()

    /** A city was picked: the region sheet closes. */
    val closeEvent = MutableLiveData<Event>()

    var selectedRegion: Region? = null

    /** The id of the picked region (-1 before one is picked). */
    val idParam: Long get() = selectedRegion?.id ?: -1L

    // The same state under the names the region loaders use.
    val exchangeInfoLiveData: MutableLiveData<ExchangeInfo?> get() = exchangeInfo
    val regionsLiveData: MutableLiveData<List<CheckableItem>?> get() = primaryRegions
    val regionSelected: MutableLiveData<Region?> get() = provinceData
    val selectedCity: MutableLiveData<City?> get() = cityData
    val cityList: MutableLiveData<List<CheckableItem>?> get() = secondaryRegions

    /**
     * A row of the region sheet was tapped: a region loads its cities (region [id]), a city
     * completes the pick and closes the sheet.
     */
    fun setRegionAction(item: CheckableItem, id: Long) {
        when (item) {
            is Region -> {
                primaryRegions.value?.forEach { it.setChecked(it === item) }
                selectedRegion = item
                provinceData.value = item
                secondaryRegions.value = null
                viewModelScope.launch { loadRegions(item.id) }
            }
            is City -> {
                secondaryRegions.value?.forEach { it.setChecked(it === item) }
                cityData.value = item
                resultData.value = Pair(selectedRegion, item)
                closeEvent.value = Event(true)
            }
        }
    }
}

/**
 * The saved delivery details, then the regions; the saved region and city are picked again. A
 * failed lookup of the details still loads the regions.
 */
suspend fun RegionViewModel.loadExchangeAndRegions() {
    try {
        exchangeInfo.postValue(DataRepository.loadExchangeInfo())
    } catch (e: Exception) {
    }
    val list: List<Region>? = DataRepository.loadRegions()?.list
    val info = exchangeInfo.value ?: try {
        DataRepository.loadExchangeInfo()
    } catch (e: Exception) {
        null
    }
    val region = info?.region
    if (region != null && list != null) {
        for (item in list) {
            if (item.regionName == region) {
                item.setChecked(true)
                selectedRegion = item
                regionSelected.postValue(item)
            }
        }
    }
    regionsLiveData.postValue(list)
}
