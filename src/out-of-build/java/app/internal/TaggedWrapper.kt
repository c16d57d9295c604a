/*
 * Wraps a single value behind many unrelated callback and factory interfaces; the constructor that
 * built the wrapper decides what value holds, and kind records which variant it is. Each interface
 * method casts value to the type it needs, so calling a method meant for another variant fails
 * with a ClassCastException. Only createLoader and toString branch on kind; everything else relies
 * on the caller having built the matching variant. Variants cover stream reading, task and future
 * callbacks, binder calls, a barcode scan launch, config sync scheduling, a depth-sorted node set,
 * table change counters, an arc spline and a fling calculator.
 */
package app.internal

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.RemoteException
import android.os.SystemClock
import android.util.Pair
import androidx.recyclerview.widget.RecyclerView
import androidx.room.u0_2
import androidx.work.impl.WorkDatabase
import arcs.ArcSegment
import async.AsyncResult
import async.CancellableResult
import availability.ModuleAvailability
import barcode.BarcodeScannerClient
import barcode.ScanCompletionListener
import binder.CallbackProxy
import binder.ParcelWriter
import checks.Preconditions
import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.data.n_2
import com.google.mlkit.vision.codescanner.internal.GmsBarcodeScanningDelegateActivity
import configmodel.SyncConfig
import configstate.ConfigState
import debuglog.DebugLog
import defaults.DefaultOptions
import deviceinfo.DeviceContext
import disposables.Disposable
import errors.ScanException
import fling.FlingCalculator
import fling.FlingDefaults
import flows.MutableValueFlow
import flows.ValueFlows
import futures.Completer
import futures.CompleterFuture
import futures.FutureSource
import gmsapi.ApiOwner
import gmsapi.StringService
import gmsapi.StringServiceProxy
import gmscallback.ResultListener
import gmsresults.ResultHolder
import graphics.ColorSource
import graphics.ColorValue
import headers.ByteReader
import headers.ContextBoundComponent
import headers.EndOfStreamException
import helpers.TaskResults
import itemcontent.IndexedItemContent
import lazylayout.ItemLayoutInfo
import lazylayout.ItemMeasureScope
import loaderconfig.LoaderOptions
import loading.ContextLoader
import loading.Loader
import loading.LoaderFactory
import loading.LoaderRegistry
import loading.ResourceUriLoader
import loading.UriFetcherFactory
import loading.UriLoader
import logging.Logger
import material.ContentColorKey
import material.ContentColorNode
import material.OverrideColor
import material.OverrideColorKey
import measuring.MeasuredItem
import moduleinstall.ModuleInstaller
import policy.DefaultPolicy
import providers.TypedProvider
import refresh.ScrollableHolder
import registry.ConfigRegistry
import remoteloading.RemoteLoader
import scrolling.EdgeScrollChecker
import snapshots.SnapshotScope
import sync.ConfigSyncScheduler
import tasks.CancellationSource
import tasks.CompletionListener
import tasks.SuccessStep
import tasks.TaskCompletion
import tasks.TaskImpl
import units.Density
import wrappers.TaggedHolder
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds a single [value] whose meaning depends on [kind]; each implemented interface
 * only works for the kinds that store a matching value.
 */
class TaggedWrapper : ResultListener, FutureSource, EdgeScrollChecker, ColorSource, SuccessStep, LoaderFactory,
    UriFetcherFactory, ByteReader, TypedProvider, CompletionListener, Disposable {
    /**
     * Set once by each constructor; it is only read by createLoader and toString.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable and untyped; every method casts it to the type its variant stored.
     */
    @JvmField
    var value: Any? = null

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * Cancelling with a null cause happens at most while the result is still active; an inactive
     * result makes this a no-op.
     */
    override fun dispose() {
        if (isDisposed()) {
            return
        }
        (value as CancellableResult).cancel(null)
    }

    /**
     * canScrollVertically(1) asks whether the list can still move down, so false means the bottom
     * is reached; isAtTop uses -1 for the upward direction.
     */
    override fun isAtBottom(): Boolean {
        return !((value as ScrollableHolder).view as RecyclerView).canScrollVertically(1)
    }

    override fun isAtTop(): Boolean {
        return !((value as ScrollableHolder).view as RecyclerView).canScrollVertically(-1)
    }

    /**
     * Falls back in three steps: the node's own color source, then a local override color, then
     * the local content color. For example, if the source gives 16 and no override is present, the
     * content color value is returned.
     */
    override fun produceColor(): Long {
        val node = value as ContentColorNode
        val color = node.colorSource.produceColor()
        // 16 marks an unspecified color
        if (color != 16L) {
            return color
        }
        val localOverride = NodeUtils.currentValueOf(node, OverrideColorKey.LOCAL) as OverrideColor?
        if (localOverride != null) {
            val overrideColor = localOverride.color
            if (overrideColor != 16L) {
                return overrideColor
            }
        }
        return (NodeUtils.currentValueOf(node, ContentColorKey.LOCAL) as ColorValue).value
    }

    override fun getType(): Type {
        return value as Type
    }

    /**
     * Serialises the result payload into a fresh request parcel and sends it as a void transaction
     * with code 4. A RemoteException is logged with an empty message and not rethrown.
     */
    override fun onResult(result: ResultHolder) {
        try {
            val proxy = value as CallbackProxy
            val payload = result.getResult()
            val parcel = proxy.obtainRequest()
            ParcelWriter.writeValue(parcel, payload)
            proxy.transactVoid(parcel, 4)
        } catch (e: RemoteException) {
            Logger.logError("", e)
        }
    }

    override fun isDisposed(): Boolean {
        return !(value as CancellableResult).isActive()
    }

    /**
     * Builds a new component on every call from the Context held inside the TaggedHolder.
     */
    override fun get(): Any {
        val context = (value as TaggedHolder).value as Context
        return ContextBoundComponent(context, DefaultOptions(), DefaultPolicy(), 5)
    }

    @Throws(IOException::class)
    override fun getUInt16(): Int {
        // The first byte read becomes the high byte, so bytes 0x12 then 0x34 give 0x1234; an end
        // of stream on either read throws.
        return (getUInt8().toInt() shl 8) or getUInt8().toInt()
    }

    @Throws(IOException::class)
    override fun getUInt8(): Short {
        // InputStream.read returns 0 to 255 for a byte and -1 at end of stream, so every returned
        // Short is non-negative.
        val read = (value as InputStream).read()
        if (read == -1) {
            throw EndOfStreamException()
        }
        return read.toShort()
    }

    /**
     * If the module is reported available and an activity resolves for the scan action in the
     * named package, it starts a scan and returns a task that completes later. Otherwise it
     * requests the module install once, logs code 200 and returns a task that has already failed
     * with that same code.
     */
    override fun then(result: Any?): TaskImpl {
        val client = value as BarcodeScannerClient
        val moduleAvailable: Boolean
        if ((result as ModuleAvailability).available) {
            val packageManager = client.context.applicationContext.packageManager
            moduleAvailable = Intent().setPackage("com.google.android.gms")
                .setAction("com.google.android.gms.mlkit.ACTION_SCAN_BARCODE").resolveActivity(packageManager) != null
        } else {
            moduleAvailable = false
        }
        // The lock serialises all scan launches, so only one pending request exists at a time.
        return synchronized(BarcodeScannerClient.LOCK) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val currentTimeMillis = System.currentTimeMillis()
            if (moduleAvailable) {
                @Suppress("UNCHECKED_CAST")
                val pending = BarcodeScannerClient.PENDING_REQUEST as AtomicReference<Any?>
                // getAndSet(null) takes ownership of any older request, so only this call resolves
                // it.
                val previous = pending.getAndSet(null) as Pair<*, *>?
                if (previous != null) {
                    // cancels the scan that was still waiting for a result
                    ((previous.second as CancellationSource).token.task as TaskImpl).trySetResult(null)
                }
                val cancellation = CancellationSource()
                val completion = TaskCompletion(cancellation.token)
                // The pair holds the new completion with its cancellation source; the next call's
                // getAndSet finds it here.
                pending.set(Pair(completion, cancellation))
                val intent = Intent(client.context, GmsBarcodeScanningDelegateActivity::class.java)
                intent.putExtra("extra_supported_formats", client.options.supportedFormats)
                intent.putExtra("extra_allow_manual_input", false)
                intent.putExtra("extra_enable_auto_zoom", true)
                // FLAG_ACTIVITY_NEW_TASK
                intent.setFlags(268435456)
                client.context.startActivity(intent)
                val task = completion.task
                // The listener gets both timestamps taken at entry so it can report against the
                // start of the call.
                task.addListener(ScanCompletionListener(client, elapsedRealtime, currentTimeMillis))
                return task
            }
            // installRequested is static on BarcodeScannerClient, so the install request is sent
            // at most once while that flag stays true, however many scans fail.
            if (!BarcodeScannerClient.installRequested) {
                ModuleInstaller.requestInstall(client.context)
                BarcodeScannerClient.installRequested = true
            }
            client.logScanEvent(200, elapsedRealtime, currentTimeMillis)
            TaskResults.forException(ScanException("Waiting for the Barcode UI module to be downloaded.", 200))
        }
    }

    override fun getJob(): AsyncResult {
        return value as CancellableResult
    }

    /**
     * A positive delay only schedules a later sync. Zero or a negative delay reloads the interval
     * from the current config and restarts now; for example, a 60 second interval becomes 60000
     * ms. Any exception, including a failed cast, is logged and swallowed.
     */
    fun onConfigChanged(delay: Int, force: Boolean) {
        val scheduler = value as ConfigSyncScheduler
        try {
            if (delay > 0) {
                ConfigSyncScheduler.schedule(scheduler, delay, force)
                return
            }
            scheduler.intervalMillis =
                ((ConfigRegistry.getInstance().store.current as ConfigState).config as SyncConfig).syncIntervalSeconds * 1000
            scheduler.restart()
        } catch (e: Exception) {
            DebugLog.warn("onConfigChanged exception : %s", e.message)
        }
    }

    override fun createLoader(registry: LoaderRegistry): Loader {
        // Kinds 19 to 21 pick a specific loader, and any other kind is treated as holding
        // LoaderOptions, as the kind 22 variant of the byte constructor does. Kind 21 passes this
        // wrapper itself as the factory.
        return when (kind) {
            19 -> ContextLoader(value as Context, 0)
            20 -> ResourceUriLoader(value as Resources, registry.build(Uri::class.java, InputStream::class.java))
            21 -> UriLoader(this)
            else -> RemoteLoader(value as LoaderOptions)
        }
    }

    override fun createFetcher(uri: Uri): e_2 {
        // Requires value to be a ContentResolver.
        return n_2(1, uri, value as ContentResolver)
    }

    /**
     * Counts the latch down once per completed task, whatever the outcome.
     */
    override fun onComplete(task: TaskImpl) {
        (value as CountDownLatch).countDown()
    }

    /**
     * The future is registered as the completer's cancellation listener through a kind 10 holder,
     * and the same future is returned.
     */
    override fun attach(completer: Completer): Any {
        val future = CompleterFuture(completer)
        completer.addCancellationListener(TaggedHolder(10, future))
        return future
    }

    /**
     * An unattached node is reported through Preconditions.throwIllegalState before the insertion;
     * remove applies the same check.
     */
    fun add(node: LayoutNode) {
        if (!node.isAttached()) {
            Preconditions.throwIllegalState("DepthSortedSet.add called on an unattached node")
        }
        (value as NodeTreeSet).add(node)
    }

    suspend fun collect(collector: u0_2): Nothing {
        (value as MutableValueFlow).collect(collector)
    }

    /**
     * Increments, without locking, the counter of every table whose id appears in tableIds. For
     * example, counts [0, 2, 5] with ids {1} become [0, 3, 5]. Ids at or beyond the array length
     * are ignored, and an empty set changes nothing.
     */
    fun notifyTablesChanged(tableIds: Set<Int>) {
        if (!tableIds.isEmpty()) {
            val flow = value as MutableValueFlow
            var current: Any?
            var updated: IntArray
            do {
                current = flow.value
                val counts = current as IntArray
                val length = counts.size
                // Each attempt builds a new array, so the array other readers hold is never
                // mutated; if another writer got in first, compareAndSet fails and the loop
                // retries on the newer array.
                updated = IntArray(length)
                for (i in 0 until length) {
                    updated[i] = if (tableIds.contains(i)) counts[i] + 1 else counts[i]
                }
            } while (!flow.compareAndSet(current, updated))
        }
    }

    fun remove(node: LayoutNode): Boolean {
        if (!node.isAttached()) {
            Preconditions.throwIllegalState("DepthSortedSet.remove called on an unattached node")
        }
        return (value as NodeTreeSet).remove(node)
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, byteCount: Int): Int {
        // A single InputStream.read may return fewer bytes than asked, so this loops until
        // byteCount bytes are read or the stream ends.
        var total = 0
        var lastRead = 0
        while (total < byteCount) {
            lastRead = (value as InputStream).read(buffer, total, byteCount - total)
            if (lastRead == -1) {
                break
            }
            total += lastRead
        }
        // A short read at end of stream returns the partial count. For example, asking for 10
        // bytes when 4 remain returns 4, and only the next call throws. A byteCount of 0 returns 0
        // without reading.
        if (total == 0 && lastRead == -1) {
            throw EndOfStreamException()
        }
        return total
    }

    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        val stream = value as InputStream
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            var skipped = stream.skip(remaining)
            // InputStream.skip may return 0 before the end of the stream, so one byte is read to
            // tell a stall from the end and counts as one skipped byte.
            if (skipped <= 0L) {
                if (stream.read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        // If the stream ends early, the shortfall stays in remaining. For example, a request for
        // 100 bytes with 30 left returns 30.
        return total - remaining
    }

    override fun toString(): String {
        return when (kind) {
            // A kind 3 wrapper whose string fetch failed prints "null".
            3 -> (value as String?).toString()
            0 -> (value as NodeTreeSet).toString()
            else -> super.toString()
        }
    }

    /**
     * Stores the proxy under kind 7, the variant onResult expects.
     */
    constructor(owner: ApiOwner, proxy: CallbackProxy) {
        this.kind = 7
        this.value = proxy
    }

    /**
     * Fetches the string once, at construction, with transaction code 1; after a RemoteException
     * the value is null.
     */
    constructor(service: StringService) {
        this.kind = 3
        var result: String?
        try {
            val proxy = service as StringServiceProxy
            val parcel = proxy.transactForReply(proxy.obtainRequest(), 1)
            result = parcel.readString()
            parcel.recycle()
        } catch (e: RemoteException) {
            Logger.logError("", e)
            result = null
        }
        this.value = result
    }

    constructor(context: Context) {
        this.kind = 15
        this.value = DeviceContext(context)
    }

    /**
     * Configures a fling calculator with the default friction and a coefficient scaled by density.
     * For example, density 2 gives 2 × 386.0878 × 160 × 0.84 ≈ 103780.4.
     */
    constructor(delegate: Density) {
        this.kind = 4
        val friction = FlingDefaults.FRICTION
        val calculator = FlingCalculator(0)
        calculator.friction = friction
        val density = delegate.density
        // gravity in inches per second squared, scaled to pixels
        calculator.physicalCoefficient = density * 386.0878f * 160.0f * 0.84f
        this.value = calculator
    }

    constructor(workDatabase: WorkDatabase) {
        this.kind = 18
        this.value = workDatabase
    }

    /**
     * Builds one row of arc segments per interval between consecutive positions, so positions must
     * have at least one more entry than the segment count, and points must be just as long. Each
     * row holds one segment per coordinate pair of the start point; four values give two segments.
     */
    constructor(solverElements: IntArray, positions: FloatArray, points: Array<FloatArray>) {
        this.kind = 5
        val segmentCount = positions.size - 1
        val segments = arrayOfNulls<Array<ArcSegment?>>(segmentCount)
        var lastArcMode = 1
        var lastType = 1
        var pos = 0
        while (pos < segmentCount) {
            // A code outside 0 to 5 keeps the type chosen for the previous interval.
            when (solverElements[pos]) {
                0 -> lastType = 3
                1 -> {
                    lastArcMode = 1
                    lastType = lastArcMode
                }
                2 -> {
                    lastArcMode = 2
                    lastType = lastArcMode
                }
                3 -> {
                    // alternates between the two arc directions
                    lastArcMode = if (lastArcMode != 1) 1 else 2
                    lastType = lastArcMode
                }
                4 -> lastType = 4
                5 -> lastType = 5
            }
            val start = points[pos]
            val next = pos + 1
            val end = points[next]
            val from = positions[pos]
            val to = positions[next]
            val count = start.size / 2 + start.size % 2
            val row = arrayOfNulls<ArcSegment>(count)
            for (c in 0 until count) {
                val k = c * 2
                row[c] = ArcSegment(lastType, from, to, start[k], start[k + 1], end[k], end[k + 1])
            }
            segments[pos] = row
            pos = next
        }
        this.value = segments
    }

    /**
     * Kind 10 leaves value null, 22 and 27 get their own values, and every other kind, including
     * 0, gets the depth-sorted node set used by add, remove and toString.
     */
    constructor(kind: Int, side: Byte) {
        this.kind = kind
        when (kind) {
            10 -> {
            }
            22 -> this.value = LoaderOptions(19)
            27 -> this.value = AtomicInteger(0)
            else -> this.value = NodeTreeSet(NodeUtils.DEPTH_COMPARATOR)
        }
    }

    /**
     * The flow starts with value zeroed counters, one per table id, which notifyTablesChanged
     * increments.
     */
    constructor(value: Int) {
        this.kind = 1
        this.value = ValueFlows.create(IntArray(value))
    }

    companion object {
        @JvmStatic
        fun measureItem(wrapper: TaggedWrapper, index: Int): MeasuredItem {
            val scope = wrapper.value as ItemMeasureScope
            val snapshot = SnapshotScope.currentOrNull()
            val readObserver = snapshot?.getReadObserver()
            val previous = SnapshotScope.makeCurrentNonObservable(snapshot)
            // reads the layout info without registering a state read
            val layoutInfo = try {
                scope.layoutInfoState.value as ItemLayoutInfo
            } finally {
                // The finally block restores the previous snapshot and read observer even if the
                // read throws.
                SnapshotScope.restoreNonObservable(snapshot, previous, readObserver)
            }
            return scope.itemFactory.create(index, layoutInfo.keyIndexMap, scope.constraints, IndexedItemContent(index, layoutInfo))
        }
    }
}
