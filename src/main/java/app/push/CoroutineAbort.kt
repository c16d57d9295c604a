package app.push

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson

/**
 * The insert adapter of the "pull" database's DAOs (their dao1): [type] picks the table as in
 * [EntityUpdateAdapter]: 0 counter, 1 message, 2 scene, 3 SubSceneAES. A row with a key already
 * stored is replaced. The columns are bound in the order of the statement's column list.
 */
internal class CoroutineAbort(private val type: Int) : EntityInsertAdapter<Any>() {

    /** The SubSceneAES adapter; its configuration column holds the configuration as JSON. */
    constructor(dao: DatabaseDaosHolderThree) : this(3)

    override fun createQuery(): String = when (type) {
        0 -> "INSERT OR REPLACE INTO `counter` (`id`,`count`,`day`) VALUES (?,?,?)"
        1 -> "INSERT OR REPLACE INTO `message` (`id`,`taskName`,`taskType`,`startTime`,`circleType`,`circleDay`,`circleDate`,`expireFlag`,`expireTimeValue`,`expireTimeType`,`showType`,`showTime`,`title`,`content`,`btnText`,`img`,`msgContent`,`onlyHome`,`giftType`,`skuId`,`skuType`,`skuName`,`popupText`,`giftImg`,`taskStartTime`,`status`,`lastShow`,`counter`,`scheduleTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `scene` (`id`,`beginTime`,`buttonText`,`conditionId`,`endTime`,`img`,`mainTitle`,`scene`,`showTime`,`showType`,`subTitle`,`taskName`,`timeZone`,`triggerCondition`,`giftType`,`onlyHome`,`status`,`lastShow`,`counter`,`scheduleTime`,`pageTitle`,`msgContent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `SubSceneAES` (`combinedId`,`config`,`skuName`,`expireTime`,`createTime`,`amount`,`surplusAmount`,`expireFlag`,`subStatus`,`subLastShow`,`subCounter`,`subScheduleTime`,`id`,`beginTime`,`buttonText`,`conditionId`,`endTime`,`img`,`mainTitle`,`scene`,`showTime`,`showType`,`subTitle`,`taskName`,`timeZone`,`triggerCondition`,`giftType`,`onlyHome`,`status`,`lastShow`,`counter`,`scheduleTime`,`pageTitle`,`msgContent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    public override fun bind(statement: SQLiteStatement, entity: Any) {
        when (type) {
            0 -> {
                entity as Counter
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.count)
                statement.bindText(3, entity.day)
            }
            1 -> {
                entity as PullMessage
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.taskName)
                statement.bindLong(3, entity.taskType.toLong())
                statement.bindLong(4, entity.startTime)
                statement.bindLong(5, entity.circleType.toLong())
                statement.bindText(6, entity.circleDay)
                statement.bindText(7, entity.circleDate)
                statement.bindLong(8, entity.expireFlag.toLong())
                bindOptional(statement, 9, entity.expireTimeValue?.toLong())
                bindOptional(statement, 10, entity.expireTimeType)
                statement.bindLong(11, entity.showType.toLong())
                statement.bindLong(12, entity.showTime.toLong())
                statement.bindText(13, entity.title)
                statement.bindText(14, entity.content)
                statement.bindText(15, entity.btnText)
                statement.bindText(16, entity.img)
                statement.bindText(17, entity.msgContent)
                statement.bindLong(18, entity.onlyHome.toLong())
                statement.bindLong(19, entity.giftType.toLong())
                bindOptional(statement, 20, entity.skuId)
                bindOptional(statement, 21, entity.skuType)
                bindOptional(statement, 22, entity.skuName)
                bindOptional(statement, 23, entity.popupText)
                bindOptional(statement, 24, entity.giftImg)
                bindOptional(statement, 25, entity.taskStartTime)
                statement.bindLong(26, entity.status.toLong())
                statement.bindLong(27, entity.lastShow)
                statement.bindLong(28, entity.counter.toLong())
                statement.bindLong(29, entity.scheduleTime)
            }
            2 -> bindScene(statement, 0, entity as Scene)
            else -> {
                entity as SubSceneAES
                statement.bindText(1, entity.combinedId)
                val config = entity.config
                if (config == null) statement.bindNull(2)
                else statement.bindText(2, Gson().toJson(config))
                statement.bindText(3, entity.skuName)
                statement.bindLong(4, entity.expireTime)
                statement.bindLong(5, entity.createTime)
                statement.bindLong(6, entity.amount)
                statement.bindLong(7, entity.surplusAmount)
                statement.bindLong(8, entity.expireFlag.toLong())
                statement.bindLong(9, entity.subStatus.toLong())
                statement.bindLong(10, entity.subLastShow)
                statement.bindLong(11, entity.subCounter.toLong())
                statement.bindLong(12, entity.subScheduleTime)
                // The parent scene's columns follow the threshold's own, from 13 on.
                bindScene(statement, 12, entity.parentScene)
            }
        }
    }

    private fun bindScene(statement: SQLiteStatement, offset: Int, scene: Scene) {
        statement.bindLong(offset + 1, scene.id)
        statement.bindText(offset + 2, scene.beginTime)
        statement.bindText(offset + 3, scene.buttonText)
        statement.bindLong(offset + 4, scene.conditionId.toLong())
        statement.bindText(offset + 5, scene.endTime)
        statement.bindText(offset + 6, scene.img)
        statement.bindText(offset + 7, scene.mainTitle)
        statement.bindLong(offset + 8, scene.scene.toLong())
        statement.bindLong(offset + 9, scene.showTime.toLong())
        statement.bindLong(offset + 10, scene.showType.toLong())
        statement.bindText(offset + 11, scene.subTitle)
        statement.bindText(offset + 12, scene.taskName)
        statement.bindText(offset + 13, scene.timeZone)
        statement.bindText(offset + 14, scene.triggerCondition)
        statement.bindLong(offset + 15, scene.giftType.toLong())
        statement.bindLong(offset + 16, scene.onlyHome.toLong())
        statement.bindLong(offset + 17, scene.status.toLong())
        statement.bindLong(offset + 18, scene.lastShow)
        statement.bindLong(offset + 19, scene.counter.toLong())
        statement.bindLong(offset + 20, scene.scheduleTime)
        statement.bindText(offset + 21, scene.pageTitle)
        statement.bindText(offset + 22, scene.msgContent)
    }

    private fun bindOptional(statement: SQLiteStatement, index: Int, value: Any?) {
        when (value) {
            null -> statement.bindNull(index)
            is Long -> statement.bindLong(index, value)
            else -> statement.bindText(index, value.toString())
        }
    }
}
