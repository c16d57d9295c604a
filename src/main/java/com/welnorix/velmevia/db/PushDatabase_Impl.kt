/*
 * Room database implementation over four tables: push_record, push, push_setting and buy_record.
 * Each of the three DAO accessors reads a lazy holder built from PushDaoFactory with this database
 * and its own index, and casts the cached value to the DAO type. A DAO is therefore created on its
 * first request and reused after that. No auto migrations or type converters are declared, and the
 * invalidation tracker and clearAllTables use the same four tables.
 */
package com.welnorix.velmevia.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.push2.PushDaoFactory
import app.push2.PushDatabaseHolder
import app.push2.PushRepository
import app.push2.PushSettingDao
import kotlin.reflect.KClass
import workmanager.PushDatabaseOpenHelper

class PushDatabase_Impl : PushDatabase() {
    companion object {
        const val VERSION: Int = 0
    }

    /**
     * Index 0 backs pushDao, 1 backs pushSettingDao and 2 backs buyRecordDao. The default lazy
     * runs the factory once, on first access, and caches the result for every later call.
     */
    @JvmField
    val pushDaoHolder: Lazy<Any?> = lazy(PushDaoFactory(this, 0))
    @JvmField
    val pushSettingDaoHolder: Lazy<Any?> = lazy(PushDaoFactory(this, 1))
    @JvmField
    val buyRecordDaoHolder: Lazy<Any?> = lazy(PushDaoFactory(this, 2))

    override fun createAutoMigrations(map: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val migrations: MutableList<Migration> = mutableListOf<Migration>()
        return migrations
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return PushDatabaseOpenHelper(this)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // There are no shadow tables or views, so observers are only notified about these four
        // tables.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "push_record", "push", "push_setting", "buy_record")
    }

    override fun clearAllTables() {
        super.performClear(false, "push_record", "push", "push_setting", "buy_record")
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf<KClass<out AutoMigrationSpec>>()
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val converters: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        val none: List<KClass<*>> = emptyList()
        converters.put(PushRepository::class, none)
        converters.put(PushSettingDao::class, none)
        converters.put(PushDatabaseHolder::class, none)
        return converters
    }

    override fun pushDao(): PushRepository {
        return pushDaoHolder.value as PushRepository
    }

    override fun pushSettingDao(): PushSettingDao {
        return pushSettingDaoHolder.value as PushSettingDao
    }

    override fun buyRecordDao(): PushDatabaseHolder {
        return buyRecordDaoHolder.value as PushDatabaseHolder
    }
}
