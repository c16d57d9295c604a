/*
 * Dispatches one call to one of 29 numbered branches plus a fallback, each of which casts the two
 * values captured at construction and the single argument to the types that branch expects.
 * Several branches pass the argument, as a connection, to an insert adapter or a prepared SQL
 * statement. Others place layout content, draw two circles, feed pending scroll deltas to a
 * callback, or update paging, insets and shutdown state. Branches kept only for their side effects
 * return Unit. The rest return a row object, a list, a DisposeActions built from the same captured
 * pair, or whatever their final call yields.
 */
package app.push

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.effect.DisposeActions
import app.binding.FreeVoucherFragmentBinding
import app.list.BaseListFragment
import app.overlay.NetworkState
import app.traffic.ConfigEntry
import app.traffic.Repository
import app.util.ThresholdConverters
import app.util.ToastUtils
import app.view.ViewVisibility
import com.welnorix.geniex.core.api.response.ThresholdConfig
import com.welnorix.velmevia.widget.EmptyView
import java.util.concurrent.CancellationException

/**
 * Runs one of several small callbacks, chosen by [kind], on the two captured values and the argument.
 */
class HelpManager(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {
    /**
     * A value of the wrong type in first, second or p1 fails the cast at the top of its branch
     * with ClassCastException before any side effect happens, except in branch 5, where the p1
     * cast follows two others.
     */
    override fun invoke(p1: Any?): Any? {
        // The branch is fixed by the kind passed at construction, so one instance always runs the
        // same branch. Any kind outside 0 to 28, negatives included, reaches the fallback.
        return when (kind) {
            0 -> {
                // Branches 0, 1, 8 to 11, 14, 15 and 24 follow one pattern: the holder in first
                // supplies an adapter, and its c method receives the connection from p1 together
                // with the captured entity or array.
                val dao = first as DatabaseDaosHolderTwo
                val scene = second as Scene
                val connection = p1 as y6.a_2
                dao.insertAdapter.c(connection, scene)
                Unit
            }
            1 -> {
                val dao = first as DatabaseDaosHolderThree
                @Suppress("UNCHECKED_CAST")
                val subScenes = second as Array<SubScene>
                val connection = p1 as y6.a_2
                dao.insertAdapter.c(connection, subScenes)
                Unit
            }
            2 -> {
                val combinedId = first as String
                val connection = p1 as y6.a_2
                // The limit of 1 means at most one row is read even if several rows share the
                // combinedId.
                val statement = connection.k0("SELECT * FROM SubSceneAES WHERE combinedId = ? limit 1")
                // The finally block closes the statement on every path, including when a column
                // read or the config conversion throws.
                try {
                    statement.B(1, combinedId)
                    // Each column is looked up by name once, before the row is stepped, and the
                    // results are then used to read the row's fields.
                    val combinedIdColumn = hd.wa_2.g(statement, "combinedId")
                    val configColumn = hd.wa_2.g(statement, "config")
                    val skuNameColumn = hd.wa_2.g(statement, "skuName")
                    val expireTimeColumn = hd.wa_2.g(statement, "expireTime")
                    val createTimeColumn = hd.wa_2.g(statement, "createTime")
                    val amountColumn = hd.wa_2.g(statement, "amount")
                    val surplusAmountColumn = hd.wa_2.g(statement, "surplusAmount")
                    val expireFlagColumn = hd.wa_2.g(statement, "expireFlag")
                    val subStatusColumn = hd.wa_2.g(statement, "subStatus")
                    val subLastShowColumn = hd.wa_2.g(statement, "subLastShow")
                    val subCounterColumn = hd.wa_2.g(statement, "subCounter")
                    val subScheduleTimeColumn = hd.wa_2.g(statement, "subScheduleTime")
                    val idColumn = hd.wa_2.g(statement, "id")
                    val beginTimeColumn = hd.wa_2.g(statement, "beginTime")
                    val buttonTextColumn = hd.wa_2.g(statement, "buttonText")
                    val conditionIdColumn = hd.wa_2.g(statement, "conditionId")
                    val endTimeColumn = hd.wa_2.g(statement, "endTime")
                    val imgColumn = hd.wa_2.g(statement, "img")
                    val mainTitleColumn = hd.wa_2.g(statement, "mainTitle")
                    val sceneColumn = hd.wa_2.g(statement, "scene")
                    val showTimeColumn = hd.wa_2.g(statement, "showTime")
                    val showTypeColumn = hd.wa_2.g(statement, "showType")
                    val subTitleColumn = hd.wa_2.g(statement, "subTitle")
                    val taskNameColumn = hd.wa_2.g(statement, "taskName")
                    val timeZoneColumn = hd.wa_2.g(statement, "timeZone")
                    val triggerConditionColumn = hd.wa_2.g(statement, "triggerCondition")
                    val giftTypeColumn = hd.wa_2.g(statement, "giftType")
                    val onlyHomeColumn = hd.wa_2.g(statement, "onlyHome")
                    val statusColumn = hd.wa_2.g(statement, "status")
                    val lastShowColumn = hd.wa_2.g(statement, "lastShow")
                    val counterColumn = hd.wa_2.g(statement, "counter")
                    val scheduleTimeColumn = hd.wa_2.g(statement, "scheduleTime")
                    val pageTitleColumn = hd.wa_2.g(statement, "pageTitle")
                    val msgContentColumn = hd.wa_2.g(statement, "msgContent")
                    // If f0 returns false, the branch yields null instead of a SubScene, so
                    // callers must handle a missing row.
                    if (statement.f0()) {
                        val rowCombinedId = statement.R(combinedIdColumn)
                        val configJson = statement.R(configColumn)
                        // The config column is stored as text and turned into a ThresholdConfig
                        // through ThresholdConverters. A failure there propagates after the
                        // statement has been closed.
                        val config: ThresholdConfig = ThresholdConverters.toThresholdConfig(configJson)
                        val skuName = statement.R(skuNameColumn)
                        val expireTime = statement.getLong(expireTimeColumn)
                        val createTime = statement.getLong(createTimeColumn)
                        val amount = statement.getLong(amountColumn)
                        val surplusAmount = statement.getLong(surplusAmountColumn)
                        // Several columns are read as Long and narrowed with toInt, which keeps
                        // only the low 32 bits of values outside the Int range.
                        val expireFlag = statement.getLong(expireFlagColumn).toInt()
                        val subStatus = statement.getLong(subStatusColumn).toInt()
                        val subLastShow = statement.getLong(subLastShowColumn)
                        val subCounter = statement.getLong(subCounterColumn).toInt()
                        val subScheduleTime = statement.getLong(subScheduleTimeColumn)
                        val id = statement.getLong(idColumn)
                        val beginTime = statement.R(beginTimeColumn)
                        val buttonText = statement.R(buttonTextColumn)
                        val conditionId = statement.getLong(conditionIdColumn).toInt()
                        val endTime = statement.R(endTimeColumn)
                        val img = statement.R(imgColumn)
                        val mainTitle = statement.R(mainTitleColumn)
                        val sceneValue = statement.getLong(sceneColumn).toInt()
                        val showTime = statement.getLong(showTimeColumn).toInt()
                        val showType = statement.getLong(showTypeColumn).toInt()
                        val subTitle = statement.R(subTitleColumn)
                        val taskName = statement.R(taskNameColumn)
                        val timeZone = statement.R(timeZoneColumn)
                        val triggerCondition = statement.R(triggerConditionColumn)
                        val giftType = statement.getLong(giftTypeColumn).toInt()
                        val onlyHome = statement.getLong(onlyHomeColumn).toInt()
                        val status = statement.getLong(statusColumn).toInt()
                        val lastShow = statement.getLong(lastShowColumn)
                        val counter = statement.getLong(counterColumn).toInt()
                        val scheduleTime = statement.getLong(scheduleTimeColumn)
                        val pageTitle = statement.R(pageTitleColumn)
                        val msgContent = statement.R(msgContentColumn)
                        // The nested Scene is built from the second group of columns, and the
                        // SubScene then wraps it with the first group.
                        val scene = Scene(
                            id, beginTime, buttonText, conditionId, endTime, img, mainTitle, sceneValue,
                            showTime, showType, subTitle, taskName, timeZone, triggerCondition, giftType,
                            onlyHome, status, lastShow, counter, scheduleTime, pageTitle, msgContent
                        )
                        SubScene(
                            rowCombinedId, config, scene, skuName, expireTime, createTime, amount,
                            surplusAmount, expireFlag, subStatus, subLastShow, subCounter, subScheduleTime
                        )
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            3 -> {
                val queue = first as qf.c_2
                val request = second as h0.f_2
                (queue.a as o1.b_2).j(request)
                Unit
            }
            4 -> {
                val scrollScope = first as h0.i2_2
                val logic = second as h0.j2_2
                val delta = p1 as h0.s_2
                // delta.b flips the sign: true gives -1.0, false gives 1.0. The sign is then
                // passed with the offset into h2.b_2.f.
                val sign = if (delta.b) -1.0f else 1.0f
                val offset = delta.a
                scrollScope.a(
                    1,
                    h2.b_2.f(
                        sign,
                        if (logic.d == h0.h1_2.Horizontal) h2.b_2.a(offset, 0.0f, 1) else h2.b_2.a(offset, 0.0f, 2)
                    )
                )
                Unit
            }
            5 -> {
                val state = first as h0.x2_2
                @Suppress("UNCHECKED_CAST")
                val onDelta = second as (Any?) -> Any?
                p1 as Long
                // The pending value is read and state.e is zeroed before onDelta runs. The
                // callback therefore receives exactly the amount pending at this moment and sees
                // state.e as 0.0 while it runs.
                val pending = state.e
                state.e = 0.0f
                onDelta.invoke(pending)
                Unit
            }
            6 -> {
                val colorState = first as m1.r2_2
                val widthState = second as m1.r2_2
                val drawScope = p1 as k2.d_2
                val strokeWidth = drawScope.X(i1.u0_2.c)
                val color = (colorState.value as i2.s_2).a
                val size = l1.w_2.c
                val two = 2f
                // The radius is half of l1.w_2.c passed through drawScope.X. Half the stroke width
                // is subtracted so the stroke is centred inside that radius. For example, a radius
                // of 12 with a stroke of 2 draws at 11.
                val radius = drawScope.X(size / two)
                val halfStroke = strokeWidth / two
                k2.d_2.x0(drawScope, color, radius - halfStroke, 0L, k2.g_2(strokeWidth, 0.0f, 0, 0, 30), 108)
                // A second circle is drawn only when y3.f_2.a reports the width state's value as
                // greater than 0. Its radius comes from that width minus the same half stroke.
                if (y3.f_2.a((widthState.value as y3.f_2).a, 0f) > 0) {
                    k2.d_2.x0(
                        drawScope, (colorState.value as i2.s_2).a,
                        drawScope.X((widthState.value as y3.f_2).a) - halfStroke, 0L, k2.f_2.b, 108
                    )
                }
                Unit
            }
            7 -> {
                val holder = first as j1.h_2
                val insets = second as l0.l2_2
                val other = p1 as l0.l2_2
                // The holder's value is replaced with a new l0.f0_2 combining the captured insets
                // and the argument, rather than being changed in place.
                holder.a.value = l0.f0_2(insets, other)
                Unit
            }
            8 -> {
                val dao = first as i8.b_2
                val entity = second as i8.a_2
                dao.b.c(p1 as y6.a_2, entity)
                Unit
            }
            9 -> {
                val dao = first as i8.d_2
                val entity = second as i8.c_2
                dao.b.c(p1 as y6.a_2, entity)
                Unit
            }
            10 -> {
                val dao = first as i8.h_2
                val entity = second as i8.f_2
                dao.b.c(p1 as y6.a_2, entity)
                Unit
            }
            11 -> {
                val dao = first as i8.m_2
                val entity = second as i8.l_2
                dao.b.c(p1 as y6.a_2, entity)
                Unit
            }
            12 -> {
                // Branches 12 and 13 each update one column of the workspec row whose id matches.
                val state = first as a8.g0_2
                val id = second as String
                val connection = p1 as y6.a_2
                val statement = connection.k0("UPDATE workspec SET state=? WHERE id=?")
                try {
                    // The state is converted through hd.pb_2.g before binding to parameter 1, and
                    // the id is bound to parameter 2 to match the placeholders in the SQL.
                    statement.c(1, hd.pb_2.g(state))
                    statement.B(2, id)
                    statement.f0()
                    // Because the try block is the branch's last expression, branch 12 returns the
                    // result of hd.va_2.b rather than Unit.
                    hd.va_2.b(connection)
                } finally {
                    statement.close()
                }
            }
            13 -> {
                val output = first as a8.h_2
                val id = second as String
                val connection = p1 as y6.a_2
                val statement = connection.k0("UPDATE workspec SET output=? WHERE id=?")
                try {
                    // Parameter 1 receives output converted through com.bumptech.glide.f_2.f. This
                    // call takes the value first and the index second, unlike the B call below.
                    statement.d(com.bumptech.glide.f_2.f(output), 1)
                    statement.B(2, id)
                    statement.f0()
                } finally {
                    statement.close()
                }
                Unit
            }
            14 -> {
                val dao = first as i8.p_2
                val entity = second as i8.n_2
                dao.b.c(p1 as y6.a_2, entity)
                Unit
            }
            15 -> {
                val dao = first as i8.r
                val entity = second as i8.q
                dao.b.c(p1 as y6.a_2, entity)
                Unit
            }
            16 -> {
                val handler = first as l.a_2
                val registration = second as k.e_2
                val owner = handler.a
                // When handler.a is set, registration.b is attached to it. Otherwise handler.b
                // must be present, or an IllegalStateException with the message Unreachable is
                // thrown.
                if (owner != null) {
                    j6.c_2.a(owner, registration.b)
                } else {
                    val dispatcher = handler.b ?: throw IllegalStateException("Unreachable")
                    val callback = registration.a
                    val onBack = j.w_2(callback, null)
                    val cancellable = j.v_2(callback, onBack)
                    // The cancellable is added to callback.a and also passed to j6.c_2.a with
                    // dispatcher.b, so both hold it.
                    callback.a.add(cancellable)
                    j6.c_2.a(dispatcher.b, cancellable)
                }
                // The branch returns a DisposeActions of kind 7 holding the same handler and
                // registration. Branches 20 and 28 do the same with kinds 8 and 9.
                DisposeActions(7, handler, registration)
            }
            17 -> {
                val modifier = first as l0.j1_2
                val placeable = second as y2.d1_2
                val scope = p1 as y2.c1_2
                // Branches 17 and 19 differ only in which flag picks the call: y2.c1_2.l when the
                // flag is true, and scope.f with a final 0.0 when it is false. Both pass offsets o
                // and p through scope.m0.
                if (modifier.q) {
                    y2.c1_2.l(scope, placeable, scope.m0(modifier.o), scope.m0(modifier.p))
                } else {
                    scope.f(placeable, scope.m0(modifier.o), scope.m0(modifier.p), 0.0f)
                }
                Unit
            }
            18 -> {
                val modifier = first as l0.l1_2
                val placeable = second as y2.d1_2
                val scope = p1 as y2.c1_2
                // The offset is one Long holding two Ints. The upper 32 bits, taken by shift,
                // become the first coordinate argument, and the lower 32 bits, taken by mask,
                // become the second. For example, 0x0000000500000003 gives 5 and 3.
                val offset = (modifier.o.invoke(scope) as y3.j_2).a
                if (modifier.p) {
                    y2.c1_2.m(scope, placeable, (offset shr 32).toInt(), (0xffffffffL and offset).toInt())
                } else {
                    y2.c1_2.v(scope, placeable, (offset shr 32).toInt(), (0xffffffffL and offset).toInt(), null, 12)
                }
                Unit
            }
            19 -> {
                val modifier = first as l0.n1_2
                val placeable = second as y2.d1_2
                val scope = p1 as y2.c1_2
                if (modifier.s) {
                    y2.c1_2.l(scope, placeable, scope.m0(modifier.o), scope.m0(modifier.p))
                } else {
                    scope.f(placeable, scope.m0(modifier.o), scope.m0(modifier.p), 0.0f)
                }
                Unit
            }
            20 -> {
                val tracker = first as l0.m2_2
                val view = second as View
                tracker.a(view)
                DisposeActions(8, tracker, view)
            }
            21 -> {
                val fragment = first as BaseListFragment
                val binding = second as FreeVoucherFragmentBinding
                val loadStates = p1 as l6.j_2
                val refresh = loadStates.a
                // Nothing happens unless the refresh state is an l6.z_2 or an l6.x_2. In that case
                // toast, refresh indicator and empty view are all updated.
                if (refresh is l6.z_2 || refresh is l6.x_2) {
                    val currentBinding = fragment.binding
                    if (currentBinding != null) {
                        val swipeRefresh: SwipeRefreshLayout? = currentBinding.swipeRefresh
                        // The message is shown only when swipeRefresh.c is false and the fragment
                        // is resumed. Any exception thrown by ToastUtils.show is caught and
                        // ignored, so it cannot interrupt the updates that follow.
                        if (swipeRefresh != null && !swipeRefresh.c) {
                            val message = com.bumptech.glide.c_2.q(loadStates)
                            if (message != null && fragment.isResumed) {
                                try {
                                    ToastUtils.show(message)
                                } catch (e: Throwable) {
                                }
                            }
                        }
                    }
                    // fragment.binding is read again and null-checked before the second
                    // swipeRefresh step. The toast step could have been skipped when it was null.
                    val latestBinding = fragment.binding
                    if (latestBinding != null) {
                        val swipeRefresh: SwipeRefreshLayout? = latestBinding.swipeRefresh
                        if (swipeRefresh != null && swipeRefresh.c) {
                            swipeRefresh.isRefreshing = false
                        }
                    }
                    val adapter = fragment.adapter
                    // The empty view is shown only when an adapter exists and has zero items. A
                    // null adapter hides it, just as a non-empty adapter does. This step uses the
                    // captured binding, not fragment.binding.
                    if (adapter != null && adapter.itemCount == 0) {
                        val empty: EmptyView = binding.empty
                        empty.update(NetworkState.isAvailable)
                        ViewVisibility.visible(binding.empty)
                    } else {
                        ViewVisibility.gone(binding.empty)
                    }
                }
                Unit
            }
            22 -> {
                val state = first as m1.x_2
                val onChange = second as a0.o0_2?
                state.A(p1)
                if (onChange != null) {
                    onChange.a(p1)
                }
                Unit
            }
            23 -> {
                val recomposer = first as m1.u1_2
                var closeCause = second as Throwable?
                var cause = p1 as Throwable?
                synchronized(recomposer.c) {
                    // If closeCause is set and p1 is a Throwable other than a
                    // CancellationException, both are passed to hd.d0_2.a. A cancellation cause is
                    // dropped, and with no closeCause null is stored.
                    if (closeCause != null) {
                        if (cause != null) {
                            if (cause is CancellationException) {
                                cause = null
                            }
                            if (cause != null) {
                                hd.d0_2.a(closeCause, cause)
                            }
                        }
                    } else {
                        closeCause = null
                    }
                    recomposer.e = closeCause
                    // After recording the cause in recomposer.e, recomposer.u is moved to ShutDown
                    // through n.
                    recomposer.u.n(null, m1.r1_2.ShutDown)
                }
                Unit
            }
            24 -> {
                val repository = first as Repository
                val entry = second as ConfigEntry
                repository.insertAdapter.c(p1 as y6.a_2, entry)
                Unit
            }
            25 -> {
                val spanProvider = first as o0.r
                val lineProvider = second as ga.f_2
                val line = spanProvider.c(p1 as Int)
                // The line's spans map to consecutive item indexes starting at line.a, and each
                // span's start slot is the sum of the spans before it. For example, spans 2, 1, 1
                // starting at item 5 give (5, b(0,2)), (6, b(2,1)) and (7, b(3,1)).
                var itemIndex = line.a
                val spans = line.b
                // The list is presized to the span count, and it is the branch's result, one pair
                // per span.
                val list = ArrayList<Pair<Int, y3.a_2>>(spans.size)
                val size = spans.size
                var startSlot = 0
                for (index in 0 until size) {
                    val span = (spans[index] as o0.b_2).a.toInt()
                    val constraints = y3.a_2(lineProvider.b(startSlot, span))
                    list.add(Pair(itemIndex, constraints))
                    itemIndex++
                    startSlot += span
                }
                list
            }
            26 -> {
                val lineProvider = first as ga.f_2
                val itemProvider = second as o0.k_2
                val index = p1 as Int
                // lineProvider.e must be an o0.r, or the cast throws. The item's span is then used
                // as both the width passed to b, starting at slot 0, and as an argument to q,
                // whose result is returned.
                val spanProvider = lineProvider.e as o0.r
                val span = spanProvider.g(index)
                itemProvider.q(index, lineProvider.b(0, span), 0, span, itemProvider.e)
            }
            27 -> {
                val node = first as p0.c_2
                val request = second as p0.d_2
                // Any running job is acted on through b and cleared, and any pending deferred is
                // completed with Unit through P and cleared. Nulling both afterwards keeps a
                // second call from repeating either action.
                val job = node.o
                if (job != null) {
                    job.b()
                }
                node.o = null
                val deferred = request.c
                if (deferred != null) {
                    deferred.P(Unit)
                }
                request.c = null
                Unit
            }
            28 -> {
                val holder = first as p0.u0_2
                // The second value is handed to holder.c through i before the DisposeActions
                // holding the same pair is returned.
                holder.c.i(second)
                DisposeActions(9, holder, second)
            }
            else -> {
                // For any unlisted kind, the captured values and the argument become the three
                // constructor arguments of a new p0.u0_2. p1 must be a Map, and the branch returns
                // the new p0.u0_2.
                p0.u0_2(first as y1.f_2, p1 as Map<*, *>, second as y1.d_2)
            }
        }
    }
}
