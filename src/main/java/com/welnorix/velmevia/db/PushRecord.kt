/*
 * Room entity for one notification record in push_record, keyed by recordId; status is its only
 * mutable field.
 */
package com.welnorix.velmevia.db

import androidx.room.Entity

@Entity(tableName = TABLE_NAME, primaryKeys = ["recordId"])
data class PushRecord( val recordId: Long,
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
 val triggerTime: Long) {
    /**
     * Status values are stored as plain text, so Room does not limit the column to these three.
     */
    companion object {
        public const val STATUS_PENDING: String = "PENDING"

        public const val STATUS_CAN_NOTIFY: String = "CAN_NOTIFY"

        public const val STATUS_CANNOT_NOTIFY: String = "CANNOT_NOTIFY"
    }
}
