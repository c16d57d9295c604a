package app.db

import app.push.PullMessage
import app.push.Scene
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Single-argument Room query block that the program builds with a [switchId] (the other kinds of
 * the merged group stand in RoomQueryBlockUnreached): 1 reads one pull message by id, any other
 * value one scene by id. [input] is the row id.
 */
class RoomQueryBlock(
    @JvmField val switchId: Int,
    @JvmField val input: Long,
) : Function1<Any?, Any?> {

    override fun invoke(param: Any?): Any? {
        when (switchId) {
            1 -> {
                val conn = param as SQLiteConnection
                // With limit 1, at most one row is read. An id with no row gives a null result,
                // not an error.
                val _stmt: SQLiteStatement = conn.prepare("SELECT * FROM message WHERE id = ? limit 1")
                try {
                    var _argIndex = 1
                    // Placeholder indexes start at 1, and this query has only one placeholder.
                    _stmt.bindLong(_argIndex, input)
                    // Every column is looked up by name once, before any row is read, so the
                    // result does not depend on the column order that SELECT * returns.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTaskName: Int = getColumnIndexOrThrow(_stmt, "taskName")
                    val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
                    val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
                    val _columnIndexOfCircleType: Int = getColumnIndexOrThrow(_stmt, "circleType")
                    val _columnIndexOfCircleDay: Int = getColumnIndexOrThrow(_stmt, "circleDay")
                    val _columnIndexOfCircleDate: Int = getColumnIndexOrThrow(_stmt, "circleDate")
                    val _columnIndexOfExpireFlag: Int = getColumnIndexOrThrow(_stmt, "expireFlag")
                    val _columnIndexOfExpireTimeValue: Int = getColumnIndexOrThrow(_stmt, "expireTimeValue")
                    val _columnIndexOfExpireTimeType: Int = getColumnIndexOrThrow(_stmt, "expireTimeType")
                    val _columnIndexOfShowType: Int = getColumnIndexOrThrow(_stmt, "showType")
                    val _columnIndexOfShowTime: Int = getColumnIndexOrThrow(_stmt, "showTime")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                    val _columnIndexOfBtnText: Int = getColumnIndexOrThrow(_stmt, "btnText")
                    val _columnIndexOfImg: Int = getColumnIndexOrThrow(_stmt, "img")
                    val _columnIndexOfMsgContent: Int = getColumnIndexOrThrow(_stmt, "msgContent")
                    val _columnIndexOfOnlyHome: Int = getColumnIndexOrThrow(_stmt, "onlyHome")
                    val _columnIndexOfGiftType: Int = getColumnIndexOrThrow(_stmt, "giftType")
                    val _columnIndexOfSkuId: Int = getColumnIndexOrThrow(_stmt, "skuId")
                    val _columnIndexOfSkuType: Int = getColumnIndexOrThrow(_stmt, "skuType")
                    val _columnIndexOfSkuName: Int = getColumnIndexOrThrow(_stmt, "skuName")
                    val _columnIndexOfPopupText: Int = getColumnIndexOrThrow(_stmt, "popupText")
                    val _columnIndexOfGiftImg: Int = getColumnIndexOrThrow(_stmt, "giftImg")
                    val _columnIndexOfTaskStartTime: Int = getColumnIndexOrThrow(_stmt, "taskStartTime")
                    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfLastShow: Int = getColumnIndexOrThrow(_stmt, "lastShow")
                    val _columnIndexOfCounter: Int = getColumnIndexOrThrow(_stmt, "counter")
                    val _columnIndexOfScheduleTime: Int = getColumnIndexOrThrow(_stmt, "scheduleTime")
                    // f0 must be called before any column is read. If it returns false there is no
                    // row, and the result stays null.
                    val _result: PullMessage?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpTaskName: String
                        _tmpTaskName = _stmt.getText(_columnIndexOfTaskName)
                        val _tmpTaskType: Int
                        // Integer columns come back as Long and are narrowed. A stored value
                        // outside Int range keeps only its low 32 bits, so 4294967297 becomes 1.
                        _tmpTaskType = _stmt.getLong(_columnIndexOfTaskType).toInt()
                        val _tmpStartTime: Long
                        _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
                        val _tmpCircleType: Int
                        _tmpCircleType = _stmt.getLong(_columnIndexOfCircleType).toInt()
                        val _tmpCircleDay: String
                        _tmpCircleDay = _stmt.getText(_columnIndexOfCircleDay)
                        val _tmpCircleDate: String
                        _tmpCircleDate = _stmt.getText(_columnIndexOfCircleDate)
                        val _tmpExpireFlag: Int
                        _tmpExpireFlag = _stmt.getLong(_columnIndexOfExpireFlag).toInt()
                        // Only the fields the entity declares nullable get an isNull check first.
                        // A SQL NULL in them becomes a Kotlin null, not a number or a string.
                        val _tmpExpireTimeValue: Int?
                        if (_stmt.isNull(_columnIndexOfExpireTimeValue)) {
                            _tmpExpireTimeValue = null
                        } else {
                            _tmpExpireTimeValue = _stmt.getLong(_columnIndexOfExpireTimeValue).toInt()
                        }
                        val _tmpExpireTimeType: String?
                        if (_stmt.isNull(_columnIndexOfExpireTimeType)) {
                            _tmpExpireTimeType = null
                        } else {
                            _tmpExpireTimeType = _stmt.getText(_columnIndexOfExpireTimeType)
                        }
                        val _tmpShowType: Int
                        _tmpShowType = _stmt.getLong(_columnIndexOfShowType).toInt()
                        val _tmpShowTime: Int
                        _tmpShowTime = _stmt.getLong(_columnIndexOfShowTime).toInt()
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpContent: String
                        _tmpContent = _stmt.getText(_columnIndexOfContent)
                        val _tmpBtnText: String
                        _tmpBtnText = _stmt.getText(_columnIndexOfBtnText)
                        val _tmpImg: String
                        _tmpImg = _stmt.getText(_columnIndexOfImg)
                        val _tmpMsgContent: String
                        _tmpMsgContent = _stmt.getText(_columnIndexOfMsgContent)
                        val _tmpOnlyHome: Int
                        _tmpOnlyHome = _stmt.getLong(_columnIndexOfOnlyHome).toInt()
                        val _tmpGiftType: Int
                        _tmpGiftType = _stmt.getLong(_columnIndexOfGiftType).toInt()
                        val _tmpSkuId: Long?
                        if (_stmt.isNull(_columnIndexOfSkuId)) {
                            _tmpSkuId = null
                        } else {
                            _tmpSkuId = _stmt.getLong(_columnIndexOfSkuId)
                        }
                        val _tmpSkuType: String?
                        if (_stmt.isNull(_columnIndexOfSkuType)) {
                            _tmpSkuType = null
                        } else {
                            _tmpSkuType = _stmt.getText(_columnIndexOfSkuType)
                        }
                        val _tmpSkuName: String?
                        if (_stmt.isNull(_columnIndexOfSkuName)) {
                            _tmpSkuName = null
                        } else {
                            _tmpSkuName = _stmt.getText(_columnIndexOfSkuName)
                        }
                        val _tmpPopupText: String?
                        if (_stmt.isNull(_columnIndexOfPopupText)) {
                            _tmpPopupText = null
                        } else {
                            _tmpPopupText = _stmt.getText(_columnIndexOfPopupText)
                        }
                        val _tmpGiftImg: String?
                        if (_stmt.isNull(_columnIndexOfGiftImg)) {
                            _tmpGiftImg = null
                        } else {
                            _tmpGiftImg = _stmt.getText(_columnIndexOfGiftImg)
                        }
                        val _tmpTaskStartTime: Long?
                        if (_stmt.isNull(_columnIndexOfTaskStartTime)) {
                            _tmpTaskStartTime = null
                        } else {
                            _tmpTaskStartTime = _stmt.getLong(_columnIndexOfTaskStartTime)
                        }
                        val _tmpStatus: Int
                        _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                        val _tmpLastShow: Long
                        _tmpLastShow = _stmt.getLong(_columnIndexOfLastShow)
                        val _tmpCounter: Int
                        _tmpCounter = _stmt.getLong(_columnIndexOfCounter).toInt()
                        val _tmpScheduleTime: Long
                        _tmpScheduleTime = _stmt.getLong(_columnIndexOfScheduleTime)
                        // The arguments are positional and must follow the PullMessage constructor
                        // order. Reordering that constructor means reordering this call.
                        _result = PullMessage(_tmpId,_tmpTaskName,_tmpTaskType,_tmpStartTime,_tmpCircleType,_tmpCircleDay,_tmpCircleDate,_tmpExpireFlag,_tmpExpireTimeValue,_tmpExpireTimeType,_tmpShowType,_tmpShowTime,_tmpTitle,_tmpContent,_tmpBtnText,_tmpImg,_tmpMsgContent,_tmpOnlyHome,_tmpGiftType,_tmpSkuId,_tmpSkuType,_tmpSkuName,_tmpPopupText,_tmpGiftImg,_tmpTaskStartTime,_tmpStatus,_tmpLastShow,_tmpCounter,_tmpScheduleTime)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // The statement is closed on every path: the normal return, the empty result,
                    // and an exception while reading.
                    _stmt.close()
                }
            }

            else -> {
                val conn = param as SQLiteConnection
                // This has the same shape as the message lookup: at most one row by id, and null
                // when there is none.
                val _stmt: SQLiteStatement = conn.prepare("SELECT * FROM scene WHERE id = ? limit 1")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, input)
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfBeginTime: Int = getColumnIndexOrThrow(_stmt, "beginTime")
                    val _columnIndexOfButtonText: Int = getColumnIndexOrThrow(_stmt, "buttonText")
                    val _columnIndexOfConditionId: Int = getColumnIndexOrThrow(_stmt, "conditionId")
                    val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
                    val _columnIndexOfImg: Int = getColumnIndexOrThrow(_stmt, "img")
                    val _columnIndexOfMainTitle: Int = getColumnIndexOrThrow(_stmt, "mainTitle")
                    val _columnIndexOfScene: Int = getColumnIndexOrThrow(_stmt, "scene")
                    val _columnIndexOfShowTime: Int = getColumnIndexOrThrow(_stmt, "showTime")
                    val _columnIndexOfShowType: Int = getColumnIndexOrThrow(_stmt, "showType")
                    val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "subTitle")
                    val _columnIndexOfTaskName: Int = getColumnIndexOrThrow(_stmt, "taskName")
                    val _columnIndexOfTimeZone: Int = getColumnIndexOrThrow(_stmt, "timeZone")
                    val _columnIndexOfTriggerCondition: Int = getColumnIndexOrThrow(_stmt, "triggerCondition")
                    val _columnIndexOfGiftType: Int = getColumnIndexOrThrow(_stmt, "giftType")
                    val _columnIndexOfOnlyHome: Int = getColumnIndexOrThrow(_stmt, "onlyHome")
                    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfLastShow: Int = getColumnIndexOrThrow(_stmt, "lastShow")
                    val _columnIndexOfCounter: Int = getColumnIndexOrThrow(_stmt, "counter")
                    val _columnIndexOfScheduleTime: Int = getColumnIndexOrThrow(_stmt, "scheduleTime")
                    val _columnIndexOfPageTitle: Int = getColumnIndexOrThrow(_stmt, "pageTitle")
                    val _columnIndexOfMsgContent: Int = getColumnIndexOrThrow(_stmt, "msgContent")
                    val _result: Scene?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpBeginTime: String
                        _tmpBeginTime = _stmt.getText(_columnIndexOfBeginTime)
                        val _tmpButtonText: String
                        _tmpButtonText = _stmt.getText(_columnIndexOfButtonText)
                        val _tmpConditionId: Int
                        _tmpConditionId = _stmt.getLong(_columnIndexOfConditionId).toInt()
                        val _tmpEndTime: String
                        _tmpEndTime = _stmt.getText(_columnIndexOfEndTime)
                        val _tmpImg: String
                        _tmpImg = _stmt.getText(_columnIndexOfImg)
                        val _tmpMainTitle: String
                        _tmpMainTitle = _stmt.getText(_columnIndexOfMainTitle)
                        val _tmpScene: Int
                        _tmpScene = _stmt.getLong(_columnIndexOfScene).toInt()
                        val _tmpShowTime: Int
                        _tmpShowTime = _stmt.getLong(_columnIndexOfShowTime).toInt()
                        val _tmpShowType: Int
                        _tmpShowType = _stmt.getLong(_columnIndexOfShowType).toInt()
                        val _tmpSubTitle: String
                        _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
                        val _tmpTaskName: String
                        _tmpTaskName = _stmt.getText(_columnIndexOfTaskName)
                        val _tmpTimeZone: String
                        _tmpTimeZone = _stmt.getText(_columnIndexOfTimeZone)
                        val _tmpTriggerCondition: String
                        _tmpTriggerCondition = _stmt.getText(_columnIndexOfTriggerCondition)
                        val _tmpGiftType: Int
                        _tmpGiftType = _stmt.getLong(_columnIndexOfGiftType).toInt()
                        val _tmpOnlyHome: Int
                        _tmpOnlyHome = _stmt.getLong(_columnIndexOfOnlyHome).toInt()
                        val _tmpStatus: Int
                        _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                        val _tmpLastShow: Long
                        _tmpLastShow = _stmt.getLong(_columnIndexOfLastShow)
                        val _tmpCounter: Int
                        _tmpCounter = _stmt.getLong(_columnIndexOfCounter).toInt()
                        val _tmpScheduleTime: Long
                        _tmpScheduleTime = _stmt.getLong(_columnIndexOfScheduleTime)
                        val _tmpPageTitle: String
                        _tmpPageTitle = _stmt.getText(_columnIndexOfPageTitle)
                        val _tmpMsgContent: String
                        _tmpMsgContent = _stmt.getText(_columnIndexOfMsgContent)
                        // The arguments are positional and must follow the Scene constructor
                        // order.
                        _result = Scene(_tmpId,_tmpBeginTime,_tmpButtonText,_tmpConditionId,_tmpEndTime,_tmpImg,_tmpMainTitle,_tmpScene,_tmpShowTime,_tmpShowType,_tmpSubTitle,_tmpTaskName,_tmpTimeZone,_tmpTriggerCondition,_tmpGiftType,_tmpOnlyHome,_tmpStatus,_tmpLastShow,_tmpCounter,_tmpScheduleTime,_tmpPageTitle,_tmpMsgContent)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
