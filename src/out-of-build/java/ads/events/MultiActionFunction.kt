/*
 * Dispatches each call on caseId to one of twenty-nine branches: cases 0 to 27, plus a fallback
 * for any other number. Each branch combines the fixed text with the argument given to invoke.
 * Cases 2 to 21 take a y6.a_2 handle, supply text for the single ? of one SQL statement, and map
 * what comes back into strings, numbers, booleans or record objects. The other branches build an
 * AdView, fill a TextView from HTML, attach semantics, track an analytics event or combine two
 * strings. Every branch that uses the argument casts it without checking, so the caller must pair
 * each caseId with the matching argument type or get a ClassCastException.
 */
package ads.events

import analytics.ActivityAnalytics
import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import ads.client.c1_2
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.welnorix.velmevia.api.response.CategoryTagX
import graphics.DrawableFactory
import app.util3.pb_2
import semantics.a0_2
import semantics.v_2
import semantics.y_2
import app.push2.BuyRecord
import app.push2.PushRecord2
import app.push2.PushSetting
import app.store.WorkSpecRecord
import cn.zenbedex.android.common.text.StringUtils
import app.tasks.DataBlob
import app.traffic.ConfigEntry
import app.ui.DisposeAction
import util.ChangedRows
import app.util3.ListUtils
import app.util3.NetworkUtils2

/**
 * Single-argument action selected by [caseId]; every case works on [text].
 */
class MultiActionFunction(val text: String, val caseId: Int) : Function1<Any?, Any?> {
    /**
     * The declared result is Any?, but each branch returns its own type: a view, a list, a record,
     * a Boolean, a Long, an Int, Unit or null. A caller must cast the result according to the
     * caseId the object was built with.
     */
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            0 -> {
                    // Throws ClassCastException unless value is a Context; the AdView is created
                    // against that context.
                    val context = value as Context
                    val adView: BaseAdView = AdView(context)
                    adView.setAdSize(yb.f_2(-1, 60))
                    // Here text is used as the ad unit id, so an object built with caseId 0 must
                    // carry one.
                    adView.setAdUnitId(text)
                    // The builder returned by p5.a_2(12) must hold a c1_2 in its field a, because
                    // the next line casts it; any other type there throws before a request is
                    // made.
                    val requestBuilder = p5.a_2(12)
                    // request timeout in milliseconds
                    (requestBuilder.a as c1_2).j = 30000
                    // The request is built from the builder only after j has been set, so the
                    // value set above goes into it; the view is then returned to the caller.
                    adView.b(yb.e_2(requestBuilder))
                    return adView
                }

            1 -> {
                // value must be an a0_2 receiver; text goes through ListUtils.toList before it is
                // passed with v_2.a to a, and then y_2.b is applied with 5.
                val `$this$semantics` = value as a0_2
                val text = text
                `$this$semantics`.a(v_2.a, ListUtils.toList(text))
                y_2.b(`$this$semantics`, 5)
                return Unit
            }

            2 -> {
                // From here through case 21 the argument must be a y6.a_2, each query has exactly
                // one ? placeholder, and each case calls B with index 1 and text before reading. A
                // finally block calls close on every statement, whether the case returns or
                // throws.
                val db = value as y6.a_2
                // Lists the work_spec_id of every dependency row whose prerequisite_id equals
                // text; with no match the list is empty, not null.
                val _sql = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?"
                val _stmt = db.k0(_sql)
                try {
                    _stmt.B(1, text)
                    val _result = mutableListOf<String>()
                    // One value is appended per pass while f0 returns true, and the query has no
                    // ORDER BY, so callers should not rely on the order of the list.
                    while (_stmt.f0()) {
                        _result.add(_stmt.R(0))
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed after the list is complete.
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            3 -> {
                val db_1 = value as y6.a_2
                // COUNT(*)=0 gives 1 when text has no dependency row whose prerequisite is a
                // workspec with state other than 2, and 0 otherwise. For example, two such rows
                // give COUNT 2, the expression gives 0, and the case returns false.
                val _sql_1 =
                    "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
                val _stmt = db_1.k0(_sql_1)
                try {
                    _stmt.B(1, text)
                    // An aggregate without GROUP BY returns one row even when nothing matches. So
                    // a text with no dependency rows at all gives COUNT 0, the expression gives 1,
                    // and the result is true, provided f0 returns true. When f0 returns false, the
                    // result is false.
                    return _stmt.f0() && _stmt.getLong(0).toInt() != 0
                } finally {
                    _stmt.close()
                }
            }

            4 -> {
                val db_2 = value as y6.a_2
                // Backticks keep the column name key from being read as an SQL keyword; the lookup
                // is by exact match on text.
                val _sql_2 = "SELECT long_value FROM Preference where `key`=?"
                val _stmt = db_2.k0(_sql_2)
                try {
                    _stmt.B(1, text)
                    // Null comes back both when no row matches and when long_value is NULL, so
                    // callers cannot tell the two apart; a stored 0 returns 0L, not null.
                    return if (_stmt.f0() && !_stmt.isNull(0)) _stmt.getLong(0) else null
                } finally {
                    _stmt.close()
                }
            }

            5 -> {
                val db_3 = value as y6.a_2
                // Deletes every SystemIdInfo row for work_spec_id text; zero matching rows is not
                // an error and the case still returns Unit.
                val _sql_3 = "DELETE FROM SystemIdInfo where work_spec_id=?"
                val _stmt = db_3.k0(_sql_3)
                try {
                    _stmt.B(1, text)
                    // f0 is called once and its result is ignored, so the caller learns nothing
                    // about how many rows were affected.
                    _stmt.f0()
                } finally {
                    _stmt.close()
                }
                return Unit
            }

            6 -> {
                val db_4 = value as y6.a_2
                // Collects workname names the same way case 2 collects ids; a spec with no
                // workname row yields an empty list.
                val _sql_4 = "SELECT name FROM workname WHERE work_spec_id=?"
                val _stmt = db_4.k0(_sql_4)
                try {
                    _stmt.B(1, text)
                    val _result = mutableListOf<String>()
                    while (_stmt.f0()) {
                        _result.add(_stmt.R(0))
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            7 -> {
                val db_5 = value as y6.a_2
                // Removes the WorkProgress rows for text; like case 5, it reports no count back.
                val _sql_5 = "DELETE from WorkProgress where work_spec_id=?"
                val _stmt = db_5.k0(_sql_5)
                try {
                    _stmt.B(1, text)
                    _stmt.f0()
                } finally {
                    _stmt.close()
                }
                return Unit
            }

            8 -> {
                val db_6 = value as y6.a_2
                // Maps the workspec row whose id is text into a WorkSpecRecord, or returns null
                // when there is none.
                val _sql_6 = "SELECT * FROM workspec WHERE id=?"
                val _stmt = db_6.k0(_sql_6)
                try {
                    _stmt.B(1, text)
                    // The indexes are looked up by name once, before any row is read, so the reads
                    // below do not depend on the column order that SELECT * produces.
                    val _columnIndexOfId = NetworkUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfState = NetworkUtils2.getColumnIndexOrThrow(_stmt, "state")
                    val _columnIndexOfWorkerClassName =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "worker_class_name")
                    val _columnIndexOfInputMergerClassName =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "input_merger_class_name")
                    val _columnIndexOfInput = NetworkUtils2.getColumnIndexOrThrow(_stmt, "input")
                    val _columnIndexOfOutput = NetworkUtils2.getColumnIndexOrThrow(_stmt, "output")
                    val _columnIndexOfInitialDelay =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "initial_delay")
                    val _columnIndexOfIntervalDuration =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "interval_duration")
                    val _columnIndexOfFlexDuration =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "flex_duration")
                    val _columnIndexOfRunAttemptCount =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "run_attempt_count")
                    val _columnIndexOfBackoffPolicy =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "backoff_policy")
                    val _columnIndexOfBackoffDelayDuration =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "backoff_delay_duration")
                    val _columnIndexOfLastEnqueueTime =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "last_enqueue_time")
                    val _columnIndexOfMinimumRetentionDuration =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "minimum_retention_duration")
                    val _columnIndexOfScheduleRequestedAt =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "schedule_requested_at")
                    val _columnIndexOfRunInForeground =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "run_in_foreground")
                    val _columnIndexOfOutOfQuotaPolicy =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "out_of_quota_policy")
                    val _columnIndexOfPeriodCount =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "period_count")
                    val _columnIndexOfGeneration =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "generation")
                    val _columnIndexOfNextScheduleTimeOverride =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "next_schedule_time_override")
                    val _columnIndexOfNextScheduleTimeOverrideGeneration =
                        NetworkUtils2.getColumnIndexOrThrow(
                            _stmt,
                            "next_schedule_time_override_generation"
                        )
                    val _columnIndexOfStopReason =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "stop_reason")
                    val _columnIndexOfTraceTag =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "trace_tag")
                    val _columnIndexOfBackoffOnSystemInterruptions =
                        NetworkUtils2.getColumnIndexOrThrow(
                            _stmt,
                            "backoff_on_system_interruptions"
                        )
                    val _columnIndexOfRequiredNetworkType =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "required_network_type")
                    val _columnIndexOfRequiredNetworkRequest =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "required_network_request")
                    val _columnIndexOfRequiresCharging =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "requires_charging")
                    val _columnIndexOfRequiresDeviceIdle =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "requires_device_idle")
                    val _columnIndexOfRequiresBatteryNotLow =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "requires_battery_not_low")
                    val _columnIndexOfRequiresStorageNotLow =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "requires_storage_not_low")
                    val _columnIndexOfTriggerContentUpdateDelay =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "trigger_content_update_delay")
                    val _columnIndexOfTriggerMaxContentDelay =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "trigger_max_content_delay")
                    val _columnIndexOfContentUriTriggers =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "content_uri_triggers")
                    val _result: WorkSpecRecord?
                    if (_stmt.f0()) {
                        val _tmpId: String
                        _tmpId = _stmt.R(_columnIndexOfId)
                        val _tmpState: a8.g0_2
                        val _tmp: Int
                        // state is stored as an integer and converted to an a8.g0_2 by pb_2.f.
                        // Like the other narrowings in this case, Long.toInt keeps only the low 32
                        // bits of an out-of-range value.
                        _tmp = _stmt.getLong(_columnIndexOfState).toInt()
                        _tmpState = pb_2.f(_tmp)
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = _stmt.R(_columnIndexOfWorkerClassName)
                        val _tmpInputMergerClassName: String
                        _tmpInputMergerClassName = _stmt.R(_columnIndexOfInputMergerClassName)
                        val _tmpInput: DataBlob
                        val _tmp_1: ByteArray
                        // The input and output blobs are each turned into a DataBlob by
                        // com.bumptech.glide.f_2.c; the same call is used in case 13.
                        _tmp_1 = _stmt.getBlob(_columnIndexOfInput)
                        _tmpInput = com.bumptech.glide.f_2.c(_tmp_1)
                        val _tmpOutput: DataBlob
                        val _tmp_2: ByteArray
                        _tmp_2 = _stmt.getBlob(_columnIndexOfOutput)
                        _tmpOutput = com.bumptech.glide.f_2.c(_tmp_2)
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
                        val _tmpRunAttemptCount: Int
                        _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                        val _tmpBackoffPolicy: a8.a_2
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfBackoffPolicy).toInt()
                        // backoff_policy, out_of_quota_policy and required_network_type each go
                        // from integer to their a8 type through a different pb_2 function: c, e
                        // and d.
                        _tmpBackoffPolicy = pb_2.c(_tmp_3)
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration =
                            _stmt.getLong(_columnIndexOfMinimumRetentionDuration)
                        val _tmpScheduleRequestedAt: Long
                        _tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt)
                        val _tmpRunInForeground: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfRunInForeground).toInt()
                        // Each stored integer becomes a Boolean by comparing it with zero: 0 gives
                        // false, and 1 or any other value gives true. The same rule is used for
                        // the four requires_ flags below.
                        _tmpRunInForeground = _tmp_4 != 0
                        val _tmpOutOfQuotaPolicy: a8.f0_2
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt()
                        _tmpOutOfQuotaPolicy = pb_2.e(_tmp_5)
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = _stmt.getLong(_columnIndexOfPeriodCount).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride =
                            _stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration =
                            _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = _stmt.getLong(_columnIndexOfStopReason).toInt()
                        // trace_tag is nullable, so isNull is checked first and a NULL column
                        // becomes a null String rather than being read as text.
                        val _tmpTraceTag: String?
                        if (_stmt.isNull(_columnIndexOfTraceTag)) {
                            _tmpTraceTag = null
                        } else {
                            _tmpTraceTag = _stmt.R(_columnIndexOfTraceTag)
                        }
                        // This is a three-way mapping for a nullable flag: NULL stays null, 0
                        // becomes false, and any other value, for example 1, becomes true.
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        val _tmp_6: Int?
                        if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
                        }
                        _tmpBackoffOnSystemInterruptions = if (_tmp_6 != null) {
                            _tmp_6 != 0
                        } else {
                            null
                        }
                        val _tmpRequiredNetworkType: a8.y_2
                        val _tmp_7: Int
                        _tmp_7 = _stmt.getLong(_columnIndexOfRequiredNetworkType).toInt()
                        _tmpRequiredNetworkType = pb_2.d(_tmp_7)
                        val _tmpRequiredNetworkRequest: j8.f_2
                        val _tmp_8: ByteArray
                        _tmp_8 = _stmt.getBlob(_columnIndexOfRequiredNetworkRequest)
                        // required_network_request is stored as a blob and decoded by pb_2.h into
                        // a j8.f_2 before it joins the constraints.
                        _tmpRequiredNetworkRequest = pb_2.h(_tmp_8)
                        val _tmpRequiresCharging: Boolean
                        val _tmp_9: Int
                        _tmp_9 = _stmt.getLong(_columnIndexOfRequiresCharging).toInt()
                        _tmpRequiresCharging = _tmp_9 != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        val _tmp_10: Int
                        _tmp_10 = _stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt()
                        _tmpRequiresDeviceIdle = _tmp_10 != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        val _tmp_11: Int
                        _tmp_11 = _stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt()
                        _tmpRequiresBatteryNotLow = _tmp_11 != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        val _tmp_12: Int
                        _tmp_12 = _stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt()
                        _tmpRequiresStorageNotLow = _tmp_12 != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
                        val _tmp_13: ByteArray
                        _tmp_13 = _stmt.getBlob(_columnIndexOfContentUriTriggers)
                        // content_uri_triggers is also a blob, decoded by pb_2.a, and it is the
                        // last of the nine values grouped into the constraints.
                        val _tmpContentUriTriggers = pb_2.a(_tmp_13)
                        val _tmpConstraints: a8.e_2
                        // The nine constraint columns are grouped into one a8.e_2 that becomes the
                        // tenth WorkSpecRecord argument. Several arguments share the type Boolean
                        // or Long, so a swap in either constructor call would still compile; the
                        // order must match the parameters exactly.
                        _tmpConstraints = a8.e_2(
                            _tmpRequiredNetworkRequest,
                            _tmpRequiredNetworkType,
                            _tmpRequiresCharging,
                            _tmpRequiresDeviceIdle,
                            _tmpRequiresBatteryNotLow,
                            _tmpRequiresStorageNotLow,
                            _tmpTriggerContentUpdateDelay,
                            _tmpTriggerMaxContentDelay,
                            _tmpContentUriTriggers
                        )
                        _result = WorkSpecRecord(
                            _tmpId,
                            _tmpState,
                            _tmpWorkerClassName,
                            _tmpInputMergerClassName,
                            _tmpInput,
                            _tmpOutput,
                            _tmpInitialDelay,
                            _tmpIntervalDuration,
                            _tmpFlexDuration,
                            _tmpConstraints,
                            _tmpRunAttemptCount,
                            _tmpBackoffPolicy,
                            _tmpBackoffDelayDuration,
                            _tmpLastEnqueueTime,
                            _tmpMinimumRetentionDuration,
                            _tmpScheduleRequestedAt,
                            _tmpRunInForeground,
                            _tmpOutOfQuotaPolicy,
                            _tmpPeriodCount,
                            _tmpGeneration,
                            _tmpNextScheduleTimeOverride,
                            _tmpNextScheduleTimeOverrideGeneration,
                            _tmpStopReason,
                            _tmpTraceTag,
                            _tmpBackoffOnSystemInterruptions
                        )
                    } else {
                        // A missing id gives null rather than an exception.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            9 -> {
                val db_7 = value as y6.a_2
                // Reads only the state column, which is cheaper than mapping the full row as case
                // 8 does.
                val _sql_7 = "SELECT state FROM workspec WHERE id=?"
                val _stmt = db_7.k0(_sql_7)
                try {
                    _stmt.B(1, text)
                    return if (_stmt.f0()) {
                        val _tmp: Int?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(0).toInt()
                        }
                        // Returns null both for a missing row and for a NULL state; otherwise the
                        // integer is converted by pb_2.f, the same conversion case 8 uses.
                        if (_tmp != null) pb_2.f(_tmp) else null
                    } else {
                        null
                    }
                } finally {
                    _stmt.close()
                }
            }

            10 -> {
                val db_8 = value as y6.a_2
                // Every SET expression reads the row as it was before the update, so the CASE sees
                // the old state. A row in state 1 gets stop_reason 1, a row in any other state
                // gets -256, and both end in state 5.
                val _sql_8 =
                    "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?"
                val _stmt = db_8.k0(_sql_8)
                try {
                    _stmt.B(1, text)
                    _stmt.f0()
                    // The Int returned comes from ChangedRows.count on the same handle, called
                    // after the statement has run and before it is closed.
                    return ChangedRows.count(db_8)
                } finally {
                    _stmt.close()
                }
            }

            11 -> {
                val db_9 = value as y6.a_2
                // Sets run_attempt_count to 0 whatever its earlier value, and returns
                // ChangedRows.count as case 10 does.
                val _sql_9 = "UPDATE workspec SET run_attempt_count=0 WHERE id=?"
                val _stmt = db_9.k0(_sql_9)
                try {
                    _stmt.B(1, text)
                    _stmt.f0()
                    return ChangedRows.count(db_9)
                } finally {
                    _stmt.close()
                }
            }

            12 -> {
                val db_10 = value as y6.a_2
                // Adds one to period_count, so 3 becomes 4. When no row has id text nothing
                // changes and the case still returns Unit, so a missing id goes unnoticed.
                val _sql_10 = "UPDATE workspec SET period_count=period_count+1 WHERE id=?"
                val _stmt = db_10.k0(_sql_10)
                try {
                    _stmt.B(1, text)
                    _stmt.f0()
                } finally {
                    _stmt.close()
                }
                return Unit
            }

            13 -> {
                val db_11 = value as y6.a_2
                // The nested SELECT picks the prerequisites of text from dependency, and the outer
                // query returns each one's output. The newline and spaces inside the string are
                // only whitespace to SQL.
                val _sql_11 = "SELECT output FROM workspec WHERE id IN\n" +
                        "             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)"
                val _stmt = db_11.k0(_sql_11)
                try {
                    _stmt.B(1, text)
                    val _result = mutableListOf<DataBlob>()
                    while (_stmt.f0()) {
                        // Each output blob is converted through com.bumptech.glide.f_2.c, and the
                        // list is empty when text has no prerequisites.
                        _result.add(com.bumptech.glide.f_2.c(_stmt.getBlob(0)))
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            14 -> {
                val db_12 = value as y6.a_2
                // Adds one to run_attempt_count, so 2 becomes 3, and returns ChangedRows.count
                // like cases 10 and 11.
                val _sql_12 = "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?"
                val _stmt = db_12.k0(_sql_12)
                try {
                    _stmt.B(1, text)
                    _stmt.f0()
                    return ChangedRows.count(db_12)
                } finally {
                    _stmt.close()
                }
            }

            15 -> {
                val db_13 = value as y6.a_2
                // DISTINCT drops duplicates, so a tag stored twice for the same spec appears once
                // in the list.
                val _sql_13 = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?"
                val _stmt = db_13.k0(_sql_13)
                try {
                    _stmt.B(1, text)
                    val _result = mutableListOf<String>()
                    while (_stmt.f0()) {
                        _result.add(_stmt.R(0))
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            16 -> {
                val db_14 = value as y6.a_2
                // limit 1 caps the result at one row, so at most one ConfigEntry is built even if
                // several profile rows share the name.
                val _sql_14 = "SELECT * FROM profile WHERE name = ? limit 1"
                val _stmt = db_14.k0(_sql_14)
                try {
                    _stmt.B(1, text)
                    val _columnIndexOfName = NetworkUtils2.getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfValue = NetworkUtils2.getColumnIndexOrThrow(_stmt, "value")
                    val _columnIndexOfInternal = NetworkUtils2.getColumnIndexOrThrow(_stmt, "internal")
                    val _columnIndexOfLimitShow =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "limitShow")
                    val _columnIndexOfMaxLimit = NetworkUtils2.getColumnIndexOrThrow(_stmt, "maxLimit")
                    val _columnIndexOfCounter = NetworkUtils2.getColumnIndexOrThrow(_stmt, "counter")
                    val _columnIndexOfDataTime = NetworkUtils2.getColumnIndexOrThrow(_stmt, "dataTime")
                    val _columnIndexOfLast = NetworkUtils2.getColumnIndexOrThrow(_stmt, "last")
                    val _result: ConfigEntry?
                    if (_stmt.f0()) {
                        val _tmpName: String
                        _tmpName = _stmt.R(_columnIndexOfName)
                        val _tmpValue: String
                        _tmpValue = _stmt.R(_columnIndexOfValue)
                        val _tmpInternal: Long
                        _tmpInternal = _stmt.getLong(_columnIndexOfInternal)
                        val _tmpLimitShow: Long
                        _tmpLimitShow = _stmt.getLong(_columnIndexOfLimitShow)
                        val _tmpMaxLimit: Long
                        _tmpMaxLimit = _stmt.getLong(_columnIndexOfMaxLimit)
                        val _tmpCounter: Int
                        // counter is the only column here narrowed to Int; internal, limitShow,
                        // maxLimit and last stay Long, and dataTime is read as a String.
                        _tmpCounter = _stmt.getLong(_columnIndexOfCounter).toInt()
                        val _tmpDataTime: String
                        _tmpDataTime = _stmt.R(_columnIndexOfDataTime)
                        val _tmpLast: Long
                        _tmpLast = _stmt.getLong(_columnIndexOfLast)
                        _result = ConfigEntry(
                            _tmpName,
                            _tmpValue,
                            _tmpInternal,
                            _tmpLimitShow,
                            _tmpMaxLimit,
                            _tmpCounter,
                            _tmpDataTime,
                            _tmpLast
                        )
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            17 -> {
                val db_15 = value as y6.a_2
                // This statement has no limit, so it deletes every profile row named text, whereas
                // case 16 reads only one.
                val _sql_15 = "DELETE FROM profile WHERE name=?"
                val _stmt = db_15.k0(_sql_15)
                try {
                    _stmt.B(1, text)
                    _stmt.f0()
                } finally {
                    _stmt.close()
                }
                return Unit
            }

            18 -> {
                val db_16 = value as y6.a_2
                // Builds one BuyRecord per buy_record row whose userId equals text; a user with no
                // rows gets an empty list.
                val _sql_16 = "SELECT * FROM buy_record WHERE userId = ?"
                val _stmt = db_16.k0(_sql_16)
                try {
                    _stmt.B(1, text)
                    val _columnIndexOfId = NetworkUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfAppName = NetworkUtils2.getColumnIndexOrThrow(_stmt, "appName")
                    val _columnIndexOfBuyCount = NetworkUtils2.getColumnIndexOrThrow(_stmt, "buyCount")
                    val _columnIndexOfUpdateTime =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "updateTime")
                    val _columnIndexOfUserId = NetworkUtils2.getColumnIndexOrThrow(_stmt, "userId")
                    val _result: MutableList<BuyRecord> = mutableListOf<BuyRecord>()
                    while (_stmt.f0()) {
                        val _item: BuyRecord
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpAppName: String
                        _tmpAppName = _stmt.R(_columnIndexOfAppName)
                        val _tmpBuyCount: Int
                        _tmpBuyCount = _stmt.getLong(_columnIndexOfBuyCount).toInt()
                        val _tmpUpdateTime: Long
                        _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
                        val _tmpUserId: String
                        _tmpUserId = _stmt.R(_columnIndexOfUserId)
                        // The arguments follow the order id, appName, buyCount, updateTime,
                        // userId. id and updateTime are both Long, so swapping them would still
                        // compile.
                        _item = BuyRecord(_tmpId, _tmpAppName, _tmpBuyCount, _tmpUpdateTime, _tmpUserId)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            19 -> {
                val db_17 = value as y6.a_2
                // Finds the push_record with recordNo text and maps it to a PushRecord2, or
                // returns null when none exists.
                val _sql_17 = "SELECT * FROM push_record WHERE recordNo = ? limit 1"
                val _stmt = db_17.k0(_sql_17)
                try {
                    _stmt.B(1, text)
                    val _columnIndexOfId = NetworkUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfRecordNo =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "recordNo")
                    val _columnIndexOfNotificationContent =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "notificationContent")
                    val _columnIndexOfNotificationTitle =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "notificationTitle")
                    val _columnIndexOfLandingPageUrl =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "landingPageUrl")
                    val _columnIndexOfExpireTime =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "expireTime")
                    val _columnIndexOfHoursBeforeExpire =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "hoursBeforeExpire")
                    val _columnIndexOfUserId = NetworkUtils2.getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfStatus = NetworkUtils2.getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfTaskId = NetworkUtils2.getColumnIndexOrThrow(_stmt, "taskId")
                    val _columnIndexOfSceneType =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "sceneType")
                    val _columnIndexOfTriggerTime =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "triggerTime")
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
                        // hoursBeforeExpire is the only column narrowed to Int; expireTime, taskId
                        // and triggerTime stay Long.
                        _tmpHoursBeforeExpire = _stmt.getLong(_columnIndexOfHoursBeforeExpire).toInt()
                        val _tmpUserId: String
                        _tmpUserId = _stmt.R(_columnIndexOfUserId)
                        val _tmpStatus: String
                        _tmpStatus = _stmt.R(_columnIndexOfStatus)
                        val _tmpTaskId: Long
                        _tmpTaskId = _stmt.getLong(_columnIndexOfTaskId)
                        val _tmpSceneType: String
                        _tmpSceneType = _stmt.R(_columnIndexOfSceneType)
                        val _tmpTriggerTime: Long
                        _tmpTriggerTime = _stmt.getLong(_columnIndexOfTriggerTime)
                        // Twelve values go in, and several neighbours share a type: String for
                        // content, title and landing page url, and Long for the times and taskId.
                        // The order must match PushRecord2 exactly.
                        _result = PushRecord2(
                            _tmpId,
                            _tmpRecordNo,
                            _tmpNotificationContent,
                            _tmpNotificationTitle,
                            _tmpLandingPageUrl,
                            _tmpExpireTime,
                            _tmpHoursBeforeExpire,
                            _tmpUserId,
                            _tmpStatus,
                            _tmpTaskId,
                            _tmpSceneType,
                            _tmpTriggerTime
                        )
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            20 -> {
                val db_18 = value as y6.a_2
                // Uses the same column mapping as case 19, but reads every push_record with userId
                // text, with no limit, into a list that is empty when nothing matches. A change to
                // one mapping must be mirrored in the other.
                val _sql_18 = "SELECT * FROM push_record WHERE userId = ?"
                val _stmt = db_18.k0(_sql_18)
                try {
                    _stmt.B(1, text)
                    val _columnIndexOfId = NetworkUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfRecordNo =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "recordNo")
                    val _columnIndexOfNotificationContent =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "notificationContent")
                    val _columnIndexOfNotificationTitle =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "notificationTitle")
                    val _columnIndexOfLandingPageUrl =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "landingPageUrl")
                    val _columnIndexOfExpireTime =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "expireTime")
                    val _columnIndexOfHoursBeforeExpire =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "hoursBeforeExpire")
                    val _columnIndexOfUserId = NetworkUtils2.getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfStatus = NetworkUtils2.getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfTaskId = NetworkUtils2.getColumnIndexOrThrow(_stmt, "taskId")
                    val _columnIndexOfSceneType =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "sceneType")
                    val _columnIndexOfTriggerTime =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "triggerTime")
                    val _result: MutableList<PushRecord2> = mutableListOf<PushRecord2>()
                    while (_stmt.f0()) {
                        val _item: PushRecord2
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
                        _tmpStatus = _stmt.R(_columnIndexOfStatus)
                        val _tmpTaskId: Long
                        _tmpTaskId = _stmt.getLong(_columnIndexOfTaskId)
                        val _tmpSceneType: String
                        _tmpSceneType = _stmt.R(_columnIndexOfSceneType)
                        val _tmpTriggerTime: Long
                        _tmpTriggerTime = _stmt.getLong(_columnIndexOfTriggerTime)
                        _item = PushRecord2(
                            _tmpId,
                            _tmpRecordNo,
                            _tmpNotificationContent,
                            _tmpNotificationTitle,
                            _tmpLandingPageUrl,
                            _tmpExpireTime,
                            _tmpHoursBeforeExpire,
                            _tmpUserId,
                            _tmpStatus,
                            _tmpTaskId,
                            _tmpSceneType,
                            _tmpTriggerTime
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            21 -> {
                val db_19 = value as y6.a_2
                // Maps each push_setting row for userId text to a PushSetting. frequency,
                // pushCount, firstPushTime and havePushedCount may be NULL, so each is checked
                // with isNull before it is read.
                val _sql_19 = "SELECT * FROM push_setting WHERE userId = ?"
                val _stmt = db_19.k0(_sql_19)
                try {
                    _stmt.B(1, text)
                    val _columnIndexOfId = NetworkUtils2.getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfFrequency = NetworkUtils2.getColumnIndexOrThrow(_stmt, "frequency")
                    val _columnIndexOfPushCount = NetworkUtils2.getColumnIndexOrThrow(_stmt, "pushCount")
                    val _columnIndexOfSceneType = NetworkUtils2.getColumnIndexOrThrow(_stmt, "sceneType")
                    val _columnIndexOfStatus = NetworkUtils2.getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfFirstPushTime =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "firstPushTime")
                    val _columnIndexOfHavePushedCount =
                        NetworkUtils2.getColumnIndexOrThrow(_stmt, "havePushedCount")
                    val _columnIndexOfUserId = NetworkUtils2.getColumnIndexOrThrow(_stmt, "userId")
                    val _result: MutableList<PushSetting> = mutableListOf<PushSetting>()
                    while (_stmt.f0()) {
                        val _item: PushSetting
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        // A NULL frequency becomes null rather than 0, so callers can tell an
                        // unset value from a stored zero; the other three nullable columns follow
                        // the same rule.
                        val _tmpFrequency: Int?
                        if (_stmt.isNull(_columnIndexOfFrequency)) {
                            _tmpFrequency = null
                        } else {
                            _tmpFrequency = _stmt.getLong(_columnIndexOfFrequency).toInt()
                        }
                        val _tmpPushCount: Int?
                        if (_stmt.isNull(_columnIndexOfPushCount)) {
                            _tmpPushCount = null
                        } else {
                            _tmpPushCount = _stmt.getLong(_columnIndexOfPushCount).toInt()
                        }
                        val _tmpSceneType: String
                        _tmpSceneType = _stmt.R(_columnIndexOfSceneType)
                        val _tmpStatus: String
                        _tmpStatus = _stmt.R(_columnIndexOfStatus)
                        val _tmpFirstPushTime: Long?
                        if (_stmt.isNull(_columnIndexOfFirstPushTime)) {
                            _tmpFirstPushTime = null
                        } else {
                            _tmpFirstPushTime = _stmt.getLong(_columnIndexOfFirstPushTime)
                        }
                        val _tmpHavePushedCount: Int?
                        if (_stmt.isNull(_columnIndexOfHavePushedCount)) {
                            _tmpHavePushedCount = null
                        } else {
                            _tmpHavePushedCount = _stmt.getLong(_columnIndexOfHavePushedCount).toInt()
                        }
                        val _tmpUserId: String
                        _tmpUserId = _stmt.R(_columnIndexOfUserId)
                        _item = PushSetting(
                            _tmpId,
                            _tmpFrequency,
                            _tmpPushCount,
                            _tmpSceneType,
                            _tmpStatus,
                            _tmpFirstPushTime,
                            _tmpHavePushedCount,
                            _tmpUserId
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            22 -> {
                // value must be a com.transsion.widgetslib.widget.tablayout.c_2; its tag decides
                // the result.
                val tabLayout = (value as com.transsion.widgetslib.widget.tablayout.c_2)
                val tag = tabLayout.getTag();
                val categoryTagX = (tag as? CategoryTagX)

                // Returns the tag as a CategoryTagX only when its tagName equals text. A null tag
                // or a tag of another type gives a null tagName through the safe call, which never
                // equals the non-null text, so the result is null.
                return if (categoryTagX?.tagName == text) {
                    val tag = tabLayout.getTag();
                    if (tag is CategoryTagX) tag else null
                    } else
                    null
            }

            23 -> {
                val textview= (value as TextView)
                // Parses text as HTML in compact mode, with div blocks separated by a single line
                // break, and sets the result on the TextView.
                textview.setText(
                    Html.fromHtml(
                        text,
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or Html.FROM_HTML_MODE_COMPACT
                    )
                )
                // LinkMovementMethod makes the links in the parsed text react to taps; without it
                // the links are shown but do nothing when touched.
                textview.setMovementMethod(LinkMovementMethod.getInstance());
                return Unit
            }
            24 -> {
                val textview= (value as TextView)
                // Uses the same flags as case 23 with no image getter or tag handler supplied;
                // unlike case 23, no movement method is set here.
                textview.setText(
                    Html.fromHtml(
                        text,
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or Html.FROM_HTML_MODE_COMPACT,
                        null,null
                    )
                )
                return Unit
            }

            25 -> {
                val textview= (value as TextView)
                // FROM_HTML_MODE_LEGACY separates block-level elements with blank lines, unlike
                // the compact mode of cases 23, 24 and 26, so the same HTML comes out taller here.
                textview.setText(
                    Html.fromHtml(
                        text ?: "",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                )
                return Unit
            }

            26 -> {
                val textview= (value as TextView)
                // Parses the HTML exactly as case 23 does, but leaves the TextView's movement
                // method unchanged.
                textview.setText(
                    Html.fromHtml(
                        text,
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or Html.FROM_HTML_MODE_COMPACT
                    )
                )
                return Unit
            }

            27 -> {
                // The event is tracked before the DisposeAction is built, so tracking happens even
                // if the caller never uses the returned action. text serves as both the tracked
                // value and the action's second argument.
                ActivityAnalytics.track(text)
                return DisposeAction(14, text)
            }

            else -> {
                // Any caseId outside 0 to 27, negative ones included, lands here, and value must
                // then be a String.
                val mShowtype=value as String
                // a blank value only replaces the text when it is at least as long
                return if (StringUtils.isBlank(mShowtype)) {
                    // For example, four spaces against text "ab" returns the spaces, because 4 >=
                    // 2. Two spaces against text "abc" returns "abc", because 2 < 3.
                    if (mShowtype.length >= text.length)
                        mShowtype
                    else
                    text
                } else  DrawableFactory.merge(text, mShowtype)
            }
        }
    }
}
