package voucher

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import app.paging.PagedFetcher
import app.paging.defaultPagingConfig
import app.velmevia.api.ApiException
import app.velmevia.api.ApiServiceHolder
import com.welnorix.velmevia.api.request.CouponRequest
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.Sku
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** A load of the voucher page: [isLoading] while it runs; reset sets the flag the page last handled. */
class LoadingState(isLoading: Boolean) {
    var isLoading: Boolean = isLoading
        private set

    fun reset(loading: Boolean) {
        isLoading = loading
    }
}

/**
 * The products a voucher applies to (VoucherCommodityActivity): the voucher record, then the pages
 * of its applicable products.
 */
class VoucherCommodityViewModel : ViewModel() {

    /** The voucher, once its record loaded; null before or when it did not load. */
    val coupon = MutableLiveData<Coupon?>()

    /** The record load's state. */
    val state = MutableLiveData<LoadingState>()

    /** Loads the voucher record [recordId] of the source [sourceId] / [sourceType] (a coupon or an exchange code). */
    fun load(recordId: Long, sourceId: Long, sourceType: String) {
        state.value = LoadingState(true)
        viewModelScope.launch {
            try {
                val response = ApiServiceHolder.service.getCouponCodeDetail(
                    CouponRequest(null, null, null, null, null, recordId, sourceId, sourceType, 0)
                ) ?: throw ApiException("no result response", null)
                if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
                coupon.value = response.data
            } catch (e: Throwable) {
                // The page shows the failure on its empty view when no voucher came.
                Log.d("http", "codeDetail", e)
            }
            state.value = LoadingState(false)
        }
    }

    /** The pages of the products [coupon] applies to. */
    @Suppress("UNCHECKED_CAST")
    fun loadSkus(coupon: Coupon): Flow<PagingData<Sku>> =
        Pager(defaultPagingConfig()) { PagedFetcher(ApiServiceHolder.service, coupon) }.flow as Flow<PagingData<Sku>>
}
