/*
 * Invoking it only forwards to the activity's callReportOnline.
 */
package com.welnorix.balance.home

class ResetStateAction(private val activity: BalanceHomeActivity) : () -> Unit {
    override fun invoke() { run() }
    private fun run() {
        activity.callReportOnline()
    }
}
