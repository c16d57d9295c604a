/*
 * Renders transaction history with Jetpack Compose: a paged list of recent transactions and a
 * detail view for one transaction. TransactionList collects a Flow of PagingData, reports prepend
 * and refresh load states and the item count to its caller, and draws either EmptyHistory or a
 * LazyColumn of RecentTransactionItem rows. Clicking a row passes that item to toDetail.
 * DetailContent picks RechargeDetails, TransferDetails or ExpenseDetails from the runtime type of
 * its DetailData and the integer source, and each of these emits a stack of DetailRow lines.
 * getTransactionIcon maps the same source codes to the icon used in both the list row and the
 * detail header.
 */
package app.ui.transaction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import image.ResImage as IconImage
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.BalanceRecentTransactionResponse
import com.welnorix.geniex.core.api.response.DetailData
import com.welnorix.geniex.core.api.response.ExpenseDetailData
import com.welnorix.geniex.core.api.response.RechargeDetailData
import common.AppInsets
import common.clickableItem
import kotlinx.coroutines.flow.Flow
import theme.LabelFontWeight as AppFontWeight

/**
 * Draws a fixed header (icon, name, amount), a divider, then rows chosen by the type of data. When
 * data is null or another DetailData subtype, the amount is empty and no rows follow, because
 * neither when below has a branch for it.
 */
@Composable
fun DetailContent(
    data: DetailData?,
    source: Int?,
    name: String?,
    modifier: Modifier
) {
    val colors = MaterialTheme.colorScheme
    Column(
        modifier = modifier
            .background(colors.background)
            .padding(AppInsets.getInstance().contentPadding())
    ) {
        Spacer(modifier = Modifier.height(22.dp))
        IconImage(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(20.dp))
                .align(Alignment.CenterHorizontally),
            resId = getTransactionIcon(source)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = name ?: "",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .width(240.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = AppFontWeight)
        )
        // Only the two known subtypes yield an amount. An ExpenseDetailData with amount 12.5 shows
        // "12.5", and anything else shows an empty string.
        val amount = when (data) {
            is ExpenseDetailData -> data.amount.toString()
            is RechargeDetailData -> data.rechargeAmount.toString()
            else -> ""
        }
        // The amount is forced left-to-right so that signs and digits keep their order under
        // right-to-left locales.
        Text(
            text = amount,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 4.dp),
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = 36.sp,
                textDirection = TextDirection.Ltr
            )
        )
        Spacer(modifier = Modifier.height(40.dp))
        // Divider line
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(horizontal = 16.dp)
                .background(colors.outlineVariant)
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Dispatch example: recharge data with source 2 goes to RechargeDetails, while the same
        // data with source 9 (or null) goes to TransferDetails. Expense data always goes to
        // ExpenseDetails, whatever the source.
        when (data) {
            is RechargeDetailData -> when (source) {
                // Only sources 1, 2 and 7 get the recharge layout. Every other source, null
                // included, falls to the transfer layout.
                1, 2, 7 -> RechargeDetails(
                    data = data,
                    source = source,
                )
                else -> TransferDetails(data = data, source = source)
            }
            is ExpenseDetailData -> {
                ExpenseDetails(data = data, source = source)
            }
        }
    }
}

/**
 * Lists status, an optional sender, an optional type, a time and the order number for recharge
 * data whose source is not 1, 2 or 7. Every access tolerates a null data, so each row falls back
 * to an empty string or the default status.
 */
@Composable
fun TransferDetails(data: RechargeDetailData?, source: Int?) {
    // A null rechargeStatus is read as 1 (pending). Codes 3 and 4 map to failed and close, and 2
    // or any unlisted code shows success.
    DetailRow(
        title = stringResource(R.string.b_histroy_recharge_status),
        value = stringResource(
            when (data?.rechargeStatus ?: 1) {
                1 -> R.string.b_histroy_status_pending
                3 -> R.string.b_histroy_status_failed
                4 -> R.string.b_histroy_status_close
                else -> R.string.b_histroy_status_success
            }
        ),
    )
    // The sender row appears only for source 9 and a non-empty rechargeUserId. The null check on
    // the left is what makes the two !! operators below hold.
    if (!data?.rechargeUserId.isNullOrEmpty() && source == 9) {
        DetailRow(
            title = stringResource(R.string.b_histroy_send_from),
            value = data!!.rechargeUserId!!,
        )
    }
    if (!data?.rechargeType.isNullOrEmpty()) {
        DetailRow(
            title = stringResource(R.string.b_histroy_recharge_type),
            value = data!!.rechargeType!!,
        )
    }
    // Source 9 labels the same createTime value as arrival time, and all other sources label it as
    // create time.
    DetailRow(
        title = stringResource(
            if (source != 9)
                R.string.b_histroy_create_time
            else R.string.b_histroy_arrival_time
        ),
        value = data?.createTime ?: "",
    )
    // The order number row is always present, with an empty value when transactionNo is null.
    DetailRow(
        title = stringResource(R.string.b_histroy_order_no),
        value = data?.transactionNo ?: ""
    )
}

/**
 * Builds the rows for recharge data with source 1, 2 or 7. Apart from status and order number,
 * each row appears only when its field is non-empty, so an entry with only a status and an order
 * number renders just those two rows.
 */
@Composable
fun RechargeDetails(data: RechargeDetailData, source: Int?) {
    // The status mapping matches TransferDetails: null counts as pending, 3 as failed, 4 as close,
    // and anything else as success.
    DetailRow(
        title = stringResource(R.string.b_histroy_recharge_status),
        value = stringResource(
            when (data.rechargeStatus ?: 1) {
                1 -> R.string.b_histroy_status_pending
                3 -> R.string.b_histroy_status_failed
                4 -> R.string.b_histroy_status_close
                else -> R.string.b_histroy_status_success
            }
        ),
    )
    // The recharge-for account is shown only for source 2.
    if (!data.rechargeAccount.isNullOrEmpty() && source == 2) {
        DetailRow(
            title = stringResource(R.string.b_histroy_recharge_for),
            value = data.rechargeAccount!!
        )
    }
    if (!data.paymentAmount.isNullOrEmpty())
        DetailRow(
            title = stringResource(R.string.b_detail_recharge_amount),
            value = data.paymentAmount!!
        )
    // The bonus amount is the only row here that passes ltr = true, which keeps its value in
    // left-to-right order.
    if (!data.bonusAmount.isNullOrEmpty())
        DetailRow(
            title = stringResource(R.string.b_bonus_amount),
            value = data.bonusAmount!!,
            ltr = true
        )
    if (!data.rechargeType.isNullOrEmpty())
        DetailRow(
            title = stringResource(R.string.b_histroy_recharge_type),
            value = data.rechargeType!!
        )
    if (!data.paymentMethod.isNullOrEmpty())
        DetailRow(
            title = stringResource(R.string.b_histroy_payment_method),
            value = data.paymentMethod!!
        )
    if (!data.paymentTime.isNullOrEmpty()) {
        DetailRow(
            title = stringResource(R.string.b_histroy_create_time),
            value = data.createTime!!
        )
    }
    // The payment time needs both a non-empty paymentTime and rechargeStatus 2, the status the row
    // above shows as success.
    if (!data.paymentTime.isNullOrEmpty() && data.rechargeStatus == 2) {
        DetailRow(
            title = stringResource(R.string.b_histroy_payment_time),
            value = data.paymentTime!!
        )
    }
    DetailRow(
        title = stringResource(R.string.b_histroy_order_no),
        value = data.transactionNo ?: ""
    )
}

/**
 * Builds the rows for expense data. Its status mapping differs from the recharge one: only 2 is
 * success and 3 is failed, while null, 1, 4 and any other code all show pending.
 */
@Composable
fun ExpenseDetails(data: ExpenseDetailData, source: Int?) {
    DetailRow(
        title = stringResource(R.string.b_histroy_transcation_status),
        value =
        stringResource(
            when (data.status ?: 1) {
                2 -> R.string.b_histroy_status_success
                3 -> R.string.b_histroy_status_failed
                else -> R.string.b_histroy_status_pending
            }
        )
    )
    if (!data.itemName.isNullOrEmpty())
        DetailRow(
            title = stringResource(R.string.b_histroy_item_name),
            value = data.itemName ?: ""
        )
    // The recipient row is limited to source 102 with a non-empty recipientId.
    if (source == 102 && !data.recipientId.isNullOrEmpty())
        DetailRow(
            title = stringResource(R.string.b_histroy_recipient),
            value = data.recipientId ?: ""
        )
    // Source 102 relabels orderTime as send time, and every other source, null included, keeps the
    // order-time label.
    DetailRow(
        title = stringResource(
            if (source != 102)
                R.string.b_histroy_order_time else R.string.b_histroy_send_time
        ),
        value = data.orderTime ?: ""
    )
    DetailRow(
        title = stringResource(R.string.b_histroy_order_no),
        value = data.orderNo ?: ""
    )
}

/**
 * A title/value line of the detail screen; [ltr] forces left-to-right layout of the value.
 */
@Composable
fun DetailRow(
    title: String,
    value: String,
    ltr: Boolean = false
) {
    // The row has a fixed height of 52dp. The title takes all width left over through weight, and
    // the value is capped at 176dp with an ellipsis, so a long value is cut off instead of
    // squeezing the title.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .height(52.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            title,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            value,
            modifier = Modifier.widthIn(max = 176.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium.copy(
                fontWeight = AppFontWeight,
                textDirection = if (ltr) TextDirection.Ltr else TextDirection.Unspecified
            )
        )
    }
}

/**
 * One list row: icon, title and time, then amount and an optional status. The width and height
 * parameters are applied as top and bottom padding, 20dp each by default. Tapping anywhere on the
 * row hands data to itemClick.
 */
@Composable
fun RecentTransactionItem(
    width: Dp = 20.dp,
    height: Dp = 20.dp,
    data: BalanceRecentTransactionResponse,
    itemClick: (BalanceRecentTransactionResponse) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = width, bottom = height)
            .offset(y = (-3).dp)
            .clickableItem { itemClick(data) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconImage(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(20.dp)),
            resId = getTransactionIcon(data.operateSource)
        )
        Column(
            Modifier
                .padding(horizontal = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = data.title ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = AppFontWeight)
            )
            Spacer(modifier = Modifier.size(3.dp))
            Text(
                text = data.time ?: "", style = MaterialTheme.typography.bodySmall
            )
        }
        Column(
            Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            // The amount is trimmed of surrounding whitespace and laid out left-to-right, so a
            // value such as " -5.00 " shows as "-5.00".
            Text(
                text = data.amount?.trim() ?: "",
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.titleSmall.copy(textDirection = TextDirection.Ltr)
            )
            // Status 2 shows no label. A null status also passes this test and then reads as 1, so
            // it shows pending, 3 shows failed and 4 shows close.
            if (data.status != 2) {
                Text(
                    text = stringResource(
                        when (data.status ?: 1) {
                            3 -> R.string.b_histroy_status_failed
                            4 -> R.string.b_histroy_status_close
                            else -> R.string.b_histroy_status_pending
                        }
                    ), modifier = Modifier,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Placeholder shown when a finished refresh yields no items. It is a single centered message
 * placed 150dp from the top.
 */
@Composable
fun EmptyHistory() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 150.dp)
    ) {
        Text(
            text = stringResource(R.string.b_transaction_history_not_data),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .width(280.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 34.sp,
            fontWeight = AppFontWeight,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Collects the paged flow into LazyPagingItems and renders nothing until the refresh load state is
 * NotLoading or Error. While the first page loads the area stays blank, and the caller learns of
 * each state change through onPrependLoadStateChange.
 */
@Composable
fun TransactionList(
    items: Flow<PagingData<BalanceRecentTransactionResponse>>,
    onPrependLoadStateChange: (LoadState, LoadState, Int) -> Unit,
    toDetail: (BalanceRecentTransactionResponse) -> Unit,
) {
    val lazyPagingItems = items.collectAsLazyPagingItems()
    // Keyed on the load state object, so the callback runs again each time paging reports a new
    // combined state, receiving prepend, refresh and the current item count.
    LaunchedEffect(lazyPagingItems.loadState) {
        onPrependLoadStateChange(
            lazyPagingItems.loadState.prepend,
            lazyPagingItems.loadState.refresh,
            lazyPagingItems.itemCount
        )
    }
    // Content is shown only once the refresh has finished or failed
    if (lazyPagingItems.loadState.refresh is LoadState.NotLoading ||
        lazyPagingItems.loadState.refresh is LoadState.Error
    ) {
        // A finished or failed refresh with zero items shows the empty message rather than an
        // empty list.
        if (lazyPagingItems.itemCount == 0) {
            EmptyHistory()
        } else {
            LazyColumn(
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                // Reading lazyPagingItems[index] also tells Paging which item is on screen, which
                // is what triggers further page loads. A null result, such as a placeholder, draws
                // no row.
                items(count = lazyPagingItems.itemCount) { index ->
                    lazyPagingItems[index]?.let { item ->
                        RecentTransactionItem(data = item, itemClick = toDetail)
                    }
                }
            }
        }
    }
}

/**
 * Maps a balance operate source to the icon shown for the transaction.
 */
fun getTransactionIcon(source: Int?): Int {
    // Several sources share an icon: 2, 9 and 102 use the refill icon, and 3, 6, 10 and 11 use the
    // gift icon. A null or unlisted source falls back to the recharge icon, the same one used for
    // 1 and 7.
    return when (source) {
        1, 7 -> R.drawable.bg_balance_recharge
        2, 9, 102 -> R.drawable.bg_balance_refill
        3, 10, 11 -> R.drawable.bg_balance_gift
        4, 5 -> R.drawable.bg_balance_voucher
        6 -> R.drawable.bg_balance_gift
        100 -> R.drawable.bg_balance_gotti
        101 -> R.drawable.bg_balance_deduction
        else -> R.drawable.bg_balance_recharge
    }
}
