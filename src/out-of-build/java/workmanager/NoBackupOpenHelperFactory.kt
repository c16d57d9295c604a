/*
 * Turns a configuration into a framework SQLite open helper, passing the stored context and the
 * configuration's name and callback.
 */
package workmanager

import android.content.Context
import app.sqlite.FrameworkSQLiteOpenHelper
import app.sqlitedb.OpenHelper
import app.sqlitedb.OpenHelperConfiguration
import app.sqlitedb.OpenHelperFactory

/**
 * An [OpenHelperFactory] whose helpers keep the database in the no backup directory.
 */
class NoBackupOpenHelperFactory(context: Context) : OpenHelperFactory {

    /**
     * The same context is kept for the factory's lifetime and handed to every helper it creates.
     */
    private val mContext = context

    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        val name = configuration.name
        val callback = configuration.callback

        // A null or empty name fails before any helper is built.
        if (name.isNullOrEmpty()) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the " +
                        "no backup directory."
            )
        }

        return FrameworkSQLiteOpenHelper(mContext, name, callback, true, true)
    }

}
