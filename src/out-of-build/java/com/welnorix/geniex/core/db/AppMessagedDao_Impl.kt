package com.welnorix.geniex.core.db

import app.tasks.TaskBlock
import androidx.room.c_2
import androidx.room.d_2
import androidx.room.f0_2
import app.util3.RetryHelper
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class AppMessagedDao_Impl(
  __db: f0_2,
) : AppMessagedDao {
  private val __db: f0_2

  private val __insertAdapterOfAppMessage: d_2<AppMessage>

  private val __deleteAdapterOfAppMessage: c_2<AppMessage>

  private val __updateAdapterOfAppMessage: c_2<AppMessage>

  init {
    this.__db = __db
    this.__insertAdapterOfAppMessage = object : d_2<AppMessage>() {
      // OR REPLACE means a message whose id already exists overwrites the stored row, so inserting
      // the same id twice keeps only the last one.
      public override fun b(): String = "INSERT OR REPLACE INTO `internal_app_message` (`id`,`mainTitle`,`subTitle`,`buttonText`,`onlineTime`,`msgContent`,`icon`,`userId`,`readFlag`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Indexes follow the column list in the SQL, starting at 1; null fields are bound as SQL
      // NULL and readFlag is widened to Long.
      public override fun a(statement: y6.c_2, entity: AppMessage) {
        statement.c(1, entity.id)
        if (entity.mainTitle == null) {
          statement.f(2)
        } else {
          statement.B(2, entity.mainTitle)
        }
        if (entity.subTitle == null) {
          statement.f(3)
        } else {
          statement.B(3, entity.subTitle)
        }
        if (entity.buttonText == null) {
          statement.f(4)
        } else {
          statement.B(4, entity.buttonText)
        }
        if (entity.onlineTime == null) {
          statement.f(5)
        } else {
          statement.c(5, entity.onlineTime)
        }
        if (entity.msgContent == null) {
          statement.f(6)
        } else {
          statement.B(6, entity.msgContent)
        }
        if (entity.icon == null) {
          statement.f(7)
        } else {
          statement.B(7, entity.icon)
        }
        if (entity.userId == null) {
          statement.f(8)
        } else {
          statement.B(8, entity.userId)
        }
        statement.c(9, entity.readFlag.toLong())
      }
    }
    this.__deleteAdapterOfAppMessage = object : c_2<AppMessage>() {
      // Matches on id alone; the other fields of the passed message are ignored.
      public override fun b(): String = "DELETE FROM `internal_app_message` WHERE `id` = ?"

      public override fun a(statement: y6.c_2, entity: AppMessage) {
        statement.c(1, entity.id)
      }
    }
    this.__updateAdapterOfAppMessage = object : c_2<AppMessage>() {
      // Parameter 10 feeds the WHERE clause with the same id as parameter 1, so each row keeps its
      // id.
      public override fun b(): String = "UPDATE OR REPLACE `internal_app_message` SET `id` = ?,`mainTitle` = ?,`subTitle` = ?,`buttonText` = ?,`onlineTime` = ?,`msgContent` = ?,`icon` = ?,`userId` = ?,`readFlag` = ? WHERE `id` = ?"

      public override fun a(statement: y6.c_2, entity: AppMessage) {
        statement.c(1, entity.id)
        if (entity.mainTitle == null) {
          statement.f(2)
        } else {
          statement.B(2, entity.mainTitle)
        }
        if (entity.subTitle == null) {
          statement.f(3)
        } else {
          statement.B(3, entity.subTitle)
        }
        if (entity.buttonText == null) {
          statement.f(4)
        } else {
          statement.B(4, entity.buttonText)
        }
        if (entity.onlineTime == null) {
          statement.f(5)
        } else {
          statement.c(5, entity.onlineTime)
        }
        if (entity.msgContent == null) {
          statement.f(6)
        } else {
          statement.B(6, entity.msgContent)
        }
        if (entity.icon == null) {
          statement.f(7)
        } else {
          statement.B(7, entity.icon)
        }
        if (entity.userId == null) {
          statement.f(8)
        } else {
          statement.B(8, entity.userId)
        }
        statement.c(9, entity.readFlag.toLong())
        statement.c(10, entity.id)
      }
    }
  }

  public override suspend fun clearAll(): Unit {
    RetryHelper.performSuspending(__db, false, true, TaskBlock(15))
  }

  public override suspend fun insertAll(vararg messages: AppMessage): Unit {
    // The vararg arrives as one array and is handed whole to AppMessageTxAction, with 1 here and 0
    // in deleteAll as the last argument.
    RetryHelper.performSuspending(__db, false, true, AppMessageTxAction(this@AppMessagedDao_Impl,
        messages, 1))
  }

  public override suspend fun deleteAll(vararg messages: AppMessage): Unit {
    RetryHelper.performSuspending(__db, false, true, AppMessageTxAction(this@AppMessagedDao_Impl,
        messages, 0))
  }

  /**
   * Passes the two flags the opposite way round from clearAll, insertAll and deleteAll.
   */
  public override suspend fun queryAll(): List<AppMessage> = RetryHelper.performSuspending(__db, true, false, TaskBlock(16))

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Transaction bodies run on the connection by AppMessageTxAction
    @JvmStatic
    public fun insertEntities(impl: AppMessagedDao_Impl, messages: Array<out AppMessage>, _connection: y6.a_2) {
      impl.__insertAdapterOfAppMessage.d(_connection, messages)
    }

    @JvmStatic
    public fun updateEntities(impl: AppMessagedDao_Impl, messages: Array<out AppMessage>, _connection: y6.a_2) {
      // Runs the update adapter, which finds each message's row by its id.
      impl.__updateAdapterOfAppMessage.c(_connection, messages)
    }
  }
}
