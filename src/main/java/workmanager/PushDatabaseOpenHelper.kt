package workmanager

import androidx.room.RoomDatabase
import workmanager.TableOpenDelegate.Column
import workmanager.TableOpenDelegate.Table

/**
 * Open delegate of the shop's push database (PushDatabase, version 4): push_record, push,
 * push_setting and buy_record, as the three migrations in PushDatabase leave them.
 */
class PushDatabaseOpenHelper(database: RoomDatabase) :
    TableOpenDelegate(database, VERSION, IDENTITY_HASH, LEGACY_HASH, TABLES) {

    companion object {
        const val VERSION = 4
        const val IDENTITY_HASH = "4e3801262729a27c0e43b85cba432f04"
        const val LEGACY_HASH = "73c3ea341f32b9b71d2e23e3b94f2356"

        private val TABLES = listOf(
            Table(
                "push_record", "com.welnorix.velmevia.db.PushRecord",
                "CREATE TABLE IF NOT EXISTS `push_record` (`id` INTEGER NOT NULL, `recordNo` TEXT NOT NULL, `notificationContent` TEXT NOT NULL, `notificationTitle` TEXT NOT NULL, `landingPageUrl` TEXT NOT NULL, `expireTime` INTEGER NOT NULL, `hoursBeforeExpire` INTEGER NOT NULL, `userId` TEXT NOT NULL, `status` TEXT NOT NULL, `taskId` INTEGER NOT NULL, `sceneType` TEXT NOT NULL, `triggerTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                listOf(
                    Column("id", "INTEGER", primaryKey = 1), Column("recordNo", "TEXT"),
                    Column("notificationContent", "TEXT"), Column("notificationTitle", "TEXT"),
                    Column("landingPageUrl", "TEXT"), Column("expireTime", "INTEGER"),
                    Column("hoursBeforeExpire", "INTEGER"), Column("userId", "TEXT"), Column("status", "TEXT"),
                    Column("taskId", "INTEGER"), Column("sceneType", "TEXT"), Column("triggerTime", "INTEGER"),
                ),
            ),
            Table(
                "push", "com.welnorix.velmevia.db.Push",
                "CREATE TABLE IF NOT EXISTS `push` (`userId` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`userId`))",
                listOf(Column("userId", "TEXT", primaryKey = 1), Column("updateTime", "INTEGER")),
            ),
            Table(
                "push_setting", "com.welnorix.velmevia.db.PushSetting",
                "CREATE TABLE IF NOT EXISTS `push_setting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `frequency` INTEGER NOT NULL, `pushCount` INTEGER NOT NULL, `sceneType` TEXT NOT NULL, `status` TEXT NOT NULL, `firstPushTime` INTEGER, `havePushedCount` INTEGER, `userId` TEXT NOT NULL)",
                listOf(
                    Column("id", "INTEGER", primaryKey = 1), Column("frequency", "INTEGER"),
                    Column("pushCount", "INTEGER"), Column("sceneType", "TEXT"), Column("status", "TEXT"),
                    Column("firstPushTime", "INTEGER", notNull = false),
                    Column("havePushedCount", "INTEGER", notNull = false), Column("userId", "TEXT"),
                ),
            ),
            Table(
                "buy_record", "app.push2.BuyRecord",
                "CREATE TABLE IF NOT EXISTS `buy_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `appName` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `buyCount` INTEGER NOT NULL)",
                listOf(
                    Column("id", "INTEGER", primaryKey = 1), Column("userId", "TEXT"), Column("appName", "TEXT"),
                    Column("updateTime", "INTEGER"), Column("buyCount", "INTEGER"),
                ),
            ),
        )
    }
}
