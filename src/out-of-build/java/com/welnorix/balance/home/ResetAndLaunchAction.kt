/*
 * Resets the view model to its default state, then launches the sheet state's m call in the given
 * scope after the reset.
 */
package com.welnorix.balance.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResetAndLaunchAction(
    private val activity: BalanceHomeActivity,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() { run() }
    private fun run() {
        activity.callGetViewModel().updateState(activity.callGetViewModel().defaultState())
        scope.launch { activity.callGetSheetState().m() }
    }
}
