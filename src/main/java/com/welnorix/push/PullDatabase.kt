package com.welnorix.push

import androidx.room.RoomDatabase
import app.push.DatabaseDaosHolder
import app.push.DatabaseDaosHolderFour
import app.push.DatabaseDaosHolderThree
import app.push.DatabaseDaosHolderTwo

/**
 * The "pull" database of the pulled push messages: the message, scene, counter and SubSceneAES
 * tables. PullDatabase_Impl builds the DAOs; PullManager reads them under its own names.
 */
abstract class PullDatabase : RoomDatabase() {
    abstract fun getMessageDao(): DatabaseDaosHolder

    abstract fun getSceneDao(): DatabaseDaosHolderFour

    abstract fun getCounterDao(): DatabaseDaosHolderTwo

    abstract fun getSubSceneAesDao(): DatabaseDaosHolderThree

    /** Empties the four tables (PullDatabase_Impl's generated part leaves this out). */
    override fun clearAllTables() {
        performClear(false, "message", "scene", "counter", "SubSceneAES")
    }

    /** The pulled messages. */
    fun pullDao(): DatabaseDaosHolder = getMessageDao()

    fun messageDao(): DatabaseDaosHolderFour = getSceneDao()

    fun sceneDao(): DatabaseDaosHolderTwo = getCounterDao()

    fun cacheDao(): DatabaseDaosHolderThree = getSubSceneAesDao()
}
