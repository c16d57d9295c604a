/*
 * Implements the Room database for one table, "profile", whose rows are keyed by name. Room calls
 * the open delegate to create, drop and validate that table and to start invalidation tracking
 * when a connection opens. The Repository DAO is built lazily on the first call to configDao().
 * The identity hash passed to the delegate has to match the value written into room_master_table,
 * or Room treats the stored schema as different from the one it expects.
 */
package com.welnorix.geniex.core.util

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.traffic.Repository
import app.coroutine.ActionRunner
import kotlin.reflect.KClass

class ConfigDatabase_Impl: ConfigDatabase() {
    /**
     * Built by ActionRunner on first access and cached; configDao() casts the value to Repository.
     */
    val profileDao = lazy(ActionRunner(27, this))

    override fun createOpenDelegate(): RoomOpenDelegate {
        // One row per config name in the "profile" table, the columns of app.traffic.Config.
        return object : RoomOpenDelegate(1, "0fb7be342f343ef3b586bbefc1810cb1", "0fb7be342f343ef3b586bbefc1810cb1") {
            override fun createAllTables(connection: SQLiteConnection) {
                // name is the primary key, so the table holds at most one row per config name.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`name` TEXT NOT NULL, `value` TEXT NOT NULL, `internal` INTEGER NOT NULL, `limitShow` INTEGER NOT NULL, `maxLimit` INTEGER NOT NULL, `counter` INTEGER NOT NULL, `dataTime` TEXT NOT NULL, `last` INTEGER NOT NULL, PRIMARY KEY(`name`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps exactly one master row, so running this again overwrites
                // the hash instead of adding a second row.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0fb7be342f343ef3b586bbefc1810cb1')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Only profile is dropped; the room_master_table row is left in place.
                connection.execSQL("DROP TABLE IF EXISTS `profile`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Lets the InvalidationTracker set up its observation of profile on this
                // connection, so observers learn about writes.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            /**
             * Builds the expected column set and compares it with what SQLite reports for profile.
             * Any difference in name, type, not-null or primary-key position fails the check, and
             * the message shows both versions. For example, name must have primary-key position 1
             * and every other column 0.
             */
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val columns: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                columns["name"] = TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columns["value"] = TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["internal"] = TableInfo.Column("internal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["limitShow"] = TableInfo.Column("limitShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["maxLimit"] = TableInfo.Column("maxLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["counter"] = TableInfo.Column("counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["dataTime"] = TableInfo.Column("dataTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["last"] = TableInfo.Column("last", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                // The entity declares no foreign keys and no indices, so both sets are empty.
                val info = TableInfo("profile", columns, mutableSetOf(), mutableSetOf())
                val existing = read(connection, "profile")
                if (info != existing) {
                    return RoomOpenDelegate.ValidationResult(false, "profile(app.traffic.Config).\n Expected:\n$info\n Found:\n$existing")
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // There are no FTS shadow tables and no views, so profile is the only table tracked.
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        return InvalidationTracker(this,
            shadowTablesMap, viewTables, "profile")
    }

    override fun clearAllTables() {
        // Clears only profile. false says the schema has no foreign keys to handle.
        super.performClear(false, "profile")
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // There are no auto-migrations; schema changes have to come from migrations supplied
        // elsewhere.
        return java.util.ArrayList()
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val converters = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // Repository is registered as needing no type converters.
        converters.put(Repository::class, emptyList())
        return converters
    }

    override fun configDao(): Repository = profileDao.value as Repository
}
