package workmanager

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Open delegate of the shop's push database (PushDatabase, version 4): push_record, push,
 * push_setting and buy_record, as the three migrations in PushDatabase leave them.
 */
class PushDatabaseOpenHelper(private val database: RoomDatabase) :
    RoomOpenDelegate(VERSION, IDENTITY_HASH, LEGACY_HASH) {

    override fun createAllTables(connection: SQLiteConnection) {
        for (table in TABLES) connection.execSQL(table.createSql)
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        for (table in TABLES) connection.execSQL("DROP TABLE IF EXISTS `${table.name}`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // The tracker's set-up is protected in RoomDatabase; the generated _Impl calls it from inside.
        val init = RoomDatabase::class.java.getDeclaredMethod("internalInitInvalidationTracker", SQLiteConnection::class.java)
        init.isAccessible = true
        init.invoke(database, connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        for (table in TABLES) {
            val expected = table.info()
            val found = TableInfo.read(connection, table.name)
            if (expected != found) {
                return ValidationResult(false, "${table.name}(${table.entity}).\n Expected:\n$expected\n Found:\n$found")
            }
        }
        return ValidationResult(true, null)
    }

    /** One table: its SQL, its entity and its columns as (name, affinity, notNull, primary key position). */
    private class Table(
        val name: String,
        val entity: String,
        val createSql: String,
        val columns: List<Column>,
    ) {
        fun info(): TableInfo {
            val map = LinkedHashMap<String, TableInfo.Column>()
            for (c in columns) map[c.name] = TableInfo.Column(c.name, c.type, c.notNull, c.primaryKey, null, TableInfo.CREATED_FROM_ENTITY)
            return TableInfo(name, map, emptySet(), emptySet())
        }
    }

    private class Column(val name: String, val type: String, val notNull: Boolean = true, val primaryKey: Int = 0)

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
