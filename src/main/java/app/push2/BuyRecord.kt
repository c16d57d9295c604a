/*
 * Room entity for the buy_record table, holding a per-user, per-app buy count and its last update
 * time.
 */
package app.push2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "buy_record")
data class BuyRecord(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val appName: String,
    var buyCount: Int,
    var updateTime: Long,
    val userId: String,
)
