/*
 * Reads SubSceneAES rows over a raw SQLite connection and maps each row into an entity with its
 * embedded Scene. The kind given at construction picks the query: 0 returns rows with expireFlag 1
 * ordered by expireTime, and any other value returns rows with expireFlag 0 in no stated order. An
 * instance is itself a function of the connection, so the caller hands it to whatever runs work on
 * a connection. The statement is prepared, every column index is resolved once, and rows are
 * stepped and mapped one by one. The statement is closed in a finally block whether or not mapping
 * throws.
 */
package app.push

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.support2.FontHelper
import com.welnorix.geniex.core.api.response.ThresholdConfig

/**
 * Implementing the function type lets an instance be passed directly as a block; the result is
 * declared nullable, but the body returns a list, empty if no row matches, or throws.
 */
class SubSceneQuery(
    private val dao: DatabaseDaosHolderThree,
    private val kind: Int
) : (SQLiteConnection) -> List<SubSceneAES>? {
    override fun invoke(connection: SQLiteConnection): List<SubSceneAES>? {
        val _sql: String
        // Every kind other than 0, negatives included, takes the else branch; kind 1 and kind -3
        // run the same query.
        when (kind) {
            0 -> {
                // ORDER BY without a direction is ascending, so the row with the smallest
                // expireTime comes first.
                _sql = "SELECT * FROM SubSceneAES WHERE expireFlag = 1 ORDER BY expireTime"
            }

            else -> {
                _sql = "SELECT * FROM SubSceneAES WHERE expireFlag = 0"
            }
        }
        // If prepare throws, this happens before the try, so there is no statement for the finally
        // block to close.
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            // Looking each index up by name once before the loop makes the column order of SELECT
            // * irrelevant; getColumnIndexOrThrow throws when a name is absent, so a schema
            // mismatch fails the read instead of reading the wrong column.
            val _columnIndexOfCombinedId: Int = getColumnIndexOrThrow(_stmt, "combinedId")
            val _columnIndexOfConfig: Int = getColumnIndexOrThrow(_stmt, "config")
            val _columnIndexOfSkuName: Int = getColumnIndexOrThrow(_stmt, "skuName")
            val _columnIndexOfExpireTime: Int = getColumnIndexOrThrow(_stmt, "expireTime")
            val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
            val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
            val _columnIndexOfSurplusAmount: Int = getColumnIndexOrThrow(_stmt, "surplusAmount")
            val _columnIndexOfExpireFlag: Int = getColumnIndexOrThrow(_stmt, "expireFlag")
            val _columnIndexOfSubStatus: Int = getColumnIndexOrThrow(_stmt, "subStatus")
            val _columnIndexOfSubLastShow: Int = getColumnIndexOrThrow(_stmt, "subLastShow")
            val _columnIndexOfSubCounter: Int = getColumnIndexOrThrow(_stmt, "subCounter")
            val _columnIndexOfSubScheduleTime: Int = getColumnIndexOrThrow(_stmt, "subScheduleTime")

            // These are the embedded Scene's columns in the same table, so Scene's status,
            // lastShow, counter and scheduleTime are columns distinct from subStatus, subLastShow,
            // subCounter and subScheduleTime.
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

            val _result: MutableList<SubSceneAES> = mutableListOf()
            // step returns true while a row is available and false after the last one, so an empty
            // result gives an empty list rather than null.
            while (_stmt.step()) {
                var _item: SubSceneAES
                val _tmpCombinedId: String
                _tmpCombinedId = _stmt.getText(_columnIndexOfCombinedId)
                val _tmpConfigRaw: String
                _tmpConfigRaw = _stmt.getText(_columnIndexOfConfig)
                val _tmpConfig: ThresholdConfig?
                _tmpConfig = FontHelper.parseThresholdConfig(_tmpConfigRaw)
                val _tmpSkuName: String
                _tmpSkuName = _stmt.getText(_columnIndexOfSkuName)
                val _tmpExpireTime: Long
                _tmpExpireTime = _stmt.getLong(_columnIndexOfExpireTime)
                val _tmpCreateTime: Long
                _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
                val _tmpAmount: Long
                _tmpAmount = _stmt.getLong(_columnIndexOfAmount)
                val _tmpSurplusAmount: Long
                _tmpSurplusAmount = _stmt.getLong(_columnIndexOfSurplusAmount)

                val _tmpExpireFlag: Int
                // SQLite integers come back as Long, and toInt keeps only the low 32 bits, so a
                // stored 4294967297 would be read as 1.
                _tmpExpireFlag = _stmt.getLong(_columnIndexOfExpireFlag).toInt()
                val _tmpSubStatus: Int
                _tmpSubStatus = _stmt.getLong(_columnIndexOfSubStatus).toInt()
                val _tmpSubLastShow: Long
                // Fields typed Long in the entity, such as timestamps, are read without narrowing.
                _tmpSubLastShow = _stmt.getLong(_columnIndexOfSubLastShow)
                val _tmpSubCounter: Int
                _tmpSubCounter = _stmt.getLong(_columnIndexOfSubCounter).toInt()
                val _tmpSubScheduleTime: Long
                _tmpSubScheduleTime = _stmt.getLong(_columnIndexOfSubScheduleTime)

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
                // Scene is built from positional arguments, so their order has to match Scene's
                // parameter order; swapping two values of the same type, such as beginTime and
                // buttonText, would still compile and silently misplace data.
                val _tmpParentScene: Scene
                _tmpParentScene =
                    Scene(
                        _tmpId, _tmpBeginTime, _tmpButtonText, _tmpConditionId, _tmpEndTime,
                        _tmpImg, _tmpMainTitle, _tmpScene, _tmpShowTime, _tmpShowType,
                        _tmpSubTitle, _tmpTaskName, _tmpTimeZone, _tmpTriggerCondition, _tmpGiftType,
                        _tmpOnlyHome, _tmpStatus, _tmpLastShow, _tmpCounter, _tmpScheduleTime,
                        _tmpPageTitle, _tmpMsgContent
                    )
                // The arguments follow the SubSceneAES declaration order, with parentScene third,
                // after combinedId and config.
                _item =
                    SubSceneAES(
                        _tmpCombinedId,
                        _tmpConfig,
                        _tmpParentScene,
                        _tmpSkuName,
                        _tmpExpireTime,
                        _tmpCreateTime,
                        _tmpAmount,
                        _tmpSurplusAmount,
                        _tmpExpireFlag,
                        _tmpSubStatus,
                        _tmpSubLastShow, _tmpSubCounter, _tmpSubScheduleTime
                    )
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing in finally releases the statement both on a normal return and when a column
            // lookup, a row read or the config parse throws.
            _stmt.close()
        }
    }
}
