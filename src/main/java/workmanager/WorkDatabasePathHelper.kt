/*
 * Holds a prefixed log tag and the SQLite journal, shared-memory and WAL file suffixes.
 */
package workmanager

import androidx.work.Logger

object WorkDatabasePathHelper {
    val SUFFIXES = arrayOf("-journal", "-shm", "-wal")
    val TAG = Logger.tagWithPrefix("WrkDbPathHelper")
}
