package app.push2

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

/**
 * DAO of buy_record in the shop's push database: how often the user bought each app. Inserts
 * take a new id (an id of 0 is generated); updates match on id.
 */
class PushDatabaseHolder(@JvmField val db: RoomDatabase) {

    @JvmField
    val insertAdapter: EntityInsertAdapter<BuyRecord> = object : EntityInsertAdapter<BuyRecord>() {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `buy_record` (`id`,`appName`,`buyCount`,`updateTime`,`userId`) VALUES (nullif(?, 0),?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: BuyRecord) {
            bindRecord(statement, entity)
        }
    }

    @JvmField
    val updateAdapter: EntityDeleteOrUpdateAdapter<BuyRecord> = object : EntityDeleteOrUpdateAdapter<BuyRecord>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `buy_record` SET `id` = ?,`appName` = ?,`buyCount` = ?,`updateTime` = ?,`userId` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: BuyRecord) {
            bindRecord(statement, entity)
            statement.bindLong(6, entity.id)
        }
    }

    /** The user's purchase count of one app, or null when the user never bought it. */
    suspend fun find(userId: String, appName: String): BuyRecord? =
        performSuspending(db, true, false) { connection ->
            val stmt = connection.prepare("SELECT * FROM buy_record WHERE userId = ? And appName = ? limit 1")
            try {
                stmt.bindText(1, userId)
                stmt.bindText(2, appName)
                if (!stmt.step()) return@performSuspending null
                BuyRecord(
                    stmt.getLong(getColumnIndexOrThrow(stmt, "id")),
                    stmt.getText(getColumnIndexOrThrow(stmt, "appName")),
                    stmt.getLong(getColumnIndexOrThrow(stmt, "buyCount")).toInt(),
                    stmt.getLong(getColumnIndexOrThrow(stmt, "updateTime")),
                    stmt.getText(getColumnIndexOrThrow(stmt, "userId")),
                )
            } finally {
                stmt.close()
            }
        }

    /** All purchase counts of the user. */
    suspend fun findAll(userId: String): List<BuyRecord> =
        performSuspending(db, true, false) { connection ->
            val stmt = connection.prepare("SELECT * FROM buy_record WHERE userId = ?")
            try {
                stmt.bindText(1, userId)
                val list = ArrayList<BuyRecord>()
                while (stmt.step()) {
                    list.add(
                        BuyRecord(
                            stmt.getLong(getColumnIndexOrThrow(stmt, "id")),
                            stmt.getText(getColumnIndexOrThrow(stmt, "appName")),
                            stmt.getLong(getColumnIndexOrThrow(stmt, "buyCount")).toInt(),
                            stmt.getLong(getColumnIndexOrThrow(stmt, "updateTime")),
                            stmt.getText(getColumnIndexOrThrow(stmt, "userId")),
                        )
                    )
                }
                list
            } finally {
                stmt.close()
            }
        }

    /** Stores a new purchase count (its id is generated). */
    suspend fun insert(record: BuyRecord) {
        performSuspending(db, false, true) { connection -> insertAdapter.insert(connection, record) }
    }

    /** Writes back a purchase count, matched by id. */
    suspend fun update(record: BuyRecord) {
        performSuspending(db, false, true) { connection -> updateAdapter.handle(connection, record) }
    }

    private fun bindRecord(statement: SQLiteStatement, entity: BuyRecord) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.appName)
        statement.bindLong(3, entity.buyCount.toLong())
        statement.bindLong(4, entity.updateTime)
        statement.bindText(5, entity.userId)
    }
}
