package com.welnorix.geniex.core.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/*
CREATE TABLE internal_app_message (
        `id` INTEGER NOT NULL,
        `mainTitle` TEXT,
        `subTitle` TEXT,
        `buttonText` TEXT,
        `onlineTime` INTEGER,
        `msgContent` TEXT,
        `icon` TEXT,
        `userId` TEXT,
        `readFlag` INTEGER NOT NULL DEFAULT 0,
        PRIMARY KEY(`id`)
      )
 */
@Entity(tableName = "internal_app_message")
data class AppMessage(
    @PrimaryKey val id : Long,
    val mainTitle: String?, // 消息标题
    val subTitle: String?, // 内容摘要
    val buttonText : String?, // 按钮文本
    val onlineTime: Long?, // 上线时间
    val msgContent: String?, // 消息内容
    val icon: String?, // 消息图标
    val userId: String?, // 用户id
    @ColumnInfo(name = "readFlag", defaultValue = "0")
    var readFlag: Int,
)
