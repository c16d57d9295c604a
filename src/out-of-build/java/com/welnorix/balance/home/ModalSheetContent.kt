/*
 * Composes the modal sheet body by rendering the activity's recharge dialog wrapper.
 */
package com.welnorix.balance.home

import androidx.compose.runtime.Composable

class ModalSheetContent(private val activity: BalanceHomeActivity) {
    @Composable
    fun composeContent() { activity.callRechargeDialogWrap() }
}
