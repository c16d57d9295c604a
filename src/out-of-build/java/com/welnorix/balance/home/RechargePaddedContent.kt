/*
 * Fills the screen with a box padded by the given insets and animates between page states read
 * from the activity's view model, drawing each state through a new RechargeCardContent.
 */
package com.welnorix.balance.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import u1.b_2
import x0.f1_2

internal class RechargePaddedContent(
    private val activity: BalanceHomeActivity,
    private val currencySymbol: String?,
    private val giftAmount: String?,
    private val scope: CoroutineScope,
) {
    @Composable
    fun renderPaddedContent(padding: PaddingValues) {
        Box(
            modifier = f1_2.b(Modifier).fillMaxSize().padding(padding),
            contentAlignment = b_2.a.o(),
        ) {
            // When the page state changes, AnimatedContentStateMapper supplies the transition and
            // the lambda renders the incoming state.
            AnimatedContent(
                targetState = BalanceHomeActivity.callGetViewModel(activity).getPageState(),
                transitionSpec = AnimatedContentStateMapper(activity),
                content = { state ->
                    RechargeCardContent(activity, currencySymbol, giftAmount, scope)
                        .renderRechargeState(this, state)
                },
            )
        }
    }
}
