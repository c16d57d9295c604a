package push

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.traffic.Config

/**
 * Insert adapter of the config DAO. Kind 11 writes rows of the "profile" table (app.traffic.Config),
 * replacing the row of the same name.
 */
class PushCache(private val kind: Int) : EntityInsertAdapter<Config>() {

    override fun createQuery(): String = when (kind) {
        11 -> "INSERT OR REPLACE INTO `profile` (`name`,`value`,`internal`,`limitShow`,`maxLimit`,`counter`,`dataTime`,`last`) VALUES (?,?,?,?,?,?,?,?)"
        else -> throw IllegalArgumentException("Unknown insert adapter kind $kind")
    }

    override fun bind(statement: SQLiteStatement, entity: Config) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.value)
        statement.bindLong(3, entity.internal)
        statement.bindLong(4, entity.limitShow)
        statement.bindLong(5, entity.maxLimit)
        statement.bindLong(6, entity.counter.toLong())
        statement.bindText(7, entity.dataTime)
        statement.bindLong(8, entity.last)
    }
}
