package app.pay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dispatch2.discountText
import com.welnorix.geniex.R

/** The coupon page's tabs (showCouponPage): the order's usable vouchers (0) and those to collect (1). */
@Composable
fun CouponTabs(viewModel: PayViewModel) {
    Tab(
        selected = viewModel.selectedTab == 0,
        onClick = { viewModel.selectedTab = 0 },
        text = { Text(stringResource(R.string.velmevia_home_vouchers_available)) }
    )
    Tab(
        selected = viewModel.selectedTab == 1,
        onClick = { viewModel.selectedTab = 1 },
        text = { Text(stringResource(R.string.velmevia_vouchers_to_collect)) }
    )
}

/**
 * The coupon page's second tab: the vouchers this order can still collect, each by its discount.
 * [onDone] runs once the panel shows (the pay page then puts its keyboard away).
 */
@Composable
fun CouponCollectPanel(viewModel: PayViewModel, onDone: () -> Unit) {
    LaunchedEffect(Unit) { onDone() }
    val coupons = viewModel.couponUse.observeAsState().value?.waitReceiveList.orEmpty()
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (coupons.isEmpty()) {
            Text(stringResource(R.string.velmevia_no_vouchers_available), style = MaterialTheme.typography.bodyMedium)
        }
        coupons.forEach {
            Text(discountText(it, true), style = MaterialTheme.typography.bodyMedium)
        }
    }
}
