package app.util3

import android.app.Application
import com.welnorix.geniex.core.db.AppMessageDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The stores (push, pull, profile) open their databases through RoomBuilders.databaseBuilder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomBuildersTest {

    @Test
    fun onlyNamedFileDatabasesAreBuilt() {
        val app = RuntimeEnvironment.getApplication()
        for (name in listOf("", "  ", ":memory:")) {
            assertThrows(IllegalArgumentException::class.java) {
                RoomBuilders.databaseBuilder(app, AppMessageDatabase::class.java, name)
            }
        }
        val db = RoomBuilders.databaseBuilder(app, AppMessageDatabase::class.java, "pull")
            .allowMainThreadQueries()
            .build()
        try {
            assertEquals("pull", db.openHelper.databaseName)
        } finally {
            db.close()
        }
    }
}
