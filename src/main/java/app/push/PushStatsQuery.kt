/*
 * Reads and writes push-related records through the message, pull and cache DAOs of a PullManager.
 * Every call goes through RetryHelper.runOnDatabase with a query or write action: reads pass
 * (true, false) and writes pass (false, true). A daily notification counter lives in one Counter
 * row keyed by a yyyyMMdd string. increaseNotifyCount creates that row or rolls it over to a new
 * day, and todayNotifyCount reports zero when the stored day is not today.
 */
package app.push

import android.text.format.DateFormat
import app.util3.RetryHelper
import app.activity.WorkSpecQueries
import app.base.DaoWriteAction
import app.push.PullManager
import app.push.Counter
import app.overlay.Logger2

internal class PushStatsQuery(
    private val repository: PullManager,
) {

    /**
     * Clears the message, pull and cache databases in that order; clearRecords repeats only the
     * cache step.
     */
    fun clearAll() {
        RetryHelper.runOnDatabase(repository.messageDao.database, false, true, WorkSpecQueries(4))
        RetryHelper.runOnDatabase(repository.pullDao.database, false, true, WorkSpecQueries(2))
        RetryHelper.runOnDatabase(repository.cacheDao.database, false, true, WorkSpecQueries(7))
    }

    fun increaseNotifyCount() {
        val today = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()
        val dao = repository.pullDao
        val counter = RetryHelper.runOnDatabase(dao.database, true, false, WorkSpecQueries(1)) as Counter?
        if (counter == null) {
            // A missing row is created already counting this notification for today.
            val created = Counter(1L, today, 1L)
            RetryHelper.runOnDatabase(dao.database, false, true, DaoWriteAction(26, dao, created))
        } else {
            // The counter restarts when the stored day is not today
            if (counter.day != today) {
                counter.day = today
                counter.count = 0L
            }
            counter.count += 1L
            val counters = arrayOf(counter)
            RetryHelper.runOnDatabase(dao.database, false, true, DaoWriteAction(25, dao, counters))
        }
        // For a newly created row the variable is still null, so the log shows null rather than 1.
        Logger2.logTagged("PushService", "notify count " + counter?.count)
    }

    fun clearRecords() {
        RetryHelper.runOnDatabase(repository.cacheDao.database, false, true, WorkSpecQueries(7))
    }

    fun loadRecordList(): List<*> {
        val dao = repository.cacheDao
        // Same cache query as loadRecordEntries, differing only in the second SubSceneQuery
        // argument, 1 here versus 0 there.
        return RetryHelper.runOnDatabase(dao.database, true, false, SubSceneQuery(dao, 1)) as List<*>
    }

    fun loadRecordEntries(): List<*> {
        val dao = repository.cacheDao
        return RetryHelper.runOnDatabase(dao.database, true, false, SubSceneQuery(dao, 0)) as List<*>
    }

    fun todayNotifyCount(): Long {
        val today = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()
        val counter = RetryHelper.runOnDatabase(repository.pullDao.database, true, false, WorkSpecQueries(1)) as Counter?
        return if (counter != null && counter.day == today) counter.count else 0L
    }

    fun loadPulls(): List<*> {
        return RetryHelper.runOnDatabase(repository.pullDao.database, true, false, WorkSpecQueries(3)) as List<*>
    }

    fun loadMessages(): List<*> {
        return RetryHelper.runOnDatabase(repository.messageDao.database, true, false, WorkSpecQueries(5)) as List<*>
    }
}
