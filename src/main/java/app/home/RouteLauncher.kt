package app.home

import app.util3.ActivityStack
import app.util3.PushHelper
import app.util3.RoomBuilders
import com.welnorix.velmevia.db.PushDatabase

/**
 * Lazy producers of the home tabs, picked by [kind] (the kinds the program builds): 4 builds the
 * shop's "velmevia" database, 23 gives the push-message dao that the mall tab reads its shop
 * messages from.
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
        23 -> PushHelper.getInstance().pushDao()
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
