/*
 * Packs many unrelated one-argument callbacks into one Function1 object; switchId picks the branch
 * and every branch shares the same Long input. Branches 1, 2 and 6 run a SELECT keyed by input
 * against the message, scene and push_record tables and map at most one row into PullMessage,
 * Scene or PushRecord2, or return null when no row matches. Branch 3 gathers every matching
 * workspec row into a list, newest first. Each query branch closes its statement in a finally
 * block. The other branches cast the argument to a drawing or editing receiver and return Unit,
 * except branch 0, which returns null, and branch 9, which returns what its receiver call returns.
 */
package app.db

import app.diagnostic.ui.NetworkStatusScreens
import app.push.PullMessage
import app.push.Scene
import app.push2.PushRecord2
import app.util3.c9_2
import app.util3.ma_2
import app.util3.pb_2
import app.util3.wa_2
import powersave.ui.BatteryGradientStops
import powersave.ui.ShardGradientStops
import powersave.ui.SmallGap

/**
 * Single-argument callback that picks its behaviour from [switchId]: Room queries by id or time,
 * draw callbacks that use [input] as a color, and a frame-clock resume that passes [input] on.
 */
class RoomQueryBlockUnreached(
    @JvmField val switchId: Int,
    @JvmField val input: Long,
) : Function1<Any?, Any?> {
    /**
     * The when is exhaustive through its else, so switchId 15 and above, and any negative id,
     * never fail: they all draw from ShardGradientStops. Each branch starts by casting param with
     * as, so an argument of the wrong type throws ClassCastException before any query or drawing
     * happens.
     */
    override fun invoke(param: Any?): Any? {
        when (switchId) {
            0 -> {
                val db = param as s5.b_2
                // Hands RawSchema.key and input to the receiver and returns null rather than Unit.
                // Callers that check the result for Unit will therefore see this branch
                // differently from the drawing branches.
                db.d(RawSchema.key, input)
                return null
            }

            1 -> {
                val conn = param as y6.a_2
                // The query has exactly one ? placeholder, filled with input below. limit 1 caps
                // the result at one row, so the if further down reads a single record at most.
                val _stmt: y6.c_2 = conn.k0("SELECT * FROM message WHERE id = ? limit 1")
                // The return statements inside try still run the finally block. The statement is
                // therefore closed on the found, not-found and exception paths alike.
                try {
                    // The index starts at 1 because SQL parameter placeholders are numbered from
                    // 1, not 0; input goes into the only ?.
                    var _argIndex = 1
                    _stmt.c(_argIndex, input)
                    // Each column name is resolved through wa_2.g once, before any row is read.
                    // Every read below then takes one of these Ints, so the mapping keys on column
                    // names rather than on the order in which SELECT * returns columns.
                    val _columnIndexOfId: Int = wa_2.g(_stmt, "id")
                    val _columnIndexOfTaskName: Int = wa_2.g(_stmt, "taskName")
                    val _columnIndexOfTaskType: Int = wa_2.g(_stmt, "taskType")
                    val _columnIndexOfStartTime: Int = wa_2.g(_stmt, "startTime")
                    val _columnIndexOfCircleType: Int = wa_2.g(_stmt, "circleType")
                    val _columnIndexOfCircleDay: Int = wa_2.g(_stmt, "circleDay")
                    val _columnIndexOfCircleDate: Int = wa_2.g(_stmt, "circleDate")
                    val _columnIndexOfExpireFlag: Int = wa_2.g(_stmt, "expireFlag")
                    val _columnIndexOfExpireTimeValue: Int = wa_2.g(_stmt, "expireTimeValue")
                    val _columnIndexOfExpireTimeType: Int = wa_2.g(_stmt, "expireTimeType")
                    val _columnIndexOfShowType: Int = wa_2.g(_stmt, "showType")
                    val _columnIndexOfShowTime: Int = wa_2.g(_stmt, "showTime")
                    val _columnIndexOfTitle: Int = wa_2.g(_stmt, "title")
                    val _columnIndexOfContent: Int = wa_2.g(_stmt, "content")
                    val _columnIndexOfBtnText: Int = wa_2.g(_stmt, "btnText")
                    val _columnIndexOfImg: Int = wa_2.g(_stmt, "img")
                    val _columnIndexOfMsgContent: Int = wa_2.g(_stmt, "msgContent")
                    val _columnIndexOfOnlyHome: Int = wa_2.g(_stmt, "onlyHome")
                    val _columnIndexOfGiftType: Int = wa_2.g(_stmt, "giftType")
                    val _columnIndexOfSkuId: Int = wa_2.g(_stmt, "skuId")
                    val _columnIndexOfSkuType: Int = wa_2.g(_stmt, "skuType")
                    val _columnIndexOfSkuName: Int = wa_2.g(_stmt, "skuName")
                    val _columnIndexOfPopupText: Int = wa_2.g(_stmt, "popupText")
                    val _columnIndexOfGiftImg: Int = wa_2.g(_stmt, "giftImg")
                    val _columnIndexOfTaskStartTime: Int = wa_2.g(_stmt, "taskStartTime")
                    val _columnIndexOfStatus: Int = wa_2.g(_stmt, "status")
                    val _columnIndexOfLastShow: Int = wa_2.g(_stmt, "lastShow")
                    val _columnIndexOfCounter: Int = wa_2.g(_stmt, "counter")
                    val _columnIndexOfScheduleTime: Int = wa_2.g(_stmt, "scheduleTime")
                    // _result is a val with no initial value; both arms of the if below assign it
                    // exactly once, which the compiler checks before the return.
                    val _result: PullMessage?
                    if (_stmt.f0()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpTaskName: String
                        _tmpTaskName = _stmt.R(_columnIndexOfTaskName)
                        val _tmpTaskType: Int
                        // Integer columns are read as Long and narrowed with toInt(). A stored
                        // value outside the Int range keeps only its low 32 bits; for example
                        // 4294967297 becomes 1.
                        _tmpTaskType = _stmt.getLong(_columnIndexOfTaskType).toInt()
                        val _tmpStartTime: Long
                        _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
                        val _tmpCircleType: Int
                        _tmpCircleType = _stmt.getLong(_columnIndexOfCircleType).toInt()
                        val _tmpCircleDay: String
                        _tmpCircleDay = _stmt.R(_columnIndexOfCircleDay)
                        val _tmpCircleDate: String
                        _tmpCircleDate = _stmt.R(_columnIndexOfCircleDate)
                        val _tmpExpireFlag: Int
                        _tmpExpireFlag = _stmt.getLong(_columnIndexOfExpireFlag).toInt()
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
                            _tmpExpireTimeType = _stmt.R(_columnIndexOfExpireTimeType)
                        }
                        val _tmpShowType: Int
                        _tmpShowType = _stmt.getLong(_columnIndexOfShowType).toInt()
                        val _tmpShowTime: Int
                        _tmpShowTime = _stmt.getLong(_columnIndexOfShowTime).toInt()
                        val _tmpTitle: String
                        _tmpTitle = _stmt.R(_columnIndexOfTitle)
                        val _tmpContent: String
                        _tmpContent = _stmt.R(_columnIndexOfContent)
                        val _tmpBtnText: String
                        _tmpBtnText = _stmt.R(_columnIndexOfBtnText)
                        val _tmpImg: String
                        _tmpImg = _stmt.R(_columnIndexOfImg)
                        val _tmpMsgContent: String
                        _tmpMsgContent = _stmt.R(_columnIndexOfMsgContent)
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
                            _tmpSkuType = _stmt.R(_columnIndexOfSkuType)
                        }
                        val _tmpSkuName: String?
                        if (_stmt.isNull(_columnIndexOfSkuName)) {
                            _tmpSkuName = null
                        } else {
                            _tmpSkuName = _stmt.R(_columnIndexOfSkuName)
                        }
                        val _tmpPopupText: String?
                        if (_stmt.isNull(_columnIndexOfPopupText)) {
                            _tmpPopupText = null
                        } else {
                            _tmpPopupText = _stmt.R(_columnIndexOfPopupText)
                        }
                        val _tmpGiftImg: String?
                        if (_stmt.isNull(_columnIndexOfGiftImg)) {
                            _tmpGiftImg = null
                        } else {
                            _tmpGiftImg = _stmt.R(_columnIndexOfGiftImg)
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
                        // Arguments are passed by position, so they must follow the PullMessage
                        // constructor's order. Swapping two same-typed values such as _tmpTitle
                        // and _tmpContent would still compile but store each in the other's field.
                        _result = PullMessage(_tmpId,_tmpTaskName,_tmpTaskType,_tmpStartTime,_tmpCircleType,_tmpCircleDay,_tmpCircleDate,_tmpExpireFlag,_tmpExpireTimeValue,_tmpExpireTimeType,_tmpShowType,_tmpShowTime,_tmpTitle,_tmpContent,_tmpBtnText,_tmpImg,_tmpMsgContent,_tmpOnlyHome,_tmpGiftType,_tmpSkuId,_tmpSkuType,_tmpSkuName,_tmpPopupText,_tmpGiftImg,_tmpTaskStartTime,_tmpStatus,_tmpLastShow,_tmpCounter,_tmpScheduleTime)
                    } else {
                        // No row for the given id ends here, so a missing id reaches the caller as
                        // null rather than as an exception.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            2 -> {
                val conn = param as y6.a_2
                // This is the same single-row pattern as branch 1, applied to the scene table and
                // mapped into Scene.
                val _stmt: y6.c_2 = conn.k0("SELECT * FROM scene WHERE id = ? limit 1")
                try {
                    var _argIndex = 1
                    _stmt.c(_argIndex, input)
                    val _columnIndexOfId: Int = wa_2.g(_stmt, "id")
                    val _columnIndexOfBeginTime: Int = wa_2.g(_stmt, "beginTime")
                    val _columnIndexOfButtonText: Int = wa_2.g(_stmt, "buttonText")
                    val _columnIndexOfConditionId: Int = wa_2.g(_stmt, "conditionId")
                    val _columnIndexOfEndTime: Int = wa_2.g(_stmt, "endTime")
                    val _columnIndexOfImg: Int = wa_2.g(_stmt, "img")
                    val _columnIndexOfMainTitle: Int = wa_2.g(_stmt, "mainTitle")
                    val _columnIndexOfScene: Int = wa_2.g(_stmt, "scene")
                    val _columnIndexOfShowTime: Int = wa_2.g(_stmt, "showTime")
                    val _columnIndexOfShowType: Int = wa_2.g(_stmt, "showType")
                    val _columnIndexOfSubTitle: Int = wa_2.g(_stmt, "subTitle")
                    val _columnIndexOfTaskName: Int = wa_2.g(_stmt, "taskName")
                    val _columnIndexOfTimeZone: Int = wa_2.g(_stmt, "timeZone")
                    val _columnIndexOfTriggerCondition: Int = wa_2.g(_stmt, "triggerCondition")
                    val _columnIndexOfGiftType: Int = wa_2.g(_stmt, "giftType")
                    val _columnIndexOfOnlyHome: Int = wa_2.g(_stmt, "onlyHome")
                    val _columnIndexOfStatus: Int = wa_2.g(_stmt, "status")
                    val _columnIndexOfLastShow: Int = wa_2.g(_stmt, "lastShow")
                    val _columnIndexOfCounter: Int = wa_2.g(_stmt, "counter")
                    val _columnIndexOfScheduleTime: Int = wa_2.g(_stmt, "scheduleTime")
                    val _columnIndexOfPageTitle: Int = wa_2.g(_stmt, "pageTitle")
                    val _columnIndexOfMsgContent: Int = wa_2.g(_stmt, "msgContent")
                    val _result: Scene?
                    if (_stmt.f0()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpBeginTime: String
                        // beginTime, endTime and timeZone are read as text, while lastShow and
                        // scheduleTime in the same row are read as Long.
                        _tmpBeginTime = _stmt.R(_columnIndexOfBeginTime)
                        val _tmpButtonText: String
                        _tmpButtonText = _stmt.R(_columnIndexOfButtonText)
                        val _tmpConditionId: Int
                        _tmpConditionId = _stmt.getLong(_columnIndexOfConditionId).toInt()
                        val _tmpEndTime: String
                        _tmpEndTime = _stmt.R(_columnIndexOfEndTime)
                        val _tmpImg: String
                        _tmpImg = _stmt.R(_columnIndexOfImg)
                        val _tmpMainTitle: String
                        _tmpMainTitle = _stmt.R(_columnIndexOfMainTitle)
                        val _tmpScene: Int
                        _tmpScene = _stmt.getLong(_columnIndexOfScene).toInt()
                        val _tmpShowTime: Int
                        _tmpShowTime = _stmt.getLong(_columnIndexOfShowTime).toInt()
                        val _tmpShowType: Int
                        _tmpShowType = _stmt.getLong(_columnIndexOfShowType).toInt()
                        val _tmpSubTitle: String
                        _tmpSubTitle = _stmt.R(_columnIndexOfSubTitle)
                        val _tmpTaskName: String
                        _tmpTaskName = _stmt.R(_columnIndexOfTaskName)
                        val _tmpTimeZone: String
                        _tmpTimeZone = _stmt.R(_columnIndexOfTimeZone)
                        val _tmpTriggerCondition: String
                        _tmpTriggerCondition = _stmt.R(_columnIndexOfTriggerCondition)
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
                        _tmpPageTitle = _stmt.R(_columnIndexOfPageTitle)
                        val _tmpMsgContent: String
                        _tmpMsgContent = _stmt.R(_columnIndexOfMsgContent)
                        // This is a positional constructor call like the one in branch 1, so the
                        // argument order must match Scene's parameters.
                        _result = Scene(_tmpId,_tmpBeginTime,_tmpButtonText,_tmpConditionId,_tmpEndTime,_tmpImg,_tmpMainTitle,_tmpScene,_tmpShowTime,_tmpShowType,_tmpSubTitle,_tmpTaskName,_tmpTimeZone,_tmpTriggerCondition,_tmpGiftType,_tmpOnlyHome,_tmpStatus,_tmpLastShow,_tmpCounter,_tmpScheduleTime,_tmpPageTitle,_tmpMsgContent)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            3 -> {
                val conn = param as y6.a_2
                // Returns workspec rows whose last_enqueue_time is at or after input and whose
                // state is 2, 3 or 5, newest first. The state values are literals in the SQL, so
                // input is the only bound value.
                val _stmt: y6.c_2 = conn.k0("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC")
                // _result is declared outside try so it can be returned after finally has closed
                // the statement. Unlike the single-row branches, a query with no matches returns
                // an empty list, not null.
                val _result: MutableList<i8.n_2>
                try {
                    var _argIndex = 1
                    _stmt.c(_argIndex, input)
                    val _columnIndexOfId: Int = wa_2.g(_stmt, "id")
                    val _columnIndexOfState: Int = wa_2.g(_stmt, "state")
                    val _columnIndexOfWorkerClassName: Int = wa_2.g(_stmt, "worker_class_name")
                    val _columnIndexOfInputMergerClassName: Int = wa_2.g(_stmt, "input_merger_class_name")
                    val _columnIndexOfInput: Int = wa_2.g(_stmt, "input")
                    val _columnIndexOfOutput: Int = wa_2.g(_stmt, "output")
                    val _columnIndexOfInitialDelay: Int = wa_2.g(_stmt, "initial_delay")
                    val _columnIndexOfIntervalDuration: Int = wa_2.g(_stmt, "interval_duration")
                    val _columnIndexOfFlexDuration: Int = wa_2.g(_stmt, "flex_duration")
                    val _columnIndexOfRunAttemptCount: Int = wa_2.g(_stmt, "run_attempt_count")
                    val _columnIndexOfBackoffPolicy: Int = wa_2.g(_stmt, "backoff_policy")
                    val _columnIndexOfBackoffDelayDuration: Int = wa_2.g(_stmt, "backoff_delay_duration")
                    val _columnIndexOfLastEnqueueTime: Int = wa_2.g(_stmt, "last_enqueue_time")
                    val _columnIndexOfMinimumRetentionDuration: Int = wa_2.g(_stmt, "minimum_retention_duration")
                    val _columnIndexOfScheduleRequestedAt: Int = wa_2.g(_stmt, "schedule_requested_at")
                    val _columnIndexOfRunInForeground: Int = wa_2.g(_stmt, "run_in_foreground")
                    val _columnIndexOfOutOfQuotaPolicy: Int = wa_2.g(_stmt, "out_of_quota_policy")
                    val _columnIndexOfPeriodCount: Int = wa_2.g(_stmt, "period_count")
                    val _columnIndexOfGeneration: Int = wa_2.g(_stmt, "generation")
                    val _columnIndexOfNextScheduleTimeOverride: Int = wa_2.g(_stmt, "next_schedule_time_override")
                    val _columnIndexOfNextScheduleTimeOverrideGeneration: Int = wa_2.g(_stmt, "next_schedule_time_override_generation")
                    val _columnIndexOfStopReason: Int = wa_2.g(_stmt, "stop_reason")
                    val _columnIndexOfTraceTag: Int = wa_2.g(_stmt, "trace_tag")
                    val _columnIndexOfBackoffOnSystemInterruptions: Int = wa_2.g(_stmt, "backoff_on_system_interruptions")
                    val _columnIndexOfRequiredNetworkType: Int = wa_2.g(_stmt, "required_network_type")
                    val _columnIndexOfRequiredNetworkRequest: Int = wa_2.g(_stmt, "required_network_request")
                    val _columnIndexOfRequiresCharging: Int = wa_2.g(_stmt, "requires_charging")
                    val _columnIndexOfRequiresDeviceIdle: Int = wa_2.g(_stmt, "requires_device_idle")
                    val _columnIndexOfRequiresBatteryNotLow: Int = wa_2.g(_stmt, "requires_battery_not_low")
                    val _columnIndexOfRequiresStorageNotLow: Int = wa_2.g(_stmt, "requires_storage_not_low")
                    val _columnIndexOfTriggerContentUpdateDelay: Int = wa_2.g(_stmt, "trigger_content_update_delay")
                    val _columnIndexOfTriggerMaxContentDelay: Int = wa_2.g(_stmt, "trigger_max_content_delay")
                    val _columnIndexOfContentUriTriggers: Int = wa_2.g(_stmt, "content_uri_triggers")
                    _result = mutableListOf()
                    // Each successful f0() call adds one item, so the list keeps the ORDER BY
                    // sequence: larger last_enqueue_time values come first.
                    while (_stmt.f0()) {
                        val _item: i8.n_2
                        val _tmpId: String
                        _tmpId = _stmt.R(_columnIndexOfId)
                        val _tmpState: a8.g0_2
                        // state, backoff_policy, out_of_quota_policy and required_network_type are
                        // stored as integers and converted by separate pb_2 functions. What an
                        // unexpected stored code becomes depends on those functions.
                        _tmpState = pb_2.f(_stmt.getLong(_columnIndexOfState).toInt())
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = _stmt.R(_columnIndexOfWorkerClassName)
                        val _tmpInputMergerClassName: String
                        _tmpInputMergerClassName = _stmt.R(_columnIndexOfInputMergerClassName)
                        val _tmpInput: a8.h_2
                        // input and output are stored as blobs and each is rebuilt through
                        // com.bumptech.glide.f_2.c. The blobs are read without an isNull check.
                        _tmpInput = com.bumptech.glide.f_2.c(_stmt.getBlob(_columnIndexOfInput))
                        val _tmpOutput: a8.h_2
                        _tmpOutput = com.bumptech.glide.f_2.c(_stmt.getBlob(_columnIndexOfOutput))
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
                        val _tmpRunAttemptCount: Int
                        _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                        val _tmpBackoffPolicy: a8.a_2
                        _tmpBackoffPolicy = pb_2.c(_stmt.getLong(_columnIndexOfBackoffPolicy).toInt())
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration)
                        val _tmpScheduleRequestedAt: Long
                        _tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt)
                        val _tmpRunInForeground: Boolean
                        // Boolean columns are stored as integers, and any nonzero value counts as
                        // true. For example, 2 gives true and 0 gives false.
                        _tmpRunInForeground = _stmt.getLong(_columnIndexOfRunInForeground).toInt() != 0
                        val _tmpOutOfQuotaPolicy: a8.f0_2
                        _tmpOutOfQuotaPolicy = pb_2.e(_stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt())
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = _stmt.getLong(_columnIndexOfPeriodCount).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration = _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = _stmt.getLong(_columnIndexOfStopReason).toInt()
                        val _tmpTraceTag: String?
                        if (_stmt.isNull(_columnIndexOfTraceTag)) {
                            _tmpTraceTag = null
                        } else {
                            _tmpTraceTag = _stmt.R(_columnIndexOfTraceTag)
                        }
                        // backoff_on_system_interruptions keeps three states: NULL stays null, 0
                        // becomes false and any other value becomes true. Copying it into _tmp_1
                        // does not change the value.
                        val _tmp: Int?
                        if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
                        }
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        val _tmp_1: Int?
                        _tmp_1 = _tmp
                        _tmpBackoffOnSystemInterruptions = if (_tmp_1 == null) null else _tmp_1 != 0
                        val _tmpRequiredNetworkType: a8.y_2
                        _tmpRequiredNetworkType = pb_2.d(_stmt.getLong(_columnIndexOfRequiredNetworkType).toInt())
                        val _tmpRequiredNetworkRequest: j8.f_2
                        // required_network_request is stored as a blob and decoded by pb_2.h.
                        // required_network_type, on the line above, is decoded from an integer by
                        // a different pb_2 function.
                        _tmpRequiredNetworkRequest = pb_2.h(_stmt.getBlob(_columnIndexOfRequiredNetworkRequest))
                        val _tmpRequiresCharging: Boolean
                        _tmpRequiresCharging = _stmt.getLong(_columnIndexOfRequiresCharging).toInt() != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        _tmpRequiresDeviceIdle = _stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt() != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        _tmpRequiresBatteryNotLow = _stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt() != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        _tmpRequiresStorageNotLow = _stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt() != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
                        // content_uri_triggers is decoded from a blob by pb_2.a. It then joins the
                        // other constraint fields in a8.e_2.
                        val _tmpContentUriTriggers = pb_2.a(_stmt.getBlob(_columnIndexOfContentUriTriggers))
                        val _tmpConstraints: a8.e_2
                        // The constraint columns are grouped into one a8.e_2 first. i8.n_2
                        // receives them as a single argument in tenth position, between
                        // _tmpFlexDuration and _tmpRunAttemptCount.
                        _tmpConstraints = a8.e_2(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay, _tmpContentUriTriggers)
                        _item = i8.n_2(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions)
                        _result.add(_item)
                    }
                } finally {
                    _stmt.close()
                }
                // The return sits after try/finally, so the list is returned only once the
                // statement is closed. If a row fails to map, the exception propagates and no
                // partial list is returned.
                return _result
            }

            4 -> {
                // Resumes the waiting continuation with the frame callback's outcome.
                val frameAwaiter = param as m1.d_2
                // If frameAwaiter.b or frameAwaiter.a is null, the branch returns Unit at once,
                // and nothing is invoked or resumed.
                val onFrame = frameAwaiter.b ?: return Unit
                val continuation = frameAwaiter.a ?: return Unit
                // runCatching turns an exception thrown while invoking onFrame into a failed
                // Result. The continuation is resumed with that failure instead of the exception
                // escaping invoke.
                continuation.resumeWith(runCatching { onFrame.invoke(input) })
                return Unit
            }

            5 -> {
                val parent = param as k2.d_2
                // topLeft is built from two Floats packed into one Long: x's raw bits go in the
                // high 32 bits and offset's raw bits in the low 32.
                val offset = b9.g_2.n(104)
                val x = 0.0f
                // The mask 4294967295L keeps only the low 32 bits, which stops a negative float's
                // bit pattern from spilling into the high half. With x = 0.0f the high half is all
                // zeros, so topLeft holds only offset's bits.
                val topLeft = (offset.toRawBits().toLong() and 4294967295L) or
                    (x.toRawBits().toLong() shl 32)
                val margin = b9.g_2.n(16)
                val arcOffset = b9.g_2.n(16)
                // cornerRadius uses the same packing, with margin in the high half and arcOffset
                // in the low half.
                val cornerRadius = (arcOffset.toRawBits().toLong() and 4294967295L) or
                    (margin.toRawBits().toLong() shl 32)
                // The packed topLeft and cornerRadius are passed to u0 along with input and the
                // receiver. The branch then returns Unit.
                k2.d_2.u0(parent, input, topLeft, cornerRadius, 244)
                return Unit
            }

            6 -> {
                val conn = param as y6.a_2
                // This is the same single-row pattern as branches 1 and 2, applied to push_record
                // and mapped into PushRecord2.
                val _stmt: y6.c_2 = conn.k0("SELECT * FROM push_record WHERE id = ? limit 1")
                try {
                    var _argIndex = 1
                    _stmt.c(_argIndex, input)
                    val _columnIndexOfId: Int = wa_2.g(_stmt, "id")
                    val _columnIndexOfRecordNo: Int = wa_2.g(_stmt, "recordNo")
                    val _columnIndexOfNotificationContent: Int = wa_2.g(_stmt, "notificationContent")
                    val _columnIndexOfNotificationTitle: Int = wa_2.g(_stmt, "notificationTitle")
                    val _columnIndexOfLandingPageUrl: Int = wa_2.g(_stmt, "landingPageUrl")
                    val _columnIndexOfExpireTime: Int = wa_2.g(_stmt, "expireTime")
                    val _columnIndexOfHoursBeforeExpire: Int = wa_2.g(_stmt, "hoursBeforeExpire")
                    val _columnIndexOfUserId: Int = wa_2.g(_stmt, "userId")
                    val _columnIndexOfStatus: Int = wa_2.g(_stmt, "status")
                    val _columnIndexOfTaskId: Int = wa_2.g(_stmt, "taskId")
                    val _columnIndexOfSceneType: Int = wa_2.g(_stmt, "sceneType")
                    val _columnIndexOfTriggerTime: Int = wa_2.g(_stmt, "triggerTime")
                    val _result: PushRecord2?
                    if (_stmt.f0()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpRecordNo: String
                        _tmpRecordNo = _stmt.R(_columnIndexOfRecordNo)
                        val _tmpNotificationContent: String
                        _tmpNotificationContent = _stmt.R(_columnIndexOfNotificationContent)
                        val _tmpNotificationTitle: String
                        _tmpNotificationTitle = _stmt.R(_columnIndexOfNotificationTitle)
                        val _tmpLandingPageUrl: String
                        _tmpLandingPageUrl = _stmt.R(_columnIndexOfLandingPageUrl)
                        val _tmpExpireTime: Long
                        _tmpExpireTime = _stmt.getLong(_columnIndexOfExpireTime)
                        val _tmpHoursBeforeExpire: Int
                        _tmpHoursBeforeExpire = _stmt.getLong(_columnIndexOfHoursBeforeExpire).toInt()
                        val _tmpUserId: String
                        _tmpUserId = _stmt.R(_columnIndexOfUserId)
                        val _tmpStatus: String
                        // Here status is read as text, while the message and scene branches read
                        // their status column as an integer.
                        _tmpStatus = _stmt.R(_columnIndexOfStatus)
                        val _tmpTaskId: Long
                        _tmpTaskId = _stmt.getLong(_columnIndexOfTaskId)
                        val _tmpSceneType: String
                        _tmpSceneType = _stmt.R(_columnIndexOfSceneType)
                        val _tmpTriggerTime: Long
                        _tmpTriggerTime = _stmt.getLong(_columnIndexOfTriggerTime)
                        // Arguments are passed by position; several neighbours are same-typed
                        // Strings, so their order must match PushRecord2's parameters exactly.
                        _result = PushRecord2(_tmpId,_tmpRecordNo,_tmpNotificationContent,_tmpNotificationTitle,_tmpLandingPageUrl,_tmpExpireTime,_tmpHoursBeforeExpire,_tmpUserId,_tmpStatus,_tmpTaskId,_tmpSceneType,_tmpTriggerTime)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            7 -> {
                // Shifts down by the top offset, fills a rect with rounded top corners, then draws the content.
                val color = input
                val parent = param as a3.o0_2
                // parent.X(topOffset) is computed once as headerHeight and reused to undo the
                // shift in the outer finally. The shift and its reversal therefore use the same
                // amount even if the drawing in between throws.
                val topOffset = NetworkStatusScreens.topOffset
                val headerHeight = parent.X(topOffset)
                val canvasScope = parent.a
                (canvasScope.b.b as u9.c_2).X(0.0f, headerHeight)
                try {
                    val path = i2.h_2()
                    // The packed size from canvasScope.d() is split into two Floats: the high 32
                    // bits go to width and the low 32 bits to height.
                    val width = Float.fromBits((canvasScope.d() shr 32).toInt())
                    // height is reduced by parent.X(topOffset), the same amount the canvas was
                    // shifted by. For example, a packed height of 800f and a converted offset of
                    // 56f give 744f.
                    val height = Float.fromBits((canvasScope.d() and 4294967295L).toInt()) - parent.X(topOffset)
                    // bounds starts at packed 0L, where both halves are zero, and its size Long
                    // packs height in the low half and width in the high half, the same layout as
                    // the size read above.
                    val bounds: h2.c_2 = ma_2.a(
                        0L,
                        (height.toRawBits().toLong() and 4294967295L) or (width.toRawBits().toLong() shl 32)
                    )
                    val cornerDp = 16f
                    // Both halves of corner carry r's bits, so the radius is equal on both axes.
                    // corner and corner2 are each built from their own parent.X(cornerDp) call.
                    val r = parent.X(cornerDp)
                    val corner = (r.toRawBits().toLong() shl 32) or (r.toRawBits().toLong() and 4294967295L)
                    val r2 = parent.X(cornerDp)
                    val corner2 = (r2.toRawBits().toLong() shl 32) or (r2.toRawBits().toLong() and 4294967295L)
                    // corner and corner2 fill the first two corner slots of h2.d_2, and the last
                    // two slots get 0L. Only two corners of the shape are rounded.
                    i2.h_2.d(path, h2.d_2(bounds.a, bounds.b, bounds.c, bounds.d, corner, corner2, 0L, 0L))
                    val drawContext = canvasScope.b
                    // H() is saved before h() and restored through W after r(). Both restore calls
                    // sit in finally, so h() and r() stay paired even if the drawing inside
                    // throws.
                    val previousSize = drawContext.H()
                    drawContext.A().h()
                    try {
                        ((drawContext.b as u9.c_2).b as ci.a_2).A().e(path)
                        // e(path) is called before u0 inside the same h()/r() pair. The fill
                        // therefore runs after the path has been applied and before it is undone.
                        k2.d_2.u0(parent, color, 0L, 0L, 254)
                    } finally {
                        drawContext.A().r()
                        drawContext.W(previousSize)
                    }
                } finally {
                    (canvasScope.b.b as u9.c_2).X(-0.0f, -headerHeight)
                }
                // parent.a() runs only after the outer finally has reversed the shift, so it sees
                // the canvas back in its original position. If anything above throws, this call is
                // skipped.
                parent.a()
                return Unit
            }

            8 -> {
                val parent = param as k2.d_2
                // x0 is called twice in sequence. The first call uses a fixed color built from
                // 0xFFFF0505 with no stroke object; the second uses input together with a k2.g_2
                // stroke, so the input call always runs last.
                val color = i2.y_2.d(0xFFFF0505)
                val width = b9.g_2.n(3)
                k2.d_2.x0(parent, color, width, 0L, null, 124)
                val width2 = b9.g_2.n(3)
                // The stroke object's first argument comes from b9.g_2.m(1.0f). The remaining
                // values are passed unchanged into the k2.g_2 constructor.
                val stroke = k2.g_2(b9.g_2.m(1.0f), 0.0f, 0, 0, 30)
                k2.d_2.x0(parent, input, width2, 0L, stroke, 108)
                return Unit
            }

            9 -> {
                val drawContext = param as f2.c_2
                // The high 32 bits of drawContext.a.d() are read as a Float and halved. For
                // example, 400f gives a centerX of 200f, which is used for both the brush and the
                // h0.v2_2 value.
                val centerX = Float.fromBits((drawContext.a.d() shr 32).toInt()) / 2.0f
                val brush = c9_2.d(drawContext, centerX)
                // Unlike most drawing branches, this one returns whatever drawContext.a returns
                // rather than Unit.
                return drawContext.a(h0.v2_2(centerX, brush, i2.l_2(5, input)))
            }

            // Passes input to a on the receiver together with f1.g0_2.c, the fixed Cursor and
            // Middle values and true, then returns Unit.
            10 -> {
                (param as i3.a0_2)
                    .a(f1.g0_2.c, f1.f0_2(u0.g0_2.Cursor, input, f1.e0_2.Middle, true))
                return Unit
            }

            11 -> {
                val parent = param as k2.d_2
                // Each D0 call spans two adjacent stops, get(i) to get(i + 1), so n calls need n +
                // 1 stops. This branch covers stops 0 to 2, all with the same input and SmallGap.
                k2.d_2.D0(parent, input, BatteryGradientStops.get(0).a, BatteryGradientStops.get(1).a, SmallGap, 0, null, 496)
                k2.d_2.D0(parent, input, BatteryGradientStops.get(1).a, BatteryGradientStops.get(2).a, SmallGap, 0, null, 496)
                return Unit
            }

            12 -> {
                val parent = param as k2.d_2
                // Covers stops 3 to 6. No branch here draws the segment from stop 2 to stop 3, so
                // consecutive branches do not join end to end.
                k2.d_2.D0(parent, input, BatteryGradientStops.get(3).a, BatteryGradientStops.get(4).a, SmallGap, 0, null, 496)
                k2.d_2.D0(parent, input, BatteryGradientStops.get(4).a, BatteryGradientStops.get(5).a, SmallGap, 0, null, 496)
                k2.d_2.D0(parent, input, BatteryGradientStops.get(5).a, BatteryGradientStops.get(6).a, SmallGap, 0, null, 496)
                return Unit
            }

            13 -> {
                val parent = param as k2.d_2
                // Covers stops 7 to 11 in four segments. As with the other stop branches, the
                // arguments after the two stops are the same in every call.
                k2.d_2.D0(parent, input, BatteryGradientStops.get(7).a, BatteryGradientStops.get(8).a, SmallGap, 0, null, 496)
                k2.d_2.D0(parent, input, BatteryGradientStops.get(8).a, BatteryGradientStops.get(9).a, SmallGap, 0, null, 496)
                k2.d_2.D0(parent, input, BatteryGradientStops.get(9).a, BatteryGradientStops.get(10).a, SmallGap, 0, null, 496)
                k2.d_2.D0(parent, input, BatteryGradientStops.get(10).a, BatteryGradientStops.get(11).a, SmallGap, 0, null, 496)
                return Unit
            }

            14 -> {
                val parent = param as k2.d_2
                // Covers stops 12 to 15. Because this reads get(15), BatteryGradientStops needs at
                // least 16 entries for this branch to run.
                k2.d_2.D0(parent, input, BatteryGradientStops.get(12).a, BatteryGradientStops.get(13).a, SmallGap, 0, null, 496)
                k2.d_2.D0(parent, input, BatteryGradientStops.get(13).a, BatteryGradientStops.get(14).a, SmallGap, 0, null, 496)
                k2.d_2.D0(parent, input, BatteryGradientStops.get(14).a, BatteryGradientStops.get(15).a, SmallGap, 0, null, 496)
                return Unit
            }

            else -> {
                // Every switchId not matched above lands here and draws four adjacent segments
                // across ShardGradientStops 0 to 4. ShardGradientStops therefore needs at least
                // five entries.
                val parent = param as k2.d_2
                k2.d_2.D0(parent, input, ShardGradientStops.get(0).a, ShardGradientStops.get(1).a, SmallGap, 0, null, 496)
                k2.d_2.D0(parent, input, ShardGradientStops.get(1).a, ShardGradientStops.get(2).a, SmallGap, 0, null, 496)
                k2.d_2.D0(parent, input, ShardGradientStops.get(2).a, ShardGradientStops.get(3).a, SmallGap, 0, null, 496)
                k2.d_2.D0(parent, input, ShardGradientStops.get(3).a, ShardGradientStops.get(4).a, SmallGap, 0, null, 496)
                return Unit
            }
        }
    }
}
