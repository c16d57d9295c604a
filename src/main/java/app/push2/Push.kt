/*
 * Room entity for the push table, with one updateTime row per userId primary key.
 */
package app.push2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "push")
data class Push(@PrimaryKey val userId: String, val updateTime: Long)
