/*
 * Connects Room's runtime to the single internal_app_message table. The open delegate creates,
 * drops and checks that table against the shape the entity expects. The invalidation tracker
 * watches the same table, and the DAO is built only when first asked for. The table name, column
 * list and defaults written here must stay in step with AppMessage and with the DAO's SQL, because
 * any difference makes schema validation report failure.
 */
package com.welnorix.geniex.core.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppMessageDatabase_Impl : AppMessageDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so the DAO and its adapters are built once, on the
   * first appMessageDao() call, and that one instance is shared afterwards.
   */
  private val _appMessagedDao: Lazy<AppMessagedDao> = lazy {
    AppMessagedDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1 plus two identity hash strings; the first string is the same one
    // createAllTables writes into room_master_table, so the two must always change together.
    val _o = object : RoomOpenDelegate(1, "e5f7ef964d533a387b856ce31d225fee", "213838c709c2eb916ac2eb5ffea5e5c8") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Only id and readFlag are NOT NULL, and readFlag gets DEFAULT 0; onValidateSchema below
        // encodes the same nullability and default, so edit both places at once.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `internal_app_message` (`id` INTEGER NOT NULL, `mainTitle` TEXT, `subTitle` TEXT, `buttonText` TEXT, `onlineTime` INTEGER, `msgContent` TEXT, `icon` TEXT, `userId` TEXT, `readFlag` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // OR REPLACE overwrites the one stored row on every fresh creation instead of failing on
        // the fixed key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e5f7ef964d533a387b856ce31d225fee')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the message table is dropped here; room_master_table is left alone.
        connection.execSQL("DROP TABLE IF EXISTS `internal_app_message`")
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on each open, so observers of internal_app_message are told about
        // writes made through this connection.
        internalInitInvalidationTracker(connection)
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsInternalAppMessage: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Arguments are name, type, notNull, primary key position, default and origin; id is the
        // only column at key position 1, and 0 marks every other column as outside the key.
        _columnsInternalAppMessage.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsInternalAppMessage.put("mainTitle", TableInfo.Column("mainTitle", "TEXT", false, 0, null, 1))
        _columnsInternalAppMessage.put("subTitle", TableInfo.Column("subTitle", "TEXT", false, 0, null, 1))
        _columnsInternalAppMessage.put("buttonText", TableInfo.Column("buttonText", "TEXT", false, 0, null, 1))
        _columnsInternalAppMessage.put("onlineTime", TableInfo.Column("onlineTime", "INTEGER", false, 0, null, 1))
        _columnsInternalAppMessage.put("msgContent", TableInfo.Column("msgContent", "TEXT", false, 0, null, 1))
        _columnsInternalAppMessage.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null, 1))
        _columnsInternalAppMessage.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, 1))
        // readFlag is the only non-key NOT NULL column, and its default "0" must match the DEFAULT
        // 0 in the CREATE statement.
        _columnsInternalAppMessage.put("readFlag", TableInfo.Column("readFlag", "INTEGER", true, 0, "0", 1))
        val _foreignKeysInternalAppMessage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesInternalAppMessage: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoInternalAppMessage: TableInfo = TableInfo("internal_app_message", _columnsInternalAppMessage, _foreignKeysInternalAppMessage, _indicesInternalAppMessage)
        // Reads the live table's columns, foreign keys and indices back from the open connection.
        val _existingInternalAppMessage: TableInfo = read(connection, "internal_app_message")
        // Compares the whole TableInfo. For example, a readFlag column without its default makes
        // the two unequal, and Room gets both descriptions in the failure message.
        if (!_infoInternalAppMessage.equals(_existingInternalAppMessage)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |internal_app_message(com.welnorix.geniex.core.db.AppMessage).
              | Expected:
              |""".trimMargin() + _infoInternalAppMessage + """
              |
              | Found:
              |""".trimMargin() + _existingInternalAppMessage)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _o
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow or view tables exist, so only internal_app_message is tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "internal_app_message")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    // The DAO's list is empty, but it is still registered under the DAO's class.
    _typeConvertersMap.put(AppMessagedDao::class, AppMessagedDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun clearAllTables() {
    // false because the table declares no foreign keys; every row of internal_app_message is
    // removed.
    super.performClear(false, "internal_app_message")
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    // Empty, since no auto-migration specs are declared.
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // No auto-migrations exist, so any version change has to be handled by the builder's fallback
    // setup.
    return _autoMigrations
  }

  public override fun appMessageDao(): AppMessagedDao {
    return _appMessagedDao.value
  }
}
