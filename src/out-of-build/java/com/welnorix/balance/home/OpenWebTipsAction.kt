/*
 * Opens the tips web page full-screen without a title, then logs a tips event.
 */
package com.welnorix.balance.home

import account.AccountStore
import analytics.Analytics
import com.alibaba.android.arouter.launcher.ARouter
import common.HostConfig
import common.SessionManager

object OpenWebTipsAction : () -> Unit {
    override fun invoke() { run() }
    private fun run() {
        // The URL is the web base plus the session's page path, or the account store's default
        // path when the session path is empty.
        ARouter
            .getInstance()
            .build("/shop/web")
            .withString("url", HostConfig.webBaseUrl() + (SessionManager.getInstance().pagePath()
                .ifEmpty { AccountStore.getInstance().defaultPagePath() }))
            .withBoolean("showTitle", false)
            .withBoolean("full", true)
            .navigation()
        Analytics.getInstance().logEvent(
            "Balance",
            "tips",
        )
    }
}
