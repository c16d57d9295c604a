/*
 * Implements a one-argument callback whose behaviour is chosen by kind, with value as the fixed
 * parameter for every branch. Kinds 0 and 1 format a FlowHandlerImpl's source with value and wrap
 * the result in a drawable. Kind 2 reads the scene rows whose scene column equals value. Kind 3
 * reads work specs still waiting for a schedule request, with value as a slot budget. Kind 4 runs
 * a startup task a number of times, starting at index value. Any other kind draws two mirrored
 * gradient arcs sized by value as a percentage, then the content, then an inset rectangle. Each
 * branch casts the argument to the type it needs, so the wrong type, or null, throws
 * ClassCastException or NullPointerException.
 */
package app.lanronor

import accumulate.ui.AccumulateUi
import app.internal.ContentDrawScope
import app.push.Scene
import app.startup.StartupTask
import app.tasks.BackoffPolicy
import app.tasks.Constraints
import app.tasks.DataBlob
import app.tasks.NetworkType
import app.tasks.OutOfQuotaPolicy
import app.tasks.WorkState
import app.util3.ListFactory
import app.util3.NetworkUtils2
import app.util3.PriceFormatter
import app.util3.WorkTypeConverters
import brushes.GradientBrushes
import drawables.ImageDrawables
import drawing.DrawContext
import drawing.DrawStyles
import functions.Callback
import graphics.ColorKeys
import graphics.ColorUtils
import network.NetworkRequest2
import scheduling.TaskScheduler
import sqlite.SQLiteConnection
import tracing.TraceUtil
import app.store.WorkSpecRecord

/**
 * One callback class for several call sites; [kind] selects the behaviour and [value] is its argument.
 */
class DispatchFunction(val value: Int, val kind: Int) : Callback {

    /**
     * Builds a kind 4 instance with the given value; the scheduler argument is not kept.
     */
    constructor(scheduler: TaskScheduler, value: Int) : this(value, 4)

    /**
     * The result depends on kind: a drawable for kinds 0 and 1, a list for kinds 2 and 3, and Unit
     * for kind 4 and for drawing.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1 run the same code, so either kind gives the same drawable for the same
            // source and value.
            0 -> ImageDrawables.create(PriceFormatter.format((p1 as FlowHandlerImpl).source, value))
            1 -> ImageDrawables.create(PriceFormatter.format((p1 as FlowHandlerImpl).source, value))
            2 -> {
                // A smart cast, so p1 is used as a connection for the rest of this branch.
                p1 as SQLiteConnection
                // The query takes one placeholder, which is bound below, so value is passed as
                // data and never spliced into the SQL text.
                val _stmt = p1.prepare("SELECT * FROM scene WHERE scene = ?")
                // try/finally closes the statement whether the rows map without error or a read
                // throws partway through.
                try {
                    // value is widened to Long for binding at position 1, since statement
                    // parameter positions start at 1.
                    value.let { scene ->
                        _stmt.bindLong(1, scene.toLong())
                    }
                    // Each column position is looked up by name once, before any row is stepped.
                    // Every row then reads through fixed indexes, whatever order the table's
                    // columns are in.
                    val _columnIndexOfId = NetworkUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfBeginTime = NetworkUtils2.getColumnIndexOrThrow(_stmt, "beginTime")
                    val _columnIndexOfButtonText = NetworkUtils2.getColumnIndexOrThrow(_stmt, "buttonText")
                    val _columnIndexOfConditionId = NetworkUtils2.getColumnIndexOrThrow(_stmt, "conditionId")
                    val _columnIndexOfEndTime = NetworkUtils2.getColumnIndexOrThrow(_stmt, "endTime")
                    val _columnIndexOfImg = NetworkUtils2.getColumnIndexOrThrow(_stmt, "img")
                    val _columnIndexOfMainTitle = NetworkUtils2.getColumnIndexOrThrow(_stmt, "mainTitle")
                    val _columnIndexOfScene = NetworkUtils2.getColumnIndexOrThrow(_stmt, "scene")
                    val _columnIndexOfShowTime = NetworkUtils2.getColumnIndexOrThrow(_stmt, "showTime")
                    val _columnIndexOfShowType = NetworkUtils2.getColumnIndexOrThrow(_stmt, "showType")
                    val _columnIndexOfSubTitle = NetworkUtils2.getColumnIndexOrThrow(_stmt, "subTitle")
                    val _columnIndexOfTaskName = NetworkUtils2.getColumnIndexOrThrow(_stmt, "taskName")
                    val _columnIndexOfTimeZone = NetworkUtils2.getColumnIndexOrThrow(_stmt, "timeZone")
                    val _columnIndexOfTriggerCondition =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "triggerCondition")
                    val _columnIndexOfGiftType = NetworkUtils2.getColumnIndexOrThrow(_stmt, "giftType")
                    val _columnIndexOfOnlyHome = NetworkUtils2.getColumnIndexOrThrow(_stmt, "onlyHome")
                    val _columnIndexOfStatus = NetworkUtils2.getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfLastShow = NetworkUtils2.getColumnIndexOrThrow(_stmt, "lastShow")
                    val _columnIndexOfCounter = NetworkUtils2.getColumnIndexOrThrow(_stmt, "counter")
                    val _columnIndexOfScheduleTime =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "scheduleTime")
                    val _columnIndexOfPageTitle = NetworkUtils2.getColumnIndexOrThrow(_stmt, "pageTitle")
                    val _columnIndexOfMsgContent = NetworkUtils2.getColumnIndexOrThrow(_stmt, "msgContent")
                    // When no row matches, the result is an empty list, not null.
                    val _result = ArrayList<Scene>()
                    // step() moves to the next row and returns false after the last one, which
                    // ends the loop.
                    while (_stmt.step()) {
                        // The arguments follow Scene's constructor order, so reordering them would
                        // put values into the wrong fields. Integer columns are read as Long and
                        // narrowed with toInt(), which keeps only the low 32 bits. lastShow and
                        // scheduleTime stay Long.
                        _result.add(
                            Scene(
                                _stmt.getLong(_columnIndexOfId),
                                _stmt.getText(_columnIndexOfBeginTime),
                                _stmt.getText(_columnIndexOfButtonText),
                                _stmt.getLong(_columnIndexOfConditionId)
                                    .toInt(),
                                _stmt.getText(_columnIndexOfEndTime),
                                _stmt.getText(_columnIndexOfImg),
                                _stmt.getText(_columnIndexOfMainTitle),
                                _stmt.getLong(_columnIndexOfScene).toInt(),
                                _stmt.getLong(_columnIndexOfShowTime).toInt(),
                                _stmt.getLong(_columnIndexOfShowType).toInt(),
                                _stmt.getText(_columnIndexOfSubTitle),
                                _stmt.getText(_columnIndexOfTaskName),
                                _stmt.getText(_columnIndexOfTimeZone),
                                _stmt.getText(_columnIndexOfTriggerCondition),
                                _stmt.getLong(_columnIndexOfGiftType).toInt(),
                                _stmt.getLong(_columnIndexOfOnlyHome).toInt(),
                                _stmt.getLong(_columnIndexOfStatus).toInt(),
                                _stmt.getLong(_columnIndexOfLastShow),
                                _stmt.getLong(_columnIndexOfCounter).toInt(),
                                _stmt.getLong(_columnIndexOfScheduleTime),
                                _stmt.getText(_columnIndexOfPageTitle),
                                _stmt.getText(_columnIndexOfMsgContent)
                            )
                        )
                    }
                    // The last expression of the try block is the branch result; the finally block
                    // does not change it.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                // A smart cast, as in kind 2, so p1 is used as a connection below.
                p1 as SQLiteConnection
                // The LIMIT sub-query counts the rows that already have a schedule request, have
                // no content URI triggers and have a state outside 2, 3 and 5. It subtracts that
                // count from value and floors the result at zero. For example, value 20 with 15
                // such rows gives LIMIT 5, and 25 such rows give LIMIT 0 and an empty list. The
                // returned rows have state 0 and schedule_requested_at -1, oldest
                // last_enqueue_time first. The LENGTH test applies only to the counted rows, not
                // to the returned ones.
                val _stmtOfGetEligibleWorkSpecsForScheduling = p1.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))")
                try {
                    // value fills the only placeholder, the one inside the MAX expression.
                    _stmtOfGetEligibleWorkSpecsForScheduling.bindLong(1, value.toLong())
                    // As in kind 2, every column index is looked up by name once before stepping.
                    val _cursorIndexOfId = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "id")
                    val _cursorIndexOfState = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "state")
                    val _cursorIndexOfWorkerClassName = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "worker_class_name")
                    val _cursorIndexOfInputMergerClassName = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "input_merger_class_name")
                    val _cursorIndexOfInput = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "input")
                    val _cursorIndexOfOutput = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "output")
                    val _cursorIndexOfInitialDelay = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "initial_delay")
                    val _cursorIndexOfIntervalDuration = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "interval_duration")
                    val _cursorIndexOfFlexDuration = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "flex_duration")
                    val _cursorIndexOfRunAttemptCount = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "run_attempt_count")
                    val _cursorIndexOfBackoffPolicy = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "backoff_policy")
                    val _cursorIndexOfBackoffDelayDuration = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "backoff_delay_duration")
                    val _cursorIndexOfLastEnqueueTime = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "last_enqueue_time")
                    val _cursorIndexOfMinimumRetentionDuration = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "minimum_retention_duration")
                    val _cursorIndexOfScheduleRequestedAt = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "schedule_requested_at")
                    val _cursorIndexOfRunInForeground = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "run_in_foreground")
                    val _cursorIndexOfOutOfQuotaPolicy = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "out_of_quota_policy")
                    val _cursorIndexOfPeriodCount = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "period_count")
                    val _cursorIndexOfGeneration = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "generation")
                    val _cursorIndexOfNextScheduleTimeOverride = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "next_schedule_time_override")
                    val _cursorIndexOfNextScheduleTimeOverrideGeneration = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "next_schedule_time_override_generation")
                    val _cursorIndexOfStopReason = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "stop_reason")
                    val _cursorIndexOfTraceTag = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "trace_tag")
                    val _cursorIndexOfBackoffOnSystemInterruptions = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "backoff_on_system_interruptions")
                    val _cursorIndexOfRequiredNetworkType = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "required_network_type")
                    val _cursorIndexOfRequiredNetworkRequest = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "required_network_request")
                    val _cursorIndexOfRequiresCharging = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "requires_charging")
                    val _cursorIndexOfRequiresDeviceIdle = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "requires_device_idle")
                    val _cursorIndexOfRequiresBatteryNotLow = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "requires_battery_not_low")
                    val _cursorIndexOfRequiresStorageNotLow = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "requires_storage_not_low")
                    val _cursorIndexOfTriggerContentUpdateDelay = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "trigger_content_update_delay")
                    val _cursorIndexOfTriggerMaxContentDelay = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "trigger_max_content_delay")
                    val _cursorIndexOfContentUriTriggers = NetworkUtils2.getColumnIndexOrThrow(_stmtOfGetEligibleWorkSpecsForScheduling, "content_uri_triggers")
                    // Empty when the computed limit is 0 or no row qualifies.
                    val _result = ArrayList<WorkSpecRecord>()
                    while (_stmtOfGetEligibleWorkSpecsForScheduling.step()) {
                        // Each field is read into its own local first, and then all of them are
                        // passed to one constructor call at the end of the loop body.
                        val _item_1: WorkSpecRecord
                        val _tmpId: String
                        _tmpId = _stmtOfGetEligibleWorkSpecsForScheduling.getText(_cursorIndexOfId)
                        val _tmpState: WorkState
                        // Stored integer codes are mapped to typed values through
                        // WorkTypeConverters: state here, and backoff policy, out-of-quota policy
                        // and network type below.
                        _tmpState = WorkTypeConverters.toWorkState(_stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfState).toInt())
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = _stmtOfGetEligibleWorkSpecsForScheduling.getText(_cursorIndexOfWorkerClassName)
                        val _tmpInputMergerClassName: String
                        _tmpInputMergerClassName = _stmtOfGetEligibleWorkSpecsForScheduling.getText(_cursorIndexOfInputMergerClassName)
                        val _tmpInput: DataBlob
                        _tmpInput = com.bumptech.glide.f_2.c(_stmtOfGetEligibleWorkSpecsForScheduling.getBlob(_cursorIndexOfInput))
                        val _tmpOutput: DataBlob
                        _tmpOutput = com.bumptech.glide.f_2.c(_stmtOfGetEligibleWorkSpecsForScheduling.getBlob(_cursorIndexOfOutput))
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfInitialDelay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfIntervalDuration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfFlexDuration)
                        val _tmpRunAttemptCount: Int
                        _tmpRunAttemptCount = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfRunAttemptCount).toInt()
                        val _tmpBackoffPolicy: BackoffPolicy
                        _tmpBackoffPolicy = WorkTypeConverters.toBackoffPolicy(_stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfBackoffPolicy).toInt())
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfBackoffDelayDuration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfLastEnqueueTime)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfMinimumRetentionDuration)
                        val _tmpScheduleRequestedAt: Long
                        _tmpScheduleRequestedAt = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfScheduleRequestedAt)
                        val _tmpRunInForeground: Boolean
                        val _tmp: Int
                        _tmp = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfRunInForeground).toInt()
                        // Integer flags become Booleans by a nonzero test: 0 gives false, and any
                        // other value, negatives included, gives true.
                        _tmpRunInForeground = _tmp != 0
                        val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                        _tmpOutOfQuotaPolicy = WorkTypeConverters.toOutOfQuotaPolicy(_stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfOutOfQuotaPolicy).toInt())
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfPeriodCount).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfStopReason).toInt()
                        // trace_tag may be SQL NULL. It is checked first, so a NULL stays null
                        // instead of being read as text.
                        val _tmpTraceTag: String?
                        if (_stmtOfGetEligibleWorkSpecsForScheduling.isNull(_cursorIndexOfTraceTag)) {
                            _tmpTraceTag = null
                        } else {
                            _tmpTraceTag = _stmtOfGetEligibleWorkSpecsForScheduling.getText(_cursorIndexOfTraceTag)
                        }
                        // This flag has three values: SQL NULL stays null, 0 becomes false, and
                        // any other value becomes true.
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        val _tmp_1: Int?
                        if (_stmtOfGetEligibleWorkSpecsForScheduling.isNull(_cursorIndexOfBackoffOnSystemInterruptions)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfBackoffOnSystemInterruptions).toInt()
                        }
                        _tmpBackoffOnSystemInterruptions = _tmp_1?.let { it != 0 }
                        val _tmpRequiredNetworkType: NetworkType
                        _tmpRequiredNetworkType = WorkTypeConverters.toNetworkType(_stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfRequiredNetworkType).toInt())
                        val _tmpRequiredNetworkRequest: NetworkRequest2
                        // The network request is stored as a blob and turned into an object by the
                        // converter.
                        _tmpRequiredNetworkRequest = WorkTypeConverters.toNetworkRequest(_stmtOfGetEligibleWorkSpecsForScheduling.getBlob(_cursorIndexOfRequiredNetworkRequest))
                        val _tmpRequiresCharging: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfRequiresCharging).toInt()
                        // Same nonzero rule as run_in_foreground; the next three flags below
                        // follow it too.
                        _tmpRequiresCharging = _tmp_2 != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfRequiresDeviceIdle).toInt()
                        _tmpRequiresDeviceIdle = _tmp_3 != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfRequiresBatteryNotLow).toInt()
                        _tmpRequiresBatteryNotLow = _tmp_4 != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfRequiresStorageNotLow).toInt()
                        _tmpRequiresStorageNotLow = _tmp_5 != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = _stmtOfGetEligibleWorkSpecsForScheduling.getLong(_cursorIndexOfTriggerMaxContentDelay)
                        val _tmp_6: ByteArray
                        _tmp_6 = _stmtOfGetEligibleWorkSpecsForScheduling.getBlob(_cursorIndexOfContentUriTriggers)
                        // The content URI triggers are also stored as a blob and converted; they
                        // end up inside the Constraints object.
                        val _tmpContentUriTriggers = WorkTypeConverters.toContentUriTriggers(_tmp_6)
                        // Nine columns are grouped into one nested Constraints object. The
                        // argument order must match the WorkSpecRecord and Constraints
                        // constructors exactly, because many neighbouring arguments share a type
                        // and a swap would still compile.
                        _item_1 = WorkSpecRecord(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,
                            _tmpIntervalDuration,_tmpFlexDuration,Constraints(_tmpRequiredNetworkRequest,_tmpRequiredNetworkType,_tmpRequiresCharging,
                                    _tmpRequiresDeviceIdle,_tmpRequiresBatteryNotLow,_tmpRequiresStorageNotLow,_tmpTriggerContentUpdateDelay,
                                    _tmpTriggerMaxContentDelay,_tmpContentUriTriggers),_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,
                            _tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,
                            _tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,
                            _tmpTraceTag,_tmpBackoffOnSystemInterruptions)
                        _result.add(_item_1)
                    }
                    // The list of records is the branch result, returned after the finally block
                    // runs.
                    _result
                } finally {
                    // Closing in finally releases the prepared statement even if a converter
                    // throws for some row.
                    _stmtOfGetEligibleWorkSpecsForScheduling.close()
                }
            }
            4 -> {
                p1 as StartupTask
                // The current trace value may be null; the safe call then makes observer null as
                // well.
                val ph = TraceUtil.current()
                val observer = ph?.observer()
                // makeCurrent(ph) is evaluated first, as an argument. restoreCurrent then receives
                // ph, that result and the observer, and all of this finishes before any task runs.
                TraceUtil.restoreCurrent(ph, TraceUtil.makeCurrent(ph), observer)
                // -1 means the default of two runs
                val count =
                    if (p1.repeatCount == -1) {
                        2
                    } else {
                        p1.repeatCount
                    }
                // value is the starting index. With value 10 and repeatCount 3, the calls are
                // execute(10), execute(11) and execute(12); repeatCount -1 gives execute(10) and
                // execute(11). A repeatCount of 0, or any negative number other than -1, runs
                // nothing.
                var i = 0
                while (i < count) {
                    p1.execute(value + i)
                    i++
                }
                // Unit is returned as the callback result.
                Unit
            }
            else -> {
                // The drawing runs in order: arcs, then content, then the rectangle, so each later
                // layer paints over the earlier ones.
                p1 as ContentDrawScope
                // value is a percentage; two mirrored arcs of up to 180 degrees each
                val arcBrush = GradientBrushes.gradient(ListFactory.listOf(arrayOf<ColorKeys>(
                    ColorKeys(
                        ColorUtils.colorFromLong(4283759781L)),
                    ColorKeys(
                        ColorUtils.colorFromLong(4283362546L)),
                    ColorKeys(
                        ColorUtils.colorFromLong(4281120767L))))
                    , 0f, 0f, 14)
                // Scales half a circle by the percentage: value 50 gives 90 degrees and 100 gives
                // 180. Values above 100 go past 180, and negative values reverse the direction.
                val sweep = 180f * value / 100f
                // The same 32-bit pattern is packed into the high and low halves, so the offset's
                // x and y are equal.
                var topLeft = (0x3f80_0000L shl 32) or (0x3f80_0000L and 0xFFFFFFFFL)
                var scope = p1.drawScope
                // size() packs the width's float bits in the high 32 bits and the height's in the
                // low 32. Each is unpacked, reduced by 2 and repacked below; for example, a 100 by
                // 80 area gives an arc size of 98 by 78.
                var arcWidth = java.lang.Float.intBitsToFloat((scope.size() shr 32).toInt()) - 2f
                var arcHeight = java.lang.Float.intBitsToFloat((scope.size() and 0xFFFFFFFFL).toInt()) - 2f
                // The masked low half keeps the height's sign bit from spreading into the width's
                // high half when the two are combined.
                var arcSize = (arcWidth.toRawBits().toLong() shl 32) or (arcHeight.toRawBits().toLong() and 0xFFFFFFFFL)
                // Starts at 90 degrees and sweeps by +sweep, with the gradient, offset and size
                // built above.
                DrawContext.drawArc(p1, arcBrush, 90f, sweep, true, topLeft, arcSize, null, 960)
                // The mirrored arc rebuilds a brush identical to the first one rather than reusing
                // it.
                val reverseArcBrush = GradientBrushes.gradient(ListFactory.listOf(arrayOf<ColorKeys>(
                    ColorKeys(
                        ColorUtils.colorFromLong(4283759781L)),
                    ColorKeys(
                        ColorUtils.colorFromLong(4283362546L)),
                    ColorKeys(
                        ColorUtils.colorFromLong(4281120767L))))
                    , 0f, 0f, 14)
                // Offset and size are recomputed the same way as for the first arc, so both arcs
                // share their bounds.
                var reverseTopLeft = (0x3f80_0000L shl 32) or (0x3f80_0000L and 0xFFFFFFFFL)
                var reverseScope = p1.drawScope
                var reverseWidth = java.lang.Float.intBitsToFloat((reverseScope.size() shr 32).toInt()) - 2f
                var reverseHeight = java.lang.Float.intBitsToFloat((reverseScope.size() and 0xFFFFFFFFL).toInt()) - 2f
                var reverseSize = (reverseWidth.toRawBits().toLong() shl 32) or (reverseHeight.toRawBits().toLong() and 0xFFFFFFFFL)
                // Uses the same start angle with a negative sweep. At value 50 the two arcs cover
                // 90 degrees on each side of the start, 180 degrees in total.
                DrawContext.drawArc(p1, reverseArcBrush, 90f, -sweep, true, reverseTopLeft, reverseSize, null, 960)

                // The wrapped content is drawn after both arcs, so it sits on top of them.
                p1.drawContent()
                val color = ColorKeys(
                    ColorKeys.defaultColor
                )
                // A gradient from three copies of the default color to one fixed color.
                val brush3 = GradientBrushes.gradient(ListFactory.listOf(arrayOf<ColorKeys>(
                    color,color,color,ColorKeys(
                        ColorUtils.colorFromInt(1030815720)
                    )))
                    , 0f, 0f, 14)

                // The offset is 28 dp on both axes. Subtracting 56 dp from each dimension below
                // leaves equal margins on every side when dpToPixels(56) is twice dpToPixels(28).
                // For example, if those give 70 and 140 pixels, a 300 by 200 area yields a
                // rectangle from (70, 70) to (230, 130).
                val shadowSize = AccumulateUi.dpToPixels(28)
                val adjustedCircle = AccumulateUi.dpToPixels(28)
                // The two pixel values are packed into one Long the same way as the size, x high
                // and y low.
                var rectOffset = (java.lang.Float.floatToRawIntBits(shadowSize).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(adjustedCircle).toLong() and 0xFFFFFFFFL)
                var rectScope = p1.drawScope
                // Width and height are read back from the current scope, not from the arc values,
                // so they include the full area before the 56 dp are taken off.
                var rectWidth = java.lang.Float.intBitsToFloat((rectScope.size() shr 32).toInt()) - AccumulateUi.dpToPixels(56)
                var rectHeight = java.lang.Float.intBitsToFloat((rectScope.size() and 0xFFFFFFFFL).toInt()) - AccumulateUi.dpToPixels(56)
                var rectSize = (rectWidth.toRawBits().toLong() shl 32) or (rectHeight.toRawBits().toLong() and 0xFFFFFFFFL)
                // Unpacks the offset and size back into floats and passes left, top, right = left
                // + width and bottom = top + height straight to the canvas. The paint is
                // configured from brush3 with the fill style.
                rectScope.drawParams.canvas.drawRect(java.lang.Float.intBitsToFloat((rectOffset shr 32).toInt()), java.lang.Float.intBitsToFloat((rectOffset and 0xFFFFFFFFL).toInt()), java.lang.Float.intBitsToFloat((rectOffset shr 32).toInt()) + java.lang.Float.intBitsToFloat((rectSize shr 32).toInt()), java.lang.Float.intBitsToFloat((rectOffset and 0xFFFFFFFFL).toInt()) + java.lang.Float.intBitsToFloat((rectSize and 0xFFFFFFFFL).toInt()), rectScope.configurePaint(brush3, DrawStyles.fill, 1.0f, null, 3, 1))
                // The drawing branch returns Unit, like kind 4.
                Unit
            }
        }
    }
}
