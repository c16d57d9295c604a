/*
 * Reads and writes AppMessage rows through Room's connection API. The init block builds one
 * insert, one delete and one update adapter. Each adapter holds its SQL and binds an entity's
 * fields by placeholder position. clearAll and queryAll run their own statements through
 * performSuspending. insertAll and deleteAll pass their arrays to AppMessageTxAction, which runs
 * the companion helpers on the connection with this instance's adapters.
 */
package com.welnorix.geniex.core.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class AppMessagedDao_Impl(
  __db: RoomDatabase,
) : AppMessagedDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAppMessage: EntityInsertAdapter<AppMessage>

  private val __deleteAdapterOfAppMessage: EntityDeleteOrUpdateAdapter<AppMessage>

  private val __updateAdapterOfAppMessage: EntityDeleteOrUpdateAdapter<AppMessage>

  init {
    this.__db = __db
    this.__insertAdapterOfAppMessage = object : EntityInsertAdapter<AppMessage>() {
      // Placeholders 1 to 9 follow the column list order, and bind must fill them in exactly that
      // order. OR REPLACE means inserting an id that already exists overwrites the whole row,
      // readFlag included.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `internal_app_message` (`id`,`mainTitle`,`subTitle`,`buttonText`,`onlineTime`,`msgContent`,`icon`,`userId`,`readFlag`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AppMessage) {
        statement.bindLong(1, entity.id)
        // Each nullable field is checked first, so a null becomes SQL NULL through bindNull and
        // bindText only ever receives a non-null string.
        if (entity.mainTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.mainTitle)
        }
        if (entity.subTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.subTitle)
        }
        if (entity.buttonText == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.buttonText)
        }
        if (entity.onlineTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, entity.onlineTime)
        }
        if (entity.msgContent == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, entity.msgContent)
        }
        if (entity.icon == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, entity.icon)
        }
        if (entity.userId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, entity.userId)
        }
        // readFlag is widened from Int to Long because the statement binds integers as 64-bit
        // values.
        statement.bindLong(9, entity.readFlag.toLong())
      }
    }
    this.__deleteAdapterOfAppMessage = object : EntityDeleteOrUpdateAdapter<AppMessage>() {
      // Only the primary key is bound, so rows are matched by id alone and the other fields are
      // ignored.
      protected override fun createQuery(): String = "DELETE FROM `internal_app_message` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AppMessage) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfAppMessage = object : EntityDeleteOrUpdateAdapter<AppMessage>() {
      // Ten placeholders: 1 to 9 are the new values and 10 is the WHERE key. Both slot 1 and slot
      // 10 take entity.id, so a row keeps its key.
      protected override fun createQuery(): String = "UPDATE OR REPLACE `internal_app_message` SET `id` = ?,`mainTitle` = ?,`subTitle` = ?,`buttonText` = ?,`onlineTime` = ?,`msgContent` = ?,`icon` = ?,`userId` = ?,`readFlag` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AppMessage) {
        statement.bindLong(1, entity.id)
        if (entity.mainTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.mainTitle)
        }
        if (entity.subTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.subTitle)
        }
        if (entity.buttonText == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.buttonText)
        }
        if (entity.onlineTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, entity.onlineTime)
        }
        if (entity.msgContent == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, entity.msgContent)
        }
        if (entity.icon == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, entity.icon)
        }
        if (entity.userId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, entity.userId)
        }
        statement.bindLong(9, entity.readFlag.toLong())
        // An entity whose id is not in the table matches no row and changes nothing.
        statement.bindLong(10, entity.id)
      }
    }
  }

  public override suspend fun clearAll(): Unit {
    // Runs as a write inside a transaction; the finally block closes the statement even if step
    // throws.
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM `internal_app_message`")
      try {
        // A single step is enough, because DELETE returns no result rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insertAll(vararg messages: AppMessage): Unit {
    // The vararg arrives as an Array<out AppMessage>. Compared with the call in deleteAll, only
    // the trailing integer differs.
    performSuspending(__db, false, true, AppMessageTxAction(this@AppMessagedDao_Impl,
        messages, 1))
  }

  public override suspend fun deleteAll(vararg messages: AppMessage): Unit {
    performSuspending(__db, false, true, AppMessageTxAction(this@AppMessagedDao_Impl,
        messages, 0))
  }

  /**
   * Runs read-only and outside a transaction.
   */
  public override suspend fun queryAll(): List<AppMessage> = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM `internal_app_message`")
    try {
      // Columns are looked up by name, so the order of SELECT * does not matter; a missing column
      // throws.
      val _id: Int = getColumnIndexOrThrow(_stmt, "id")
      val _mainTitle: Int = getColumnIndexOrThrow(_stmt, "mainTitle")
      val _subTitle: Int = getColumnIndexOrThrow(_stmt, "subTitle")
      val _buttonText: Int = getColumnIndexOrThrow(_stmt, "buttonText")
      val _onlineTime: Int = getColumnIndexOrThrow(_stmt, "onlineTime")
      val _msgContent: Int = getColumnIndexOrThrow(_stmt, "msgContent")
      val _icon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _userId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _readFlag: Int = getColumnIndexOrThrow(_stmt, "readFlag")
      val _result: MutableList<AppMessage> = mutableListOf()
      // step returns false after the last row, so an empty table yields an empty list.
      while (_stmt.step()) {
        // Each nullable column is tested with isNull, so a NULL in the table comes back as null.
        // readFlag is read as a Long and narrowed back to Int.
        _result.add(AppMessage(
          _stmt.getLong(_id),
          if (_stmt.isNull(_mainTitle)) null else _stmt.getText(_mainTitle),
          if (_stmt.isNull(_subTitle)) null else _stmt.getText(_subTitle),
          if (_stmt.isNull(_buttonText)) null else _stmt.getText(_buttonText),
          if (_stmt.isNull(_onlineTime)) null else _stmt.getLong(_onlineTime),
          if (_stmt.isNull(_msgContent)) null else _stmt.getText(_msgContent),
          if (_stmt.isNull(_icon)) null else _stmt.getText(_icon),
          if (_stmt.isNull(_userId)) null else _stmt.getText(_userId),
          _stmt.getLong(_readFlag).toInt()))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because no type converters are needed; the database's converter map reads this list.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Transaction bodies run on the connection by AppMessageTxAction
    @JvmStatic
    public fun insertEntities(impl: AppMessagedDao_Impl, messages: Array<out AppMessage>, _connection: SQLiteConnection) {
      // Runs the INSERT OR REPLACE once per element, all on the connection that was passed in.
      impl.__insertAdapterOfAppMessage.insert(_connection, messages)
    }

    @JvmStatic
    public fun updateEntities(impl: AppMessagedDao_Impl, messages: Array<out AppMessage>, _connection: SQLiteConnection) {
      // Binds and runs the UPDATE statement once for each element in the array.
      impl.__updateAdapterOfAppMessage.handleMultiple(_connection, messages)
    }
  }
}
