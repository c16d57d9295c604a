/*
 * Wraps a Room database file named "profile" that holds config rows keyed by name, shared through
 * the companion's INSTANCE built from ShopHeaderHelper's app. Database errors are swallowed
 * throughout: a failed build leaves dao null, reads return null, and writes or deletes do nothing.
 * Loads and deletes go through ConfigLookupCoroutine on Dispatchers.IO, and saves also run on that
 * dispatcher.
 */
package app.traffic

import app.util3.RoomBuilders
import app.util3.ShopHeaderHelper
import com.welnorix.geniex.App
import com.welnorix.geniex.core.util.ConfigDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigRepository(parent: App) {

    val dao: Repository?

    init {
        dao = try {
            val context = parent.applicationContext
            val builder = RoomBuilders.databaseBuilder<ConfigDatabase>(context, ConfigDatabase::class.java, "profile")
            // On a schema version change Room drops and recreates the tables instead of requiring
            // a migration, so stored rows are lost rather than the build failing.
            builder.fallbackToDestructiveMigration(true)
            builder.build().configDao()
        } catch (e: Throwable) {
            null
        }
    }

    fun getCachedConfig(key: String): Config? {
        return try {
            dao?.getConfig(key)
        } catch (_: Throwable) {
            null
        }
    }

    suspend fun loadConfig(key: String): Config {
        return withContext(Dispatchers.IO) {
            // The cast holds because mode 0 falls back to a created entry when no row exists.
            ConfigLookupCoroutine(0, this@ConfigRepository, key).lookup()
        } as Config
    }

    suspend fun saveConfig(config: Config) {
        withContext(Dispatchers.IO) {
            try {
                dao?.insertConfig(config)
            } catch (_: Throwable) {
            }
        }
    }

    companion object {
        /**
         * Created when the companion is first initialized, so every caller shares one database
         * handle.
         */
        val INSTANCE: ConfigRepository = ConfigRepository(ShopHeaderHelper.getInstance())

        val instance: ConfigRepository get() = INSTANCE

        suspend fun loadConfig(key: String): Config = INSTANCE.loadConfig(key)

        suspend fun saveConfig(config: Config) = INSTANCE.saveConfig(config)

        /** Deletes the rows of the signed-in user's contact details (the keys saveContactCookies writes). */
        suspend fun clear() {
            withContext(Dispatchers.IO) {
                // Each key is deleted separately, and failures are caught inside the lookup, so
                // one failing delete does not stop the rest.
                for (key in listOf("ce", "caidn", "caidp", "caida", "caidw")) {
                    ConfigLookupCoroutine(2, INSTANCE, key).lookup()
                }
            }
        }
    }
}
