/*
 * A no-argument task picks one of two paths from caseIndex and then reschedules pending work
 * through EmptyDiffCallback with the manager's task executor, database and schedulers. Index 0
 * cancels scheduled jobs and runs a blocking database query before rescheduling. Any other index
 * hands a runnable built from the database and manager to the database's y method first.
 */
package workmanager

import android.app.job.JobScheduler
import android.os.Build
import app.coroutine.ActionRunner
import app.job.JobSchedulerCompat
import app.job.SystemJobScheduler
import app.activity.WorkSpecQueries
import app.shared.DbUtils

internal class ReschedulingTask(manager: ApiService, caseIndex: Int) : () -> Unit {
    private val caseIndex: Int = caseIndex
    private val manager: ApiService = manager

    override fun invoke() {
        // Every value other than 0, including negatives, takes the second path.
        when (this.caseIndex) {
            0 -> rescheduleAll()
            else -> scheduleOnTransaction()
        }
    }

    private fun rescheduleAll() {
        val database = this.manager.database
        val context = this.manager.context

        // On API level 34 and above, every job is cancelled through JobSchedulerCompat before the
        // pending list is read.
        if (Build.VERSION.SDK_INT >= 34) {
            JobSchedulerCompat.getJobScheduler(context).cancelAll()
        }
        // getSystemService may return null, hence the nullable cast.
        val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?

        val data = SystemJobScheduler.getPendingJobs(context, jobScheduler)

        // A null or empty pending list skips per-job cancellation.
        if (!data.isNullOrEmpty()) {
            val iterator = data.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                SystemJobScheduler.cancelJob(jobScheduler, next.id)
            }
        }

        (DbUtils.performBlocking(database.G().a, false, true, WorkSpecQueries(27)) as Number).toInt()

        // Rescheduling comes after all cancellations, so jobs scheduled here are not removed by
        // the loop above.
        EmptyDiffCallback.reschedulePendingWork(
            this.manager.taskExecutor,
            database,
            this.manager.schedulers
        )
    }

    private fun scheduleOnTransaction() {
        val database = this.manager.database
        val runnable = androidx.appcompat.app.r(12, database, this.manager)

        database.y(ActionRunner(4, runnable))
        EmptyDiffCallback.reschedulePendingWork(
            this.manager.taskExecutor,
            database,
            this.manager.schedulers
        )
    }
}
