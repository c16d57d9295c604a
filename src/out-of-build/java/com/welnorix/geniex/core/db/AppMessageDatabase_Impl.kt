package com.welnorix.geniex.core.db

import androidx.room.j0_2
import androidx.room.k0_2
import androidx.room.k_2
import app.util3.RetryHelper
import app.util3.SqlExecutor
import app.util3.TableInfoReader
import app.download2.g_2
import app.download2.j_2
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppMessageDatabase_Impl : AppMessageDatabase() {
  /**
   * Built on the first call to appMessageDao and reused for every later call.
   */
  private val _appMessagedDao: Lazy<AppMessagedDao> = lazy {
    AppMessagedDao_Impl(this)
  }

  public override fun g(): k0_2 {
    // Both copies of the first hash, here and in the room_master_table insert below, must stay
    // equal; editing only one leaves them out of step.
    val _o = object : k0_2(1, "e5f7ef964d533a387b856ce31d225fee", "21d9996bf118ee1ee98158d5b6ab0f17") {
      public override fun a(connection: y6.a_2) {
        // IF NOT EXISTS lets this run against a file that already holds the table without failing.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `internal_app_message` (`id` INTEGER NOT NULL, `mainTitle` TEXT, `subTitle` TEXT, `buttonText` TEXT, `onlineTime` INTEGER, `msgContent` TEXT, `icon` TEXT, `userId` TEXT, `readFlag` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // OR REPLACE keeps a single row with id 42, so rerunning overwrites the stored hash
        // instead of adding a second row.
        SqlExecutor.execute(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e5f7ef964d533a387b856ce31d225fee')")
      }

      public override fun b(connection: y6.a_2) {
        // Drops only the message table; room_master_table is left in place.
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `internal_app_message`")
      }

      public override fun i(connection: y6.a_2) {
        RetryHelper.prepare(connection)
      }

      public override fun h(connection: y6.a_2) {
      }

      public override fun g(connection: y6.a_2) {
        this@AppMessageDatabase_Impl.w(connection)
      }

      public override fun f(connection: y6.a_2) {
      }

      public override fun j(connection: y6.a_2): j0_2 {
        val _columnsInternalAppMessage: MutableMap<String, g_2> = LinkedHashMap()
        // These descriptions must mirror the SQL above: id is the only entry with a nonzero fourth
        // argument and readFlag the only one with default "0", matching PRIMARY KEY(`id`) and
        // DEFAULT 0.
        _columnsInternalAppMessage.put("id", g_2("id", "INTEGER", true, 1, null, 1))
        _columnsInternalAppMessage.put("mainTitle", g_2("mainTitle", "TEXT", false, 0, null, 1))
        _columnsInternalAppMessage.put("subTitle", g_2("subTitle", "TEXT", false, 0, null, 1))
        _columnsInternalAppMessage.put("buttonText", g_2("buttonText", "TEXT", false, 0, null, 1))
        _columnsInternalAppMessage.put("onlineTime", g_2("onlineTime", "INTEGER", false, 0, null, 1))
        _columnsInternalAppMessage.put("msgContent", g_2("msgContent", "TEXT", false, 0, null, 1))
        _columnsInternalAppMessage.put("icon", g_2("icon", "TEXT", false, 0, null, 1))
        _columnsInternalAppMessage.put("userId", g_2("userId", "TEXT", false, 0, null, 1))
        _columnsInternalAppMessage.put("readFlag", g_2("readFlag", "INTEGER", true, 0, "0", 1))
        val _foreignKeysInternalAppMessage: MutableSet<Any> = mutableSetOf()
        val _indicesInternalAppMessage: MutableSet<Any> = mutableSetOf()
        val _infoInternalAppMessage: j_2 = j_2("internal_app_message", _columnsInternalAppMessage, _foreignKeysInternalAppMessage, _indicesInternalAppMessage)
        val _existingInternalAppMessage: j_2 = TableInfoReader.read(connection, "internal_app_message")
        // Any difference between the expected description and the table read from the connection
        // returns false with both printed; a match returns true with no message.
        if (!_infoInternalAppMessage.equals(_existingInternalAppMessage)) {
          return j0_2(false, """
              |internal_app_message(com.welnorix.geniex.core.db.AppMessage).
              | Expected:
              |""".trimMargin() + _infoInternalAppMessage + """
              |
              | Found:
              |""".trimMargin() + _existingInternalAppMessage)
        }
        return j0_2(true, null)
      }
    }
    return _o
  }

  public override fun f(): k_2 {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only internal_app_message is listed, with no shadow or view tables.
    return k_2(this, _shadowTablesMap, _viewTables, "internal_app_message")
  }

  public override fun o(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    _typeConvertersMap.put(AppMessagedDao::class, AppMessagedDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun n(): Set<KClass<out Any>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out Any>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun e(autoMigrationSpecs: LinkedHashMap<KClass<out Any>, List<Any>>): List<Any> {
    val _autoMigrations: MutableList<Any> = mutableListOf()
    return _autoMigrations
  }

  public override fun appMessageDao(): AppMessagedDao {
    return _appMessagedDao.getValue()
  }
}
