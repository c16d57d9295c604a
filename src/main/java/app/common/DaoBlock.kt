package app.common

import app.push.DatabaseDaosHolderFour
import androidx.sqlite.SQLiteConnection

/**
 * A write on a connection of the "pull" database. Kind 28 stores a pulled message through the
 * message DAO's insert adapter (a message with the same id is replaced).
 */
class DaoBlock(private val kind: Int, private val dao: Any, private val entity: Any) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        28 -> (dao as DatabaseDaosHolderFour).dao1.insert(connection, entity)
        else -> error("app.common.DaoBlock: kind $kind is not built by the app")
    }
}
