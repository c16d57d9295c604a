package app.db

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.util3.RetryHelper

/** Runs a block on a Room database connection from a coroutine, as Room's generated DAOs do. */
object DbRunner {
    @JvmStatic
    suspend fun <R> runSuspending(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R,
    ): R = RetryHelper.performSuspending(db, isReadOnly, inTransaction, block)
}
