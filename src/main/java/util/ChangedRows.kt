package util

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/** Rows changed by the last statement on a Room connection. */
object ChangedRows {
    @JvmStatic
    fun count(connection: SQLiteConnection): Int = getTotalChangedRows(connection)
}
