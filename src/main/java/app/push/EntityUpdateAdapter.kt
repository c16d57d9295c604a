/*
 * Supplies Room with the SQL and the parameter binding for one of eight row updates or deletes,
 * chosen by the integer type given at construction. createQuery returns the statement text for
 * that type, and bind fills its ? placeholders from the entity. The two when blocks must therefore
 * agree case by case: same type number, same column order, same placeholder count. Each update
 * binds the row's key twice, first as the id or combinedId column and again as the last
 * placeholder, in the WHERE clause. Type 5 is the only delete and binds just the key.
 */
package app.push

import app.push2.BuyRecord
import app.push2.PushRecord2
import app.push2.PushSetting
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import push.sceneId
import y6.B
import y6.c
import y6.f

/**
 * type stays fixed for the adapter's life. Any value outside 0 to 6 falls to the else branches,
 * which target push_setting and cast the entity to PushSetting.
 */
internal class EntityUpdateAdapter(private val type: Int): EntityDeleteOrUpdateAdapter<Any>() {

    /**
     * The dao argument is not read; this constructor always gives the SubSceneAES adapter, type 3.
     */
    constructor(dao: DatabaseDaosHolderThree) : this(3)

    /**
     * Placeholders are numbered from 1 in the order they appear in the text, and bind's indexes
     * rely on that order.
     */
    override fun createQuery() = when (type) {
        // 22 SET placeholders plus the WHERE key make 23, matching indexes 1 to 23 in the Scene
        // branch. Under OR ABORT, a constraint conflict, such as setting id to a value another row
        // holds, undoes only this statement's changes.
        2 -> """
        UPDATE OR ABORT `scene` 
        SET `id` = ?,
        `beginTime` = ?,
        `buttonText` = ?,
        `conditionId` = ?,
        `endTime` = ?,
        `img` = ?,
        `mainTitle` = ?,
        `scene` = ?,
        `showTime` = ?,
        `showType` = ?,
        `subTitle` = ?,
        `taskName` = ?,
        `timeZone` = ?,
        `triggerCondition` = ?,
        `giftType` = ?,
        `onlyHome` = ?,
        `status` = ?,
        `lastShow` = ?,
        `counter` = ?,
        `scheduleTime` = ?,
        `pageTitle` = ?,
        `msgContent` = ?
        WHERE `id` = ?"""
        // 12 SubScene columns followed by the 22 scene columns give 34 SET placeholders, and the
        // WHERE key is the 35th. Rows are matched on combinedId, not id.
        3 -> """
        UPDATE OR ABORT `SubSceneAES` 
        SET `combinedId` = ?,
        `config` = ?,
        `skuName` = ?,
        `expireTime` = ?,
        `createTime` = ?,
        `amount` = ?,
        `surplusAmount` = ?,
        `expireFlag` = ?,
        `subStatus` = ?,
        `subLastShow` = ?,
        `subCounter` = ?,
        `subScheduleTime` = ?,
        `id` = ?,
        `beginTime` = ?,
        `buttonText` = ?,
        `conditionId` = ?,
        `endTime` = ?,
        `img` = ?,
        `mainTitle` = ?,
        `scene` = ?,
        `showTime` = ?,
        `showType` = ?,
        `subTitle` = ?,
        `taskName` = ?,
        `timeZone` = ?,
        `triggerCondition` = ?,
        `giftType` = ?,
        `onlyHome` = ?,
        `status` = ?,
        `lastShow` = ?,
        `counter` = ?,
        `scheduleTime` = ?,
        `pageTitle` = ?,
        `msgContent` = ?
        WHERE `combinedId` = ?"""
        // 5 SET placeholders, with the key at 6.
        4 -> """
        UPDATE OR ABORT `buy_record` 
        SET `id` = ?,
        `appName` = ?,
        `buyCount` = ?,
        `updateTime` = ?,
        `userId` = ?
        WHERE `id` = ?"""
        // A single placeholder for the record id, so the type 5 branch of bind sets only index 1.
        5 -> """
        DELETE FROM `push_record` 
        WHERE `id` = ?"""
        // 12 SET placeholders with the key at 13; this uses the same PushRecord2 entity as the
        // type 5 delete.
        6 -> """
        UPDATE OR ABORT `push_record` 
        SET `id` = ?,
        `recordNo` = ?,
        `notificationContent` = ?,
        `notificationTitle` = ?,
        `landingPageUrl` = ?,
        `expireTime` = ?,
        `hoursBeforeExpire` = ?,
        `userId` = ?,
        `status` = ?,
        `taskId` = ?,
        `sceneType` = ?,
        `triggerTime` = ?
        WHERE `id` = ?"""
        // 29 SET placeholders with the key at 30.
        1 -> """
        UPDATE OR ABORT `message` 
        SET `id` = ?,
        `taskName` = ?,
        `taskType` = ?,
        `startTime` = ?,
        `circleType` = ?,
        `circleDay` = ?,
        `circleDate` = ?,
        `expireFlag` = ?,
        `expireTimeValue` = ?,
        `expireTimeType` = ?,
        `showType` = ?,
        `showTime` = ?,
        `title` = ?,
        `content` = ?,
        `btnText` = ?,
        `img` = ?,
        `msgContent` = ?,
        `onlyHome` = ?,
        `giftType` = ?,
        `skuId` = ?,
        `skuType` = ?,
        `skuName` = ?,
        `popupText` = ?,
        `giftImg` = ?,
        `taskStartTime` = ?,
        `status` = ?,
        `lastShow` = ?,
        `counter` = ?,
        `scheduleTime` = ?
        WHERE `id` = ?""" 
        
        // 3 SET placeholders with the key at 4. The else statement below, for push_setting, has 8
        // placeholders plus its key at 9.
        0 -> """
        UPDATE OR ABORT `counter` 
        SET `id` = ?,
        `count` = ?,
        `day` = ? 
        WHERE `id` = ?"""
        
        else -> """
        UPDATE OR ABORT `push_setting` 
        SET `id` = ?,
        `frequency` = ?,
        `pushCount` = ?,
        `sceneType` = ?,
        `status` = ?,
        `firstPushTime` = ?,
        `havePushedCount` = ?,
        `userId` = ?
        WHERE `id` = ?"""
    }

    /**
     * Each branch first casts entity to the class its type expects, so a wrong class throws
     * ClassCastException before any placeholder is set. Every index passed below must equal the
     * placeholder's position in createQuery's text for the same type.
     */
    public override fun bind(statement: SQLiteStatement, entity: Any) {
        when (type) {
            2 -> {
                entity as Scene
                statement.c(1, entity.sceneId)
                statement.B(2, entity.beginTime)
                statement.B(3, entity.buttonText)
                statement.c(4, entity.conditionId)
                statement.B(5, entity.endTime)
                statement.B(6, entity.img)
                statement.B(7, entity.mainTitle)
                statement.c(8, entity.scene)
                statement.c(9, entity.showTime)
                statement.c(10, entity.showType)
                statement.B(11, entity.subTitle)
                statement.B(12, entity.taskName)
                statement.B(13, entity.timeZone)
                statement.B(14, entity.triggerCondition)
                statement.c(15, entity.giftType)
                statement.c(16, entity.onlyHome)
                statement.c(17, entity.status)
                statement.c(18, entity.lastShow)
                statement.c(19, entity.counter)
                statement.c(20, entity.scheduleTime)
                statement.B(21, entity.pageTitle)
                statement.B(22, entity.msgContent)
                statement.c(23, entity.sceneId)
            }
            3 -> {
                entity as SubScene
                statement.B(1, entity.combinedId)
                // config is written as the JSON text Gson makes from the object, and a new Gson
                // instance is created on every bind call.
                statement.B(2, Gson().toJson(entity.config))
                statement.B(3, entity.skuName)
                statement.c(4, entity.expireTime)
                statement.c(5, entity.createTime)
                // amount and surplusAmount are passed through toLong() before binding, as are
                // buyCount, taskType, circleType, showType, giftType and counter in other
                // branches.
                statement.c(6, entity.amount.toLong())
                statement.c(7, entity.surplusAmount.toLong())
                statement.c(8, entity.expireFlag)
                statement.c(9, entity.subStatus)
                statement.c(10, entity.subLastShow)
                statement.c(11, entity.subCounter)
                statement.c(12, entity.subScheduleTime)
                // Indexes 13 to 34 take the fields of parentScene in the same order as the Scene
                // branch's 1 to 22. A scene column added to one statement must therefore be added
                // to both statements and both branches, shifting every later index.
                statement.c(13, entity.parentScene.sceneId)
                statement.B(14, entity.parentScene.beginTime)
                statement.B(15, entity.parentScene.buttonText)
                statement.c(16, entity.parentScene.conditionId)
                statement.B(17, entity.parentScene.endTime)
                statement.B(18, entity.parentScene.img)
                statement.B(19, entity.parentScene.mainTitle)
                statement.c(20, entity.parentScene.scene)
                statement.c(21, entity.parentScene.showTime)
                statement.c(22, entity.parentScene.showType)
                statement.B(23, entity.parentScene.subTitle)
                statement.B(24, entity.parentScene.taskName)
                statement.B(25, entity.parentScene.timeZone)
                statement.B(26, entity.parentScene.triggerCondition)
                statement.c(27, entity.parentScene.giftType)
                statement.c(28, entity.parentScene.onlyHome)
                statement.c(29, entity.parentScene.status)
                statement.c(30, entity.parentScene.lastShow)
                statement.c(31, entity.parentScene.counter)
                statement.c(32, entity.parentScene.scheduleTime)
                statement.B(33, entity.parentScene.pageTitle)
                statement.B(34, entity.parentScene.msgContent)
                // The WHERE key is combinedId again, so a SubScene whose combinedId has no
                // matching row changes nothing.
                statement.B(35, entity.combinedId)
            }
            4 -> {
                entity as BuyRecord
                statement.c(1, entity.id)
                statement.B(2, entity.appName)
                statement.c(3, entity.buyCount.toLong())
                statement.c(4, entity.updateTime)
                statement.B(5, entity.userId)
                statement.c(6, entity.id)
            }
            5 -> {
                entity as PushRecord2
                // The delete reads only recordId; all other PushRecord2 fields are ignored.
                statement.c(1, entity.recordId)
            }
            6 -> {
                entity as PushRecord2
                statement.c(1, entity.recordId)
                statement.B(2, entity.recordNo)
                statement.B(3, entity.notificationContent)
                statement.B(4, entity.notificationTitle)
                statement.B(5, entity.landingPageUrl)
                statement.c(6, entity.expireTime)
                statement.c(7, entity.hoursBeforeExpire)
                statement.B(8, entity.userId)
                statement.B(9, entity.status)
                statement.c(10, entity.taskId)
                statement.B(11, entity.sceneType)
                statement.c(12, entity.triggerTime)
                statement.c(13, entity.recordId)
            }
            1 -> {
                entity as PullMessage
                statement.c(1, entity.id)
                statement.B(2, entity.taskName)
                statement.c(3,  entity.taskType.toLong())
                statement.c(4,  entity.startTime)
                statement.c(5,  entity.circleType.toLong())
                statement.B(6,entity. circleDay)
                statement.B(7,  entity.circleDate)
                statement.c(8,  entity.expireFlag)
                // For nullable properties, a null value sends only the index to f. Otherwise the
                // value goes to c or B, and expireTimeValue is converted with toLong only on that
                // non-null path.
                if (entity.expireTimeValue == null) statement.f(9) else statement.c(9, entity.expireTimeValue.toLong())
                if (entity.expireTimeType == null) statement.f(10) else statement.B(10, entity.expireTimeType)
                statement.c(11,  entity.showType.toLong())
                statement.c(12,  entity.showTime)
                statement.B(13,  entity.title)
                statement.B(14,  entity. content)
                statement.B(15, entity.btnText)
                statement.B(16, entity.img)
                statement.B(17,  entity.msgContent)
                statement.c(18,  entity.onlyHome)
                statement.c(19,  entity.giftType.toLong())
                // skuId, skuType, skuName, popupText, giftImg and taskStartTime follow the same
                // null branch, each at its own index, 20 to 25.
                if (entity.skuId == null) statement.f(20) else statement.c(20, entity.skuId)
                if (entity.skuType == null) statement.f(21) else statement.B(21,  entity.skuType)
                if (entity.skuName == null) statement.f(22) else statement.B(22,  entity.skuName)
                if (entity.popupText == null) statement.f(23) else statement.B(23,  entity.popupText)
                if (entity.giftImg == null) statement.f(24) else statement.B(24,  entity.giftImg)
                if (entity.taskStartTime == null) statement.f(25) else statement.c(25, entity.taskStartTime)
                statement.c(26,  entity.status)
                statement.c(27,  entity.lastShow)
                statement.c(28,  entity.counter.toLong())
                statement.c(29,  entity.scheduleTime)
                statement.c(30,  entity.id)
            }
            0 -> {
                // count at 2 and day at 3 follow the query's SET order (id, count, day), not the
                // constructor's order (id, day, count).
                entity as Counter
                statement.c(1, entity.id)
                statement.c(2, entity.count)
                statement.B(3, entity.day)
                statement.c(4, entity.id)
            }
            else -> {
                entity as PushSetting
                statement.c(1, entity.id)
                // frequency, pushCount, firstPushTime and havePushedCount take the same null
                // branch as in the PullMessage case, while sceneType, status and userId go
                // straight to B.
                if (entity.frequency == null) statement.f(2) else statement.c(2, entity.frequency!!.toLong())
                if (entity.pushCount == null) statement.f(3) else statement.c(3, entity.pushCount!!.toLong())
                statement.B(4, entity.sceneType)
                statement.B(5, entity.status)
                if (entity.firstPushTime == null) statement.f(6) else statement.c(6, entity.firstPushTime!!)
                if (entity.havePushedCount == null) statement.f(7) else statement.c(7, entity.havePushedCount!!.toLong())
                statement.B(8, entity.userId)
                statement.c(9, entity.id)
            }
        }
    }
}
