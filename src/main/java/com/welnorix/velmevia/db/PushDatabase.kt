package com.welnorix.velmevia.db

import androidx.room.RoomDatabase
import app.home.RouteLauncher
import app.push2.PushDatabaseHolder
import app.push2.PushDatabaseMigration
import app.push2.PushRepository
import app.push2.PushSettingDao

/**
 * The shop's local database ("velmevia"): pushed records, push settings and buy records.
 */
abstract class PushDatabase : RoomDatabase() {
    abstract fun pushDao(): PushRepository

    abstract fun pushSettingDao(): PushSettingDao

    abstract fun buyRecordDao(): PushDatabaseHolder

    companion object {
        /** Adds sceneType to code_expire_message. */
        @JvmField
        val firstMigration = PushDatabaseMigration(1, 2, 0)

        /** Turns code_expire_message into push_record and adds push and push_setting. */
        @JvmField
        val secondMigration = PushDatabaseMigration(2, 3, 1)

        /** Adds buy_record. */
        @JvmField
        val thirdMigration = PushDatabaseMigration(3, 4, 2)

        /** Built on first use, with the three migrations. */
        @JvmStatic
        val instance: PushDatabase by lazy { RouteLauncher(4).invoke() as PushDatabase }
    }
}
