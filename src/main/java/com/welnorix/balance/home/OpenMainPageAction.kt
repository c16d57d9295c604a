/*
 * Navigates through ARouter to the main route, passing page 1.
 */
package com.welnorix.balance.home

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter

object OpenMainPageAction : () -> Unit {
    override fun invoke() { run() }
    private fun run() {
        // Clear-top with single-top reuses an existing main activity, dropping screens stacked
        // above it.
        ARouter.getInstance().build("/app/main")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .withInt("page", 1)
            .navigation()
    }
}
