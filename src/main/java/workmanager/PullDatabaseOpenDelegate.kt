package workmanager

import androidx.room.RoomDatabase
import workmanager.TableOpenDelegate.Column
import workmanager.TableOpenDelegate.Table

/**
 * Open delegate of the pull database (PullDatabase): the message, scene, counter and SubSceneAES
 * tables, with the columns their entities and DAOs write (SubSceneAES holds its scene's columns
 * flat, and its threshold config as text).
 */
class PullDatabaseOpenDelegate(database: RoomDatabase) :
    TableOpenDelegate(database, VERSION, IDENTITY_HASH, IDENTITY_HASH, TABLES) {

    companion object {
        const val VERSION = 1
        /** MD5 of the four CREATE statements below. */
        const val IDENTITY_HASH = "6e17ca47a2d0c8645d12f90432aef265"

        private val TABLES = listOf(
            Table(
                "message", "app.push.PullMessage",
                "CREATE TABLE IF NOT EXISTS `message` (`id` INTEGER NOT NULL, `taskName` TEXT NOT NULL, `taskType` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `circleType` INTEGER NOT NULL, `circleDay` TEXT NOT NULL, `circleDate` TEXT NOT NULL, `expireFlag` INTEGER NOT NULL, `expireTimeValue` INTEGER, `expireTimeType` TEXT, `showType` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `btnText` TEXT NOT NULL, `img` TEXT NOT NULL, `msgContent` TEXT NOT NULL, `onlyHome` INTEGER NOT NULL, `giftType` INTEGER NOT NULL, `skuId` INTEGER, `skuType` TEXT, `skuName` TEXT, `popupText` TEXT, `giftImg` TEXT, `taskStartTime` INTEGER, `status` INTEGER NOT NULL, `lastShow` INTEGER NOT NULL, `counter` INTEGER NOT NULL, `scheduleTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                listOf(
                    Column("id", "INTEGER", primaryKey = 1), Column("taskName", "TEXT"),
                    Column("taskType", "INTEGER"), Column("startTime", "INTEGER"),
                    Column("circleType", "INTEGER"), Column("circleDay", "TEXT"), Column("circleDate", "TEXT"),
                    Column("expireFlag", "INTEGER"), Column("expireTimeValue", "INTEGER", notNull = false),
                    Column("expireTimeType", "TEXT", notNull = false), Column("showType", "INTEGER"),
                    Column("showTime", "INTEGER"), Column("title", "TEXT"), Column("content", "TEXT"),
                    Column("btnText", "TEXT"), Column("img", "TEXT"), Column("msgContent", "TEXT"),
                    Column("onlyHome", "INTEGER"), Column("giftType", "INTEGER"),
                    Column("skuId", "INTEGER", notNull = false), Column("skuType", "TEXT", notNull = false),
                    Column("skuName", "TEXT", notNull = false), Column("popupText", "TEXT", notNull = false),
                    Column("giftImg", "TEXT", notNull = false),
                    Column("taskStartTime", "INTEGER", notNull = false), Column("status", "INTEGER"),
                    Column("lastShow", "INTEGER"), Column("counter", "INTEGER"),
                    Column("scheduleTime", "INTEGER"),
                ),
            ),
            Table(
                "scene", "app.push.Scene",
                "CREATE TABLE IF NOT EXISTS `scene` (`id` INTEGER NOT NULL, `beginTime` TEXT NOT NULL, `buttonText` TEXT NOT NULL, `conditionId` INTEGER NOT NULL, `endTime` TEXT NOT NULL, `img` TEXT NOT NULL, `mainTitle` TEXT NOT NULL, `scene` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, `showType` INTEGER NOT NULL, `subTitle` TEXT NOT NULL, `taskName` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `triggerCondition` TEXT NOT NULL, `giftType` INTEGER NOT NULL, `onlyHome` INTEGER NOT NULL, `status` INTEGER NOT NULL, `lastShow` INTEGER NOT NULL, `counter` INTEGER NOT NULL, `scheduleTime` INTEGER NOT NULL, `pageTitle` TEXT NOT NULL, `msgContent` TEXT NOT NULL, PRIMARY KEY(`id`))",
                listOf(
                    Column("id", "INTEGER", primaryKey = 1), Column("beginTime", "TEXT"),
                    Column("buttonText", "TEXT"), Column("conditionId", "INTEGER"), Column("endTime", "TEXT"),
                    Column("img", "TEXT"), Column("mainTitle", "TEXT"), Column("scene", "INTEGER"),
                    Column("showTime", "INTEGER"), Column("showType", "INTEGER"), Column("subTitle", "TEXT"),
                    Column("taskName", "TEXT"), Column("timeZone", "TEXT"), Column("triggerCondition", "TEXT"),
                    Column("giftType", "INTEGER"), Column("onlyHome", "INTEGER"), Column("status", "INTEGER"),
                    Column("lastShow", "INTEGER"), Column("counter", "INTEGER"),
                    Column("scheduleTime", "INTEGER"), Column("pageTitle", "TEXT"),
                    Column("msgContent", "TEXT"),
                ),
            ),
            Table(
                "counter", "app.push.Counter",
                "CREATE TABLE IF NOT EXISTS `counter` (`id` INTEGER NOT NULL, `day` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                listOf(
                    Column("id", "INTEGER", primaryKey = 1), Column("day", "TEXT"), Column("count", "INTEGER"),
                ),
            ),
            Table(
                "SubSceneAES", "app.push.SubSceneAES",
                "CREATE TABLE IF NOT EXISTS `SubSceneAES` (`combinedId` TEXT NOT NULL, `config` TEXT, `skuName` TEXT NOT NULL, `expireTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `surplusAmount` INTEGER NOT NULL, `expireFlag` INTEGER NOT NULL, `subStatus` INTEGER NOT NULL, `subLastShow` INTEGER NOT NULL, `subCounter` INTEGER NOT NULL, `subScheduleTime` INTEGER NOT NULL, `id` INTEGER NOT NULL, `beginTime` TEXT NOT NULL, `buttonText` TEXT NOT NULL, `conditionId` INTEGER NOT NULL, `endTime` TEXT NOT NULL, `img` TEXT NOT NULL, `mainTitle` TEXT NOT NULL, `scene` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, `showType` INTEGER NOT NULL, `subTitle` TEXT NOT NULL, `taskName` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `triggerCondition` TEXT NOT NULL, `giftType` INTEGER NOT NULL, `onlyHome` INTEGER NOT NULL, `status` INTEGER NOT NULL, `lastShow` INTEGER NOT NULL, `counter` INTEGER NOT NULL, `scheduleTime` INTEGER NOT NULL, `pageTitle` TEXT NOT NULL, `msgContent` TEXT NOT NULL, PRIMARY KEY(`combinedId`))",
                listOf(
                    Column("combinedId", "TEXT", primaryKey = 1), Column("config", "TEXT", notNull = false),
                    Column("skuName", "TEXT"), Column("expireTime", "INTEGER"),
                    Column("createTime", "INTEGER"), Column("amount", "INTEGER"),
                    Column("surplusAmount", "INTEGER"), Column("expireFlag", "INTEGER"),
                    Column("subStatus", "INTEGER"), Column("subLastShow", "INTEGER"),
                    Column("subCounter", "INTEGER"), Column("subScheduleTime", "INTEGER"),
                    Column("id", "INTEGER"), Column("beginTime", "TEXT"), Column("buttonText", "TEXT"),
                    Column("conditionId", "INTEGER"), Column("endTime", "TEXT"), Column("img", "TEXT"),
                    Column("mainTitle", "TEXT"), Column("scene", "INTEGER"), Column("showTime", "INTEGER"),
                    Column("showType", "INTEGER"), Column("subTitle", "TEXT"), Column("taskName", "TEXT"),
                    Column("timeZone", "TEXT"), Column("triggerCondition", "TEXT"),
                    Column("giftType", "INTEGER"), Column("onlyHome", "INTEGER"), Column("status", "INTEGER"),
                    Column("lastShow", "INTEGER"), Column("counter", "INTEGER"),
                    Column("scheduleTime", "INTEGER"), Column("pageTitle", "TEXT"),
                    Column("msgContent", "TEXT"),
                ),
            ),
        )
    }
}
