package com.welnorix.geniex.core.util

import androidx.room.k0_2
import androidx.room.k_2
import androidx.room.migration.Migration
import common.DatabaseOpenCallback
import app.traffic.Repository
import app.coroutine.ActionRunner

class ConfigDatabase_Impl: ConfigDatabase() {
    /**
     * The DAO is created once, on first access through the lazy delegate. configDao() casts that
     * value to Repository.
     */
    val profileDao = lazy(ActionRunner(27, this))

    override fun createOpenHelper(): k0_2 {
        return DatabaseOpenCallback(this)
    }

    override fun createInvalidationTracker(): k_2 {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        // Only the "profile" table is tracked for invalidation. No shadow tables or views are
        // registered.
        return k_2(this,
            shadowTablesMap, viewTables, "profile")
    }

    override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Any?, Any?>): kotlin.collections.List<Migration>? {
        // No automatic migrations are supplied, and each call returns a new empty list.
        return java.util.ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Any> = mutableSetOf()

    override fun getTypeConverters(): kotlin.collections.Map<Any, Any> {
        val converters = kotlin.collections.LinkedHashMap<Any, Any>()
        converters.put(Repository::class, emptyList<Any>())
        return converters
    }

    override fun configDao(): Repository = profileDao.value as Repository
}
