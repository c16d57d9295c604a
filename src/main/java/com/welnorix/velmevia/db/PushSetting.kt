/*
 * Room entity holding one per-user push configuration row in push_setting, keyed by id.
 */
package com.welnorix.velmevia.db

import androidx.room.Entity

@Entity(tableName = PUSH_SETTING_TABLE_NAME, primaryKeys = ["id"])
data class PushSetting(val id: Long,
 var frequency: Int,
 var pushCount: Int,
 val sceneType: String,
 var status: String,
 var firstPushTime: Long?,
 var havePushedCount: Int?,
 var userId: String) {

   /**
    * ENABLE and DISABLE are stored as plain text in status.
    */
   public companion object {
        public const val STATUS_ENABLE: String = "ENABLE"

        public const val STATUS_DISABLE: String = "DISABLE"
    }
}
