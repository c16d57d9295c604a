/*
 * Runs a DaoTransactionBlock for the pulled messages on the cache database through RetryHelper.
 */
package app.push

import app.util3.RetryHelper

internal fun forwardData(
    holder: PullManager,
    list: List<PullMessage>,
    msg: Int,
) {
    val cacheDao = holder.cacheDao
    RetryHelper.runWithRetry(
        cacheDao.database,
        false,
        true,
        DaoTransactionBlock(cacheDao, list, msg),
    )
}
