package com.welnorix.geniex.core.db

import android.app.Application
import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The in-app message store: Room opens the hand-written AppMessageDatabase_Impl. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppMessageDatabaseTest {

    private fun message(id: Long, readFlag: Int) =
        AppMessage(id, "title $id", null, "Open", 1000L + id, "content $id", null, "user", readFlag)

    @Test
    fun messagesAreStoredMarkedReadAndCleared() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppMessageDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val dao = db.appMessageDao()

        dao.insertAll(arrayOf(message(1, 0), message(2, 0)))
        // Inserting an id again replaces the stored row.
        dao.insertAll(arrayOf(message(2, 0)))
        assertEquals(listOf(1L, 2L), dao.queryAll().map { it.id }.sorted())

        // AppMessageDbManager.updateMessages goes through deleteAll, which updates the rows.
        dao.deleteAll(arrayOf(message(1, 1)))
        val stored = dao.queryAll().associateBy { it.id }
        assertEquals(1, stored.getValue(1L).readFlag)
        assertEquals(0, stored.getValue(2L).readFlag)
        assertEquals("content 1", stored.getValue(1L).msgContent)

        dao.clearAll()
        assertTrue(dao.queryAll().isEmpty())
        db.close()
    }
}
