package com.bumptech.glide

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.orders.OrderDetailViewModel
import app.orders.FaqCenter.FAQ

/**
 * CounterStateChange.kt's composables under their R8 names, as the pay result screens call them:
 * d is FaqSection, with the tapped question handed on as its answer page's URL.
 */
object c_2 {
    @Composable
    @JvmStatic
    fun d(faqs: List<FAQ>, onItemClick: (String) -> Unit, onMoreClick: () -> Unit) =
        FaqSection(faqs, { onItemClick(it.url) }, onMoreClick)

    /**
     * i is OrderDetailContent in the compiled form the order detail's body (ComposeBlock kind 16)
     * calls it: composer and changed flags last, the callbacks as plain functions.
     */
    @JvmStatic
    fun i(
        pa: PaddingValues,
        vm: OrderDetailViewModel,
        onItemClick: (Any?) -> Any?,
        onMoreClick: () -> Any?,
        onHelpClick: () -> Any?,
        onBuyAgainClick: () -> Any?,
        onCopyClick: (Any?) -> Any?,
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = {
            OrderDetailContent(pa, vm, { onItemClick(it) }, { onMoreClick() }, { onHelpClick() }, { onBuyAgainClick() }, { onCopyClick(it) })
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}
