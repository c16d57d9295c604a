package ui

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.velmevia.api.ApiException
import app.velmevia.api.ApiServiceHolder
import com.welnorix.velmevia.api.request.CommodityRedeemCodeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import viewmodel.DealResultViewModel
import viewmodel.DealState

/** The exchange-result page: exchanges a code for its commodity and reports the outcome. */
class ExchangeCommodityViewModel : DealResultViewModel() {

    private val result = MutableLiveData<Any?>()

    /** Set once the commodity has been exchanged (with the server's data, which may be null). */
    fun exchangeResult(): LiveData<Any?> = result

    fun dealState(): LiveData<DealState> = loadState

    fun exchange(code: String) {
        deal({
            val response = try {
                withContext(Dispatchers.IO) {
                    ApiServiceHolder.service.exchangeCommodity(CommodityRedeemCodeRequest(null, code))
                }
            } catch (e: Throwable) {
                Log.d("http", "exchangeCommodity", e)
                throw ApiException(null, e)
            } ?: throw ApiException("no result response", null)
            if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
            response.data
        }) { result.value = it }
    }
}
