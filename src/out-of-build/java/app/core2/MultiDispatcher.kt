/*
 * Wraps a single delegate object and exposes it through many unrelated interfaces, so one class
 * can act as a database driver, an animation spec, a scroll and fling handler, a loader factory,
 * an IPC and insets callback, a dialog builder facade and a notification view filler. Each
 * constructor picks an integer kind and builds or receives the target object, and most methods
 * begin by casting target to the type they need. A method is therefore only usable on an instance
 * whose constructor stored that type. kind also steers branches in createLoader and sendMessage,
 * and restartDelayedJob overwrites target with the Job it launches. The notification methods share
 * loadBitmap and the companion's fillTemplate to fill RemoteViews from push, promo and threshold
 * messages.
 */
package app.core2

import accessibility.NodeInfo
import accessibility.ProviderBridge
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import animation.AnimVector
import animation.AnimationStates
import animation.DecaySpec
import animation.FloatSpec
import animation.FloatSpring
import animation.VectorSpec
import blocks.CountdownBlock
import blocks.FinishBlock
import blocks.PrefetchBlock
import blocks.TickBlock
import body.ResponseContent
import callbacks.FinishCallback
import callbacks.TickCallback
import canvas.Graphic
import com.welnorix.geniex.R
import compositions.CompositionParser
import compositions.ParseResult
import db.DbConnection
import db.DbDriver
import dbconnection.HelperConnection
import dbhelper.DbOpenHelper
import diagnostics.ErrorLog
import events.EventSink
import files.DataFile
import flinging.FlingTarget
import flows.ActionFlow
import flows.BlockFlow
import flows.OperatorFlow
import gestures.DecayAnimations
import gestures.FlingAnimator
import gestures.FlingResult
import graphics.ArgumentChecks
import handles.WrappedObject
import app.upgrade.HeaderHolder
import http.ApiResponse
import http.BodyConverter
import http.CallCallback
import http.CompletableResult
import http.RemoteCall
import images.RequestBuilder
import insets.InsetsCallback
import insets.InsetsController
import ipc.CallbackProxy
import ipc.ListenerProxy
import ipc.ParcelWriter
import ipc.RemoteProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import layout.ConstrainedRef
import lazylist.LayoutSnapshot
import lazylist.LazyState
import loaders.FetcherFactory
import loaders.KeyedSource
import loaders.ModelSource
import loaders.ResourceSource
import loaders.SourceCache
import loaders.SourceFactory
import loaders.SourceRegistry
import loaders.UriSource
import logging.CacheLogger
import metrics.PackedConstraints
import parser.ArrayNode
import parser.ContainerNode
import parser.NumberNode
import parser.ObjectNode
import parser.StringNode
import pool.ConnectionRegistry
import push.PromoMessage
import push.PushMessage
import push.ThresholdMessage
import remote.RemoteClient
import scheduling.TaskQueueRunner
import scope.LaunchScope
import scrolling.ScrollHost
import snapshots.StateFrames
import specs.FloatVectorSpec
import springs.SpringArray
import suppliers.ValueSupplier
import tasks.BitmapLoadTask
import threads.NamedThreadFactory
import units.dpToPixels
import util.UsageFormatter
import widgets.AppDialog
import widgets.DialogBuilder
import widgets.SimpleSpring
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Optional
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

/**
 * kind selects the branches in createLoader and sendMessage and, in the kind-only and context
 * constructors, which object is built for target. target is the one delegate that the casting
 * methods reinterpret, so calling a method whose cast does not match the stored object throws
 * ClassCastException. target is mutable because restartDelayedJob swaps in the running Job.
 */
class MultiDispatcherUnreached(
    @JvmField val kind: Int,
    @JvmField var target: Any?
) : DbDriver, VectorSpec, ValueSupplier, CallCallback, BodyConverter, FlingTarget, FlingAnimator, InsetsCallback,
    SourceFactory, FetcherFactory, EventSink {

    /**
     * The call itself is not read; only the response is handed to the CompletableResult held as
     * target.
     */
    override fun complete2(e: RemoteCall, r: ApiResponse) {
        val it = target as CompletableResult
        it.complete(r)
    }

    /**
     * Failure path of the same callback: the throwable completes the stored CompletableResult
     * exceptionally instead of with a value.
     */
    override fun completeWithError(e: RemoteCall, t: Throwable) {
        (target as CompletableResult).completeExceptionally(t)
    }

    /**
     * Returned with its sign flipped, e.g. a factor of 64 from the NestedScrollView is reported as
     * -64.
     */
    override val scrollFactor: Float
        get() {
            return -(target as NestedScrollView).verticalScrollFactorCompat
        }

    /**
     * This and the other spec methods pass straight through to the FloatVectorSpec built by the
     * spring constructor, so they only work on instances made that way.
     */
    override fun computeOffset(startTimeMillis: Long, start: AnimVector, end: AnimVector, velocity: AnimVector): AnimVector {
        return (target as FloatVectorSpec).computeOffset(startTimeMillis, start, end, velocity)
    }

    override fun computeValue(playTime: Long, start: AnimVector, end: AnimVector, velocity: AnimVector): AnimVector {
        return (target as FloatVectorSpec).computeValue(playTime, start, end, velocity)
    }

    // Shrinks the drawing area by the given insets and moves the origin to the top-left inset.
    fun setBounds(x: Float, y: Float, left: Float, top: Float) {
        val it = target as Graphic
        val transform = it.transform
        // size packs width as float bits in the upper 32 bits and height in the lower 32; the new
        // width is width minus (left + x), e.g. width 100 with x 10 and left 20 gives 70.
        val rightFrom = Float.fromBits((it.size shr 32).toInt()) - (left + x)
        // Same for height from the low half: height 50 minus (top 15 + y 5) gives 30.
        val bottomFrom = Float.fromBits((it.size and 0xffffffffL).toInt()) - (top + y)
        // Repacks in the same high-width, low-height layout; the mask stops a negative height's
        // sign-extended bits from spilling into the width half.
        val packed = (bottomFrom.toRawBits().toLong() and 0xffffffffL) or (rightFrom.toRawBits().toLong() shl 32)
        // Unpacks again and routes a negative width or height to ArgumentChecks.reject before size
        // is written; NaN also fails the >= test.
        if (!(Float.fromBits((packed shr 32).toInt()) >= 0.0f && Float.fromBits((packed and 0xffffffffL).toInt()) >= 0.0f)) {
            ArgumentChecks.reject("Width and height must be greater than or equal to zero")
        }
        it.size = packed
        // Offsetting by (x, y) after resizing makes the shrunken area start at the inset corner.
        transform.offset(x, y)
    }

    constructor(client: RemoteClient, proxy: RemoteProxy, kind: Int) : this(kind, proxy)

    /**
     * pivot is packed like size: x float bits in the high half, y float bits in the low half.
     */
    fun rotateAround(degrees: Float, pivot: Long) {
        val transform = (target as Graphic).transform
        val x = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(x)
        val y = (pivot and 0xffffffffL).toInt()
        // The offset, rotate, negative offset order makes the rotation turn about the pivot point
        // rather than the origin.
        transform.offset(pivotX, Float.fromBits(y))
        transform.rotate(degrees)
        transform.offset(-Float.fromBits(x), -Float.fromBits(y))
    }

    /**
     * Same pivot sandwich as rotateAround, with scaling instead of rotation; e.g. scaling by 2
     * about (10, 10) leaves that point where it was.
     */
    fun transformPivot(sx: Float, sy: Float, pivot: Long) {
        val transform = (target as Graphic).transform
        val x = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(x)
        val y = (pivot and 0xffffffffL).toInt()
        transform.offset(pivotX, Float.fromBits(y))
        transform.scale(sx, sy)
        transform.offset(-Float.fromBits(x), -Float.fromBits(y))
    }

    /**
     * A zero delta reports no scroll; any other value first aborts a running scroll and then
     * flings with the delta truncated to an Int, so 0.9 flings with 0.
     */
    override fun scrollByDelta(delta: Float): Boolean {
        if (delta == 0.0f) return false
        stopScroll()
        (target as NestedScrollView).fling(delta.toInt())
        return true
    }

    /**
     * A null from the delegate becomes Optional.empty() rather than null; the argument must be a
     * ResponseContent or the cast throws.
     */
    override fun lookupOptional(packageName: Any?): Any? {
        val id = packageName as ResponseContent
        val name = (target as BodyConverter).lookupOptional(id)
        return Optional.ofNullable(name)
    }

    constructor(provider: MultiHandler, dataFile: DataFile) : this(0, provider)

    /**
     * Returns null for every h; getSavedFragment does the same.
     */
    fun getPendingFragment(h: Int): NodeInfo? {
        return null
    }

    override fun interpolate(scaleX: AnimVector, scaleY: AnimVector, rotation: AnimVector): AnimVector {
        return (target as FloatVectorSpec).interpolate(scaleX, scaleY, rotation)
    }

    /**
     * Always false; the cast only throws when target is not a FloatVectorSpec.
     */
    override fun canScrollVertically(): Boolean {
        target as FloatVectorSpec
        return false
    }

    /**
     * Returns false for every node and action, so no action is reported as handled.
     */
    fun handleAction(nodeId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Builds one prefetch request per entry of the line that state selects and returns the handles
     * in the same order; with no layout available the list comes back empty.
     */
    fun collectItems(state: Int): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        val it = target as LazyState
        // Switching to a non-observable snapshot keeps these layout reads from reaching the
        // current read observer; the finally block restores it even if scheduling throws.
        val snapshot = StateFrames.current()
        val previous = snapshot?.readObserver()
        val sp = StateFrames.makeNonObservable(snapshot)
        try {
            // useCached prefers the stored layout over the live state value; either can be null,
            // which skips scheduling.
            val m = if (it.useCached) it.cachedLayout else it.layoutState.value as LayoutSnapshot?
            if (m != null) {
                // One counter, starting at 1, is shared by every PrefetchBlock created in this
                // call.
                val counter = Ref.IntRef()
                counter.element = 1
                val items = m.lineItems.invoke(state) as List<*>
                val s = items.size
                var i = 0
                while (i < s) {
                    // Each entry pairs an item index with packed constraints, e.g. (4,
                    // constraints) schedules item 4.
                    val entry = items[i] as Pair<*, *>
                    val prefetcher = it.prefetcher
                    val itemIndex = (entry.first as Number).toInt()
                    val constraints = (entry.second as PackedConstraints).value
                    // Each block receives the whole item list, the line and the layout, not just
                    // this entry.
                    list.add(prefetcher.schedule(itemIndex, constraints, false, PrefetchBlock(null, counter, items, state, m)))
                    i++
                }
            }
        } finally {
            StateFrames.restore(snapshot, sp, previous)
        }
        return list
    }

    /**
     * The label is resolved from the resource id at call time through the dialog's context, not
     * when the dialog is shown.
     */
    fun setNegativeButton(text: Int, listener: DialogInterface.OnClickListener) {
        val it = target as DialogBuilder
        val params = it.params
        params.negativeText = params.context.getText(text)
        params.negativeListener = listener
    }

    /**
     * kind 19 pairs with the SourceCache the kind-only constructor stores; kind 20 expects
     * Resources as target and asks the registry for a Uri-to-ParcelFileDescriptor source to
     * delegate to; every other kind wraps this instance itself in a UriSource.
     */
    override fun createLoader(factory: SourceRegistry): ModelSource {
        return when (this.kind) {
            19 -> {
                KeyedSource(1, target as SourceCache)
            }
            20 -> {
                val asset = factory.build(Uri::class.java, ParcelFileDescriptor::class.java)
                ResourceSource(target as Resources, asset)
            }
            else -> {
                UriSource(this)
            }
        }
    }

    /**
     * The !! turns a null from the builder into a NullPointerException.
     */
    fun createDialog(): AppDialog {
        val it = target as DialogBuilder
        val dialog = it.create()!!
        return dialog
    }

    /**
     * A null databaseName means in-memory, and only ":memory:" is accepted. Otherwise names match
     * if the full strings are equal or their parts after the last slash are, e.g.
     * "/data/db/app.db" and "app.db" both end in "app.db".
     */
    override fun openDatabase(fileName: String): DbConnection {
        val it = target as DbOpenHelper
        val databaseName = it.databaseName
        if (databaseName == null) {
            if (fileName != ":memory:") {
                val message = "This driver is configured to open an in-memory database but a file-based named '" + fileName + "' was requested."
                throw IllegalArgumentException(message)
            }
        } else if (databaseName != fileName && databaseName.substringAfterLast('/') != fileName.substringAfterLast('/')) {
            val message = "This driver is configured to open a database named '" + it.databaseName + "' but '" + fileName + "' was requested."
            throw IllegalArgumentException(message)
        }
        // Reached only after the name check passes; the connection wraps whatever database the
        // helper opens.
        return HelperConnection(it.obtainDatabase())
    }

    /**
     * Hands out the raw delegate with no cast.
     */
    override fun get(): Any? {
        return target
    }

    /**
     * Translates the drawing transform without changing size, unlike setBounds.
     */
    fun moveBy(dx: Float, dy: Float) {
        (target as Graphic).transform.offset(dx, dy)
    }

    fun getSavedFragment(h: Int): NodeInfo? {
        return null
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        (target as DialogBuilder).params.dismissListener = listener
    }

    /**
     * target must be a DecaySpec. The range is 0 to interval, and the magnitude of initialVelocity
     * takes the sign of interval: velocity -300 with interval 50 yields 300, with -50 yields -300,
     * and interval 0 yields 0.
     */
    override suspend fun animateFling(sticky: ScrollHost, initialVelocity: Float, interval: Float, type: (Float) -> Unit): FlingResult {
        val selectedTabKey = initialVelocity
        val buildableType = interval
        val range = AnimationStates.create(0f, buildableType)
        val typeKey = Math.abs(selectedTabKey)
        val sourceStartInset = Math.signum(buildableType) * typeKey
        return DecayAnimations.animate(sticky, sourceStartInset, selectedTabKey, range, target as DecaySpec, type)
    }

    /**
     * Reports support unconditionally.
     */
    override val isSupported: Boolean
        get() {
            return true
        }

    /**
     * kind 6 sends through a ListenerProxy with transaction code 3; every other kind sends through
     * a CallbackProxy with code 4. In both cases the wrapped object is written as a binder
     * interface into a freshly obtained parcel.
     */
    override fun sendMessage(m: WrappedObject) {
        try {
            when {
                this.kind != 6 -> {
                    val it: RemoteProxy = target as CallbackProxy
                    val result = m.wrapper()
                    val parcel = it.obtainParcel()
                    ParcelWriter.writeInterface(parcel, result)
                    it.transact(parcel, 4)
                }
                else -> {
                    val it: RemoteProxy = target as ListenerProxy
                    val result = m.wrapper()
                    val parcel = it.obtainParcel()
                    ParcelWriter.writeInterface(parcel, result)
                    it.transact(parcel, 3)
                }
            }
        } catch (e: RemoteException) {
            // A RemoteException is logged to ErrorLog and swallowed, so callers see no failure.
            ErrorLog.report("", e)
        }
    }

    /**
     * Fills icon, title and content for the three message types; any other data leaves the views
     * untouched. A failed image load still sets a null bitmap and the texts.
     */
    suspend fun updateNotificationIcon(builder: RemoteViews, data: Any?) {
        when (data) {
            is PushMessage -> {
                val icon: Bitmap? = loadBitmap(data.imageUrl)
                builder.setImageViewBitmap(R.id.iv_ntf, icon)
                val tv_title = data.title
                val content = data.content
                builder.setTextViewText(R.id.tv_title, tv_title)
                builder.setTextViewText(R.id.tv_content, content)
            }
            is PromoMessage -> {
                val icon: Bitmap? = loadBitmap(data.imageUrl)
                builder.setImageViewBitmap(R.id.iv_ntf, icon)
                val tv_title = data.title
                val content = data.content
                builder.setTextViewText(R.id.tv_title, tv_title)
                builder.setTextViewText(R.id.tv_content, content)
            }
            is ThresholdMessage -> {
                // Threshold messages take image and title from their config; the content is the
                // template filled with name, formatted usage and the time as day/month/year
                // hours:minutes.
                val icon: Bitmap? = loadBitmap(data.config.imageUrl)
                builder.setImageViewBitmap(R.id.iv_ntf, icon)
                val tv_title = data.config.thresholdMainTitle
                val content = fillTemplate(data.config.thresholdOtherTitle, data.name, UsageFormatter.format(data.usage), DateFormat.format("dd/MM/yyyy HH:mm", data.time).toString())
                builder.setTextViewText(R.id.tv_title, tv_title)
                builder.setTextViewText(R.id.tv_content, content)
            }
            else -> return
        }
    }

    /**
     * The map is stored as its single toString form, like {a=1}, not as separate headers.
     */
    override fun setHeaders(headers: HashMap<String, String>) {
        val provider = target as HeaderHolder
        provider.headerText = headers.toString()
    }

    /**
     * Replaces the plain message with a TextView of 14sp text, 24dp start and end padding, 8dp top
     * padding and none at the bottom, styled with the secondary text color.
     */
    fun setCustomMessageView(message: String) {
        val padding = dpToPixels(24)
        val it = target as DialogBuilder
        val txtMessage = TextView(it.context)
        txtMessage.text = message
        txtMessage.setTextColor(it.context.getColor(R.color.os_text_secondary_hios))
        txtMessage.textSize = 14f
        txtMessage.setPaddingRelative(padding, dpToPixels(8), padding, 0)
        val args = it.params
        args.customView = txtMessage
        args.customViewId = 0
    }

    override fun createStreamFetcher(model: Uri): com.bumptech.glide.load.data.e_2<*> {
        return com.bumptech.glide.load.data.a_2(
                target as ContentResolver,
                model,
                1
            )
    }

    /**
     * Accepts the event and does nothing.
     */
    fun onCallbackEvent(eventId: Int, callbackId: NodeInfo?, transitionName: String?, scene: Bundle?) = Unit

    /**
     * Chooses a decoder from contentType and the key's path: zip types or a ".lottie" key go to
     * fromZip, gzip types or a ".tgs" key go through GZIPInputStream, anything else is parsed as
     * JSON; a null contentType counts as JSON. Example: key "anim.tgs?v=2" is cut at '?' to
     * "anim.tgs" and takes the gzip path.
     */
    fun parseComposition(context: Context, cacheKey: String?, stream: InputStream, contentType: String?, contentEncoding: String?): ParseResult {
        val it = target as MultiHandler
        val contentTypeLower = contentType ?: "application/json"
        // cacheKey is dereferenced with !!, so a null key throws unless the content type already
        // names a zip format.
        if (!contentTypeLower.contains("application/zip") &&
            !contentTypeLower.contains("application/x-zip") &&
            !contentTypeLower.contains("application/x-zip-compressed") &&
            !cacheKey!!.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }[0].endsWith(".lottie")
        ) {
            return if (contentTypeLower.contains("application/gzip") ||
                contentTypeLower.contains("application/x-gzip") ||
                cacheKey!!.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }[0].endsWith(".tgs")
            ) {
                CacheLogger.trace()
                // With a non-null contentEncoding the stream is first written to a temp file and
                // parsed from there with the cache key; otherwise it is parsed straight from the
                // stream with no key.
                val file = if (contentEncoding != null) it.writeTempFile(
                    cacheKey,
                    stream, CacheFileType.GZIP
                ) else null
                val composition =  if (file != null) {
                    val fis = FileInputStream(file)
                    CompositionParser.fromJson(GZIPInputStream(fis), cacheKey)
                } else {
                    CompositionParser.fromJson(GZIPInputStream(stream), null)
                }
                // Only a successful parse from a temp file is promoted: every ".temp" in the temp
                // file's path is removed and the file renamed to that path.
                if (contentEncoding != null && composition.value != null) {
                    val cacheFile = File(it.cacheDir(), MultiHandler.fileNameFor(
                        cacheKey, CacheFileType.GZIP, true
                    ))
                    val toCacheFile = File(cacheFile.absolutePath.replace(".temp", ""))
                    val renamed = cacheFile.renameTo(toCacheFile)
                    CacheLogger.trace()
                    // A failed rename is only logged; the parsed result is returned either way.
                    if (!renamed) {
                        CacheLogger.warn(
                            "Unable to rename cache file " + cacheFile.absolutePath + " to " + toCacheFile.absolutePath + "."
                        )
                    }
                }
                composition
            } else {
                CacheLogger.trace()
                val file = if (contentEncoding != null) it.writeTempFile(
                    cacheKey,
                    stream, CacheFileType.JSON
                ) else null
                // JSON path mirrors the gzip one, minus the decompression.
                val composition =  if (file != null) CompositionParser.fromJson(FileInputStream(file.absolutePath), cacheKey) else CompositionParser.fromJson(stream, null)
                if (contentEncoding != null && composition.value != null) {
                    val cacheFile = File(it.cacheDir(), MultiHandler.fileNameFor(
                        cacheKey, CacheFileType.JSON, true
                    ))
                    val toCacheFile = File(cacheFile.absolutePath.replace(".temp", ""))
                    val renamed = cacheFile.renameTo(toCacheFile)
                    CacheLogger.trace()
                    if (!renamed) CacheLogger.warn("Unable to rename cache file " + cacheFile.absolutePath + " to " + toCacheFile.absolutePath + ".")
                }
                composition
            }
        }
        // Zip branch, reached for zip content types or ".lottie" keys; fromZip also receives the
        // Context.
        CacheLogger.trace()
        val file = if (contentEncoding != null) it.writeTempFile(
            cacheKey, stream, CacheFileType.ZIP
        ) else null
        val composition =  if (file == null) {
            CompositionParser.fromZip(context, ZipInputStream(stream), null)
        } else {
            val fis = FileInputStream(file)
            CompositionParser.fromZip(context, ZipInputStream(fis), cacheKey)
        }

        // Same temp-file promotion as the other branches, with the zip file name.
        if (contentEncoding != null && composition.value != null) {
            val cacheFile = File(it.cacheDir(), MultiHandler.fileNameFor(
                cacheKey, CacheFileType.ZIP, true
            ))
            val toCacheFile = File(cacheFile.absolutePath.replace(".temp", ""))
            val renamed = cacheFile.renameTo(toCacheFile)
            CacheLogger.trace()
            if (!renamed) CacheLogger.warn("Unable to rename cache file " + cacheFile.absolutePath + " to " + toCacheFile.absolutePath + ".")
        }
        return composition
    }

    /**
     * Stores the text as given; setTitleRes and setMessageRes resolve resource ids first.
     */
    fun setMessage(message: CharSequence) {
        (target as DialogBuilder).params.message = message
    }

    fun setCancelable(cancelable: Boolean) {
        (target as DialogBuilder).params.cancelable = cancelable
    }

    fun setPositiveButton(text: Int, listener: DialogInterface.OnClickListener) {
        val it = target as DialogBuilder
        val params = it.params
        params.positiveText = params.context.getText(text)
        params.positiveListener = listener
    }

    /**
     * Returns true for unsupported data without touching views, false when the image cannot be
     * loaded, and true once the image is set; only the image view is updated.
     */
    suspend fun updatePushCenter(builder: RemoteViews, data: Any?): Boolean {
        val url = when (data) {
            is PushMessage -> data.imageUrl
            is PromoMessage -> data.imageUrl
            is ThresholdMessage -> data.config.imageUrl
            else -> return true
        }
        val drawable: Bitmap? = loadBitmap(url)
        if (drawable == null) return false
        builder.setImageViewBitmap(R.id.iv_push_center, drawable)
        return true
    }

    /**
     * Stop the current scroll if it is in progress.
     *
     */
    override fun stopScroll() {
        (target as NestedScrollView).d.abortAnimation()
    }

    override fun computeDuration(start: AnimVector, end: AnimVector, velocity: AnimVector): Long {
        return (target as FloatVectorSpec).computeDuration(start, end, velocity)
    }

    /**
     * Unlike the title and bottom variants, this one writes the content even when the image load
     * fails, and returns nothing.
     */
    suspend fun updatePushTop(builder: RemoteViews, data: Any?) {
        when (data) {
            is PushMessage -> {
                val image: Bitmap? = loadBitmap(data.imageUrl)
                builder.setImageViewBitmap(R.id.iv_push_top, image)
                builder.setTextViewText(R.id.content, data.content)
            }
            is PromoMessage -> {
                val image: Bitmap? = loadBitmap(data.imageUrl)
                builder.setImageViewBitmap(R.id.iv_push_top, image)
                builder.setTextViewText(R.id.content, data.content)
            }
            is ThresholdMessage -> {
                val image: Bitmap? = loadBitmap(data.config.imageUrl)
                builder.setImageViewBitmap(R.id.iv_push_top, image)
                val content = fillTemplate(
                    data.config.thresholdOtherTitle,
                    data.name,
                    UsageFormatter.format(data.usage),
                    DateFormat.format("dd/MM/yyyy HH:mm", data.time).toString()
                )
                builder.setTextViewText(R.id.content, content)
            }
            else -> {}
        }
    }

    /**
     * Returns false as soon as the image is missing, before any view is touched, so the layout is
     * never half filled; unsupported data returns true.
     */
    suspend fun updatePushTopWithTitle(builder: RemoteViews, data: Any?): Boolean {
        when (data) {
            is PushMessage -> {
                val image = loadBitmap(data.imageUrl) ?: return false
                builder.setImageViewBitmap(R.id.iv_push_top, image)
                builder.setTextViewText(R.id.title, data.title)
                builder.setTextViewText(R.id.content, data.content)
                return true
            }
            is PromoMessage -> {
                val image = loadBitmap(data.imageUrl) ?: return false
                builder.setImageViewBitmap(R.id.iv_push_top, image)
                builder.setTextViewText(R.id.title, data.title)
                builder.setTextViewText(R.id.content, data.content)
                return true
            }
            is ThresholdMessage -> {
                val image = loadBitmap(data.config.imageUrl) ?: return false
                builder.setImageViewBitmap(R.id.iv_push_top, image)
                builder.setTextViewText(R.id.title, data.config.thresholdMainTitle)
                val content = fillTemplate(
                    data.config.thresholdOtherTitle,
                    data.name,
                    UsageFormatter.format(data.usage),
                    DateFormat.format("dd/MM/yyyy HH:mm", data.time).toString()
                )
                builder.setTextViewText(R.id.content, content)
                return true
            }
            else -> return true
        }
    }

    /**
     * Same contract as updatePushTopWithTitle, also filling the button label; threshold messages
     * take title and button text from their config.
     */
    suspend fun updatePushBottom(builder: RemoteViews, data: Any?): Boolean {
        when (data) {
            is PushMessage -> {
                val image = loadBitmap(data.imageUrl) ?: return false
                builder.setImageViewBitmap(R.id.iv_push_bottom, image)
                builder.setTextViewText(R.id.title_push_bottom, data.title)
                builder.setTextViewText(R.id.content_push_bottom, data.content)
                builder.setTextViewText(R.id.pos_push_bottom, data.buttonText)
                return true
            }
            is PromoMessage -> {
                val image = loadBitmap(data.imageUrl) ?: return false
                builder.setImageViewBitmap(R.id.iv_push_bottom, image)
                builder.setTextViewText(R.id.title_push_bottom, data.title)
                builder.setTextViewText(R.id.content_push_bottom, data.content)
                builder.setTextViewText(R.id.pos_push_bottom, data.buttonText)
                return true
            }
            is ThresholdMessage -> {
                val image = loadBitmap(data.config.imageUrl) ?: return false
                builder.setImageViewBitmap(R.id.iv_push_bottom, image)
                val bq = data.config
                builder.setTextViewText(R.id.title_push_bottom, bq.thresholdMainTitle)
                val content = fillTemplate(
                    bq.thresholdOtherTitle,
                    data.name,
                    UsageFormatter.format(data.usage),
                    DateFormat.format("dd/MM/yyyy HH:mm", data.time).toString()
                )
                builder.setTextViewText(R.id.content_push_bottom, content)
                builder.setTextViewText(R.id.pos_push_bottom, bq.buttonText)
                return true
            }
            else -> return true
        }
    }

    /**
     * A null url returns null without a request. Requests are built from target as a
     * ContextWrapper; the load runs on Dispatchers.IO and suspends the caller until BitmapLoadTask
     * yields a bitmap or null.
     */
    suspend fun loadBitmap(url: String?): Bitmap? {
        if (url == null) return null
        val builder = RequestBuilder(target as ContextWrapper)
        builder.data = url
        val req = builder.build()
        return withContext(Dispatchers.IO, BitmapLoadTask(this, req, null, 8))
    }

    fun setTitle(title: CharSequence) {
        (target as DialogBuilder).params.title = title
    }
    fun setTitleRes(title: Int) {
        val it = target as DialogBuilder
        val params = it.params
        params.title = params.context.getText(title)
    }
    fun setMessageRes(msg: Int) {
        val it = target as DialogBuilder
        val params = it.params
        params.message = params.context.getText(msg)
    }
    /**
     * Same as createDialog, but shows the dialog before returning it.
     */
    fun createAndShowDialog(): AppDialog {
        val dialog = createDialog()
        dialog.show()
        return dialog
    }

    // Cancels a still running job, then starts a new one for the given duration.
    fun restartDelayedJob(delayMillis: Long, action: (Any?) -> Unit, onCompletion: () -> Unit, exceptionHandler: LaunchScope) {
        // A non-positive delay does nothing: no cancel and no new job.
        if (delayMillis > 0L) {
            // target holds the Job from the previous call, or null on the first one.
            val job = target as Job?
            if (job != null && job.isActive) {
                val current = target as Job?
                current?.cancel(null)
            }
            val tickCallback = TickCallback(action, 2)
            val finishCallback = FinishCallback(9, onCompletion)
            val countdown = CountdownBlock(0, delayMillis, null)
            // The countdown runs on Dispatchers.Default; the finish and tick stages are chained
            // after it and collected on Dispatchers.Main.
            val source = BlockFlow(countdown).flowOn(Dispatchers.Default)
            val finishBlock = FinishBlock(finishCallback, null, 0)
            val withFinish = ActionFlow(source, finishBlock)
            val tickBlock = TickBlock(tickCallback, null, 0)
            // The launched Job replaces target, so the next call can cancel it.
            target = OperatorFlow(withFinish, tickBlock, 3).flowOn(Dispatchers.Main).launchIn(exceptionHandler)
        }
    }

    /**
     * Only kinds 12, 19, 22 and 25 get a target here; any other kind leaves it null.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            12 -> target = ProviderBridge(this)
            19 -> target = SourceCache(7)
            22 -> target = ConnectionRegistry(TaskQueueRunner.shared)
            25 -> target = HashSet<Any?>()
        }
    }

    constructor(openHelper: DbOpenHelper) : this(1, openHelper)

    /**
     * Kind 29 sets up the app-id preferences; every other kind gets a DialogBuilder, which the
     * dialog methods cast to.
     */
    constructor(context: Context, kind: Int) : this(kind, null) {
        when (kind) {
            29 -> {
                val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
                target = sharedPreferences
                // The no-backup directory is excluded from Android backups, so when the marker
                // file is missing but the preferences are not empty, they came back from a restore
                // and are cleared.
                val noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context)
                val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
                if (!file.exists()) {
                    try {
                        if (file.createNewFile()) {
                            // Both the read and the commit lock on this instance.
                            val empty = synchronized(this) { sharedPreferences.all.isEmpty() }
                            if (!empty) {
                                Log.i("FirebaseMessaging", "App restored, clearing state")
                                synchronized(this) { sharedPreferences.edit().clear().commit() }
                            }
                        }
                    } catch (e: IOException) {
                        // 3 is Log.DEBUG; a failure to create the marker file is only logged, at
                        // that level.
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                        }
                    }
                }
            }
            else -> target = DialogBuilder(context)
        }
    }

    /**
     * Kind 9; from API 30 the target is an InsetsController bound to the view, while earlier
     * releases get a MultiHandler built with the same view.
     */
    constructor(view: View) : this(9, null) {
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = InsetsController(11, view)
            controller.hostView = view
            target = controller
        } else {
            target = MultiHandler(11, view)
        }
    }

    /**
     * Kind 26: no core threads, no thread limit and a 60-second idle timeout; the SynchronousQueue
     * holds no tasks, so each task goes to an idle thread or a new one.
     */
    constructor(threadFactory: NamedThreadFactory) : this(
        26,
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    )

    /**
     * Kind 5: with a threshold vector there is one FloatSpring per dimension, each with its own
     * threshold, so a 2-element threshold gives 2 springs sharing damping and stiffness; without
     * one there is a single SimpleSpring. The result is wrapped in the FloatVectorSpec that the
     * spec methods cast to.
     */
    constructor(dampingRatio: Float, stiffness: Float, threshold: AnimVector?) : this(5, null) {
        val spec: FloatSpec
        if (threshold != null) {
            val springArray = SpringArray()
            spec = springArray
            val size = threshold.size()
            springArray.springs = Array(size) { i -> FloatSpring(dampingRatio, stiffness, threshold.get(i)) }
        } else {
            spec = SimpleSpring(dampingRatio, stiffness)
        }
        target = FloatVectorSpec(spec)
    }

    companion object {
        @JvmStatic
        fun writeBaseline(bm: MultiDispatcher, built: ConstrainedRef) {
            val writer: ContainerNode = ArrayNode(CharArray(0))
            writer.add(StringNode.of(built.id.toString()))
            writer.add(StringNode.of("baseline"))
            writer.add(NumberNode(0))
            writer.add(NumberNode(0))
            (bm.target as ObjectNode).put("baseline", writer)
        }

        // Replaces the {name}, {dataUsage} and {time} placeholders.
        @JvmStatic
        fun fillTemplate(template: String, name: String, amount: String, time: String): String {
            var result = template
            result = result.replace("{name}", name)
            result = result.replace("{dataUsage}", amount)
            result = result.replace("{time}", time)
            return result
        }
    }
}
