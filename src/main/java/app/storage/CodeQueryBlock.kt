package app.storage

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.push2.PushRecord2

/**
 * Room query block that reads the stored push record of one exchange code: the row of
 * push_record whose recordNo is [code], or null when there is none. [kind] is the number of this
 * block in its merged group; the program builds only this one (19).
 */
class CodeQueryBlock(
    private val code: String,
    private val kind: Int,
) : (SQLiteConnection) -> PushRecord2? {

    override fun invoke(connection: SQLiteConnection): PushRecord2? {
        val stmt = connection.prepare("SELECT * FROM push_record WHERE recordNo = ? limit 1")
        try {
            stmt.bindText(1, code)
            val id = getColumnIndexOrThrow(stmt, "id")
            val recordNo = getColumnIndexOrThrow(stmt, "recordNo")
            val notificationContent = getColumnIndexOrThrow(stmt, "notificationContent")
            val notificationTitle = getColumnIndexOrThrow(stmt, "notificationTitle")
            val landingPageUrl = getColumnIndexOrThrow(stmt, "landingPageUrl")
            val expireTime = getColumnIndexOrThrow(stmt, "expireTime")
            val hoursBeforeExpire = getColumnIndexOrThrow(stmt, "hoursBeforeExpire")
            val userId = getColumnIndexOrThrow(stmt, "userId")
            val status = getColumnIndexOrThrow(stmt, "status")
            val taskId = getColumnIndexOrThrow(stmt, "taskId")
            val sceneType = getColumnIndexOrThrow(stmt, "sceneType")
            val triggerTime = getColumnIndexOrThrow(stmt, "triggerTime")
            if (!stmt.step()) return null
            return PushRecord2(
                stmt.getLong(id),
                stmt.getText(recordNo),
                stmt.getText(notificationContent),
                stmt.getText(notificationTitle),
                stmt.getText(landingPageUrl),
                stmt.getLong(expireTime),
                stmt.getLong(hoursBeforeExpire).toInt(),
                stmt.getText(userId),
                stmt.getText(status),
                stmt.getLong(taskId),
                stmt.getText(sceneType),
                stmt.getLong(triggerTime),
            )
        } finally {
            stmt.close()
        }
    }
}
