package app.home

import android.content.Intent
import app.support.SupportNavigator
import app.util3.ActivityStack
import app.util3.PushHelper
import app.util3.RoomBuilders
import com.welnorix.geniex.account.AccountSecurityActivity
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
        16 -> {
            val companion = AccountSecurityActivity.Companion
            val ctx = SupportNavigator.app
            val map = SupportNavigator.map
            val targetClass = map["/account/nin"]
                ?: throw IllegalArgumentException("path not found")
            val intent = Intent(ctx, targetClass)
            try {
                val activity = ActivityStack.getInstance().currentActivity()
                if (activity != null) {
                    activity.startActivity(intent)
                } else {
                    // With no foreground activity, the app context starts the screen. Android
                    // requires FLAG_ACTIVITY_NEW_TASK for a start from a non-Activity context.
                    intent.addFlags(268435456)
                    ctx.startActivity(intent)
                }
            } catch (_: Throwable) {}
            Unit
        }
        17 -> {
            val companion = AccountSecurityActivity.Companion
            val ctx = SupportNavigator.app
            val map = SupportNavigator.map
            val targetClass = map["/account/password/change"]
                ?: throw IllegalArgumentException("path not found")
            val intent = Intent(ctx, targetClass)
            intent.putExtra("ekrt", "rtbo")
            try {
                val activity = ActivityStack.getInstance().currentActivity()
                if (activity != null) {
                    activity.startActivity(intent)
                } else {
                    intent.addFlags(268435456)
                    ctx.startActivity(intent)
                }
            } catch (_: Throwable) {}
            Unit
        }
        23 -> PushHelper.getInstance().pushDao()
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
