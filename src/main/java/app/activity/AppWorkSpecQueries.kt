package app.activity

import app.push.Counter
import app.push.PullMessage
import app.push.Scene
import app.util3.wa_2
import y6.R
import y6.f0
import y6.k0

/**
 * The Room query bodies of the merged class that the app builds (the other kinds stand in
 * WorkSpecQueriesUnreached): the pull database's counter, message and scene reads, deletes and
 * inserts that app.push.PullManager and PushStatsQuery run on a connection. [mid_work_db] picks
 * the query.
 */
class WorkSpecQueries(@JvmField val mid_work_db: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (mid_work_db) {
            1 -> {
                val connection = p1 as y6.a_2
                // Only the first row is read. With an empty counter table the branch yields null
                // instead of a Counter.
                val statement = connection.k0("SELECT * FROM counter limit 1")
                try {
                    val colId = wa_2.g(statement, "id")
                    val colCount = wa_2.g(statement, "count")
                    val colDay = wa_2.g(statement, "day")
                    if (statement.f0()) {
                        val id = statement.getLong(colId)
                        val count = statement.getLong(colCount)
                        val day = statement.R(colDay)
                        // The constructor takes day before count, while the columns are read as
                        // count and then day. Keep this order when editing.
                        Counter(id, day, count)
                    } else null
                } finally {
                    statement.close()
                }
            }

            2 -> {
                val connection = p1 as y6.a_2
                // The whole statement runs on the single f0() step. Its Boolean result is ignored,
                // and the branch yields Unit.
                val statement = connection.k0("DELETE FROM message")
                try {
                    statement.f0()
                } finally {
                    statement.close()
                }
                Unit
            }

            3 -> {
                val connection = p1 as y6.a_2
                // Columns that can be NULL are checked with isNull and stay null. All other
                // columns are read directly.
                val statement = connection.k0("SELECT * FROM message")
                try {
                    val colId = wa_2.g(statement, "id")
                    val colTaskName = wa_2.g(statement, "taskName")
                    val colTaskType = wa_2.g(statement, "taskType")
                    val colStartTime = wa_2.g(statement, "startTime")
                    val colCircleType = wa_2.g(statement, "circleType")
                    val colCircleDay = wa_2.g(statement, "circleDay")
                    val colCircleDate = wa_2.g(statement, "circleDate")
                    val colExpireFlag = wa_2.g(statement, "expireFlag")
                    val colExpireTimeValue = wa_2.g(statement, "expireTimeValue")
                    val colExpireTimeType = wa_2.g(statement, "expireTimeType")
                    val colShowType = wa_2.g(statement, "showType")
                    val colShowTime = wa_2.g(statement, "showTime")
                    val colTitle = wa_2.g(statement, "title")
                    val colContent = wa_2.g(statement, "content")
                    val colBtnText = wa_2.g(statement, "btnText")
                    val colImg = wa_2.g(statement, "img")
                    val colMsgContent = wa_2.g(statement, "msgContent")
                    val colOnlyHome = wa_2.g(statement, "onlyHome")
                    val colGiftType = wa_2.g(statement, "giftType")
                    val colSkuId = wa_2.g(statement, "skuId")
                    val colSkuType = wa_2.g(statement, "skuType")
                    val colSkuName = wa_2.g(statement, "skuName")
                    val colPopupText = wa_2.g(statement, "popupText")
                    val colGiftImg = wa_2.g(statement, "giftImg")
                    val colTaskStartTime = wa_2.g(statement, "taskStartTime")
                    val colStatus = wa_2.g(statement, "status")
                    val colLastShow = wa_2.g(statement, "lastShow")
                    val colCounter = wa_2.g(statement, "counter")
                    val colScheduleTime = wa_2.g(statement, "scheduleTime")
                    val list = ArrayList<PullMessage>()
                    // Column indexes were resolved once above, so each row costs only the reads.
                    while (statement.f0()) {
                        val id = statement.getLong(colId)
                        val taskName = statement.R(colTaskName)
                        val taskType = statement.getLong(colTaskType).toInt()
                        val startTime = statement.getLong(colStartTime)
                        val circleType = statement.getLong(colCircleType).toInt()
                        val circleDay = statement.R(colCircleDay)
                        val circleDate = statement.R(colCircleDate)
                        val expireFlag = statement.getLong(colExpireFlag).toInt()
                        // A NULL expireTimeValue stays null rather than becoming 0, so a stored 0
                        // and a missing value remain distinct.
                        val expireTimeValue =
                            if (statement.isNull(colExpireTimeValue)) null else statement.getLong(
                                colExpireTimeValue
                            ).toInt()
                        val expireTimeType =
                            if (statement.isNull(colExpireTimeType)) null else statement.R(
                                colExpireTimeType
                            )
                        val showType = statement.getLong(colShowType).toInt()
                        val showTime = statement.getLong(colShowTime).toInt()
                        val title = statement.R(colTitle)
                        val content = statement.R(colContent)
                        val btnText = statement.R(colBtnText)
                        val img = statement.R(colImg)
                        val msgContent = statement.R(colMsgContent)
                        val onlyHome = statement.getLong(colOnlyHome).toInt()
                        val giftType = statement.getLong(colGiftType).toInt()
                        // skuId is a Long?, so NULL and 0 remain distinct here as well.
                        val skuId =
                            if (statement.isNull(colSkuId)) null else statement.getLong(colSkuId)
                        val skuType =
                            if (statement.isNull(colSkuType)) null else statement.R(colSkuType)
                        val skuName =
                            if (statement.isNull(colSkuName)) null else statement.R(colSkuName)
                        val popupText =
                            if (statement.isNull(colPopupText)) null else statement.R(colPopupText)
                        val giftImg =
                            if (statement.isNull(colGiftImg)) null else statement.R(colGiftImg)
                        val taskStartTime =
                            if (statement.isNull(colTaskStartTime)) null else statement.getLong(
                                colTaskStartTime
                            )
                        val status = statement.getLong(colStatus).toInt()
                        val lastShow = statement.getLong(colLastShow)
                        val counter = statement.getLong(colCounter).toInt()
                        val scheduleTime = statement.getLong(colScheduleTime)
                        PullMessage(
                            id,
                            taskName,
                            taskType,
                            startTime,
                            circleType,
                            circleDay,
                            circleDate,
                            expireFlag,
                            expireTimeValue,
                            expireTimeType,
                            showType,
                            showTime,
                            title,
                            content,
                            btnText,
                            img,
                            msgContent,
                            onlyHome,
                            giftType,
                            skuId,
                            skuType,
                            skuName,
                            popupText,
                            giftImg,
                            taskStartTime,
                            status,
                            lastShow,
                            counter,
                            scheduleTime
                        ).let(list::add)
                    }
                    // Empty list when the message table has no rows.
                    list
                } finally {
                    statement.close()
                }
            }

            4 -> {
                val connection = p1 as y6.a_2
                val statement = connection.k0("DELETE FROM scene")
                try {
                    statement.f0()
                } finally {
                    statement.close()
                }
                Unit
            }

            5, 6 -> {
                val connection = p1 as y6.a_2
                // Case 6 returns every scene row; case 5 (PushRepository.loadScenes) those but scene 9.
                val statement = connection.k0("SELECT * FROM scene")
                try {
                    val colId = wa_2.g(statement, "id")
                    val colBeginTime = wa_2.g(statement, "beginTime")
                    val colButtonText = wa_2.g(statement, "buttonText")
                    val colConditionId =
                        wa_2.g(statement, "conditionId")
                    val colEndTime = wa_2.g(statement, "endTime")
                    val colImg = wa_2.g(statement, "img")
                    val colMainTitle = wa_2.g(statement, "mainTitle")
                    val colScene = wa_2.g(statement, "scene")
                    val colShowTime = wa_2.g(statement, "showTime")
                    val colShowType = wa_2.g(statement, "showType")
                    val colSubTitle = wa_2.g(statement, "subTitle")
                    val colTaskName = wa_2.g(statement, "taskName")
                    val colTimeZone = wa_2.g(statement, "timeZone")
                    val colTriggerCondition =
                        wa_2.g(statement, "triggerCondition")
                    val colGiftType = wa_2.g(statement, "giftType")
                    val colOnlyHome = wa_2.g(statement, "onlyHome")
                    val colStatus = wa_2.g(statement, "status")
                    val colLastShow = wa_2.g(statement, "lastShow")
                    val colCounter = wa_2.g(statement, "counter")
                    val colScheduleTime =
                        wa_2.g(statement, "scheduleTime")
                    val colPageTitle = wa_2.g(statement, "pageTitle")
                    val colMsgContent = wa_2.g(statement, "msgContent")
                    val list = ArrayList<Scene>()
                    while (statement.f0()) {
                        val id = statement.getLong(colId)
                        val beginTime = statement.R(colBeginTime)
                        val buttonText = statement.R(colButtonText)
                        val conditionId = statement.getLong(colConditionId).toInt()
                        val endTime = statement.R(colEndTime)
                        val img = statement.R(colImg)
                        val mainTitle = statement.R(colMainTitle)
                        val scene = statement.getLong(colScene).toInt()
                        val showTime = statement.getLong(colShowTime).toInt()
                        val showType = statement.getLong(colShowType).toInt()
                        val subTitle = statement.R(colSubTitle)
                        val taskName = statement.R(colTaskName)
                        val timeZone = statement.R(colTimeZone)
                        val triggerCondition = statement.R(colTriggerCondition)
                        val giftType = statement.getLong(colGiftType).toInt()
                        val onlyHome = statement.getLong(colOnlyHome).toInt()
                        val status = statement.getLong(colStatus).toInt()
                        val lastShow = statement.getLong(colLastShow)
                        val counter = statement.getLong(colCounter).toInt()
                        val scheduleTime = statement.getLong(colScheduleTime)
                        val pageTitle = statement.R(colPageTitle)
                        val msgContent = statement.R(colMsgContent)
                        list.add(
                            Scene(
                                id,
                                beginTime,
                                buttonText,
                                conditionId,
                                endTime,
                                img,
                                mainTitle,
                                scene,
                                showTime,
                                showType,
                                subTitle,
                                taskName,
                                timeZone,
                                triggerCondition,
                                giftType,
                                onlyHome,
                                status,
                                lastShow,
                                counter,
                                scheduleTime,
                                pageTitle,
                                msgContent,
                            )
                        )
                    }
                    if (mid_work_db == 5) list.filter { it.scene != 9 } else list
                } finally {
                    statement.close()
                }
            }

            7 -> {
                val connection = p1 as y6.a_2
                // Clears the whole table in one step and yields Unit. Nothing here checks whether
                // any rows existed.
                val statement = connection.k0("DELETE FROM SubSceneAES")
                try {
                    statement.f0()
                } finally {
                    statement.close()
                }
                Unit
            }

            else -> throw IllegalArgumentException("WorkSpecQueries: kind $mid_work_db is not built by the app")
        }
    }
}
