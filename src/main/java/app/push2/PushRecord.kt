package app.push2

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This table comes from migration variant 1, which renames code_expire_message and adds
 * triggerTime.
 */
@Entity(tableName = "push_record")
data class PushRecord(
    @PrimaryKey(autoGenerate = true)
    val recordId: Long,
    val recordNo: String,
    val notificationContent: String,
    val notificationTitle: String,
    val landingPageUrl: String,
    val expireTime: Long,
    val hoursBeforeExpire: Int,
    val userId: String,
    var status: String,
    val taskId: Long,
    val sceneType: String,
    val triggerTime: Long
)
