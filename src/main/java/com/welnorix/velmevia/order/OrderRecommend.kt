package com.welnorix.velmevia.order

import android.content.Intent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.lambdas.SkuSectionData
import app.compose.lambdas.SkuSectionWithDefaults
import app.orders.ViewModelHolder
import app.support.SupportNavigator
import app.theme.AppTheme

/**
 * The plans recommended on the order page ("orderList"), as the order view model holds them:
 * "view more" opens the shop tab, a plan opens its checkout.
 */
@Composable
fun ComposeHost() {
    val viewModel = viewModel<ViewModelHolder>()
    val data = viewModel.state.value as SkuSectionData? ?: return
    val context = LocalContext.current
    AppTheme.AppThemeWrapper(false) {
        SkuSectionWithDefaults(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            data = data,
            onViewMore = {
                val target = SupportNavigator.map["/app/main"] ?: throw IllegalArgumentException("path not found")
                context.startActivity(
                    Intent(context, target)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("page", 2)
                )
            },
            onSkuItemClick = { sku ->
                SupportNavigator.openGottiPay(context, "[{\"skuId\":${sku.skuId}}]", null, 0, null, null)
            },
            first = {},
        )
    }
}
