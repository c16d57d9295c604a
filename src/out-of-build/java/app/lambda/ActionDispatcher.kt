/*
 * A single function object that runs one of twenty-two unrelated actions, chosen by an integer
 * case id fixed at construction. Two stored arguments and the one call argument are cast to the
 * types each case expects, so a mismatched combination fails with a ClassCastException when
 * invoked rather than when built. The cases cover layout placement, Room-style SQLite reads and
 * writes, input handling, link clicks, drawing, list refresh and lazy-list building. Each case
 * returns Unit unless it produces a value: a BuyRecord, PushWithSettings, Offset, view or null.
 */
package app.lambda

import accumulate.ui.AccumulateUi
import adapter.CouponListener
import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.room.h0_2
import app.activity2.ActivityAdapter
import app.account.ui.AuthEvent
import app.account.ui.FirstRegisterEvent
import app.callback.CallbackHolder
import app.collection.IntHolder
import app.composable.ComposableLambda
import app.drawing.DrawContext
import app.fonts.FontHolder
import app.graphics.GraphicsLayer
import app.graphics.GraphicsLayerScope
import app.graphics.Path
import app.internal.ContentDrawScope
import app.lambdas.ViewModelCallback
import app.layout.LayoutRecord
import app.layout.LayoutScope
import app.placement.ListAppendAction
import app.points.PointListFragment
import app.points.PointListState
import app.points2.PointListFragment2
import app.push2.BuyRecord
import app.push2.Push
import app.push2.PushDatabaseHolder
import app.push2.PushSetting
import app.push2.PushSettingDao
import app.push2.PushWithSettings
import app.records.RecordListModel
import app.review.ReviewManager
import app.runtime.changes.FloatHolder
import app.runtime.changes.MutableState2
import androidx.compose.runtime.State
import app.sqlite.SQLiteConnection
import app.support.SupportNavigator
import app.task2.FlowHandlerBase
import app.task2.LoadStateError
import androidx.paging.LoadState
import app.task2.LoadStates
import app.task2.TransactionRecordPagingState
import app.tasks.ComputeTask
import app.text.AnnotatedRange
import app.text.AnnotatedString
import app.text.LinkAnnotationProvider
import app.text.LinkScope
import app.text.TextStyle
import editor.ime.LayoutResult
import app.textui.ButtonStates
import app.textui.CacheHolder
import app.textui.PaintHolder
import app.textui.PayViewModel2
import app.textui.TextFieldState
import app.textui.TextUtils2
import app.ui.compose2.LazyItem
import app.ui.compose2.ListScope
import app.ui.dialog.PromptDialogWindow
import app.ui.transaction.TransactionDetailKt
import app.ui.transaction.TransactionListContent
import app.unit.Offset
import app.util3.NetworkUtils2
import app.util3.TextInputs
import com.welnorix.geniex.account.CaptchaActivity2
import com.welnorix.velmevia.api.response.RewardTask
import com.welnorix.velmevia.widget.RewardStageTaskView
import kotlin.math.roundToInt

/**
 * Holds a case id and two arguments whose meaning depends on that id; the id is never validated,
 * so any value outside 0 to 20 falls through to the transaction-list branch.
 */
class ActionDispatcherUnreached(
    val caseId: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : (Any?) -> Any? {
    // The text field state is not stored; case 17 only needs the range and the holder.
    constructor(textFieldState: TextFieldState, range: AnnotatedRange, holder: CacheHolder) : this(17, range, holder)

    /**
     * Dispatches on caseId; each branch reads firstArg, secondArg and p1 by position, so the order
     * of arguments at construction must match the casts below.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val state = firstArg as MutableState2<*>
                val placeables = secondArg as ArrayList<*>
                val scope = p1 as LayoutScope
                // The placement action runs with motionFrameOfReference set to true and the flag
                // is set back to false afterwards, so later placement on the same scope does not
                // see it; if invoke throws, the flag stays true.
                val placeAll = ListAppendAction(1, placeables)
                scope.motionFrameOfReference = true
                placeAll.invoke(scope)
                scope.motionFrameOfReference = false
                // Read the state so the placement is observed.
                state.value
                return Unit
            }

            1 -> {
                val holder = firstArg as PushDatabaseHolder
                val records = secondArg as Array<BuyRecord>
                val connection = p1 as SQLiteConnection
                // Both writes go through adapters owned by the holder and reuse the caller's
                // connection, so they join whatever transaction that connection is in.
                holder.statusAdapter.execute(connection, records)
                return Unit
            }

            2 -> {
                val holder = firstArg as PushDatabaseHolder
                val record = secondArg as BuyRecord
                val connection = p1 as SQLiteConnection
                holder.recordAdapter.execute(connection, record)
                return Unit
            }

            3 -> {
                val userId = firstArg as String
                val appName = secondArg as String
                val connection = p1 as SQLiteConnection
                // The query reads at most one row; columnIndexOrThrow throws if a named column is
                // missing from the result, before any row is read.
                val statement = connection.prepare("SELECT * FROM buy_record WHERE userId = ? And appName = ? limit 1")
                try {
                    statement.bindText(1, userId)
                    statement.bindText(2, appName)
                    val idIndex = NetworkUtils2.columnIndexOrThrow(statement, "id")
                    val appNameIndex = NetworkUtils2.columnIndexOrThrow(statement, "appName")
                    val buyCountIndex = NetworkUtils2.columnIndexOrThrow(statement, "buyCount")
                    val updateTimeIndex = NetworkUtils2.columnIndexOrThrow(statement, "updateTime")
                    val userIdIndex = NetworkUtils2.columnIndexOrThrow(statement, "userId")
                    // No matching row gives null; buyCount is narrowed from Long with toInt, so
                    // values beyond the Int range wrap.
                    return if (statement.step()) {
                        BuyRecord(
                                statement.getLong(idIndex),
                                statement.getText(appNameIndex),
                                statement.getLong(buyCountIndex).toInt(),
                                statement.getLong(updateTimeIndex),
                                statement.getText(userIdIndex)
                        )
                    } else null
                } finally {
                    // Closing in finally releases the statement on the null path, the found path
                    // and any exception.
                    statement.close()
                }
            }

            4 -> {
                val userId = firstArg as String
                val dao = secondArg as PushSettingDao
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM push WHERE userId = ? limit 1")
                try {
                    statement.bindText(1, userId)
                    val userIdIndex = NetworkUtils2.columnIndexOrThrow(statement, "userId")
                    val updateTimeIndex = NetworkUtils2.columnIndexOrThrow(statement, "updateTime")
                    // First pass: every distinct userId in the result gets an empty list, so the
                    // dao has keys to fill; with limit 1 there is at most one key.
                    val settingsByUser = IntHolder<String, ArrayList<PushSetting>>(0)
                    while (statement.step()) {
                        val key = statement.getText(userIdIndex)
                        if (!settingsByUser.containsKey(key)) {
                            settingsByUser.put(key, ArrayList())
                        }
                    }
                    // reset rewinds the statement so the second step below reads the first row
                    // again after the dao has filled the lists.
                    statement.reset()
                    dao.fetchSettingsByUserIds(connection, settingsByUser)
                    return if (statement.step()) {
                        val push = Push(statement.getText(userIdIndex), statement.getLong(updateTimeIndex))
                        // getValue cannot miss here, because the first pass inserted the same
                        // userId read from the same row.
                        val settings: List<PushSetting> = settingsByUser.getValue(statement.getText(userIdIndex))
                        PushWithSettings(push, settings)
                    } else null
                } finally {
                    statement.close()
                }
            }

            5 -> {
                val dao = firstArg as PushSettingDao
                val push = secondArg as Push
                val connection = p1 as SQLiteConnection
                dao.updateAdapter.execute(connection, push)
                return Unit
            }

            6 -> {
                ReviewManager.handleResult(firstArg as FontHolder, secondArg as ReviewManager, p1 as List<*>)
                return Unit
            }

            7 -> {
                val activity = firstArg as CaptchaActivity2
                val canSubmit = secondArg as State<*>
                val input = p1 as String
                // Cleaned input longer than four characters is not stored, so the verify call
                // below then sends the previously stored captcha value.
                val filtered = TextInputs.clean(input)
                if (filtered.length <= 4) {
                    activity.captchaState.value = filtered
                }
                // Verification runs on every input change while canSubmit holds true, not just
                // once.
                if (canSubmit.value as Boolean) {
                    activity.viewModel.verifyCaptcha(
                            activity.accountState.value as String,
                            activity.operatorState.value as String,
                            activity.captchaState.value as String,
                            activity.countryCodeState.value as String,
                            activity.password
                    )
                }
                return Unit
            }

            8 -> {
                val callback = firstArg as (Any?) -> Any?
                val event = secondArg as AuthEvent
                if (p1 as Boolean) {
                    // The event must be a FirstRegisterEvent whenever p1 is true; any other
                    // AuthEvent throws here.
                    callback.invoke((event as FirstRegisterEvent).payload)
                }
                return Unit
            }

            9 -> {
                val x = firstArg as FloatHolder
                val y = secondArg as FloatHolder
                // Rounded x goes into the high 32 bits and rounded y into the low 32 bits as
                // integer bits, not float bits; for example x=3.6 and y=-1.2 round to 4 and -1,
                // giving 0x00000004FFFFFFFF.
                val packed = (x.floatValue.roundToInt().toLong() shl 32) or (y.floatValue.roundToInt().toLong() and 0xffffffffL)
                return Offset(packed)
            }

            10 -> {
                val callback = firstArg as (Any?) -> Any?
                val dialog = secondArg as PromptDialogWindow
                val text = p1 as String
                // The callback runs before dismiss, so if it throws the dialog stays open.
                callback.invoke(text)
                dialog.dismiss()
                return Unit
            }

            11 -> {
                val text = firstArg as AnnotatedString
                val context = secondArg as Context
                val offset = p1 as Int
                // Clicks closer than 300 ms to the previous one are ignored.
                if (text.getStringAnnotations("LINK1", offset, offset).firstOrNull() != null) {
                    val now = System.currentTimeMillis()
                    // Both links share one timestamp; elapsed below zero means the clock went
                    // backwards and is accepted. If one offset carries both annotations, the
                    // second check sees elapsed 0 and does nothing.
                    val elapsed = now - h0_2.lastLinkClickTime
                    if (elapsed > 300L || elapsed < 0L) {
                        h0_2.lastLinkClickTime = now
                        SupportNavigator.openTermsOfService(context, false)
                    }
                }
                if (text.getStringAnnotations("LINK2", offset, offset).firstOrNull() != null) {
                    val now = System.currentTimeMillis()
                    val elapsed = now - h0_2.lastLinkClickTime
                    if (elapsed > 300L || elapsed < 0L) {
                        h0_2.lastLinkClickTime = now
                        SupportNavigator.openTermsOfService(context, true)
                    }
                }
                return Unit
            }

            12 -> {
                val listState = firstArg as PointListState
                val fragment = secondArg as PointListFragment
                // adapterLazy is read through value each time; the adapter it yields receives the
                // items and decides the final empty state.
                val adapterLazy = fragment.recyclerView
                // A null list skips visibility, submit and scrolling, but the footer and
                // empty-state steps below still run.
                val items = p1 as List<*>?
                if (items != null) {
                    val binding = fragment.binding
                    if (binding != null) {
                        val recyclerView = binding.recyclerView
                        val header = binding.headerLayout
                        if (!items.isEmpty()) {
                            AccumulateUi.show(header)
                            AccumulateUi.show(recyclerView)
                        } else {
                            AccumulateUi.hide(header)
                            AccumulateUi.hide(recyclerView)
                        }
                    }
                    (adapterLazy.value as ActivityAdapter).submit(items)
                    val currentBinding = fragment.binding
                    if (currentBinding != null) {
                        // The scroll view is scrolled to its first child only when that child
                        // exists.
                        val childAt = currentBinding.scrollView.getChildAt(0)
                        if (childAt != null) {
                            fragment.binding?.scrollView?.scrollTo(childAt)
                        }
                    }
                }
                if (listState.hasNoContent()) {
                    val binding = fragment.binding
                    if (binding != null) {
                        AccumulateUi.hide(binding.footerView)
                    }
                }
                // Empty state follows the adapter's own items after submit, not the list passed
                // in.
                fragment.updateEmptyState((adapterLazy.value as ActivityAdapter).items.isEmpty(), false)
                return Unit
            }

            13 -> {
                val previous = firstArg as LayoutResult?
                val onChange = secondArg as (Any?) -> Any?
                val result = p1 as LayoutResult
                // Compared with equals, so a null previous result always fires onChange and an
                // equal result never does.
                if (previous != result) {
                    onChange.invoke(result)
                }
                return Unit
            }

            14 -> {
                val states = firstArg as ButtonStates
                val layer = secondArg as GraphicsLayer
                val scope = p1 as ContentDrawScope
                // Content is drawn first so the outline lands on top of it; the outline appears
                // while hovered or focused and is not drawn otherwise.
                scope.drawContent()
                if ((states.hovered.value as Boolean) || (states.focused.value as Boolean)) {
                    DrawContext.drawOutline(scope, layer, 0L, 0L, 0.0f, null, 126)
                }
                return Unit
            }

            15 -> {
                val items = firstArg as List<*>
                val holder = secondArg as CallbackHolder
                val scope = p1 as LayoutScope
                // A null result from mapPairs adds no records.
                val pairs = TextUtils2.mapPairs(items, holder.callback as (() -> Any?)?)
                if (pairs != null) {
                    for (i in 0 until pairs.size) {
                        val pair = pairs[i] as Pair<*, *>
                        val record = pair.first as LayoutRecord
                        val offsetProvider = pair.second as (() -> Any?)?
                        LayoutScope.addRecord(scope, record, if (offsetProvider != null) (offsetProvider.invoke() as Offset).packedValue else 0L)
                    }
                }
                return Unit
            }

            16 -> {
                val textFieldState = firstArg as TextFieldState
                val range = secondArg as AnnotatedRange
                val scope = p1 as GraphicsLayerScope
                val text = textFieldState.text
                val layoutState = textFieldState.layoutState
                val layout = layoutState.value as LinkScope?
                var path: Path? = null
                // The range path is built only when the stored layout was produced from the
                // current text; otherwise the shape and clip stay unchanged.
                if (text == layout?.layoutInput?.text) {
                    val currentLayout = layoutState.value as LinkScope?
                    if (currentLayout != null) {
                        val lineMapping = currentLayout.lineMapping
                        val visibleRange = TextFieldState.visibleRange(range, currentLayout)
                        if (visibleRange != null) {
                            val end = visibleRange.end
                            val start = visibleRange.start
                            val rangePath = currentLayout.getPathForRange(start, end)
                            path = rangePath
                            val firstBox = currentLayout.getBoundingBox(start)
                            val lastIndex = end - 1
                            val lastBox = currentLayout.getBoundingBox(lastIndex)
                            val left = if (lineMapping.getLineForOffset(start) == lineMapping.getLineForOffset(lastIndex)) Math.min(lastBox.left, firstBox.left) else 0.0f
                            val top = firstBox.top
                            // Packs the raw float bits of left and top; with left 10f and top 20f
                            // the translation below moves the path by (-10, -20), so the path sits
                            // at the layer's origin.
                            val packed = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                            // Flipping both sign bits moves the path by the negated offset.
                            rangePath.translate(packed xor (Long.MIN_VALUE or 0x80000000L))
                        }
                    }
                }
                if (path != null) {
                    // Setting a shape and clip makes the graphics layer draw only inside the
                    // link's text outline.
                    val shape = PaintHolder(path)
                    scope.shape = shape
                    scope.clip = true
                }
                return Unit
            }

            17 -> {
                val range = firstArg as AnnotatedRange
                val interactionState = (secondArg as CacheHolder).interactionState
                val drawScope = p1 as PayViewModel2
                val link = range.item as LinkAnnotationProvider
                val baseStyle = link.styles?.style
                // Bit 1 of the interaction state selects the focused style, bit 2 the hovered
                // style, bit 4 the pressed style.
                var focusedStyle: TextStyle? = if ((interactionState.intValue and 1) != 0) link.styles?.focusedStyle else null
                if (baseStyle != null) {
                    // Styles accumulate in the order base, focused, hovered, pressed, each merged
                    // onto the result so far; with flags 6 and a base style the result is base
                    // merged with null, then hovered, then pressed.
                    focusedStyle = baseStyle.merge(focusedStyle)
                }
                var hoveredStyle: TextStyle? = if ((interactionState.intValue and 2) != 0) link.styles?.hoveredStyle else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.merge(hoveredStyle)
                }
                val pressedStyle: TextStyle? = if ((interactionState.intValue and 4) != 0) link.styles?.pressedStyle else null
                // With no base and no active flags all three stay null, so mergedStyle is null.
                val mergedStyle = if (hoveredStyle != null) hoveredStyle.merge(pressedStyle) else pressedStyle
                val ref = kotlin.jvm.internal.s_2()
                // The merged style is passed with the range to the host's compute call and its
                // return value replaces drawScope.result.
                drawScope.result = drawScope.host.compute(ComputeTask(ref, range, mergedStyle, 14))
                return Unit
            }

            18 -> {
                val placedItems = firstArg as List<*>?
                val deferredItems = secondArg as List<*>?
                val scope = p1 as LayoutScope
                // Placed items carry a fixed Offset and are added before deferred items, whose
                // offsets come from providers; a null list is skipped.
                if (placedItems != null) {
                    for (i in 0 until placedItems.size) {
                        val pair = placedItems[i] as Pair<*, *>
                        LayoutScope.addRecord(scope, pair.first as LayoutRecord, (pair.second as Offset).packedValue)
                    }
                }
                if (deferredItems != null) {
                    for (i in 0 until deferredItems.size) {
                        val pair = deferredItems[i] as Pair<*, *>
                        val record = pair.first as LayoutRecord
                        val offsetProvider = pair.second as (() -> Any?)?
                        LayoutScope.addRecord(scope, record, if (offsetProvider != null) (offsetProvider.invoke() as Offset).packedValue else 0L)
                    }
                }
                return Unit
            }

            19 -> {
                val fragment = firstArg as PointListFragment2
                val adapter = secondArg as FlowHandlerBase
                // Only the refresh state is read; append and prepend states are ignored.
                val state = (p1 as LoadStates).refresh
                // Both error and not-loading states close the loading dialog. The compose view is
                // shown only when the adapter has no items. Any other refresh state changes
                // nothing.
                if (state is LoadStateError || state is LoadState.NotLoading) {
                    val dialog = fragment.loadingDialog
                    if (dialog != null) {
                        dialog.dismiss()
                        // Clearing the reference stops a later refresh from dismissing the same
                        // dialog twice.
                        fragment.loadingDialog = null
                    }
                    if (adapter.itemCount == 0) {
                        val binding = fragment.binding
                        if (binding != null) {
                            AccumulateUi.show(binding.composeView as ComposeView)
                        }
                    } else {
                        val binding = fragment.binding
                        if (binding != null) {
                            AccumulateUi.hide(binding.composeView as ComposeView)
                        }
                    }
                }
                return Unit
            }

            20 -> {
                val listener = firstArg as CouponListener
                val task = secondArg as RewardTask
                val context = p1 as Context
                // A new view is built on every call; the listener is set before the task is bound
                // with the fixed PAY_RESULT value.
                val view = RewardStageTaskView(context, 0)
                view.setActionListener(listener)
                view.bindTask(task, "PAY_RESULT")
                return view
            }

            else -> {
                val model = firstArg as RecordListModel
                val onItemClick = secondArg as (Any?) -> Any?
                val scope = p1 as ListScope
                // The card item is added first, so it sits ahead of the transaction rows in the
                // list.
                ListScope.addItem(scope, TransactionDetailKt.cardStyle)
                val pagingState = model.pagingState.value as TransactionRecordPagingState
                // Count is taken from the paging state at this moment; one interval of that many
                // rows is added, sharing one content-type lambda and one content lambda.
                val count = pagingState.count()
                val contentType = ViewModelCallback(6, pagingState)
                val content = TransactionListContent(pagingState, onItemClick)
                val composable = ComposableLambda(content, true, 802480018)
                scope.intervals.add(count, LazyItem(null, contentType, composable))
                return Unit
            }
        }
    }
}
