package app.push2

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * DAO of push (one row per user: when the settings were fetched) and push_setting (per scene:
 * frequency, count, status and what was pushed already) in the shop's push database.
 */
class PushSettingDao(@JvmField val db: RoomDatabase) {

    val database: RoomDatabase get() = db

    /** The settings of one user. */
    suspend fun queryConfigList(userId: String): List<PushSetting>? =
        performSuspending(db, true, false) { connection ->
            val stmt = connection.prepare("SELECT * FROM push_setting WHERE userId LIKE ?")
            try {
                stmt.bindText(1, userId)
                val list = ArrayList<PushSetting>()
                while (stmt.step()) list.add(readSetting(stmt))
                list
            } finally {
                stmt.close()
            }
        }

    /** The user's push row with its settings, or null when the user has none. */
    suspend fun queryConfigWithSettings(userId: String): PushWithSettings? =
        performSuspending(db, true, true) { connection ->
            val stmt = connection.prepare("SELECT * FROM push WHERE userId LIKE ? limit 1")
            try {
                stmt.bindText(1, userId)
                if (!stmt.step()) return@performSuspending null
                val push = Push(
                    stmt.getText(getColumnIndexOrThrow(stmt, "userId")),
                    stmt.getLong(getColumnIndexOrThrow(stmt, "updateTime")),
                )
                val settings = HashMap<String, MutableList<PushSetting>>()
                settings[push.userId] = ArrayList()
                fetchSettingsByUserIds(connection, settings)
                PushWithSettings(push, settings.getValue(push.userId))
            } finally {
                stmt.close()
            }
        }

    /** Adds each user's push_setting rows to that user's list in [map]. */
    fun fetchSettingsByUserIds(connection: SQLiteConnection, map: MutableMap<String, MutableList<PushSetting>>) {
        for ((userId, list) in map) {
            val stmt = connection.prepare("SELECT * FROM push_setting WHERE userId = ?")
            try {
                stmt.bindText(1, userId)
                while (stmt.step()) list.add(readSetting(stmt))
            } finally {
                stmt.close()
            }
        }
    }

    /** Stores the user's push row, replacing the one there. */
    suspend fun insertPush(push: Push) {
        performSuspending(db, false, true) { connection ->
            val stmt = connection.prepare("INSERT OR REPLACE INTO `push` (`userId`,`updateTime`) VALUES (?,?)")
            try {
                stmt.bindText(1, push.userId)
                stmt.bindLong(2, push.updateTime)
                stmt.step()
            } finally {
                stmt.close()
            }
        }
    }

    /** Inserts the settings; one with an id already stored replaces it. */
    suspend fun insertPushSettingList(vararg settings: PushSetting) {
        performSuspending(db, false, true) { connection ->
            for (setting in settings) {
                val insertSql = "INSERT OR REPLACE INTO `push_setting` (`id`,`frequency`,`pushCount`,`sceneType`,`status`,`firstPushTime`,`havePushedCount`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
                val stmt = connection.prepare(insertSql)
                try {
                    stmt.bindLong(1, setting.id)
                    bindSetting(stmt, setting, 2)
                    stmt.step()
                } finally {
                    stmt.close()
                }
            }
        }
    }

    /** Saves the changed fields of the settings, matched on id. */
    suspend fun updatePushSettingList(vararg settings: PushSetting) {
        performSuspending(db, false, true) { connection ->
            for (setting in settings) {
                val updateSql = "UPDATE OR ABORT `push_setting` SET `frequency` = ?,`pushCount` = ?,`sceneType` = ?,`status` = ?,`firstPushTime` = ?,`havePushedCount` = ?,`userId` = ? WHERE `id` = ?"
                val stmt = connection.prepare(updateSql)
                try {
                    bindSetting(stmt, setting, 1)
                    stmt.bindLong(8, setting.id)
                    stmt.step()
                } finally {
                    stmt.close()
                }
            }
        }
    }

    /** Binds the seven columns after id, from [first] on. */
    private fun bindSetting(stmt: SQLiteStatement, setting: PushSetting, first: Int) {
        bindInt(stmt, first, setting.frequency)
        bindInt(stmt, first + 1, setting.pushCount)
        stmt.bindText(first + 2, setting.sceneType)
        stmt.bindText(first + 3, setting.status)
        val firstPushTime = setting.firstPushTime
        if (firstPushTime == null) stmt.bindNull(first + 4) else stmt.bindLong(first + 4, firstPushTime)
        bindInt(stmt, first + 5, setting.havePushedCount)
        stmt.bindText(first + 6, setting.userId)
    }

    private fun bindInt(stmt: SQLiteStatement, index: Int, value: Int?) {
        if (value == null) stmt.bindNull(index) else stmt.bindLong(index, value.toLong())
    }

    private fun readSetting(stmt: SQLiteStatement): PushSetting {
        fun column(name: String) = getColumnIndexOrThrow(stmt, name)
        fun intOrNull(index: Int): Int? = if (stmt.isNull(index)) null else stmt.getLong(index).toInt()
        val firstPushTime = column("firstPushTime")
        return PushSetting(
            stmt.getLong(column("id")),
            intOrNull(column("frequency")),
            intOrNull(column("pushCount")),
            stmt.getText(column("sceneType")),
            stmt.getText(column("status")),
            if (stmt.isNull(firstPushTime)) null else stmt.getLong(firstPushTime),
            intOrNull(column("havePushedCount")),
            stmt.getText(column("userId")),
        )
    }
}
