package com.welnorix.geniex.core.db

import com.welnorix.geniex.App
import androidx.room.Room

class AppMessageDbManager(context: App) {

    private val db: AppMessageDatabase


    private val messageDao: AppMessagedDao


    companion object {
       /**
        * Built eagerly from App.instance when the companion is first touched, so the App
        * instance must already exist by then.
        */
       private val instance: AppMessageDbManager =
            AppMessageDbManager(App.instance)

        fun getInstance() : AppMessageDbManager {
            return instance
        }
    }

    suspend fun deleteAll() {
        messageDao.clearAll()
    }

    suspend fun getMessages(): List<AppMessage> {
        return messageDao.queryAll()
    }

    suspend fun updateMessages(messages: Array<AppMessage>) {
        messageDao.deleteAll(messages)
    }

    init {
        val applicationContext = context.applicationContext
        // The database file takes the same name as its only table.
        val builder = Room.databaseBuilder(applicationContext, AppMessageDatabase::class.java, "internal_app_message")
        // Destructive fallback: no migration required, downgrade allowed
        builder.fallbackToDestructiveMigration(false)
        db = builder.build()
        messageDao = db.appMessageDao()
    }

    suspend fun insertMessages(messages: Array<AppMessage>) {
        messageDao.insertAll(messages)
    }
}
