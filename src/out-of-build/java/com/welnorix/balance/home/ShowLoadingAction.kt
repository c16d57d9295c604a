/*
 * Clears the view model's dialog flag, then shows and later hides the recharge dialog.
 */
package com.welnorix.balance.home

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShowLoadingAction(private val activity: BalanceHomeActivity) : () -> Unit {
    override fun invoke() { run() }
    private fun run() {
        activity.callGetViewModel().setDialogVisible(false)
        // Keep the dialog shown for 3.5 seconds, then hide it again.
        activity.lifecycleScope.launch {
            activity.toggleRechargeDialog(true)
            // If the activity is destroyed during this wait, lifecycleScope cancels the coroutine
            // and the hide is skipped.
            delay(3500)
            activity.toggleRechargeDialog(false)
        }
    }
}
