package workmanager

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * A Room open delegate for a database given as its tables: it creates, drops and checks them, and
 * records [identityHash] in Room's master table.
 */
abstract class TableOpenDelegate(
    private val database: RoomDatabase,
    version: Int,
    identityHash: String,
    legacyHash: String,
    private val tables: List<Table>,
) : RoomOpenDelegate(version, identityHash, legacyHash) {

    override fun createAllTables(connection: SQLiteConnection) {
        for (table in tables) connection.execSQL(table.createSql)
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$identityHash')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        for (table in tables) connection.execSQL("DROP TABLE IF EXISTS `${table.name}`")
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
        for (table in tables) {
            val expected = table.info()
            val found = TableInfo.read(connection, table.name)
            if (expected != found) {
                return ValidationResult(false, "${table.name}(${table.entity}).\n Expected:\n$expected\n Found:\n$found")
            }
        }
        return ValidationResult(true, null)
    }

    /** One table: its SQL, its entity and its columns as (name, affinity, notNull, primary key position). */
    class Table(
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

    class Column(val name: String, val type: String, val notNull: Boolean = true, val primaryKey: Int = 0)
}
