package app.data

import app.home.HomeAdManager

/**
 * The checks that the home screen runs after its data was refreshed: which notice or popup the
 * user gets next (voucher, maintenance, reward ad, claim list, shortcut, invitation, daily visit,
 * no-connect). HomeAdManager holds them; this is the name the home init names them by.
 */
object AccountSync {

    /**
     * [isContinue] waits half a second before the checks; on the home page ([isHomePage]) the
     * checks stop after the claim list.
     */
    suspend fun sync(isContinue: Boolean, isHomePage: Boolean) {
        HomeAdManager.runStartupChecks(isContinue, isHomePage)
    }
}
