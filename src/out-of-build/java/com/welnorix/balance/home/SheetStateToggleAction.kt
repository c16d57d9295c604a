/*
 * Steps the view model out of Detail or Secondary, and other states stay unchanged.
 */
package com.welnorix.balance.home

class SheetStateToggleAction(private val activity: BalanceHomeActivity) : () -> Unit {
    override fun invoke() { run() }
    private fun run() {
        val factoryState = activity.callGetViewModel().currentState()
        // Detail goes to defaultState, but Secondary always goes to Home, whatever defaultState
        // is.
        when (factoryState) {
            is BalanceState.Detail -> activity.callGetViewModel()
                .updateState(activity.callGetViewModel().defaultState())
            is BalanceState.Secondary -> activity.callGetViewModel().updateState(BalanceState.Home)
            else -> Unit
        }
    }
}
