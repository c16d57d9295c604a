/*
 * Handles a claim tap: a logged-out user is sent to login with the claim marked pending, a
 * logged-in user gets the password dialog, and the analytics event is logged either way.
 */
package com.welnorix.balance.home

import analytics.Analytics
import com.alibaba.android.arouter.launcher.ARouter
import common.SessionManager

class ClaimLoginAction(private val activity: BalanceHomeActivity) : () -> Unit {
    override fun invoke() { run() }
    private fun run() {
        if (!SessionManager.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/account/login").navigation()
            activity.callGetViewModel().setClaimPending(true)
        } else {
            activity.togglePasswordDialog(true)
        }
        Analytics.getInstance().logEvent("Balance_active", "claim")
    }
}
