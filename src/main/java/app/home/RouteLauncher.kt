package app.home

import android.content.Intent
import app.support.SupportNavigator
import app.util3.ActivityStack
import app.util3.PushHelper
import app.util3.RoomBuilders
import com.welnorix.velmevia.db.PushDatabase

/**
 * Lazy producers of the home tabs, picked by [kind] (the kinds the program builds): 4 builds the
 * shop's "velmevia" database, 16 and 17 open the account security page's NIN and login-password
 * screens, 23 gives the push-message dao that the mall tab reads its shop messages from.
 */
class RouteLauncher(val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        4 -> {
            // The database is named "velmevia" and all three migrations are registered before it
            // is built.
            val dbBuilder = RoomBuilders.databaseBuilder(ActivityStack.getInstance(), PushDatabase::class.java, "velmevia")
            dbBuilder.addMigrations(PushDatabase.firstMigration, PushDatabase.secondMigration, PushDatabase.thirdMigration)
            dbBuilder.fallbackToDestructiveMigration(true)
            dbBuilder.build()
        }
        16 -> open("/account/nin")
        17 -> open("/account/password/change") { putExtra("ekrt", "rtbo") }
        23 -> PushHelper.getInstance().pushDao()
        else -> throw IllegalArgumentException("unknown kind $kind")
    }

    /** Opens the screen registered under [path] from the current activity, or as a new task from the app. */
    private fun open(path: String, extras: Intent.() -> Unit = {}) {
        val ctx = SupportNavigator.app
        val intent = Intent(ctx, SupportNavigator.map[path] ?: throw IllegalArgumentException("path not found")).apply(extras)
        try {
            val activity = ActivityStack.getInstance().currentActivity()
            if (activity != null) {
                activity.startActivity(intent)
            } else {
                // Android requires FLAG_ACTIVITY_NEW_TASK for a start from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ctx.startActivity(intent)
            }
        } catch (_: Throwable) {}
    }
}
