package app.util3

import androidx.sqlite.SQLiteStatement

/**
 * androidx.room.util's SQLiteStatementUtil under its R8 name, member by member: g =
 * getColumnIndexOrThrow, e = getColumnIndex.
 */
object wa_2 {
    @JvmStatic
    fun g(statement: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndexOrThrow(statement, name)

    @JvmStatic
    fun e(statement: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndex(statement, name)
}
