/*
 * Runs one of many small actions picked by an integer selector, most of them SQL work on a y6.a_2
 * connection and the rest lambdas that cast their argument and act on it. invoke switches on
 * mid_work_db, which is fixed when the object is built, so a given instance runs the same branch
 * on every call. Each SQL branch follows the same order: open a statement with k0, bind any ?
 * values, step with f0 in a loop or once, then close in finally. The four private helpers share
 * one row mapping from workspec into i8.n_2 and differ only in their SQL and bindings. The update
 * in case 27 changes which rows cases 20 and 23 return, so the order in which callers run them
 * matters.
 */
package app.activity

import android.content.Context
import android.content.res.Resources
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.push.Counter
import app.push.PullMessage
import app.push.Scene
import app.util3.pb_2
import app.util3.va_2
import app.util3.w7_2
import app.util3.wa_2
import i1.f2_2
import app.runtime.changes.l1_2

/**
 * Bodies of Room queries and Compose lambdas; [mid_work_db] picks the one that [invoke] runs.
 */
class WorkSpecQueriesUnreached(@JvmField val mid_work_db: Int) : Function1<Any?, Any?> {

    /**
     * Returns every workspec row with state 0 whose schedule_requested_at is not -1. Case 27
     * writes -1 back into that column, so rows it resets leave this list until the column gets
     * another value. With no matching rows the result is an empty list.
     */
    private fun queryPendingWorkSpecs(o: Any?): Any? {
        // The argument must be the connection type. Any other type throws ClassCastException here,
        // before a statement is opened.
        val connection = o as y6.a_2
        // The statement is opened before the try, so a failure inside k0 leaves nothing to close.
        // From the try onward, every exit passes through the finally block. SELECT * returns every
        // workspec column, and the names resolved below pick out the ones the mapping needs.
        val statement = connection.k0("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1")
        try {
            // Column indexes are looked up by name once, before the loop. The reads below
            // therefore do not depend on the column order that SELECT * produces.
            val colId = wa_2.g(statement, "id")
            // Thirty-two column names are resolved here. The same names appear in the same order
            // in all four workspec helpers, so a column added to the table has to be added in each
            // helper, with its read in the loop and its constructor argument.
            val colState = wa_2.g(statement, "state")
            val colWorkerClassName = wa_2.g(statement, "worker_class_name")
            val colInputMergerClassName = wa_2.g(statement, "input_merger_class_name")
            val colInput = wa_2.g(statement, "input")
            val colOutput = wa_2.g(statement, "output")
            val colInitialDelay = wa_2.g(statement, "initial_delay")
            val colIntervalDuration = wa_2.g(statement, "interval_duration")
            val colFlexDuration = wa_2.g(statement, "flex_duration")
            val colRunAttemptCount = wa_2.g(statement, "run_attempt_count")
            val colBackoffPolicy = wa_2.g(statement, "backoff_policy")
            val colBackoffDelayDuration = wa_2.g(statement, "backoff_delay_duration")
            val colLastEnqueueTime = wa_2.g(statement, "last_enqueue_time")
            val colMinimumRetentionDuration = wa_2.g(statement, "minimum_retention_duration")
            val colScheduleRequestedAt = wa_2.g(statement, "schedule_requested_at")
            val colRunInForeground = wa_2.g(statement, "run_in_foreground")
            val colOutOfQuotaPolicy = wa_2.g(statement, "out_of_quota_policy")
            val colPeriodCount = wa_2.g(statement, "period_count")
            val colGeneration = wa_2.g(statement, "generation")
            val colNextScheduleTimeOverride = wa_2.g(statement, "next_schedule_time_override")
            val colNextScheduleTimeOverrideGeneration = wa_2.g(statement, "next_schedule_time_override_generation")
            val colStopReason = wa_2.g(statement, "stop_reason")
            val colTraceTag = wa_2.g(statement, "trace_tag")
            val colBackoffOnSystemInterruptions = wa_2.g(statement, "backoff_on_system_interruptions")
            val colRequiredNetworkType = wa_2.g(statement, "required_network_type")
            val colRequiredNetworkRequest = wa_2.g(statement, "required_network_request")
            val colRequiresCharging = wa_2.g(statement, "requires_charging")
            val colRequiresDeviceIdle = wa_2.g(statement, "requires_device_idle")
            val colRequiresBatteryNotLow = wa_2.g(statement, "requires_battery_not_low")
            val colRequiresStorageNotLow = wa_2.g(statement, "requires_storage_not_low")
            val colTriggerContentUpdateDelay = wa_2.g(statement, "trigger_content_update_delay")
            val colTriggerMaxContentDelay = wa_2.g(statement, "trigger_max_content_delay")
            val colContentUriTriggers = wa_2.g(statement, "content_uri_triggers")
            // One element per row, in the order the statement yields them. The query has no ORDER
            // BY, so that order is not fixed.
            val list = ArrayList<i8.n_2>()
            // The loop stops at the first false from f0. A query that matches nothing therefore
            // returns the empty list created above, never null.
            while (statement.f0()) {
                // id is read with R and has no isNull check, unlike trace_tag further down. The
                // same holds for worker_class_name and input_merger_class_name.
                val id = statement.R(colId)
                // toInt keeps only the low 32 bits of the stored Long. For example, 4294967297
                // becomes 1 before it reaches pb_2.f.
                val state = pb_2.f(statement.getLong(colState).toInt())
                val workerClassName = statement.R(colWorkerClassName)
                val inputMergerClassName = statement.R(colInputMergerClassName)
                // The input blob and, on the next lines, the output blob both go through
                // com.bumptech.glide.f_2.c, so the two columns are converted in the same way.
                // Neither blob is checked with isNull first.
                val blob = statement.getBlob(colInput)
                val dataConstant = a8.h_2.b
                val input = com.bumptech.glide.f_2.c(blob)
                val output = com.bumptech.glide.f_2.c(statement.getBlob(colOutput))
                // Durations and timestamps stay Long with no narrowing. Counts such as
                // run_attempt_count are narrowed with toInt, which keeps only the low 32 bits.
                val initialDelay = statement.getLong(colInitialDelay)
                val intervalDuration = statement.getLong(colIntervalDuration)
                val flexDuration = statement.getLong(colFlexDuration)
                val runAttemptCount = statement.getLong(colRunAttemptCount).toInt()
                // backoff_policy here, out_of_quota_policy, required_network_type and state each
                // go through a different pb_2 function after toInt. Each of these columns
                // therefore has its own mapping from a stored integer to the value passed on.
                val backoffPolicy = pb_2.c(statement.getLong(colBackoffPolicy).toInt())
                val backoffDelayDuration = statement.getLong(colBackoffDelayDuration)
                val lastEnqueueTime = statement.getLong(colLastEnqueueTime)
                val minimumRetentionDuration = statement.getLong(colMinimumRetentionDuration)
                // The WHERE clause drops rows whose schedule_requested_at is -1, so no element of
                // this list carries -1 in this field. Case 27 can reset it to -1.
                val scheduleRequestedAt = statement.getLong(colScheduleRequestedAt)
                // Any nonzero stored value counts as true, so 2 reads the same as 1.
                val runInForeground = statement.getLong(colRunInForeground).toInt() != 0
                val outOfQuotaPolicy = pb_2.e(statement.getLong(colOutOfQuotaPolicy).toInt())
                val periodCount = statement.getLong(colPeriodCount).toInt()
                // generation and next_schedule_time_override_generation are narrowed to Int, while
                // next_schedule_time_override itself stays a Long. Keep these types as they are,
                // because the constructor expects them in these positions.
                val generation = statement.getLong(colGeneration).toInt()
                val nextScheduleTimeOverride = statement.getLong(colNextScheduleTimeOverride)
                val nextScheduleTimeOverrideGeneration = statement.getLong(colNextScheduleTimeOverrideGeneration).toInt()
                val stopReason = statement.getLong(colStopReason).toInt()
                // trace_tag may be NULL, so it is checked with isNull before being read as text. A
                // NULL stays null in the row object.
                val traceTagIsNull = statement.isNull(colTraceTag)
                var backoffOnSystemInterruptions: Boolean? = null
                val traceTag = if (traceTagIsNull) null else statement.R(colTraceTag)
                // backoff_on_system_interruptions keeps three states. NULL stays null, 0 becomes
                // false, and any other value becomes true.
                val number: Int? = if (statement.isNull(colBackoffOnSystemInterruptions)) null else statement.getLong(colBackoffOnSystemInterruptions).toInt()
                if (number != null) {
                    backoffOnSystemInterruptions = number != 0
                }
                // required_network_type is narrowed and mapped through pb_2.d. The result,
                // networkType, goes into a8.e_2 as the second argument, after the network request.
                val networkType = pb_2.d(statement.getLong(colRequiredNetworkType).toInt())
                // The required_network_request blob goes to pb_2.h exactly as read, with no isNull
                // check, so what happens with a NULL depends on pb_2.h.
                val networkRequest = pb_2.h(statement.getBlob(colRequiredNetworkRequest))
                // The four requires_* flags use the same nonzero test as run_in_foreground. A
                // stored 1 gives true and 0 gives false. Each of them is a plain Boolean with no
                // null state, unlike backoff_on_system_interruptions.
                val requiresCharging = statement.getLong(colRequiresCharging).toInt() != 0
                val requiresDeviceIdle = statement.getLong(colRequiresDeviceIdle).toInt() != 0
                val requiresBatteryNotLow = statement.getLong(colRequiresBatteryNotLow).toInt() != 0
                val requiresStorageNotLow = statement.getLong(colRequiresStorageNotLow).toInt() != 0
                // Both content trigger delays stay Long and go to a8.e_2 right after the four
                // flags, before the trigger set.
                val triggerContentUpdateDelay = statement.getLong(colTriggerContentUpdateDelay)
                val triggerMaxContentDelay = statement.getLong(colTriggerMaxContentDelay)
                // content_uri_triggers is passed to pb_2.a with no isNull check, like the other
                // blob columns. The resulting set is the last constraint argument.
                val set = pb_2.a(statement.getBlob(colContentUriTriggers))
                // The nine constraint columns are gathered into one a8.e_2, which is passed to the
                // row object as its tenth argument.
                val constraints = a8.e_2(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, set)
                // The argument order must match the i8.n_2 constructor. Swapping two Long columns,
                // such as initial_delay and interval_duration, still compiles but silently mixes
                // the values.
                list.add(i8.n_2(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation,
                    nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions))
            }
            // Returning from inside try still runs the finally block. The statement is closed on
            // the normal path and also when a row fails to map.
            return list
        }
        finally {
            // Closing in finally releases the statement even if a pb_2 or f_2 call throws partway
            // through a row. In that case the partly filled list is discarded and the exception
            // propagates to the caller of invoke.
            statement.close()
        }
    }

    /**
     * Same column lookup and row mapping as queryPendingWorkSpecs. This one is limited to rows
     * with state 1 and has no ordering.
     */
    private fun queryRunningWorkSpecs(o: Any?): Any? {
        val connection = o as y6.a_2
        // Only state 1 matches, and schedule_requested_at is not filtered. Rows whose
        // schedule_requested_at case 27 reset to -1 therefore still appear here, unlike in case
        // 20.
        val statement = connection.k0("SELECT * FROM workspec WHERE state=1")
        try {
            val colId = wa_2.g(statement, "id")
            val colState = wa_2.g(statement, "state")
            val colWorkerClassName = wa_2.g(statement, "worker_class_name")
            val colInputMergerClassName = wa_2.g(statement, "input_merger_class_name")
            val colInput = wa_2.g(statement, "input")
            val colOutput = wa_2.g(statement, "output")
            val colInitialDelay = wa_2.g(statement, "initial_delay")
            val colIntervalDuration = wa_2.g(statement, "interval_duration")
            val colFlexDuration = wa_2.g(statement, "flex_duration")
            val colRunAttemptCount = wa_2.g(statement, "run_attempt_count")
            val colBackoffPolicy = wa_2.g(statement, "backoff_policy")
            val colBackoffDelayDuration = wa_2.g(statement, "backoff_delay_duration")
            val colLastEnqueueTime = wa_2.g(statement, "last_enqueue_time")
            val colMinimumRetentionDuration = wa_2.g(statement, "minimum_retention_duration")
            val colScheduleRequestedAt = wa_2.g(statement, "schedule_requested_at")
            val colRunInForeground = wa_2.g(statement, "run_in_foreground")
            val colOutOfQuotaPolicy = wa_2.g(statement, "out_of_quota_policy")
            val colPeriodCount = wa_2.g(statement, "period_count")
            val colGeneration = wa_2.g(statement, "generation")
            val colNextScheduleTimeOverride = wa_2.g(statement, "next_schedule_time_override")
            val colNextScheduleTimeOverrideGeneration = wa_2.g(statement, "next_schedule_time_override_generation")
            val colStopReason = wa_2.g(statement, "stop_reason")
            val colTraceTag = wa_2.g(statement, "trace_tag")
            val colBackoffOnSystemInterruptions = wa_2.g(statement, "backoff_on_system_interruptions")
            val colRequiredNetworkType = wa_2.g(statement, "required_network_type")
            val colRequiredNetworkRequest = wa_2.g(statement, "required_network_request")
            val colRequiresCharging = wa_2.g(statement, "requires_charging")
            val colRequiresDeviceIdle = wa_2.g(statement, "requires_device_idle")
            val colRequiresBatteryNotLow = wa_2.g(statement, "requires_battery_not_low")
            val colRequiresStorageNotLow = wa_2.g(statement, "requires_storage_not_low")
            val colTriggerContentUpdateDelay = wa_2.g(statement, "trigger_content_update_delay")
            val colTriggerMaxContentDelay = wa_2.g(statement, "trigger_max_content_delay")
            val colContentUriTriggers = wa_2.g(statement, "content_uri_triggers")
            // Elements follow the order the statement yields. With no ORDER BY that order is not
            // fixed, so callers should not rely on it.
            val list = ArrayList<i8.n_2>()
            while (statement.f0()) {
                val id = statement.R(colId)
                // The WHERE clause admits only a stored state of 1, so every row here passes 1 to
                // pb_2.f.
                val state = pb_2.f(statement.getLong(colState).toInt())
                val workerClassName = statement.R(colWorkerClassName)
                val inputMergerClassName = statement.R(colInputMergerClassName)
                val blob = statement.getBlob(colInput)
                val dataConstant = a8.h_2.b
                val input = com.bumptech.glide.f_2.c(blob)
                val output = com.bumptech.glide.f_2.c(statement.getBlob(colOutput))
                val initialDelay = statement.getLong(colInitialDelay)
                val intervalDuration = statement.getLong(colIntervalDuration)
                val flexDuration = statement.getLong(colFlexDuration)
                val runAttemptCount = statement.getLong(colRunAttemptCount).toInt()
                val backoffPolicy = pb_2.c(statement.getLong(colBackoffPolicy).toInt())
                val backoffDelayDuration = statement.getLong(colBackoffDelayDuration)
                val lastEnqueueTime = statement.getLong(colLastEnqueueTime)
                val minimumRetentionDuration = statement.getLong(colMinimumRetentionDuration)
                // With no filter on this column, this value can be -1 or any other stored number.
                val scheduleRequestedAt = statement.getLong(colScheduleRequestedAt)
                val runInForeground = statement.getLong(colRunInForeground).toInt() != 0
                val outOfQuotaPolicy = pb_2.e(statement.getLong(colOutOfQuotaPolicy).toInt())
                val periodCount = statement.getLong(colPeriodCount).toInt()
                val generation = statement.getLong(colGeneration).toInt()
                val nextScheduleTimeOverride = statement.getLong(colNextScheduleTimeOverride)
                val nextScheduleTimeOverrideGeneration = statement.getLong(colNextScheduleTimeOverrideGeneration).toInt()
                val stopReason = statement.getLong(colStopReason).toInt()
                val traceTagIsNull = statement.isNull(colTraceTag)
                var backoffOnSystemInterruptions: Boolean? = null
                val traceTag = if (traceTagIsNull) null else statement.R(colTraceTag)
                val number: Int? = if (statement.isNull(colBackoffOnSystemInterruptions)) null else statement.getLong(colBackoffOnSystemInterruptions).toInt()
                if (number != null) {
                    backoffOnSystemInterruptions = number != 0
                }
                val networkType = pb_2.d(statement.getLong(colRequiredNetworkType).toInt())
                val networkRequest = pb_2.h(statement.getBlob(colRequiredNetworkRequest))
                val requiresCharging = statement.getLong(colRequiresCharging).toInt() != 0
                val requiresDeviceIdle = statement.getLong(colRequiresDeviceIdle).toInt() != 0
                val requiresBatteryNotLow = statement.getLong(colRequiresBatteryNotLow).toInt() != 0
                val requiresStorageNotLow = statement.getLong(colRequiresStorageNotLow).toInt() != 0
                val triggerContentUpdateDelay = statement.getLong(colTriggerContentUpdateDelay)
                val triggerMaxContentDelay = statement.getLong(colTriggerMaxContentDelay)
                val set = pb_2.a(statement.getBlob(colContentUriTriggers))
                val constraints = a8.e_2(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, set)
                // The 25 arguments follow the same order as in queryPendingWorkSpecs. A change to
                // the i8.n_2 constructor has to be repeated in all four workspec helpers.
                list.add(i8.n_2(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation,
                    nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions))
            }
            return list
        }
        finally {
            statement.close()
        }
    }

    /**
     * Returns at most 200 rows with state 0, smallest last_enqueue_time first. Rows beyond the
     * limit are left for a later call.
     */
    private fun queryOldestEnqueuedWorkSpecs(o: Any?): Any? {
        val connection = o as y6.a_2
        // The LIMIT value is supplied through the ? placeholder. The SQL text stays the same and
        // the bound number sets how many rows come back.
        val statement = connection.k0("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?")
        // For example, with 350 rows in state 0 the 200 with the smallest last_enqueue_time are
        // returned and the other 150 are not. Ties in last_enqueue_time have no second sort key,
        // so their relative order is not fixed.
        val limit = 200L
        try {
            // Binding indexes start at 1, matching the single ? in the LIMIT clause. The bind sits
            // inside try, so a failed bind still closes the statement.
            statement.c(1, limit)
            val colId = wa_2.g(statement, "id")
            val colState = wa_2.g(statement, "state")
            val colWorkerClassName = wa_2.g(statement, "worker_class_name")
            val colInputMergerClassName = wa_2.g(statement, "input_merger_class_name")
            val colInput = wa_2.g(statement, "input")
            val colOutput = wa_2.g(statement, "output")
            val colInitialDelay = wa_2.g(statement, "initial_delay")
            val colIntervalDuration = wa_2.g(statement, "interval_duration")
            val colFlexDuration = wa_2.g(statement, "flex_duration")
            val colRunAttemptCount = wa_2.g(statement, "run_attempt_count")
            val colBackoffPolicy = wa_2.g(statement, "backoff_policy")
            val colBackoffDelayDuration = wa_2.g(statement, "backoff_delay_duration")
            val colLastEnqueueTime = wa_2.g(statement, "last_enqueue_time")
            val colMinimumRetentionDuration = wa_2.g(statement, "minimum_retention_duration")
            val colScheduleRequestedAt = wa_2.g(statement, "schedule_requested_at")
            val colRunInForeground = wa_2.g(statement, "run_in_foreground")
            val colOutOfQuotaPolicy = wa_2.g(statement, "out_of_quota_policy")
            val colPeriodCount = wa_2.g(statement, "period_count")
            val colGeneration = wa_2.g(statement, "generation")
            val colNextScheduleTimeOverride = wa_2.g(statement, "next_schedule_time_override")
            val colNextScheduleTimeOverrideGeneration = wa_2.g(statement, "next_schedule_time_override_generation")
            val colStopReason = wa_2.g(statement, "stop_reason")
            val colTraceTag = wa_2.g(statement, "trace_tag")
            val colBackoffOnSystemInterruptions = wa_2.g(statement, "backoff_on_system_interruptions")
            val colRequiredNetworkType = wa_2.g(statement, "required_network_type")
            val colRequiredNetworkRequest = wa_2.g(statement, "required_network_request")
            val colRequiresCharging = wa_2.g(statement, "requires_charging")
            val colRequiresDeviceIdle = wa_2.g(statement, "requires_device_idle")
            val colRequiresBatteryNotLow = wa_2.g(statement, "requires_battery_not_low")
            val colRequiresStorageNotLow = wa_2.g(statement, "requires_storage_not_low")
            val colTriggerContentUpdateDelay = wa_2.g(statement, "trigger_content_update_delay")
            val colTriggerMaxContentDelay = wa_2.g(statement, "trigger_max_content_delay")
            val colContentUriTriggers = wa_2.g(statement, "content_uri_triggers")
            val list = ArrayList<i8.n_2>()
            // Rows arrive in ascending last_enqueue_time, so the list is ordered oldest first, up
            // to the bound limit.
            while (statement.f0()) {
                val id = statement.R(colId)
                // Only stored state 0 passes the WHERE clause, so pb_2.f receives 0 for every row
                // here.
                val state = pb_2.f(statement.getLong(colState).toInt())
                val workerClassName = statement.R(colWorkerClassName)
                val inputMergerClassName = statement.R(colInputMergerClassName)
                val blob = statement.getBlob(colInput)
                val dataConstant = a8.h_2.b
                val input = com.bumptech.glide.f_2.c(blob)
                val output = com.bumptech.glide.f_2.c(statement.getBlob(colOutput))
                val initialDelay = statement.getLong(colInitialDelay)
                val intervalDuration = statement.getLong(colIntervalDuration)
                val flexDuration = statement.getLong(colFlexDuration)
                val runAttemptCount = statement.getLong(colRunAttemptCount).toInt()
                val backoffPolicy = pb_2.c(statement.getLong(colBackoffPolicy).toInt())
                val backoffDelayDuration = statement.getLong(colBackoffDelayDuration)
                val lastEnqueueTime = statement.getLong(colLastEnqueueTime)
                val minimumRetentionDuration = statement.getLong(colMinimumRetentionDuration)
                val scheduleRequestedAt = statement.getLong(colScheduleRequestedAt)
                val runInForeground = statement.getLong(colRunInForeground).toInt() != 0
                val outOfQuotaPolicy = pb_2.e(statement.getLong(colOutOfQuotaPolicy).toInt())
                val periodCount = statement.getLong(colPeriodCount).toInt()
                val generation = statement.getLong(colGeneration).toInt()
                val nextScheduleTimeOverride = statement.getLong(colNextScheduleTimeOverride)
                val nextScheduleTimeOverrideGeneration = statement.getLong(colNextScheduleTimeOverrideGeneration).toInt()
                val stopReason = statement.getLong(colStopReason).toInt()
                val traceTagIsNull = statement.isNull(colTraceTag)
                var backoffOnSystemInterruptions: Boolean? = null
                val traceTag = if (traceTagIsNull) null else statement.R(colTraceTag)
                val number: Int? = if (statement.isNull(colBackoffOnSystemInterruptions)) null else statement.getLong(colBackoffOnSystemInterruptions).toInt()
                if (number != null) {
                    backoffOnSystemInterruptions = number != 0
                }
                val networkType = pb_2.d(statement.getLong(colRequiredNetworkType).toInt())
                val networkRequest = pb_2.h(statement.getBlob(colRequiredNetworkRequest))
                val requiresCharging = statement.getLong(colRequiresCharging).toInt() != 0
                val requiresDeviceIdle = statement.getLong(colRequiresDeviceIdle).toInt() != 0
                val requiresBatteryNotLow = statement.getLong(colRequiresBatteryNotLow).toInt() != 0
                val requiresStorageNotLow = statement.getLong(colRequiresStorageNotLow).toInt() != 0
                val triggerContentUpdateDelay = statement.getLong(colTriggerContentUpdateDelay)
                val triggerMaxContentDelay = statement.getLong(colTriggerMaxContentDelay)
                val set = pb_2.a(statement.getBlob(colContentUriTriggers))
                val constraints = a8.e_2(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, set)
                list.add(i8.n_2(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation,
                    nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions))
            }
            return list
        }
        finally {
            statement.close()
        }
    }

    /**
     * Selects state-0 rows whose schedule_requested_at is -1 and whose content_uri_triggers is
     * non-empty, ordered by last_enqueue_time. An empty blob has LENGTH 0 and is left out.
     */
    private fun queryContentTriggerWorkSpecs(o: Any?): Any? {
        val connection = o as y6.a_2
        // This list and case 20's list cannot overlap: case 20 requires schedule_requested_at<>-1
        // and this one requires =-1. A NULL content_uri_triggers gives a NULL LENGTH, and NULL<>0
        // is not true in SQL, so such rows are left out as well.
        val statement = connection.k0("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time")
        try {
            val colId = wa_2.g(statement, "id")
            val colState = wa_2.g(statement, "state")
            val colWorkerClassName = wa_2.g(statement, "worker_class_name")
            val colInputMergerClassName = wa_2.g(statement, "input_merger_class_name")
            val colInput = wa_2.g(statement, "input")
            val colOutput = wa_2.g(statement, "output")
            val colInitialDelay = wa_2.g(statement, "initial_delay")
            val colIntervalDuration = wa_2.g(statement, "interval_duration")
            val colFlexDuration = wa_2.g(statement, "flex_duration")
            val colRunAttemptCount = wa_2.g(statement, "run_attempt_count")
            val colBackoffPolicy = wa_2.g(statement, "backoff_policy")
            val colBackoffDelayDuration = wa_2.g(statement, "backoff_delay_duration")
            val colLastEnqueueTime = wa_2.g(statement, "last_enqueue_time")
            val colMinimumRetentionDuration = wa_2.g(statement, "minimum_retention_duration")
            val colScheduleRequestedAt = wa_2.g(statement, "schedule_requested_at")
            val colRunInForeground = wa_2.g(statement, "run_in_foreground")
            val colOutOfQuotaPolicy = wa_2.g(statement, "out_of_quota_policy")
            val colPeriodCount = wa_2.g(statement, "period_count")
            val colGeneration = wa_2.g(statement, "generation")
            val colNextScheduleTimeOverride = wa_2.g(statement, "next_schedule_time_override")
            val colNextScheduleTimeOverrideGeneration = wa_2.g(statement, "next_schedule_time_override_generation")
            val colStopReason = wa_2.g(statement, "stop_reason")
            val colTraceTag = wa_2.g(statement, "trace_tag")
            val colBackoffOnSystemInterruptions = wa_2.g(statement, "backoff_on_system_interruptions")
            val colRequiredNetworkType = wa_2.g(statement, "required_network_type")
            val colRequiredNetworkRequest = wa_2.g(statement, "required_network_request")
            val colRequiresCharging = wa_2.g(statement, "requires_charging")
            val colRequiresDeviceIdle = wa_2.g(statement, "requires_device_idle")
            val colRequiresBatteryNotLow = wa_2.g(statement, "requires_battery_not_low")
            val colRequiresStorageNotLow = wa_2.g(statement, "requires_storage_not_low")
            val colTriggerContentUpdateDelay = wa_2.g(statement, "trigger_content_update_delay")
            val colTriggerMaxContentDelay = wa_2.g(statement, "trigger_max_content_delay")
            val colContentUriTriggers = wa_2.g(statement, "content_uri_triggers")
            val list = ArrayList<i8.n_2>()
            while (statement.f0()) {
                val id = statement.R(colId)
                // As in the oldest-first query, only stored state 0 reaches this line, so pb_2.f
                // receives 0 for each row.
                val state = pb_2.f(statement.getLong(colState).toInt())
                val workerClassName = statement.R(colWorkerClassName)
                val inputMergerClassName = statement.R(colInputMergerClassName)
                val blob = statement.getBlob(colInput)
                val dataConstant = a8.h_2.b
                val input = com.bumptech.glide.f_2.c(blob)
                val output = com.bumptech.glide.f_2.c(statement.getBlob(colOutput))
                val initialDelay = statement.getLong(colInitialDelay)
                val intervalDuration = statement.getLong(colIntervalDuration)
                val flexDuration = statement.getLong(colFlexDuration)
                val runAttemptCount = statement.getLong(colRunAttemptCount).toInt()
                val backoffPolicy = pb_2.c(statement.getLong(colBackoffPolicy).toInt())
                val backoffDelayDuration = statement.getLong(colBackoffDelayDuration)
                val lastEnqueueTime = statement.getLong(colLastEnqueueTime)
                val minimumRetentionDuration = statement.getLong(colMinimumRetentionDuration)
                // Because the WHERE clause requires it, this value is -1 for every row in this
                // list.
                val scheduleRequestedAt = statement.getLong(colScheduleRequestedAt)
                val runInForeground = statement.getLong(colRunInForeground).toInt() != 0
                val outOfQuotaPolicy = pb_2.e(statement.getLong(colOutOfQuotaPolicy).toInt())
                val periodCount = statement.getLong(colPeriodCount).toInt()
                val generation = statement.getLong(colGeneration).toInt()
                val nextScheduleTimeOverride = statement.getLong(colNextScheduleTimeOverride)
                val nextScheduleTimeOverrideGeneration = statement.getLong(colNextScheduleTimeOverrideGeneration).toInt()
                val stopReason = statement.getLong(colStopReason).toInt()
                val traceTagIsNull = statement.isNull(colTraceTag)
                var backoffOnSystemInterruptions: Boolean? = null
                val traceTag = if (traceTagIsNull) null else statement.R(colTraceTag)
                val number: Int? = if (statement.isNull(colBackoffOnSystemInterruptions)) null else statement.getLong(colBackoffOnSystemInterruptions).toInt()
                if (number != null) {
                    backoffOnSystemInterruptions = number != 0
                }
                val networkType = pb_2.d(statement.getLong(colRequiredNetworkType).toInt())
                val networkRequest = pb_2.h(statement.getBlob(colRequiredNetworkRequest))
                val requiresCharging = statement.getLong(colRequiresCharging).toInt() != 0
                val requiresDeviceIdle = statement.getLong(colRequiresDeviceIdle).toInt() != 0
                val requiresBatteryNotLow = statement.getLong(colRequiresBatteryNotLow).toInt() != 0
                val requiresStorageNotLow = statement.getLong(colRequiresStorageNotLow).toInt() != 0
                val triggerContentUpdateDelay = statement.getLong(colTriggerContentUpdateDelay)
                val triggerMaxContentDelay = statement.getLong(colTriggerMaxContentDelay)
                // The LENGTH filter guarantees that the blob handed to pb_2.a here has at least
                // one byte.
                val set = pb_2.a(statement.getBlob(colContentUriTriggers))
                val constraints = a8.e_2(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, set)
                list.add(i8.n_2(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation,
                    nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions))
            }
            return list
        }
        finally {
            statement.close()
        }
    }
    /**
     * Each branch casts p1 to its own type. The caller must pair mid_work_db with a matching
     * argument, otherwise the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        // The when expression yields the last expression of the chosen branch. Branches that end
        // in Unit return Unit, so the caller gets Any? and must know which type its mid_work_db
        // produces. Any value outside 0 to 28, negatives included, reaches the else branch.
        return when (mid_work_db) {
            0 -> {
                // Case 0 casts its argument to o0.q, passes the result of w7_2.a(o0.q.b) to
                // o0.b_2, and returns what that call yields.
                val scope = p1 as o0.q
                val span = w7_2.a(o0.q.b)
                o0.b_2(span)
            }

            1 -> {
                val connection = p1 as y6.a_2
                // Only the first row is read. With an empty counter table the branch yields null
                // instead of a Counter.
                val statement = connection.k0("SELECT * FROM counter limit 1")
                try {
                    val colId = wa_2.g(statement, "id")
                    val colCount = wa_2.g(statement, "count")
                    val colDay = wa_2.g(statement, "day")
                    // An if is used rather than a while, so at most one row is stepped. Without an
                    // ORDER BY, which row comes first when the counter table holds several is not
                    // fixed.
                    if (statement.f0()) {
                        val id = statement.getLong(colId)
                        val count = statement.getLong(colCount)
                        // day is read with R and has no isNull check, while id and count are read
                        // as Long.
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
                    // Rows are collected in the order the statement yields them. There is no ORDER
                    // BY, so the order is not fixed.
                    val list = ArrayList<PullMessage>()
                    // Column indexes were resolved once above, so each row costs only the reads.
                    while (statement.f0()) {
                        val id = statement.getLong(colId)
                        val taskName = statement.R(colTaskName)
                        // Integer codes such as taskType, circleType, expireFlag, showType,
                        // onlyHome, giftType, status and counter are narrowed with toInt. Times
                        // such as startTime, lastShow and scheduleTime stay Long.
                        val taskType = statement.getLong(colTaskType).toInt()
                        val startTime = statement.getLong(colStartTime)
                        val circleType = statement.getLong(colCircleType).toInt()
                        // circleDay and circleDate are read with R and have no isNull check. The
                        // columns further down that can be NULL, such as expireTimeType and
                        // skuType, are guarded.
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
                        // taskStartTime is a Long? while startTime above is a plain Long. A NULL
                        // here stays null instead of being read as 0.
                        val taskStartTime =
                            if (statement.isNull(colTaskStartTime)) null else statement.getLong(
                                colTaskStartTime
                            )
                        val status = statement.getLong(colStatus).toInt()
                        val lastShow = statement.getLong(colLastShow)
                        val counter = statement.getLong(colCounter).toInt()
                        val scheduleTime = statement.getLong(colScheduleTime)
                        // PullMessage takes 29 arguments in the same order the columns were
                        // resolved. let(list::add) adds the object and discards the Boolean that
                        // add returns.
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
                // After this delete the scene table is empty, so cases 5 and 6 return empty lists
                // until new rows are written.
                val statement = connection.k0("DELETE FROM scene")
                try {
                    statement.f0()
                } finally {
                    statement.close()
                }
                Unit
            }

            5 -> {
                val connection = p1 as y6.a_2
                // Case 6 reads the same table with no filter. This branch drops rows whose scene
                // equals the bound value. In SQL a NULL scene also fails the != test, so such rows
                // are dropped too.
                val statement = connection.k0("SELECT * FROM scene WHERE scene != ?")
                try {
                    // 9 is bound to the single ?, so every row with scene 9 is excluded from the
                    // result.
                    statement.c(1, 9)
                    // Twenty-two scene columns are resolved here, and case 6 repeats the same
                    // names in the same order. Keep the two lists in step when the table changes.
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
                        // The scene filter is applied in SQL to the stored value, and the
                        // narrowing happens afterwards. For example, a stored 4294967305 is not
                        // equal to 9, so the row passes the filter, and toInt then turns it into
                        // 9.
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
                        // Scene takes 22 arguments in column order. The trailing comma after
                        // msgContent is allowed by Kotlin and adds nothing.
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
                    // An empty list results when every scene row is excluded or the table has no
                    // rows.
                    list
                } finally {
                    statement.close()
                }
            }

            6 -> {
                val connection = p1 as y6.a_2
                // Unlike case 5, every scene row is returned here, including those with scene 9.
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
                        // The row mapping is the same as in case 5. Any change to Scene or to the
                        // scene columns has to be made in both branches.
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
                    // Returns every scene row, in no fixed order, or an empty list when the table
                    // has none.
                    list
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

            8 -> {
                // The argument must be l1_2. m1.r.v takes it together with the context local, and
                // its result is cast to Context.
                val locals = p1 as l1_2
                // The Context is read from the composition locals passed in, and the feature check
                // runs again on every call.
                val contextLocal = AndroidCompositionLocals_androidKt.b
                // Leanback is the Android TV feature flag.
                if ((m1.r.v(locals, contextLocal) as Context)
                    .packageManager
                    .hasSystemFeature("android.software.leanback")
                ) {
                    // This value is the branch result when the device reports the leanback
                    // feature. h0.b_2.c is returned otherwise.
                    h0.e_2.b
                } else {
                    h0.b_2.c
                }
            }

            9 -> {
                // The cast still checks the argument type, so a value that is not h2.b_2 throws
                // ClassCastException before Unit is returned.
                val scope = p1 as h2.b_2
                val value = h0.d0_2.a
                Unit
            }

            10 -> {
                // Yields true when item is null or item.a is anything but 2. It yields false only
                // for a non-null item whose a is 2.
                val item = p1 as u2.c0_2?
                !(item != null && item.a == 2)
            }

            11 -> {
                // Only the type is checked. A non-Float argument throws ClassCastException;
                // otherwise the branch yields Unit.
                p1 as Float
                Unit
            }

            12 -> {
                // The argument must be a3.r0_2. Both b calls below go to the same placement, first
                // with i1.e_2.b and then with i1.e_2.a.
                val placement = p1 as a3.r0_2
                // shr 32 keeps the high half of the packed Long. For 0x00000064_000000C8 the
                // result is 0x64, which is 100.
                placement.b(i1.e_2.b, (placement.a().t() shr 32).toInt())
                // The second value is always 0, whatever the placement holds.
                placement.b(i1.e_2.a, 0.0f)
                Unit
            }

            13 -> {
                val receiver = p1 as i3.a0_2
                // Passes the cast receiver and 0 to i3.y_2.b, then yields Unit. A non-i3.a0_2
                // argument throws ClassCastException before the call.
                i3.y_2.b(receiver, 0)
                Unit
            }

            14 -> {
                val receiver = p1 as i3.a0_2
                // Same cast as case 13, but the receiver goes to i3.y_2.d with no extra value.
                i3.y_2.d(receiver)
                Unit
            }

            15 -> {
                // The argument must be d0.i0_2. Its a field is set before the calls that add angle
                // and time pairs.
                val config = p1 as d0.i0_2
                // 6000 equals the last time passed below, so the final pair ends exactly at this
                // value.
                config.a = 6000
                // Each angle appears at two times 1200 apart, and consecutive angles are 300
                // apart. That gives 90 at 300 and 1500, 180 at 1800 and 3000, 270 at 3300 and
                // 4500, and 360 at 4800 and 6000. Only the first pair gets l1.r.a assigned to b.
                config.a(90f, 300).b = l1.r.a
                // The calls run in ascending time order, from 300 to 6000. Only the call at 300
                // keeps its return value in order to set b, and the others discard theirs.
                config.a(90f, 1500)
                config.a(180f, 1800)
                config.a(180f, 3000)
                config.a(270f, 3300)
                config.a(270f, 4500)
                config.a(360f, 4800)
                config.a(360f, 6000)
                Unit
            }

            16 -> {
                val receiver = p1 as i3.a0_2
                // Reading index 5 requires i3.y_2.a to hold at least six elements. Otherwise the
                // read throws before the receiver is changed.
                val property = i3.y_2.a[5]
                // Passes i3.v_2.l and true to the receiver's a, then yields Unit.
                receiver.a(i3.v_2.l, true)
                Unit
            }

            17 -> {
                // A non-l3.j0_2 argument throws ClassCastException. Otherwise f2_2.a is read and
                // the branch yields Unit.
                val scope = p1 as l3.j0_2
                val value = f2_2.a
                Unit
            }

            18 -> {
                val connection = p1 as y6.a_2
                // DISTINCT returns each work_spec_id once, even when several SystemIdInfo rows
                // share it.
                val statement =
                    connection.k0("SELECT DISTINCT work_spec_id FROM SystemIdInfo")
                try {
                    val list = ArrayList<String>()
                    // Each work_spec_id appears once because of DISTINCT, but with no ORDER BY the
                    // order of the list is not fixed.
                    while (statement.f0()) {
                        // Column 0 is the only selected column.
                        list.add(statement.R(0))
                    }
                    list
                } finally {
                    statement.close()
                }
            }

            19 -> {
                val connection = p1 as y6.a_2
                // Clears WorkProgress in one f0 step and yields Unit, as cases 2, 4 and 7 do for
                // their tables.
                val statement = connection.k0("DELETE FROM WorkProgress")
                try {
                    statement.f0()
                } finally {
                    statement.close()
                }
                Unit
            }

            20 -> {
                // The argument is cast inside the helper, so the same y6.a_2 precondition applies
                // here.
                queryPendingWorkSpecs(p1)
            }

            21 -> {
                // Returns the state-1 rows from the helper. The cast and the closing of the
                // statement also happen there.
                queryRunningWorkSpecs(p1)
            }

            22 -> {
                val connection = p1 as y6.a_2
                // A workspec id qualifies when any worktag row for it carries the bound tag and
                // its state is not 2, 3 or 5. Several matching worktag rows for one id still
                // produce that id once, because IN only tests membership.
                val statement = connection.k0(
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)"
                )
                try {
                    // The tag is bound to the single ? rather than written into the SQL text.
                    statement.B(1, "offline_ping_sender_work")
                    val list = ArrayList<String>()
                    while (statement.f0()) {
                        // Column 0 is id, the only selected column. The list holds one String per
                        // matching workspec, in no fixed order.
                        list.add(statement.R(0))
                    }
                    list
                } finally {
                    statement.close()
                }
            }

            23 -> {
                // Returns state-0 rows waiting on content triggers, whose schedule_requested_at is
                // -1, oldest first.
                queryContentTriggerWorkSpecs(p1)
            }

            24 -> {
                val connection = p1 as y6.a_2
                // Counts rows with content triggers in any state other than 2, 3 or 5, and it
                // ignores schedule_requested_at, unlike case 23. The count is narrowed with toInt,
                // so a count above Int.MAX_VALUE would wrap.
                val statement = connection.k0(
                    "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
                )
                try {
                    // COUNT(*) yields exactly one row. The else branch returns 0 if the statement
                    // yields none.
                    if (statement.f0()) statement.getLong(0).toInt()
                    else 0
                } finally {
                    statement.close()
                }
            }

            25 -> {
                val connection = p1 as y6.a_2
                // For example, three rows in state 0 give a COUNT of 3, the comparison gives 1,
                // and the branch yields true. With every row in state 2, 3 or 5, the comparison
                // gives 0 and the branch yields false.
                val statement = connection.k0(
                    "SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1"
                )
                try {
                    // COUNT(*) > 0 yields 1 or 0. Because && short-circuits, column 0 is not read
                    // when f0() finds no row.
                    statement.f0() && statement.getLong(0).toInt() != 0
                } finally {
                    statement.close()
                }
            }

            26 -> {
                // Returns at most 200 state-0 rows, sorted by last_enqueue_time, from the helper.
                queryOldestEnqueuedWorkSpecs(p1)
            }

            27 -> {
                val connection = p1 as y6.a_2
                // Resets schedule_requested_at to -1 for every row whose state is not 2, 3 or 5.
                // State-0 rows then leave case 20's list, and those with content triggers enter
                // case 23's list.
                val statement = connection.k0(
                    "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)"
                )
                try {
                    // f0 runs the UPDATE once, and then va_2.b receives the same connection. The
                    // branch yields what va_2.b returns, since that call is the last expression of
                    // the try.
                    statement.f0()
                    // va_2.b runs after the update step and before the statement is closed, inside
                    // the same try.
                    va_2.b(connection)
                } finally {
                    statement.close()
                }
            }

            28 -> {
                val connection = p1 as y6.a_2
                val statement = connection.k0(
                    "SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)"
                )
                try {
                    statement.B(1, null)
                    throw NullPointerException()
                } finally {
                    statement.close()
                }
            }

            else -> {
                // 0x30 masks the night-mode bits of uiMode, and 32 (0x20) is
                // Configuration.UI_MODE_NIGHT_YES. For example, 0x21 masks to 0x20 and gives true;
                // 0x11 masks to 0x10 and gives false.
                val resources = p1 as Resources
                (resources.configuration.uiMode and 0x30) == 32
            }
        }
    }
}
