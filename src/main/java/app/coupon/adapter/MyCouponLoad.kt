package app.coupon.adapter

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.paging.UserCouponPageFetcher
import app.velmevia.api.ApiServiceHolder
import kotlinx.coroutines.flow.collectLatest

/**
 * Loads the user's vouchers of [couponStatus] ("GET", "USED" or "EXPIRE") page by page into
 * [MyCouponViewModel.state]; the first page also publishes the total into its listState. Runs for as
 * long as the caller's scope, publishing each new set of pages.
 */
suspend fun MyCouponViewModel.load(couponStatus: String) {
    Pager(PagingConfig(pageSize = PAGE_SIZE)) {
        UserCouponPageFetcher(couponStatus, listState, ApiServiceHolder.service)
    }.flow.cachedIn(viewModelScope).collectLatest { state.value = it }
}

/** The page size the voucher list requests (the request sends 15 per page). */
private const val PAGE_SIZE = 15
