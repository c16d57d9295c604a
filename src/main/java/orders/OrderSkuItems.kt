package orders

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.orders.OrderDetailedSkuUiState
import com.bumptech.glide.CopyableRow
import com.bumptech.glide.OrderHeader
import com.welnorix.geniex.R
import common.AppText

/**
 * The SKUs of an order, each with its name, spec and price, followed by the number the data goes
 * to. A bonus SKU carries the bonus tag when [showBadge] is set.
 */
@Composable
fun OrderSkuItems(
    skus: List<OrderDetailedSkuUiState>?,
    phone: String?,
    name: String?,
    showBadge: Boolean,
    onDetail: (OrderDetailedSkuUiState) -> Unit,
) {
    skus.orEmpty().forEach { sku ->
        OrderHeader(sku, onDetail)
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppText(sku.validity, Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
            if (showBadge && sku.showBonusBadge) {
                AppText(
                    stringResource(R.string.velmevia_tag_bonus),
                    Modifier.padding(end = 8.dp),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            AppText(sku.skuPrice, style = MaterialTheme.typography.titleSmall)
        }
    }
    // The recipient's name, when known, comes before the number: "Ada 0803...".
    if (phone != null) {
        Row(Modifier.padding(horizontal = 16.dp)) {
            CopyableRow(
                title = stringResource(R.string.velmevia_data_to),
                value = if (name.isNullOrEmpty()) phone else "$name $phone",
            )
        }
    }
}

/** The order's spec line under its SKUs. */
@Composable
fun OrderSkuFooter(spec: String?) {
    AppText(
        spec,
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        style = MaterialTheme.typography.bodyMedium,
    )
}
