/*
 * Holds a fixed kind code and three untyped slots, first, second and third, and reuses them for
 * unrelated roles chosen by the constructor. The roles are an analytics event store with file
 * cleanup, a styled-attribute reader, paging load-state tracking, a work-request builder, layout
 * node queues, an object pool, an encoder registry, an image source, a reflective bounce effect
 * and an ad-failure forwarder. Most methods cast the slots to the types their role expects, so
 * they work only on a holder built for that role; on any other holder the cast fails. getInstance
 * lazily creates the process-wide analytics holder with the context, the opened database and the
 * files-directory path. Paging states flow from updateSourceStates through computeNewState and
 * computeHelperState into updateLoadState, which swaps the shared state and then notifies
 * listeners.
 */
package app.tagged

import app.adcheck.CouponApiClient
import app.aderrors.AdErrorInfo
import app.adlisteners.BannerAdListener
import app.adlisteners.InterstitialAdListener
import app.adlisteners.NativeAdListener
import app.adlog.Logger2
import app.analytics.AnalyticsConstants
import app.analytics.AnalyticsEvent
import app.binding.RootProvider
import app.bounce.BounceEdge
import app.bounceeffect.BounceEffect
import app.cache.ResourceCache
import app.canvas.DrawCanvas
import app.decode.DecodeCallbacks
import app.decode.DecodeHelper
import app.dispatch2.ActionDispatcher
import app.drawing.DrawScopeHolder
import app.drawscope.DrawScopeDelegate
import app.encoderconfig.EncoderConfig
import app.encoding.Encoder
import app.encoding.EncodingException
import app.encoding.ObjectEncoder
import app.errors.ErrorReporter
import app.errors.StorageException
import app.flow.FlowCollectors
import app.flow.MutableState
import app.flow.ReadOnlyState
import app.fonts.FontLoader
import app.headers.HeaderParser
import app.helpers.DrawableLoader
import app.helpers.FallbackEncoder
import app.helpers.FileUtils
import app.helpers.ImageHeaders
import app.imaging.BufferedImageStream
import app.imaging.ImageSource
import app.internal.InvalidationKind
import app.internal.LayoutNodeRef
import app.internal.NodeQueue
import app.internal.NodeTree
import app.loading.CombinedLoadStates
import app.task2.LoadDirection
import app.loading.LoadState
import app.task2.LoadStateError
import app.task2.LoadStateLoading
import app.loading.LoadStateNotLoading
import app.task2.LoadStates
import app.logging.AppLogger
import app.pooling.Factory
import app.pooling.Poolable
import app.pooling.Resetter
import app.pools.BackingPool
import app.pools.Pool
import app.protoencoding.ProtoEncoderContext
import app.registry.EntryList
import app.sessions.SessionRegistry
import app.settings.AppSettings
import app.springs.SpringValue
import app.store.WorkSpecRecord
import app.streams.ByteBufferInputStream
import app.tasks.Constraints
import app.tasks.DataBlob
import app.tasks.TaskRequest
import app.tracking.SessionInfo
import app.ui.OwnerCallback
import app.ui.UiOwner
import app.units.BalanceViewModel
import app.units.DisplayDensity
import app.upload.UploadJob
import app.upload.UploadQueue
import app.util.Checks
import app.util.SourceStream
import app.values.FloatValue
import app.values.NamedValue
import app.values.ValueSource

import ads.client2.MediationAdListener

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.app.t0_2
import androidx.appcompat.widget.n0_2
import androidx.appcompat.widget.s_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.d0_2
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.a0_2
import androidx.lifecycle.b1_2
import androidx.lifecycle.d1_2
import androidx.lifecycle.o_2
import androidx.lifecycle.z_2

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.i_2

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class TaggedHolder : Pool, BannerAdListener, InterstitialAdListener, NativeAdListener, RootProvider, EncoderConfig,
    BounceEffect, ImageSource {

    /**
     * Fixed at construction. The image-source methods branch on it: 28 reads from a ByteBuffer in
     * first, and any other value reads from the stream held by first. No single-purpose
     * constructor sets 28, so it comes from one of the constructors that take kind as a parameter.
     */
    @JvmField
    val kind: Int

    /**
     * The meaning of first, second and third depends on the constructor used. For the analytics
     * singleton they are the Context, the CoroutineAbort database and the files-directory path.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    fun saveSession(sessionConfig: SessionInfo?) {
        // StorageException is reported to ErrorReporter and swallowed, so callers never see it;
        // any other exception type propagates.
        try {
            (second as CoroutineAbort).addSession(sessionConfig)
        } catch (persistenceException: StorageException) {
            ErrorReporter.shared.report(persistenceException)
        }
    }

    @Synchronized
    fun saveEvent(action: AnalyticsEvent?, host: Boolean) {
        try {
            (second as CoroutineAbort).addEvent(action, host)
        } catch (persistenceException: StorageException) {
            ErrorReporter.shared.report(persistenceException)
        }
    }

    /**
     * When handleFiles is true, deletes matching event files and the whole reports directory
     * before the rows are removed. The database rows for events are removed whether or not
     * handleFiles is set.
     */
    @Synchronized
    fun cleanupEvents(
        events: ArrayList<Long?>?,
        handleFiles: Boolean,
        eventsDispatcher: ActionDispatcher?
    ) {
        if (handleFiles) {
            // third holds filesDir.path as set by getInstance, so the events directory sits
            // directly under the app's files directory.
            val eventsDirectory =
                (third as String?) + File.separator + AnalyticsConstants.EVENTS_DIR
            val eventsDir = File(eventsDirectory)
            if (eventsDir.exists()) {
                val eventFiles = ArrayList<File?>()
                // Passes null where cleanupFiles passes a session id string.
                FileUtils.listFiles(eventsDirectory, eventFiles, null)
                if (eventFiles.size > 0) {
                    // A failing sort is only logged; the loop below then walks the files in
                    // listing order.
                    try {
                        Collections.sort(eventFiles, androidx.recyclerview.widget.q(10))
                    } catch (ex: Exception) {
                        AppLogger.logError(Log.getStackTraceString(ex))
                    }
                }
                for (eventFile in eventFiles) {
                    val name = eventFile!!.name
                    // The id sits between the two-character prefix and the first dash: "f_42-a"
                    // gives "42", which parses to 42L. That file is deleted only if 42 is in
                    // events.
                    if (name.startsWith("f_") || name.startsWith("r_")) {
                        val dashIndex = name.indexOf('-')
                        val idString = name.substring(2, dashIndex)
                        if (events!!.contains(idString.toLong())) { //delete file
                            AppLogger.log("cleanupEvents deleteFile " + name + " " + FileUtils.deleteFile(
                                    first as Context?, eventFile))
                        }
                    } else {
                        AppLogger.log("cleanupEvents deleteFile " + name + " " + FileUtils.deleteFile(
                                first as Context?, eventFile))
                    }
                }
            }
            val reportsFolder = (third as String?) +
                    File.separator + AnalyticsConstants.REPORTS_DIR
            val reportsDir = File(reportsFolder)
            if (reportsDir.exists()) {
                try {
                    FileUtils.deleteDirectory(first as Context?, reportsFolder)
                } catch (ex: Exception) {
                    AppLogger.logError(Log.getStackTraceString(ex))
                }
            }
        }
        // Runs after the file work, and also when handleFiles is false.
        try {
            (second as CoroutineAbort).removeEvents(events, eventsDispatcher)
        } catch (persistenceException: StorageException) {
            ErrorReporter.shared.report(persistenceException)
        }
    }

    /**
     * Hands the event files of oldSessionId to the upload queue and then deletes the reports
     * directory. f_ and r_ files are first renamed so that their name contains "upload". Files
     * already carrying that marker are queued as they are, and all other files are left in place.
     */
    @Synchronized
    fun cleanupFiles(
        oldSessionId: Long,
        sessionToActionsCount: ActionDispatcher?
    ) {
        val eventsDirectory =
            (third as String?) + File.separator + AnalyticsConstants.EVENTS_DIR
        if (File(eventsDirectory).exists()) {
            val eventFiles = ArrayList<File?>()
            FileUtils.listFiles(eventsDirectory, eventFiles, oldSessionId.toString())
            if (eventFiles.size > 0) {
                Collections.sort(eventFiles, androidx.recyclerview.widget.q(11))
            }
            for (eventFile in eventFiles) {
                // True when the name does not yet contain "upload", meaning the file still has to
                // be renamed before it is queued.
                val isPrefixed = !(eventFile!!.name.contains("upload"))
                val newFile = if (isPrefixed) {
                    if (eventFile.name.startsWith("f_") || eventFile.name.startsWith("r_")) {
                        // The suffix is appended to the full path, so the file stays in the same
                        // directory: ".../f_7-x" becomes ".../f_7-xupload<millis>".
                        val newLocation = File(eventFile.path + "upload" + System.currentTimeMillis())
                        // If the rename fails, the file is skipped. It keeps its old name, so a
                        // later call tries it again.
                        if (eventFile.renameTo(newLocation)) newLocation else null
                    } else {
                        null
                    }
                } else {
                    eventFile
                }
                newFile?.let {
                    // Each job carries the session id, the file and whatever SessionRegistry
                    // returns for that session.
                    val eventData = UploadJob(oldSessionId, it, SessionRegistry.getInstance().lookup(oldSessionId))
                    UploadQueue.getInstance().enqueue(eventData)
                }
            }
        }
        val reportsFolder = (third as String?) +
                File.separator + AnalyticsConstants.REPORTS_DIR
        val reportsDir = File(reportsFolder)
        if (reportsDir.exists()) {
            try {
                FileUtils.deleteDirectory(first as Context?, reportsFolder)
            } catch (ex: Exception) {
                AppLogger.logError(Log.getStackTraceString(ex))
            }
        }
    }

    @Synchronized
    fun deleteEvents(eventIds: MutableList<Long?>) {
        try {
            (second as CoroutineAbort).deleteEvents(eventIds)
        } catch (persistenceException: StorageException) {
            ErrorReporter.shared.report(persistenceException)
        }
    }

    /**
     * Closes the helper and deletes its database file, then removes the events and reports
     * directories. Each step has its own try, so the directory deletion still runs when the
     * database step fails.
     */
    @Synchronized
    fun deleteDatabase() {
        val database = second as CoroutineAbort
        AppLogger.log("deleteDB")
        try {
            // If this cast or the close throws, the database file is not deleted. The exception is
            // only printed.
            val helper = database.helper as EventDbHelper
            helper.close()
            if (helper.databaseFile.delete()) {
                AppLogger.log("mDatabaseFile deleted")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            val context = first as Context?
            val filesDirectory = third as String?
            val separator = File.separator
            FileUtils.deleteDirectory(context, filesDirectory + separator + AnalyticsConstants.EVENTS_DIR)
            FileUtils.deleteDirectory(first as Context?, (third as String?) + separator + AnalyticsConstants.REPORTS_DIR)
        } catch (ex: Exception) {
            AppLogger.logError(Log.getStackTraceString(ex))
        }
    }

    companion object {
        /**
         * Volatile, so the double-checked locking in getInstance publishes a fully filled holder
         * to other threads.
         */
        @JvmField
        @Volatile
        var INSTANCE: TaggedHolder? = null

        @JvmField
        var sharedInstance: TaggedHolder? = null

        /**
         * @param context any valid Context.
         * @return returns the shared TaggedHolder instance.
         */
        @JvmStatic
        fun getInstance(context: Context?): TaggedHolder? {
            // The first check skips the lock once the holder exists. The second check, inside the
            // lock, makes concurrent first callers build only one holder.
            if (INSTANCE == null) {
                synchronized(TaggedHolder::class.java) {
                    if (INSTANCE == null) {
                        // The (Int, Boolean) constructor leaves all slots null, so they are filled
                        // here in order: context, database, files path.
                        val holder = TaggedHolder(0, false)
                        // A failure is only logged, and the holder is stored anyway. It keeps
                        // whichever slots were set before the exception, and later calls return
                        // that same holder.
                        try {
                            holder.first = context
                            val database = CoroutineAbort.open(context)
                            holder.second = database
                            holder.third =
                                context!!.filesDir.path
                        } catch (ex: Exception) {
                            AppLogger.logError(Log.getStackTraceString(ex))
                        }
                        INSTANCE = holder
                    }
                }
            }
            return INSTANCE
        }

        /**
         * Builds a kind 6 holder with the Context in first and the TypedArray in second, which the
         * resource getters below read. recycleAttributes must be called once reading is done.
         */
        @JvmStatic
        fun obtainStyledAttributes(
            ctx: Context,
            attrs: AttributeSet?,
            attrIdentifiers: IntArray,
            definitionStyleAttr: Int
        ): TaggedHolder {
            return TaggedHolder(6, ctx, ctx.obtainStyledAttributes(attrs, attrIdentifiers, definitionStyleAttr, 0))
        }

        /**
         * Merges new source and remote states with the previous combined state. Each direction
         * goes through computeHelperState, and the source refresh state serves as the gate for all
         * three.
         */
        @JvmStatic
        fun computeNewState(
            holder: TaggedHolder,
            previousState: CombinedLoadStates?,
            newSource: LoadStates,
            newRemote: LoadStates?
        ): CombinedLoadStates {
            // Used as the previous state for any direction when there is no previous combined
            // state.
            var incomplete: LoadState = LoadStateNotLoading.INCOMPLETE
            val sourceRefresh = newSource.refresh
            // For refresh, the source refresh state is both the gate and the source value.
            val refresh = computeHelperState(
                previousState?.refresh ?: incomplete, sourceRefresh, sourceRefresh, newRemote?.refresh)
            val prepend = computeHelperState(
                previousState?.prepend ?: incomplete, sourceRefresh, newSource.prepend, newRemote?.prepend)
            // Gives the same result as previousState?.append ?: INCOMPLETE, the value used for
            // append below.
            if (previousState != null) {
                val previousAppend = previousState.append
                if (previousAppend != null) {
                    incomplete = previousAppend
                }
            }
            val append = computeHelperState(incomplete, sourceRefresh, newSource.append, newRemote?.append)
            return CombinedLoadStates(refresh, prepend, append, newSource, newRemote)
        }

        /**
         * Places each value at the slot given by its index.
         */
        @JvmStatic
        fun scatterArray(values: Array<out Any?>, indices: IntArray): Array<Any?> {
            // The result array is created by reflection with the component type of values, so a
            // String array produces a String array. Its length is one more than GridLayout.max2
            // returns for indices.
            val length = values.size
            @Suppress("UNCHECKED_CAST")
            val result = java.lang.reflect.Array.newInstance(
                values.javaClass.componentType, GridLayout.max2(indices, -1) + 1) as Array<Any?>
            for (i in 0 until length) {
                // When two entries share an index, the later one overwrites the earlier: values
                // [1, 2, 3] with indices [0, 1, 0] give [3, 2]. indices must have at least
                // values.size entries.
                result[indices[i]] = values[i]
            }
            return result
        }

        /**
         * A loading state is kept until the remote state settles or fails.
         */
        @JvmStatic
        fun computeHelperState(
            previousState: LoadState,
            sourceRefreshState: LoadState,
            sourceState: LoadState,
            remoteState: LoadState?
        ): LoadState {
            // With no remote states, the source state passes straight through.
            if (remoteState == null) {
                return sourceState
            }
            // Example: previous Loading, source refresh Loading, remote NotLoading gives back the
            // previous Loading. Once the source refresh is also NotLoading, the remote state is
            // returned.
            if (previousState is LoadStateLoading) {
                if (sourceRefreshState is LoadStateNotLoading && remoteState is LoadStateNotLoading) {
                    return remoteState
                }
                if (remoteState is LoadStateError) {
                    return remoteState
                }
                return previousState
            }
            return remoteState
        }
    }

    /**
     * Stores the state for the given load direction.
     */
    fun setState(loadType: LoadDirection, state: LoadState?) {
        when (loadType.ordinal) {
            0 -> first = state
            1 -> second = state
            2 -> third = state
            else -> throw d0_2()
        }
    }

    /**
     * Creates the request from the current id, spec and tag set, then validates the spec and caps
     * its trace tag. Finally it puts a new id and a new WorkSpecRecord into the slots so the next
     * build starts from a fresh id.
     */
    fun buildWorkRequest(): TaskRequest {
        @Suppress("UNCHECKED_CAST")
        val actualBuilder = TaskRequest(first as UUID, second as WorkSpecRecord, third as Set<String>)
        val constraints = (second as WorkSpecRecord).constraints
        // True if device idle, idle, charging or battery-not-low is required. Network and storage
        // constraints are not checked, which matches the message below.
        val hasConstraints =
            !(!constraints.requiresDeviceIdle() && !constraints.idleRequired &&
                    !constraints.chargingRequired && !constraints.batteryNotLowRequired)
        val workSpec: WorkSpecRecord = (second as WorkSpecRecord)
        if (workSpec.expedited) {
            // require throws IllegalArgumentException. The slots are then left unchanged, but the
            // request built above is discarded.
            require(!hasConstraints) { "Expedited jobs only support network and storage constraints" }

            require(!(workSpec.initialDelay > 0L)) {
                "Expedited jobs cannot be delayed"
            }
        }
        val traceTag = workSpec.traceTag
        if (traceTag == null) {
            // Both branches take the last dot-separated segment, so "com.example.SyncWorker"
            // becomes "SyncWorker". The result is then cut to at most 127 characters.
            val packageName =
                workSpec.workerClassName.split(".")
            val className: String
            className = if (packageName.size == 1) {
                packageName[0]
            } else {
                packageName.last()
            }
            workSpec.traceTag = if (className.length > 127) className.take(127) else className
        } else if (traceTag.length > 127) {
            (second as WorkSpecRecord).traceTag = traceTag.take(127)
        }
        // The new spec is built field by field from the old one under this new id. The spec passed
        // to the returned request is not touched by the steps below.
        first = UUID.randomUUID()
        val other = second as WorkSpecRecord
        second = WorkSpecRecord(
            (first as UUID).toString(),
            other.state,
            other.workerClassName,
            other.inputMergerClassName,
            DataBlob(other.input),
            DataBlob(other.output),
            other.initialDelay,
            other.intervalDuration,
            other.flexDuration,
            Constraints(other.constraints),
            other.runAttemptCount,
            other.backoffPolicy,
            other.backoffDelay,
            other.lastEnqueueTime,
            other.minimumRetention,
            other.scheduleRequestedAt,
            other.expedited,
            other.outOfQuotaPolicy,
            other.periodCount,
            nextScheduleOverride = other.nextScheduleOverride,
            overrideGeneration = other.overrideGeneration,
            stopReason = other.stopReason,
            traceTag = other.traceTag,
            backoffOnInterruptions = other.backoffOnInterruptions,
        )
        return actualBuilder
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * flag is not stored, and all slots stay null until the caller fills them.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(mediationAdListener: MediationAdListener) {
        kind = 12
        first = mediationAdListener
    }

    /**
     * Looks up the method once and caches it in third. If it is missing, third stays null and
     * isBounceEdgeAnimRunning returns false.
     */
    constructor(effectClass: Class<*>, layout: FrameLayout) {
        kind = 21
        first = layout
        second = effectClass
        try {
            third = effectClass.getMethod("isBounceEdgeAnimRunning", BounceEdge::class.java)
        } catch (ex: Exception) {
            Log.e("NativeBounceEdgeEffect", "isBounceEdgeAnimRunning not found." + (second as Class<*>).toString())
        }
    }

    /**
     * Same as the (kind, first, second) constructor but also sets third; note that kind is the
     * last parameter here.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(owner: UiOwner) {
        kind = 27
        first = EntryList(0)
        second = d1_2(20)
        third = OwnerCallback(0, this, owner)
    }

    /**
     * The Handler on the main looper is what dispatchEvent posts to. third starts null, meaning no
     * event is pending.
     */
    constructor(lifecycleOwner: a0_2) {
        kind = 8
        first = z_2(lifecycleOwner, true)
        second = Handler(Looper.getMainLooper())
    }

    /**
     * first is the work id, second a spec created under that id, and third the tag set, which
     * starts with the worker class name. buildWorkRequest consumes these slots.
     */
    constructor(worker: Class<*>) {
        kind = 2
        first = UUID.randomUUID()
        val id = (first as UUID).toString()
        val name = worker.name
        second = WorkSpecRecord(id, workerClassName = name)
        third = mutableSetOf(worker.name)
    }

    /**
     * third holds the DrawScopeHolder whose params the animation-named accessors below read and
     * write.
     */
    constructor(drawScope: DrawScopeHolder) {
        kind = 23
        third = drawScope
        first = DrawScopeDelegate(23, this)
    }

    constructor(context: Context?, locationManager: LocationManager?) {
        kind = 5
        third = t0_2()
        first = context
        second = locationManager
    }

    /**
     * The initial contents depend on the kind.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Both slots refer to the same empty list.
            3 -> {
                first = Collections.EMPTY_LIST
                second = first
            }
            10 -> {
                first = ArrayList<Any?>()
                second = ArrayList<Any?>()
                third = ArrayList<Any?>()
            }
            // Encoder registry: first maps classes to ObjectEncoders, second is the other map
            // handed to ProtoEncoderContext, and third is the fallback encoder.
            19 -> {
                first = HashMap<Any?, Any?>()
                second = HashMap<Any?, Any?>()
                third = FallbackEncoder.INSTANCE
            }
            // Paging listeners go in first, the mutable combined state in second and a read-only
            // view of it in third. updateLoadState uses first and second.
            25 -> {
                first = CopyOnWriteArrayList<(CombinedLoadStates) -> Unit>()
                val state = FlowCollectors.mutableState(null)
                second = state
                third = ReadOnlyState(state)
            }
            // All three directions start as INCOMPLETE, so snapshotStates works before any
            // setState call.
            26 -> {
                val incomplete = LoadStateNotLoading.INCOMPLETE
                first = incomplete
                second = incomplete
                third = incomplete
            }
            else -> {
                // Every kind not listed above gets three node queues, used by dispatchLoad,
                // containsLookahead and hasPendingItems.
                first = NodeQueue(0, 0.toByte())
                second = NodeQueue(0, 0.toByte())
                third = NodeQueue(0, 0.toByte())
            }
        }
    }

    constructor(pool: BackingPool, poolFactory: Factory, resetter: Resetter) {
        kind = 4
        third = pool
        first = poolFactory
        second = resetter
    }

    constructor(stream: SourceStream, cacheWriters: ArrayList<*>, resourceCallback: AppSettings) {
        kind = 29
        // Both arguments are checked before anything is stored. first wraps the stream together
        // with the settings, and the image methods later read it.
        Checks.requireNonNull(resourceCallback, "Argument must not be null")
        second = resourceCallback
        Checks.requireNonNull(cacheWriters, "Argument must not be null")
        third = cacheWriters
        first = i_2(stream, resourceCallback)
    }

    constructor(poolFactory: DecodeHelper, pool: ResourceCache, webViewClient: DecodeCallbacks) {
        kind = 18
        third = poolFactory
        second = pool
        first = webViewClient
    }

    /**
     * Deduplicates keys while keeping their first-seen order. Example: keys [a, b, a] with values
     * [1, 2, 3] give indices [0, 1, 0], second [a, b] and third [3, 2], so the last value for a
     * repeated key wins.
     */
    constructor(keys: Array<out Any?>, values: Array<out Any?>) {
        kind = 7
        val length = keys.size
        val keyIndices = IntArray(length)
        val indexMap = HashMap<Any?, Int>()
        for (i in 0 until length) {
            val key = keys[i]
            // Lookup uses HashMap equality, so equal keys share one index and a null key is
            // allowed.
            var keyIndex = indexMap[key]
            if (keyIndex == null) {
                keyIndex = indexMap.size
                indexMap[key] = keyIndex
            }
            keyIndices[i] = keyIndex
        }
        first = keyIndices
        second = scatterArray(keys, keyIndices)
        third = scatterArray(values, keyIndices)
    }

    private fun noOp() {}

    fun dispatchLoad(
        node: LayoutNodeRef,
        invalidation: InvalidationKind
    ) {
        val measureQueue = first as NodeQueue
        val placeQueue = second as NodeQueue
        val lookaheadQueue = third as NodeQueue
        // Ordinal 0 queues the node for measure and lookahead, and 1 for place and lookahead.
        // Ordinals 2 and 3 use only the lookahead queue when the node has a lookahead root;
        // otherwise they fall back to the measure or place queue. Any other ordinal throws.
        when (invalidation.ordinal) {
            0 -> {
                measureQueue.add(node)
                lookaheadQueue.add(node)
            }

            1 -> {
                placeQueue.add(node)
                lookaheadQueue.add(node)
            }

            2 -> {
                if (node.lookaheadRoot != null) {
                    lookaheadQueue.add(node)
                } else {
                    measureQueue.add(node)
                }
            }

            3 -> {
                if (node.lookaheadRoot != null) {
                    lookaheadQueue.add(node)
                } else {
                    placeQueue.add(node)
                }
            }

            else -> throw d0_2()
        }
    }

    /**
     * True only when the node has a lookahead root and sits in the first or second queue. The
     * third queue is not consulted.
     */
    fun containsLookahead(node: LayoutNodeRef): Boolean {
        val hasNoLookaheadRoot = node.lookaheadRoot == null
        val queued = ((first as NodeQueue).nodes as NodeTree).contains(node) ||
                ((second as NodeQueue).nodes as NodeTree).contains(node)
        return !hasNoLookaheadRoot && queued
    }

    /**
     * True when any of the three queues holds a node.
     */
    fun hasPendingItems(): Boolean {
        return !(((first as NodeQueue).nodes as NodeTree).isEmpty() &&
                ((third as NodeQueue).nodes as NodeTree).isEmpty() &&
                ((second as NodeQueue).nodes as NodeTree).isEmpty())
    }

    /**
     * Each of these get/set pairs reads or writes one field of the DrawScopeHolder params in
     * third: density, direction, canvas or size. They do so despite the animation names.
     */
    fun getEndAnimation(): DisplayDensity = (third as DrawScopeHolder).params.density

    fun getStartAnimation(): BalanceViewModel = (third as DrawScopeHolder).params.direction

    fun getInterpolator(): DrawCanvas = (third as DrawScopeHolder).params.canvas

    fun getDuration(): Long = (third as DrawScopeHolder).params.size

    fun setEndAnimation(animation: DisplayDensity) {
        (third as DrawScopeHolder).params.density = animation
    }

    fun setStartAnimation(animation: BalanceViewModel) {
        (third as DrawScopeHolder).params.direction = animation
    }

    fun setInterpolator(interpolator: DrawCanvas) {
        (third as DrawScopeHolder).params.canvas = interpolator
    }

    fun setDuration(duration: Long) {
        (third as DrawScopeHolder).params.size = duration
    }

    /**
     * true clears the button text and shows the progress bar. false restores the button label
     * stored in third and hides the bar. Either view may be null.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            val button = first as Button?
            button?.text = ""
            val progress = second as ProgressBar?
            if (progress != null) {
                progress.visibility = View.VISIBLE
                return
            }
        } else {
            val button = first as Button?
            button?.text = third as String?
            val progress = second as ProgressBar?
            progress?.visibility = View.GONE
        }
    }

    /**
     * Any previously stored b1_2 is run immediately on the calling thread. A new one is then
     * stored in third and posted to the front of the main-thread queue.
     */
    fun dispatchEvent(event: o_2) {
        val pending = third as b1_2?
        pending?.run()
        val runnable = b1_2(first as z_2, event)
        third = runnable
        (second as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * Returns the TypedArray. The getters below must not be called afterwards.
     */
    fun recycleAttributes() {
        (second as TypedArray).recycle()
    }

    /**
     * Prefers resolving the resource id through ContextCompat. It falls back to the TypedArray's
     * own value when the attribute holds no resource id, the id is 0, or the lookup returns null.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val results = second as TypedArray
        if (results.hasValue(index)) {
            val resourceId = results.getResourceId(index, 0)
            if (resourceId != 0) {
                val value =
                    ContextCompat.getColorStateList(first as Context, resourceId)
                if (value != null) {
                    return value
                }
            }
        }
        return results.getColorStateList(index)
    }

    /**
     * When a non-zero resource id is present, the loader's result is returned, even if null. The
     * TypedArray drawable is used only when there is no id.
     */
    fun getDrawable(index: Int): Drawable? {
        val results = second as TypedArray
        if (results.hasValue(index)) {
            val resourceId = results.getResourceId(index, 0)
            if (resourceId != 0) {
                return DrawableLoader.load(first as Context, resourceId)
            }
        }
        return results.getDrawable(index)
    }

    /**
     * Unlike getDrawable, this returns null when there is no resource id. The lookup runs while
     * holding the manager's lock.
     */
    fun getThemeDrawable(index: Int): Drawable? {
        if ((second as TypedArray).hasValue(index)) {
            val resourceId = (second as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = s_2.a()
                val context = first as Context
                return synchronized(manager) {
                    manager.a.d(context, true, resourceId)
                }
            }
        }
        return null
    }

    /**
     * Creates the TypedValue in third on first use and reuses it on later calls. Returns null when
     * the attribute has no resource id or the context is restricted.
     */
    fun loadFont(index: Int, style: Int, listener: n0_2?): Typeface? {
        val resourceId = (second as TypedArray).getResourceId(index, 0)
        if (resourceId != 0) {
            if (third as TypedValue? == null) {
                third = TypedValue()
            }
            val context = first as Context
            val value = third as TypedValue
            if (!context.isRestricted) {
                return FontLoader.loadFont(context, resourceId, value, style, listener, true, false)
            }
        }
        return null
    }

    /**
     * For a NamedValue, the spring map in second takes precedence over the integer map in first. A
     * missing key or any other kind of source yields 0f.
     */
    fun getFloatValue(source: ValueSource): Float {
        @Suppress("UNCHECKED_CAST")
        val mMap = first as HashMap<String, Int>
        @Suppress("UNCHECKED_CAST")
        val mSpringMap = second as HashMap<String, Any?>
        if (source is NamedValue) {
            val key = source.key()
            if (mSpringMap.containsKey(key)) {
                return (mSpringMap[key] as SpringValue).value()
            }
            if (mMap.containsKey(key)) {
                return (mMap[key] as Int).toFloat()
            }
        } else if (source is FloatValue) {
            return source.floatValue()
        }
        return 0.0f
    }

    /**
     * refresh goes to first, prepend to second and append to third, the same slots getStateFor and
     * snapshotStates read.
     */
    fun setState(states: LoadStates) {
        first = states.refresh
        third = states.append
        second = states.prepend
    }

    fun updateSourceStates(sourceLoadStates: LoadStates, remoteLoadStates: LoadStates?) {
        updateLoadState { current -> computeNewState(this, current, sourceLoadStates, remoteLoadStates) }
    }

    /**
     * All three slots must hold non-null states.
     */
    fun snapshotStates(): LoadStates {
        val both = LoadStates(
            first as LoadState,
            second as LoadState,
            third as LoadState)
        return both
    }

    fun getStateFor(loadType: LoadDirection): LoadState? {
        return when (loadType.ordinal) {
            0 -> first as LoadState?
            1 -> second as LoadState?
            2 -> third as LoadState?
            else -> throw d0_2()
        }
    }

    /**
     * A compare-and-set loop: c is re-run on the latest value until the swap succeeds, so c may
     * run more than once and should have no side effects. An unchanged result returns early
     * without notifying anyone.
     */
    fun updateLoadState(c: (CombinedLoadStates?) -> CombinedLoadStates?) {
        val state = second as MutableState
        var prevValue: Any?
        var nextValue: CombinedLoadStates?
        do {
            prevValue = state.value
            val previous = prevValue as CombinedLoadStates?
            nextValue = c(previous)
            if (previous == nextValue) return
        } while (!state.compareAndSet(prevValue, nextValue))
        // Listeners run on the calling thread, after the new state is in place. The copy-on-write
        // list lets listeners be added or removed during this loop.
        if (nextValue != null) {
            @Suppress("UNCHECKED_CAST")
            for (listener in first as CopyOnWriteArrayList<(CombinedLoadStates) -> Unit>) {
                listener(nextValue)
            }
        }
    }

    @Throws(IOException::class)
    fun encode(value: Any?, stream: ByteArrayOutputStream) {
        @Suppress("UNCHECKED_CAST")
        val encoders = first as HashMap<Class<*>, ObjectEncoder>
        @Suppress("UNCHECKED_CAST")
        val context = ProtoEncoderContext(stream, encoders, second as HashMap<Class<*>, Any?>, third as ObjectEncoder)
        // A null value writes nothing. The context is still created first.
        if (value == null) {
            return
        }
        // Lookup uses the exact runtime class, so a subclass needs its own registration. An
        // unregistered class throws EncodingException.
        val encoder: Encoder = encoders[value.javaClass]
            ?: throw EncodingException("No encoder for " + value.javaClass.toString())
        encoder.encode(value, context)
    }

    override fun registerEncoder(type: Class<*>, encoder: ObjectEncoder): EncoderConfig {
        @Suppress("UNCHECKED_CAST")
        (first as HashMap<Class<*>, ObjectEncoder>).put(type, encoder)
        (second as HashMap<*, *>).remove(type)
        return this
    }

    /**
     * Marks a Poolable as recycled and resets it before offering it back. The result is whatever
     * the backing pool reports.
     */
    override fun release(instance: Any?): Boolean {
        if (instance is Poolable) {
            instance.getVerifier().recycled = true
        }
        (second as Resetter).reset(instance)
        return (third as BackingPool).release(instance)
    }

    /**
     * Reuses a pooled instance if one is available and creates one through the factory otherwise.
     * In both cases a Poolable is marked as not recycled before it is returned.
     */
    override fun acquire(): Any? {
        var instance = (third as BackingPool).acquire()
        if (instance == null) {
            val created = (first as Factory).create()
            instance = created
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + created.javaClass.toString())
            }
        }
        if (instance is Poolable) {
            instance.getVerifier().recycled = false
        }
        return instance
    }

    override fun getRoot(): View {
        return first as ConstraintLayout
    }

    /**
     * Looks the method up on every call and invokes it with the FrameLayout in first as receiver.
     * Any Throwable is only logged.
     */
    override fun cancelBounceAnimation() {
        val effectClass = second as Class<*>
        try {
            Log.d("BounceEffect", "cancelTranBounceAnimation called " + effectClass.toString())
            effectClass.getMethod("cancelTranBounceAnimation").invoke(first as FrameLayout?)
        } catch (e: Throwable) {
            Log.e("BounceEffect", "cancelTranBounceAnimation not found." + effectClass.toString())
        }
    }

    /**
     * Uses the Method cached by the constructor. A missing method or any Throwable yields false.
     */
    override fun isBounceEdgeAnimRunning(edge: BounceEdge): Boolean {
        val effectClass = second as Class<*>
        try {
            Log.d("BounceEffect", "isBounceEdgeAnimRunning called " + effectClass.toString())
            val method = third as Method?
            if (method != null) {
                return method.invoke(first as FrameLayout?, edge) as Boolean
            }
            return false
        } catch (e: Throwable) {
            Log.e("BounceEffect", "isBounceEdgeAnimRunning not found." + effectClass.toString())
            return false
        }
    }

    /**
     * Logs the error's code, message and domain, then forwards its parcel form to the
     * MediationAdListener in first. A RemoteException is logged and not rethrown.
     */
    fun onAdFailedToLoad(mediationAdLoadCallbackLambda: AdErrorInfo) {
        CouponApiClient.ensureMainThread()
        val code = mediationAdLoadCallbackLambda.code
        val message = mediationAdLoadCallbackLambda.message as String?
        val domain = mediationAdLoadCallbackLambda.domain as String?
        Logger2.debug(
            "Adapter called onAdFailedToLoad with error. ErrorCode: $code. ErrorMessage: $message. ErrorDomain: $domain"
        )
        try {
            (first as MediationAdListener).onAdFailedToLoad(mediationAdLoadCallbackLambda.toParcel())
        } catch (e: RemoteException) {
            Logger2.logException(e)
        }
    }

    /**
     * Same as onAdFailedToLoad, including the log text and the listener method called.
     */
    fun onInterstitialAdFailedToLoad(mediationAdLoadCallbackLambda: AdErrorInfo) {
        CouponApiClient.ensureMainThread()
        val code = mediationAdLoadCallbackLambda.code
        val message = mediationAdLoadCallbackLambda.message as String?
        val domain = mediationAdLoadCallbackLambda.domain as String?
        Logger2.debug(
            "Adapter called onAdFailedToLoad with error. ErrorCode: $code. ErrorMessage: $message. ErrorDomain: $domain"
        )
        try {
            (first as MediationAdListener).onAdFailedToLoad(mediationAdLoadCallbackLambda.toParcel())
        } catch (e: RemoteException) {
            Logger2.logException(e)
        }
    }

    /**
     * Same as onAdFailedToLoad, including the log text and the listener method called.
     */
    fun onNativeAdFailedToLoad(mediationAdLoadCallbackLambda: AdErrorInfo) {
        CouponApiClient.ensureMainThread()
        val code = mediationAdLoadCallbackLambda.code
        val message = mediationAdLoadCallbackLambda.message as String?
        val domain = mediationAdLoadCallbackLambda.domain as String?
        Logger2.debug(
            "Adapter called onAdFailedToLoad with error. ErrorCode: $code. ErrorMessage: $message. ErrorDomain: $domain"
        )
        try {
            (first as MediationAdListener).onAdFailedToLoad(mediationAdLoadCallbackLambda.toParcel())
        } catch (e: RemoteException) {
            Logger2.logException(e)
        }
    }

    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        when (kind) {
            // Kind 28 rewinds the ByteBuffer in first and asks each parser in second in order; the
            // first result other than -1 wins, and -1 means no parser knew.
            28 -> {
                val parsers = second as List<*>
                val buffer: ByteBuffer? = ((first as ByteBuffer) as Buffer).position(0) as ByteBuffer
                val pool = third as AppSettings
                if (buffer != null) {
                    val size = parsers.size
                    for (i in 0 until size) {
                        val orientation = (parsers[i] as HeaderParser).getOrientation(buffer, pool)
                        if (orientation != -1) {
                            return orientation
                        }
                    }
                    return -1
                }
                return -1
            }
            else -> {
                // Other kinds read the parsers from third and the settings from second, the layout
                // set by the stream constructor.
                @Suppress("UNCHECKED_CAST")
                val parsers = third as List<HeaderParser>
                val stream = (first as i_2).b as BufferedImageStream
                // Resetting the stream makes each call read the header from the marked position
                // rather than where the last read stopped.
                stream.reset()
                return ImageHeaders.getOrientation(parsers, stream, second as AppSettings)
            }
        }
    }

    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        when (kind) {
            28 -> {
                // The buffer is rewound so decoding always starts at byte 0, however far an
                // earlier call read.
                val buffer = ((first as ByteBuffer) as Buffer).position(0) as ByteBuffer
                return BitmapFactory.decodeStream(ByteBufferInputStream(buffer), null, options)
            }
            else -> {
                val stream = (first as i_2).b as BufferedImageStream
                stream.reset()
                return BitmapFactory.decodeStream(stream, null, options)
            }
        }
    }

    override fun stopGrowingBuffers() {
        when (kind) {
            // A ByteBuffer source has no growing buffer, so there is nothing to stop.
            28 -> return
            else -> {
                val stream = (first as i_2).b as BufferedImageStream
                synchronized(stream) {
                    // Fixes markLimit at the buffer's current length, under the stream's lock.
                    stream.markLimit = stream.buffer.size
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType {
        when (kind) {
            // Kind 28 reads the parsers from second and checks the buffer from position 0.
            28 -> {
                @Suppress("UNCHECKED_CAST")
                val parsers = second as List<HeaderParser>
                return ImageHeaders.getTypeFromBuffer(parsers, ((first as ByteBuffer) as Buffer).position(0) as ByteBuffer)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val parsers = third as List<HeaderParser>
                val stream = (first as i_2).b as BufferedImageStream
                stream.reset()
                return ImageHeaders.getType(parsers, stream, second as AppSettings)
            }
        }
    }
}
