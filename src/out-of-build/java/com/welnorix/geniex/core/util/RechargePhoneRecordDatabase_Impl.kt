/*
 * Room database implementation for the single table recharge_phone_record. Opening goes through
 * DatabaseOpenCallback, and invalidation tracking covers only that table. The database declares no
 * auto-migrations, and ShortcutHelper is registered with an empty type-converter list.
 */
package com.welnorix.geniex.core.util

import androidx.room.k0_2
import androidx.room.k_2
import androidx.room.migration.Migration
import common.DatabaseOpenCallback
import app.traffic.ShortcutHelper
import loaders.RechargeDaoProvider

class RechargePhoneRecordDatabase_Impl: RechargePhoneRecordDatabase() {
    init {
        lazy(RechargeDaoProvider(this))
    }

    override fun createOpenHelper(): k0_2 {
        return DatabaseOpenCallback(this)
    }

    override fun createInvalidationTracker(): k_2 {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        // There are no shadow tables or views, so recharge_phone_record is the only table tracked.
        return k_2(this,
            shadowTablesMap, viewTables, "recharge_phone_record")
    }

    override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Any?, Any?>): kotlin.collections.List<Migration>? {
        return java.util.ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Any> = mutableSetOf()

    override fun getTypeConverters(): kotlin.collections.Map<Any, Any> {
        val converters = kotlin.collections.LinkedHashMap<Any, Any>()
        // Registered with an empty converter list.
        converters.put(ShortcutHelper::class, emptyList<Any>())
        return converters
    }
}
