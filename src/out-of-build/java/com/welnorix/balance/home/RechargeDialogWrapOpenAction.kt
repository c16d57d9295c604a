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
        scope.launch { activity.callGetSheetState().i() }
    }
}
