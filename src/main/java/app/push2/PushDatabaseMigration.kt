/*
 * Room migration whose SQL is picked by variant, not by the version pair it is built with. Variant
 * 0 adds sceneType to code_expire_message. Variant 1 remaps status values, renames that table to
 * push_record, adds triggerTime and creates the push and push_setting tables. Any other variant
 * creates buy_record.
 */
package app.push2

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class PushDatabaseMigration(
    startVersion: Int,
    endVersion: Int,
    val variant: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (variant) {
            0 -> {
                // The NOT NULL column needs a default so that rows already in the table get
                // EXCHANGE_CODE_SOON_EXPIRE.
                database.execSQL("ALTER TABLE `code_expire_message` ADD COLUMN `sceneType` TEXT NOT NULL DEFAULT 'EXCHANGE_CODE_SOON_EXPIRE'")
            }

            1 -> {
                // Statuses are rewritten before the rename so the rows carry the new values into
                // push_record: USING becomes PENDING and GET becomes CAN_NOTIFY.
                database.execSQL("UPDATE code_expire_message SET status = 'PENDING' WHERE status = 'USING'")
                database.execSQL("UPDATE code_expire_message SET status = 'CAN_NOTIFY' WHERE status = 'GET'")
                database.execSQL("ALTER TABLE code_expire_message RENAME TO push_record")
                // SQLite needs a default to add a NOT NULL column, so existing rows get
                // triggerTime 0.
                database.execSQL("ALTER TABLE push_record  ADD COLUMN triggerTime INTEGER NOT NULL DEFAULT 0")

                // IF NOT EXISTS keeps this step from failing when the table is already present.
                database.execSQL("CREATE TABLE IF NOT EXISTS `push` (`userId` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`userId`))")

                // In this table only firstPushTime and havePushedCount may hold NULL.
                val buySql = "CREATE TABLE IF NOT EXISTS `push_setting` " +
                    "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`frequency` INTEGER NOT NULL, " +
                    "`pushCount` INTEGER NOT NULL, " +
                    "`sceneType` TEXT NOT NULL, " +
                    "`status` TEXT NOT NULL, " +
                    "`firstPushTime` INTEGER, " +
                    "`havePushedCount` INTEGER, " +
                    "`userId` TEXT NOT NULL)"
                database.execSQL(buySql)
            }

            else -> {
                val buySql = "CREATE TABLE IF NOT EXISTS `buy_record` " +
                    "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`userId` TEXT NOT NULL, " +
                    "`appName` TEXT NOT NULL, " +
                    "`updateTime` INTEGER NOT NULL, " +
                    "`buyCount` INTEGER NOT NULL)"
                database.execSQL(buySql)
            }
        }
    }
}
