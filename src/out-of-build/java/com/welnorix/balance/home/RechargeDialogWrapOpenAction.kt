package com.welnorix.balance.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RechargeDialogWrapOpenAction(
    private val scope: CoroutineScope,
    private val activity: BalanceHomeActivity,
) : () -> Unit {
    override fun invoke() { run() }
    private fun run() {
        // Runs in the supplied scope, so invoke returns without waiting.
        // m shows the sheet (as ResetAndLaunchAction does); i is the close action's hide.
        scope.launch { activity.callGetSheetState().m() }
    }
}
