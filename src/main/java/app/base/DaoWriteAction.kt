package app.base

import app.push.DatabaseDaosHolder
import androidx.sqlite.SQLiteConnection

/**
 * A write on a connection of the "pull" database's counter table: kind 26 inserts one counter row,
 * kind 25 updates the counter rows of an array (matched by id).
 */
class DaoWriteAction(private val kind: Int, private val dao: DatabaseDaosHolder, private val entity: Any) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        26 -> dao.dao1.insert(connection, entity)
        25 -> dao.dao2.handleMultiple(connection, entity as Array<out Any>)
        else -> error("app.base.DaoWriteAction: kind $kind is not built by the app")
    }
}
