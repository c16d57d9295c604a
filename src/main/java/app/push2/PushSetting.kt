/*
 * Room entity for push_setting rows, several per userId. The DAO turns SQL NULL in the four
 * nullable numeric columns into Kotlin null.
 */
package app.push2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "push_setting")
data class PushSetting(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    var frequency: Int?,
    var pushCount: Int?,
    val sceneType: String,
    var status: String,
    var firstPushTime: Long?,
    var havePushedCount: Int?,
    var userId: String
)
