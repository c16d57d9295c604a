package app.coroutine

import android.app.Dialog
import android.content.res.Resources
import android.widget.TextView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.fragment.app.d0_2
import androidx.lifecycle.w0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.g_2
import androidx.room.a0_2
import androidx.room.a_2
import androidx.room.f0_2
import app.core2.MultiDispatcher
import blocks.DrawBlock
import com.transsion.widgetsbottomsheet.bottomsheet.OSPageView
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.rechargeReward.RewardListActivity
import com.welnorix.geniex.advertise.reward.WatchAdRewardFlowActivity
import com.welnorix.geniex.asset.AssetsActivity2
import com.welnorix.geniex.asset.HistoryActivity2
import com.welnorix.geniex.core.api.response.BalanceRewardRecordItem
import com.welnorix.geniex.widget.BottomSheet
import containers.BaseCollection
import containers.BaseMap
import core.NotImplementedFailure
import core.UnitValue
import coroutines.CoroutineLaunchers
import drawcache.DrawCacheScope
import drawing.DrawingScope
import drawing.DrawingTarget
import drawing.FillStyle
import drawing.StrokeStyle
import app.ui.DisposeAction
import effects.EffectHandle
import entries.NamedEntry
import events.OneTimeEvent
import foundation.BorderCache
import foundation.BorderNode
import foundation.BorderUtils
import foundation.CachedBorderAction
import foundation.ClickNode
import foundation.ClickNodeImpl
import foundation.RectBorderAction
import foundation.RoundRectBorderAction
import foundation.ScrollPosition
import geometry.Position
import geometry.RoundedBounds
import geometry.Sizes
import gestures.ScrollableContainerNode
import graphics.BitmapConfig
import graphics.BitmapImage
import graphics.Colors
import graphics.PathOutline
import graphics.RectangleOutline
import graphics.RoundedOutline
import graphics.ShapeOutline
import graphics.ShapePath
import graphics.SolidBrush
import graphics.TintFilter
import java.io.IOException
import java.util.Collections
import java.util.Objects
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt
import labels.TextItem
import app.account2.LoadStatus
import loading.LoadStatusUpdate
import menu.MenuBuilder
import net.NetworkCall
import node.DrawingResult
import node.Invalidatable
import node.NodeLocals
import node.TraversableNode
import pager.PageScrollJob
import pager.PagerStateHolder
import payload.Payload
import pointer.PointerChange
import prefs.MutablePrefs
import prefs.PrefKey
import runtime.DisposableScope
import selection.TextSelectionHandler
import sqlite.SqlDatabase
import state.StateReceiver
import app.db.HeartBeatStore
import status.LoadingState
import textfield.SelectionMode
import textfield.TextFieldState
import timer.TimerViewModel
import toast.ToastUtils
import transform.DrawTransform
import ui.DrawAction
import ui.RewardRecordAdapter
import unit.DpUtils
import util.IntSizes
import util.Ranges
import util.RoundRects
import util.TextStyler
import util.TimeFormats

/**
 * Merged callback: [id] selects the action to run and [capture] holds the
 * receiver the action was created with.
 */
class ActionDispatcher(@JvmField val id: Int, @JvmField val capture: Any?) : MultiDispatcher<Any?, Any?> {

    /**
     * This wraps a callback in action 2, which passes it the menu data of a
     * TextContextMenuDataNode.
     */
    constructor(callback: ActionDispatcher, marker: ConstructorMarker?) : this(2, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Actions 19, 22 and 23 start from this false value.
        var handled = false
        val unit = UnitValue.INSTANCE
        val captured = capture
        return when (id) {
            0 -> {
                val node = captured as ContextMenuNode
                val scope = arg as MenuBuilder
                node.content.invoke(scope, NodeLocals.currentValueOf(node, AndroidCompositionLocals_androidKt.b))
                unit
            }
            1 -> {
                val scope = captured as MenuBuilder
                (arg as MultiDispatcher<MenuBuilder, Any?>).invoke(scope)
                unit
            }
            2 -> {
                val callback = captured as ActionDispatcher
                val node = arg as TraversableNode
                // Any other node under this traverse key is a usage error and throws.
                if (node !is TextContextMenuDataNode) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                callback.invoke(node.menuData)
                // Returning true lets the traversal go on.
                true
            }
            3 -> {
                val holder = captured as PagerStateHolder
                val page = arg as Int
                holder.currentPage.setValue(page)
                unit
            }
            4 -> {
                val activity = captured as RewardListActivity
                val event = arg as OneTimeEvent?
                if (event != null) {
                    // A null event or a null consumed position leaves the list unchanged.
                    val position = event.consume() as Int?
                    if (position != null) {
                        val recyclerView = activity.binding?.recyclerView as RecyclerView?
                        val adapter = recyclerView?.adapter
                        val rewardAdapter = adapter as? RewardRecordAdapter
                        if (rewardAdapter != null) {
                            val item = rewardAdapter.items().get(position) as BalanceRewardRecordItem?
                            if (item != null) {
                                // The stored item gets exchangeStatus 2 and its row is redrawn
                                // before the toast text is chosen.
                                item.exchangeStatus = 2
                            }
                            rewardAdapter.notifyItemChanged(position, null)
                            val current = rewardAdapter.itemAt(position) as BalanceRewardRecordItem?
                            if (current != null) {
                                // The toast message depends on whether the item is a submit type.
                                val submit = current.isSubmitType()
                                try {
                                    val messageRes = if (submit) {
                                        R.string.game_redeem_submit_success
                                    } else {
                                        R.string.game_redeem_claim_success
                                    }
                                    ToastUtils.ensureInit()
                                    val text: CharSequence = try {
                                        ToastUtils.context.resources.getText(messageRes)
                                    } catch (e: Resources.NotFoundException) {
                                        // If the string resource is missing, the resource id
                                        // number is shown as the text.
                                        messageRes.toString()
                                    }
                                    ToastUtils.show(text)
                                } catch (e: Throwable) {
                                }
                            }
                        }
                    }
                }
                unit
            }
            5 -> {
                val database = captured as a0_2
                val db = arg as SqlDatabase
                database.h = db
                unit
            }
            6 -> {
                captured as f0_2
                arg as a_2
                throw NotImplementedFailure()
            }
            7 -> {
                val handle = captured as EffectHandle
                arg as DisposableScope
                // The returned DisposeAction holds the effect handle for disposal.
                DisposeAction(0, handle)
            }
            8 -> {
                val activity = captured as WatchAdRewardFlowActivity
                arg as Boolean
                WatchAdRewardFlowActivity.refreshRewardFlow(activity)
                unit
            }
            9 -> {
                val adapter = captured as g_2
                val update = arg as LoadStatusUpdate
                val loadState = update.status
                // Row 0 follows g_2.a of the old and new status: removed when it turns false,
                // inserted when it turns true, changed when it stays true. It is not touched when
                // it stays false or the status is equal.
                if (adapter.g as LoadStatus != loadState) {
                    val oldShown = g_2.a(adapter.g as LoadStatus)
                    val newShown = g_2.a(loadState)
                    if (oldShown && !newShown) {
                        adapter.notifyItemRemoved(0)
                    } else if (newShown && !oldShown) {
                        adapter.notifyItemInserted(0)
                    } else if (oldShown && newShown) {
                        adapter.notifyItemChanged(0)
                    }
                    // The new status is stored only after the notifications, so g_2.a above still
                    // sees the old one.
                    adapter.g = loadState
                }
                unit
            }
            // The collection itself is printed as a placeholder, so printing never recurses into
            // itself.
            10 -> if (arg === captured as BaseCollection<*>) "(this Collection)" else arg.toString()
            11 -> {
                val map = captured as BaseMap<*, *>
                val entry = arg as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // A key or value that is the map itself is printed as a placeholder.
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            12 -> {
                (captured as StateReceiver).accept(arg as Payload)
                unit
            }
            13 -> {
                val activity = captured as AssetsActivity2
                arg as Boolean
                AssetsActivity2.refreshAssets(activity)
                unit
            }
            14 -> {
                val activity = captured as HistoryActivity2
                val state = arg as LoadingState
                // The loading dialog is dismissed once loading ends; while loading, nothing
                // happens.
                if (!state.loading) {
                    activity.loadingDialog?.dismiss()
                }
                unit
            }
            15 -> {
                val view = captured as OSPageView
                val page = arg as Int
                view.g(page)
                unit
            }
            16 -> {
                val sheet = captured as BottomSheet
                val page = arg as Int
                CoroutineLaunchers.launch(w0_2.g(sheet), null, null, PageScrollJob(page, sheet, null, 1), 3)
                unit
            }
            17 -> {
                val view = captured as TextView?
                val millis = arg as Long
                // Zero or negative times and a null view leave the text as it is.
                if (millis > 0L && view != null) {
                    view.text = TimeFormats.format(millis)
                }
                unit
            }
            18 -> {
                val node = captured as BorderNode
                val scope = arg as DrawCacheScope
                val width = node.width
                val result: DrawingResult
                // Drawing needs a non-negative scaled width and a box with both sides above zero.
                // Anything else falls through to DrawBlock(14).
                if (scope.density * width >= 0.0f && Sizes.minDimension(scope.params.size()) > 0.0f) {
                    // A zero width still draws a one pixel hairline
                    val strokePx: Float
                    if (DpUtils.areEqual(node.width, 0.0f)) {
                        strokePx = 1.0f
                    } else {
                        val currentWidth = node.width
                        strokePx = ceil(scope.density * currentWidth)
                    }
                    val minDimension = Sizes.minDimension(scope.params.size())
                    val two = 2f
                    // The stroke is capped at half the smaller side, rounded up. For example,
                    // density 2 and width 1 give strokePx 2; on a 100x40 box the cap is ceil(40 /
                    // 2) = 20, so strokeWidth is 2, halfStroke is 1, borderSize is 98x38 and
                    // doubleStroke is 4.
                    val strokeWidth = min(strokePx, ceil(minDimension / two))
                    val halfStroke = strokeWidth / two
                    // Sizes are packed into a Long with the float bits of x in the high 32 bits
                    // and y in the low 32 bits. Here both halves hold halfStroke, so a 2px stroke
                    // gives the offset (1, 1).
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                            (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    val insetWidth = Float.fromBits((scope.params.size() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) - strokeWidth
                    val borderSize = (insetWidth.toRawBits().toLong() shl 32) or
                            (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubleStroke = strokeWidth * two
                    val fillArea: Boolean
                    // When two strokes do not fit across the smaller side, the whole area is
                    // filled instead of stroked. For example, on a 3x3 box with a 2px stroke,
                    // doubleStroke 4 is more than 3.
                    if (doubleStroke > Sizes.minDimension(scope.params.size())) {
                        fillArea = true
                    } else {
                        fillArea = false
                    }
                    val outline = node.shape.createOutline(scope.params.size(), scope.params.layoutDirection, scope)
                    if (outline is PathOutline) {
                        val brush = node.brush
                        val path = outline.path
                        if (fillArea) {
                            result = scope.drawWith(DrawAction(19, outline, brush))
                        } else {
                            val config: Int
                            val tint: TintFilter?
                            if (brush is SolidBrush) {
                                val color = Colors.withAlpha(1.0f, brush.color)
                                tint = TintFilter(5, color)
                                config = 1
                            } else {
                                tint = null
                                config = 0
                            }
                            val bounds = path.bounds()
                            val top = bounds.top
                            val left = bounds.left
                            if (node.cache == null) {
                                node.cache = BorderCache()
                            }
                            val cache = node.cache!!
                            var borderPath = cache.path
                            if (borderPath == null) {
                                borderPath = ShapePath()
                                cache.path = borderPath
                            }
                            borderPath.reset()
                            ShapePath.addBounds(borderPath, bounds)
                            borderPath.combine(borderPath, path, 0)
                            val bitmapRef = Ref.ObjectRef<BitmapImage>()
                            val bitmapSize = (ceil(bounds.right - left).toInt().toLong() shl 32) or
                                    (ceil(bounds.bottom - top).toInt().toLong() and 0xffffffffL)
                            val cacheEntry = node.cache!!
                            var bitmap = cacheEntry.bitmap
                            var canvas = cacheEntry.canvas
                            val currentConfig: BitmapConfig?
                            if (bitmap != null) {
                                val value = bitmap.config()
                                currentConfig = BitmapConfig(value)
                            } else {
                                currentConfig = null
                            }
                            val configMatches: Int
                            // A cached bitmap whose config value is 0 is accepted for any
                            // requested config. Otherwise a bitmap is needed whose config equals
                            // the requested one.
                            if (currentConfig == null || currentConfig.value != 0) {
                                val existingConfig: BitmapConfig?
                                if (bitmap != null) {
                                    val value = bitmap.config()
                                    existingConfig = BitmapConfig(value)
                                } else {
                                    existingConfig = null
                                }
                                if (existingConfig == null || config != existingConfig.value) {
                                    configMatches = 0
                                } else {
                                    configMatches = 1
                                }
                            } else {
                                configMatches = 1
                            }
                            // Reuse the cached bitmap while it is large enough and has a fitting config
                            var reuse = false
                            if (bitmap != null && canvas != null) {
                                val scopeWidth = Float.fromBits((scope.params.size() shr 32).toInt())
                                val raw = bitmap.bitmap
                                // Reuse compares the current draw size with the raw bitmap size,
                                // so a smaller box keeps the larger cached bitmap.
                                if (!(scopeWidth > raw.width) &&
                                    !(Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) > raw.height) &&
                                    configMatches != 0
                                ) {
                                    reuse = true
                                }
                            }
                            if (!reuse) {
                                // A new bitmap is sized from the path bounds, rounded up to whole
                                // pixels.
                                bitmap = ShapeOutline.createBitmap((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), config)
                                cacheEntry.bitmap = bitmap
                                canvas = ShapeOutline.createCanvas(bitmap)
                                cacheEntry.canvas = canvas
                            }
                            val image = bitmap!!
                            val imageCanvas = canvas!!
                            var drawingScope = cacheEntry.drawScope
                            if (drawingScope == null) {
                                drawingScope = DrawingScope()
                                cacheEntry.drawScope = drawingScope
                            }
                            val context = drawingScope.context
                            val params = drawingScope.params
                            val drawSize = IntSizes.toSize(bitmapSize)
                            val layoutDirection = scope.params.layoutDirection
                            val target: DrawingTarget = drawingScope
                            val previousDensity = params.density
                            val previousDirection = params.layoutDirection
                            val previousCanvas = params.canvas
                            val previousSize = params.size
                            // The cached drawing scope is pointed at the bitmap canvas for this
                            // draw. Its previous density, direction, canvas and size are restored
                            // below, after the canvas restore.
                            params.density = scope
                            params.layoutDirection = layoutDirection
                            params.canvas = imageCanvas
                            params.size = drawSize
                            imageCanvas.save()
                            DrawingTarget.drawRectDefault(target, Colors.BLACK, 0L, drawSize, 0.0f, null, 58)
                            val dx = -left
                            val dy = -top
                            (context.transform as DrawTransform).translate(dx, dy)
                            try {
                                // A stroke is centred on the path, so a width of doubleStroke
                                // reaches strokeWidth on each side of the outline.
                                DrawingTarget.drawPathDefault(target, outline.path, brush, 0.0f, StrokeStyle(doubleStroke, 0.0f, 0, 0, 30), 52)
                                val targetWidth = Float.fromBits((target.size() shr 32).toInt())
                                val one = 1f
                                // The scale is (size + 1) / size about the centre, e.g. 101 / 100
                                // = 1.01 for a 100px wide target. This grows the path by one pixel
                                // overall.
                                val scaleX = (targetWidth + one) / Float.fromBits((target.size() shr 32).toInt())
                                val scaleY = (Float.fromBits((target.size() and 0xffffffffL).toInt()) + one) /
                                        Float.fromBits((target.size() and 0xffffffffL).toInt())
                                val pivot = target.center()
                                val savedSize = context.currentSize()
                                context.canvas().save()
                                try {
                                    (context.transform as DrawTransform).scale(scaleX, scaleY, pivot)
                                    DrawingTarget.drawPathDefault(target, borderPath, brush, 0.0f, null, 28)
                                } finally {
                                    context.canvas().restore()
                                    context.updateSize(savedSize)
                                }
                            } finally {
                                (context.transform as DrawTransform).translate(-dx, -dy)
                            }
                            imageCanvas.restore()
                            params.density = previousDensity
                            params.layoutDirection = previousDirection
                            params.canvas = previousCanvas
                            params.size = previousSize
                            // This lets the platform prepare the bitmap before the cached action
                            // draws it.
                            image.bitmap.prepareToDraw()
                            // The cached action reads the image through this Ref.
                            bitmapRef.element = image
                            result = scope.drawWith(CachedBorderAction(bounds, bitmapRef, bitmapSize, tint, 0))
                        }
                    } else if (outline is RoundedOutline) {
                        val brush = node.brush
                        val roundRect = outline.roundRect
                        if (RoundRects.isSimple(roundRect)) {
                            val cornerRadius = roundRect.topLeftRadius
                            // Simple round rects are drawn as one stroked round rect. Other shapes
                            // are built as paths in the shared BorderCache.
                            val stroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                            result = scope.drawWith(
                                RoundRectBorderAction(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke)
                            )
                        } else {
                            if (node.cache == null) {
                                node.cache = BorderCache()
                            }
                            val cache = node.cache!!
                            var borderPath = cache.path
                            if (borderPath == null) {
                                borderPath = ShapePath()
                                cache.path = borderPath
                            }
                            borderPath.reset()
                            ShapePath.addRoundedBounds(borderPath, roundRect)
                            if (!fillArea) {
                                val inner = ShapePath()
                                // The inner edge lies strokeWidth inside the outer one, e.g. from
                                // 2 to 98 on a 100 wide box with a 2px stroke. Each corner radius
                                // is shrunk by BorderUtils.shrinkCorner.
                                val innerRight = roundRect.width() - strokeWidth
                                val innerBottom = roundRect.height() - strokeWidth
                                val topLeftRadius = BorderUtils.shrinkCorner(strokeWidth, roundRect.topLeftRadius)
                                val topRightRadius = BorderUtils.shrinkCorner(strokeWidth, roundRect.topRightRadius)
                                val bottomLeftRadius = BorderUtils.shrinkCorner(strokeWidth, roundRect.bottomLeftRadius)
                                val bottomRightRadius = BorderUtils.shrinkCorner(strokeWidth, roundRect.bottomRightRadius)
                                ShapePath.addRoundedBounds(
                                    inner,
                                    RoundedBounds(strokeWidth, strokeWidth, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
                                )
                                borderPath.combine(borderPath, inner, 0)
                            }
                            result = scope.drawWith(DrawAction(18, borderPath, brush))
                        }
                    } else {
                        // Only path, rounded and rectangle outlines are handled; any other outline
                        // throws d0_2.
                        if (outline !is RectangleOutline) {
                            throw d0_2()
                        }
                        val brush = node.brush
                        // When stroking, the rectangle is inset by halfStroke so a centred stroke
                        // covers 0..strokeWidth from each edge. For example, on 100x40 with a 2px
                        // stroke the rect is at (1, 1), size 98x38.
                        val start = if (fillArea) 0L else topLeft
                        val size = if (fillArea) scope.params.size() else borderSize
                        val style = if (fillArea) FillStyle.INSTANCE else StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                        result = scope.drawWith(RectBorderAction(brush, start, size, style))
                    }
                } else {
                    result = scope.drawWith(DrawBlock(14))
                }
                result
            }
            19 -> {
                val found = captured as Ref.BooleanRef
                val node = arg as TraversableNode
                // Once a node has been found, the flag stays true. Otherwise only an enabled node
                // sets it. Every visited node is cast to ScrollableContainerNode.
                if (!found.element) {
                    if ((node as ScrollableContainerNode).enabled) {
                        handled = true
                    }
                } else {
                    handled = true
                }
                found.element = handled
                // The return value is true while no enabled node has been found, and false from
                // then on.
                !handled
            }
            20 -> {
                val node: ClickNode = captured as ClickNodeImpl
                arg as Position
                // A click on a disabled node is ignored.
                if (node.enabled) {
                    node.onClick.invoke()
                }
                unit
            }
            21 -> {
                val invalidatable = captured as Invalidatable
                arg as DrawingTarget
                invalidatable.invalidate()
                unit
            }
            22 -> {
                val scroll = captured as ScrollPosition
                val delta = arg as Float
                val position = scroll.value
                // For example, position 10, delta 2.6 and accumulated 0.3 give target 12.9. With
                // max 100, consumed is 2.9, the position becomes 13 and -0.1 is carried.
                val target = position.intValue() + delta + scroll.accumulated
                // The target is kept between 0 and the current maximum.
                val clamped = Ranges.coerce(target, 0.0f, scroll.maxValue.intValue().toFloat())
                // handled is still false here, so exact is true only when the target needed no
                // clamping.
                val exact = if (target == clamped) true else handled
                val consumed = clamped - position.intValue()
                // Whole pixels go to the position, the remainder is carried to the next call
                val rounded = consumed.roundToInt()
                position.setIntValue(position.intValue() + rounded)
                scroll.accumulated = consumed - rounded
                // An unclamped move reports the full delta as used. A clamped one reports only
                // what moved; with max 12 in the example above, that is 2.
                if (!exact) consumed else delta
            }
            23 -> {
                val handler = captured as TextSelectionHandler
                val change = arg as PointerChange
                val position = change.position
                val state = handler.state as TextFieldState
                // The selection moves only with focus, non-empty text and a finished text layout.
                // The pointer change is consumed only in that case.
                if (state.hasFocus() && state.textValue().annotated.text.length != 0) {
                    val layout = state.layoutState
                    if (layout != null && layout.result() != null) {
                        handler.updateSelection(state.textValue(), position, false, SelectionMode.DEFAULT)
                        handled = true
                    }
                }
                if (handled) {
                    change.consume()
                }
                unit
            }
            24 -> {
                val counter = captured as Ref.IntRef
                val entry = arg as NamedEntry
                "${counter.element++}:${entry.label()}"
            }
            25 -> {
                val store = captured as HeartBeatStore
                val prefs = arg as MutablePrefs
                val countKey = HeartBeatStore.COUNT_KEY
                var count = 0L
                // Keeps only today's value in every set entry and stores how many were kept
                for (entry in prefs.asMap().entries as Set<Map.Entry<*, *>>) {
                    if (entry.value is Set<*>) {
                        val key = entry.key as PrefKey
                        val value = entry.value as Set<*>
                        // Today is formatted again for every entry.
                        val today = store.formatDay(System.currentTimeMillis())
                        if (value.contains(today)) {
                            val elements = arrayOf<Any?>(today)
                            val set = HashSet<Any>(1)
                            val element = Objects.requireNonNull(elements[0])
                            if (!set.add(element)) {
                                throw IllegalArgumentException("duplicate element: $element")
                            }
                            // Each kept entry is replaced by an unmodifiable set holding only
                            // today's value.
                            prefs.put(key, Collections.unmodifiableSet(set))
                            count += 1L
                            continue
                        }
                        prefs.remove(key)
                    }
                }
                // The count key is removed rather than stored as zero.
                if (count == 0L) {
                    prefs.remove(countKey)
                } else {
                    prefs.put(countKey, count)
                }
                // This action returns null, not the unit value.
                null
            }
            26 -> {
                val call = captured as NetworkCall
                arg as IOException
                // An IOException only marks the call as failed.
                call.failed = true
                unit
            }
            27 -> {
                val dialog = captured as Dialog
                arg as DisposableScope
                dialog.show()
                // The dialog is shown at once. The returned DisposeAction(4, dialog) holds the
                // dialog for disposal.
                DisposeAction(4, dialog)
            }
            28 -> {
                val item = captured as TextItem
                val view = arg as TextView
                val text = item.text
                // A null text is shown as an empty string. Extra styling is applied only when
                // present.
                view.text = text ?: ""
                val extra = item.extra
                if (extra != null) {
                    TextStyler.apply(view, extra)
                }
                unit
            }
            else -> {
                // Every id outside 0..28 lands here and is cast to TimerViewModel. The Long
                // argument is only cast.
                val model = captured as TimerViewModel
                (arg as Long).toLong()
                model.finished.update(true)
                unit
            }
        }
    }
}
