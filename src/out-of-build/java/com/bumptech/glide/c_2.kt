package com.bumptech.glide

import androidx.compose.runtime.Composable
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
}
