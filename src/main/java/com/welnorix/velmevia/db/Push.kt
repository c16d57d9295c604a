/*
 * Room entity storing one update timestamp per user, keyed by userId.
 */
package com.welnorix.velmevia.db

import androidx.room.Entity

@Entity(tableName = PUSH_TABLE_NAME, primaryKeys = ["userId"])
data class Push(val userId: String, val updateTime: Long)
