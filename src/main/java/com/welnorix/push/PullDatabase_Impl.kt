/*
 * Supplies the concrete PullDatabase that Room drives. Four DAO holders are created lazily, each
 * by PullDatabaseFactory with its own index, and each getter casts the cached value to its holder
 * type. While building the database, Room calls the create methods to get the open delegate, an
 * invalidation tracker over the four tables, and empty migration and converter settings.
 */
package com.welnorix.push

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.push.DatabaseDaosHolder
import app.push.DatabaseDaosHolderFour
import app.push.DatabaseDaosHolderThree
import app.push.DatabaseDaosHolderTwo
import app.push.PullDatabaseFactory
import workmanager.PullDatabaseOpenDelegate
import kotlin.reflect.KClass

class PullDatabase_Impl : PullDatabase() {
    @JvmField
    val sceneDao = lazy(PullDatabaseFactory(this, 0))
    @JvmField
    val counterDao = lazy(PullDatabaseFactory(this, 1))
    @JvmField
    val messageDao = lazy(PullDatabaseFactory(this, 2))
    @JvmField
    val subSceneAesDao = lazy(PullDatabaseFactory(this, 3))



    override fun getMessageDao(): DatabaseDaosHolder {
        return messageDao.value as DatabaseDaosHolder
    }

    override fun getSceneDao(): DatabaseDaosHolderFour {
        return sceneDao.value as DatabaseDaosHolderFour
    }

    override fun getCounterDao(): DatabaseDaosHolderTwo {
        return counterDao.value as DatabaseDaosHolderTwo
    }

    override fun getSubSceneAesDao(): DatabaseDaosHolderThree {
        return subSceneAesDao.value as DatabaseDaosHolderThree
    }

    public override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = ArrayList()

    public override fun createInvalidationTracker(): InvalidationTracker {
        // The empty maps mean no shadow tables and no views. The four names are the tables whose
        // changes notify observers, so they must match the table names used in queries.
        return InvalidationTracker(
            this,
            LinkedHashMap<String, String>(),
            LinkedHashMap<String, Set<String>>(),
            "message", "scene", "counter", "SubSceneAES"
        )
    }

    public override fun createOpenDelegate(): RoomOpenDelegate {
        return PullDatabaseOpenDelegate(this)
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()

    /**
     * Each DAO holder class is listed with an empty list, so Room expects no type converters for
     * any of them.
     */
    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val kClassMap = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        val noConverters = emptyList<KClass<*>>()
        kClassMap.put(DatabaseDaosHolderFour::class, noConverters)
        kClassMap.put(DatabaseDaosHolderTwo::class, noConverters)
        kClassMap.put(DatabaseDaosHolder::class, noConverters)
        kClassMap.put(DatabaseDaosHolderThree::class, noConverters)
        return kClassMap
    }
}
