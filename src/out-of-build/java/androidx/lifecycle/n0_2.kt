/*
 * Packs many unrelated suspend bodies into one function object: a constructor fixes the variant
 * code and fills up to four untyped slots, and invoke casts its single argument and those slots
 * back to the types the chosen variant expects. Control always enters through invoke, which routes
 * by the variant to exactly one private method. A slot's meaning depends on the variant, so the
 * same field can hold a flow in one instance and a session in another. Some bodies build further
 * instances of this class, as launchSharing does with variant 8 for each sharing command.
 */
package androidx.lifecycle

import app.balance.MultiStepSuspendLambda
import android.app.Activity
import android.content.Context
import android.content.pm.ShortcutManager
import android.graphics.Rect
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.appcompat.app.AppCompatActivity
import com.welnorix.velmevia.api.response.CategoryTagX
import com.welnorix.velmevia.api.response.CouponUse
import com.welnorix.velmevia.api.response.OrderInfo
import com.welnorix.velmevia.api.response.PayResult
import app.util3.ta
import app.util3.w7_2
import app.util3.w8_2
import `in`.ApiException
import `in`.CouponApi
import `in`.OrderApi
import `in`.ShopApi
import km.Event
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.model2.CanceledStatus
import app.model2.CompletedStatus
import app.model2.DownloadCenter
import app.model2.DownloadProgress
import app.model2.FailedStatus
import app.model2.InstalledStatus
import app.model2.InstallingStatus
import app.model2.PausedStatus
import app.download.DownloadHeaders
import app.download.DownloadSession
import app.download.RangeDownloader
import app.download.SingleDownloader
import app.fetch.LogUtil
import app.detection.ConnectionStatusViewModel
import app.detection.MonitorStatusUpdater
import app.home.MmkvStore
import app.diagnostic.ui.ToolCategory
import app.account.ui.InputViewModel
import app.home3.RefreshIndicatorAnimation
import app.home3.RetryDownloadJob
import app.pay.PayResultViewModel
import app.pay.PayViewModel
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer

/**
 * Suspend blocks of several call sites; [a] selects which block runs and
 * [c], [d], [e], [f] hold the values it captured.
 */
@Suppress("UNCHECKED_CAST")
class n0_2Unreached private constructor(@JvmField val a: Int) : suspend (Any?) -> Any? {
    /**
     * Set by most constructors; for example, it holds the block for variant 1 and the upstream
     * flow for variants 8 and 9.
     */
    @JvmField
    var c: Any? = null

    /**
     * Filled only by the SharingStarted constructor and the five-argument constructor;
     * animateToTarget, captureScroll and updateForeground read it.
     */
    @JvmField
    var d: Any? = null

    @JvmField
    var e: Any? = null

    @JvmField
    var f: Any? = null

    /**
     * Variant 1 for runOnMain; lifecycle goes to e, state to f and the block to c.
     */
    constructor(lifecycle: q, state: p_2, block: suspend (Any?) -> Any?) : this(1) {
        e = lifecycle
        f = state
        c = block
    }

    /**
     * Variant 8 for applySharingCommand; launchSharing creates one of these per command stream,
     * reusing its own upstream, shared flow and initial value.
     */
    constructor(upstream: Flow<Any?>, shared: MutableSharedFlow<Any?>, initialValue: Any?) : this(8) {
        c = upstream
        e = shared
        f = initialValue
    }

    constructor(collector: FlowCollector<Any?>, block: suspend (Any?) -> Any?) : this(17) {
        f = collector
        c = block
    }

    constructor(
        started: SharingStarted,
        upstream: Flow<Any?>,
        shared: MutableSharedFlow<Any?>,
        initialValue: Any?
    ) : this(9) {
        d = started
        c = upstream
        e = shared
        f = initialValue
    }

    constructor(holder: f1.p_2, block: suspend (Any?) -> Any?) : this(10) {
        f = holder
        c = block
    }

    /**
     * Variant 0 for runLocked; unlike variant 1, the block is stored in e, not c.
     */
    constructor(mutex: Mutex, block: suspend (Any?) -> Any?) : this(0) {
        f = mutex
        e = block
    }

    /**
     * In the generic constructors the caller picks the variant, and positions map to fixed slots:
     * third to f, second to e, first to c, fourth to d. For example, sendAll expects the list in e
     * and the channel in f.
     */
    constructor(third: Any?, variant: Int) : this(variant) {
        f = third
    }

    constructor(second: Any?, third: Any?, variant: Int) : this(variant) {
        e = second
        f = third
    }

    constructor(first: Any?, second: Any?, third: Any?, variant: Int) : this(variant) {
        c = first
        e = second
        f = third
    }

    constructor(fourth: Any?, first: Any?, second: Any?, third: Any?, variant: Int) : this(variant) {
        d = fourth
        c = first
        e = second
        f = third
    }

    /**
     * Only the pager slot is set; collectPageEvents and emitLoadStates both read it from e.
     */
    constructor(pager: l6.z0_2, variant: Int) : this(variant) {
        e = pager
    }

    constructor(
        factory: (Any?) -> Any?,
        reference: AtomicReference<Any?>,
        block: suspend (Any?) -> Any?
    ) : this(4) {
        c = factory
        e = reference
        f = block
    }

    /**
     * For example, an instance built by the mutex constructor has variant 0, so p1 is ignored and
     * runLocked runs. Any code outside 0 to 28 falls through to loadCouponUse, and a p1 of the
     * wrong type fails at the cast.
     */
    override suspend fun invoke(p1: Any?): Any? = when (a) {
        0 -> runLocked()
        1 -> runOnMain(p1 as CoroutineScope)
        2 -> runInTransaction(p1 as CoroutineScope)
        3 -> observeTables(p1 as FlowCollector<Any?>)
        4 -> runExclusive(p1 as CoroutineScope)
        5 -> animateToTarget()
        6 -> runFrameLoop(p1 as CoroutineScope)
        7 -> runPointerInput(p1 as b3.q0_2)
        8 -> applySharingCommand(p1 as SharingCommand)
        9 -> launchSharing()
        10 -> classifyText()
        11 -> advanceAttempt(p1 as CoroutineScope)
        12 -> captureScroll()
        13 -> updateForeground()
        14 -> collectWithPrevious(p1 as FlowCollector<Any?>)
        15 -> collectPageEvents(p1 as l6.d2_2)
        16 -> emitLoadStates(p1 as FlowCollector<Any?>)
        17 -> forwardChannel(p1 as CoroutineScope)
        18 -> findPinnedShortcut(p1 as CoroutineScope)
        19 -> fetchContentLength(p1 as CoroutineScope)
        20 -> emitProgress(p1 as ProducerScope<Any?>)
        21 -> startDownload(p1 as CoroutineScope)
        22 -> countBytes(p1 as ReceiveChannel<Int>)
        23 -> sendAll()
        24 -> runDiagnosis()
        25 -> updateCaptchaCountdown(p1 as CoroutineScope)
        26 -> repeatRefreshAnimation(p1 as CoroutineScope)
        27 -> loadCategoryItems()
        28 -> loadOrderInfo()
        else -> loadCouponUse()
    }

    /**
     * The lock is taken before the try, so unlock in finally runs only once the lock is held,
     * including on cancellation or failure of the block.
     */
    private suspend fun runLocked(): Any? {
        val mutex = f as Mutex
        mutex.lock()
        try {
            // coroutineScope returns only after every child the block launches has finished, so
            // the mutex stays held for all of that work.
            coroutineScope(MultiStepSuspendLambda(e, null, 3) as suspend CoroutineScope.() -> Any?)
        } finally {
            mutex.unlock()
        }
        return Unit
    }

    private suspend fun runOnMain(scope: CoroutineScope): Any? {
        val block = p0_2(e as q, f as p_2, scope, c as suspend (Any?) -> Any?, null)
        // Main.immediate skips a redispatch when the caller is already on the main thread, and the
        // caller suspends until the block completes.
        withContext(Dispatchers.Main.immediate, block as suspend CoroutineScope.() -> Any?)
        return Unit
    }

    /**
     * Builds a context from the caller's interceptor plus a room element and a thread-local
     * element, so the database's thread local carries that context inside the block. The result
     * goes to the stored continuation in e rather than being returned; a scope without an
     * interceptor fails at the non-null assertion.
     */
    private suspend fun runInTransaction(scope: CoroutineScope): Any? {
        val interceptor = scope.coroutineContext[ContinuationInterceptor]!!
        val database = c as androidx.room.f0_2
        val context = interceptor + androidx.room.n0_2(interceptor)
        val transactionContext = context + (database.p() as ThreadLocal<Any?>).asContextElement(context)
        val continuation = e as CancellableContinuation<Any?>
        val result = withContext(transactionContext, f as suspend CoroutineScope.() -> Any?)
        continuation.resumeWith(Result.success(result))
        return Unit
    }

    /**
     * When tracker.h.a accepts the table ids, s0_2 runs first on the context from ta.b. The
     * finally block always passes the same ids to tracker.h.b, even if registering the observer
     * fails or is cancelled.
     */
    private suspend fun observeTables(collector: FlowCollector<Any?>): Any? {
        val tableIds = e as IntArray
        val tracker = c as androidx.room.b1_2
        if (tracker.h.a(tableIds)) {
            val context = ta.b(tracker.a, false)
            withContext(context, androidx.room.s0_2(tracker, null, 0) as suspend CoroutineScope.() -> Any?)
        }
        try {
            val observer = androidx.room.u0_2(Ref.ObjectRef<Any?>(), collector, f as Array<String>, tableIds, 0)
            tracker.i.p(observer)
        } finally {
            tracker.h.b(tableIds)
        }
        return Unit
    }

    /**
     * Each call publishes its own entry in the reference and cancels and joins the job of
     * whichever entry it replaced before running its block. For example, if call B arrives while
     * call A runs, B waits for A's job to end. The loop in finally clears the reference only while
     * it still holds this call's entry; if a later call has swapped in, compareAndSet fails, get
     * differs, and the loop ends.
     */
    private suspend fun runExclusive(scope: CoroutineScope): Any? {
        val reference = e as AtomicReference<Any?>
        val current = b2.u_2(scope.coroutineContext.job, (c as (Any?) -> Any?)(scope))
        val previous = reference.getAndSet(current) as b2.u_2?
        if (previous != null) {
            val job = previous.a
            job.cancel(null)
            job.join()
        }
        try {
            return (f as suspend (Any?) -> Any?)(current.b)
        } finally {
            while (!reference.compareAndSet(current, null) && reference.get() === current) {
            }
        }
    }

    /**
     * Returns early when the target already equals the current value; otherwise the spec and
     * listener are read from their State holders at this moment, so the latest values are used.
     */
    private suspend fun animateToTarget(): Any? {
        val target = d
        val animatable = c as d0.c_2
        if (target == animatable.e.value) {
            return Unit
        }
        val spec = (e as androidx.compose.runtime.State).value as d0.j_2
        d0.c_2.c(animatable, target, spec, 12)
        val listener = (f as androidx.compose.runtime.State).value as ((Any?) -> Any?)?
        listener?.invoke(animatable.d())
        return Unit
    }

    /**
     * velocity starts at 1.0f, and the loop has no normal exit; it ends only through cancellation
     * or an exception. When a frame leaves velocity at 0.0f, the loop waits for the first flow
     * element that matches the predicate before producing the next frame.
     */
    private suspend fun runFrameLoop(scope: CoroutineScope): Any? {
        val velocity = Ref.FloatRef()
        velocity.element = 1.0f
        while (true) {
            val frame = bo.k_2(e as androidx.compose.runtime.MutableState, f as d0.f0_2, velocity, scope, 1)
            if (coroutineContext.get(b3.w1_2.a) != null) {
                throw ClassCastException()
            }
            m1.r.r(coroutineContext).a(frame)
            if (velocity.element == 0.0f) {
                m1.r.B(a1.n_2(10, scope)).first(d0.e0_2(2, null) as suspend (Any?) -> Boolean)
            }
        }
    }

    private suspend fun runPointerInput(receiver: b3.q0_2): Any? {
        val block = c6.c_2(receiver, c as (Any?) -> Any?, e as d1.c_2, f as d1.n_2, null, 1)
        // The nested scope makes this call return only after every child of c6.c_2 has finished.
        coroutineScope(block as suspend CoroutineScope.() -> Any?)
        return Unit
    }

    /**
     * STOP needs no action here because collectLatest in launchSharing cancels the START
     * collection as soon as a new command arrives. On reset, the sentinel dq.c1_2.a clears the
     * replay cache; any other initial value is emitted instead.
     */
    private suspend fun applySharingCommand(command: SharingCommand): Any? {
        val shared = e as MutableSharedFlow<Any?>
        when (command) {
            SharingCommand.START -> (c as Flow<Any?>).collect(shared)
            SharingCommand.STOP -> {
            }
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                val initialValue = f
                if (initialValue === dq.c1_2.a) {
                    shared.resetReplayCache()
                } else {
                    shared.tryEmit(initialValue)
                }
            }
        }
        return Unit
    }

    /**
     * Eagerly collects at once, and Lazily waits for the first subscription count matching the
     * predicate. Any other strategy turns subscription counts into commands, drops repeats, and
     * runs each command in a fresh variant 8 instance. For example, START followed by STOP starts
     * collecting upstream and then cancels that collection.
     */
    private suspend fun launchSharing(): Any? {
        val upstream = c as Flow<Any?>
        val shared = e as MutableSharedFlow<Any?>
        val started = d as SharingStarted
        when {
            started === SharingStarted.Eagerly -> upstream.collect(shared)
            started === SharingStarted.Lazily -> {
                shared.subscriptionCount.first(am.e_2(2, null, 7) as suspend (Int) -> Boolean)
                upstream.collect(shared)
            }
            else -> started.command(shared.subscriptionCount).distinctUntilChanged()
                .collectLatest(n0_2(upstream, shared, f) as suspend (SharingCommand) -> Unit)
        }
        return Unit
    }

    /**
     * The holder's mutex guards the cached classifier: a live one is reused, otherwise a new one
     * is obtained with a 300 ms limit, which yields null on timeout. The classification then gets
     * 200 ms, and null is returned if it runs longer; a null classifier is still passed on.
     */
    private suspend fun classifyText(): Any? {
        val holder = f as f1.p_2
        val mutex = holder.e
        mutex.lock()
        val classifier: TextClassifier?
        try {
            val current = holder.f
            classifier = if (current != null && !current.isDestroyed) {
                current
            } else {
                withTimeoutOrNull(300L, al.u_2(holder, null, 9) as suspend CoroutineScope.() -> Any?)
                    as TextClassifier?
            }
        } finally {
            mutex.unlock()
        }
        return withTimeoutOrNull(200L, f0.j1_2(classifier, c, null) as suspend CoroutineScope.() -> Any?)
    }

    /**
     * Stops when the scope is inactive, the flag in e is false, or the count has reached 5. Only
     * the first attempt waits 1000 ms; for example, a count of 0 waits and becomes 1, and a count
     * of 4 becomes 5, after which further calls return at once.
     */
    private suspend fun advanceAttempt(scope: CoroutineScope): Any? {
        val attempts = f as androidx.compose.runtime.MutableState
        if (!scope.isActive || !((e as androidx.compose.runtime.MutableState).value as Boolean) || (attempts.value as Number).toInt() >= 5) {
            return Unit
        }
        if ((attempts.value as Number).toInt() == 0) {
            delay(1000L)
        }
        if (scope.isActive) {
            attempts.value = (attempts.value as Number).toInt() + 1
        }
        val target = c as q8.i_2
        if (target.r_2 == null) {
            target.j?.cancel(null)
            target.j = null
        } else if (target.i) {
            target.l()
        }
        return Unit
    }

    private suspend fun captureScroll(): Any? {
        val rect = e as Rect
        val bounds = h3.d_2.a(
            d as h3.d_2,
            c as ScrollCaptureSession,
            y3.k_2(rect.left, rect.top, rect.right, rect.bottom)
        ) as y3.k_2
        (f as Consumer<Any?>).accept(i2.y_2.u(bounds))
        return Unit
    }

    /**
     * A null ForegroundInfo throws immediately with the worker class name in the message.
     */
    private suspend fun updateForeground(): Any? {
        val workerClassName = (c as i8.n_2).c
        val worker = d as a8.w_2
        val foregroundInfoAsync = worker.foregroundInfoAsync
        val foregroundInfo = b8.m0_2.a(foregroundInfoAsync, worker) as a8.m_2?
            ?: throw IllegalStateException(
                "Worker was marked important (" + workerClassName + ") but did not provide ForegroundInfo"
            )
        a8.x_2.d().a(j8.m_2.a, "Updating notification for $workerClassName")
        val processor = e as j8.n_2
        val executor = processor.a.b as androidx.room.o0_2
        val update = d0.g0_2(processor, worker.id, foregroundInfo, f as Context, 1)
        val future = w7_2.b(a8.o_2(executor, "setForegroundAsync", update, 1))
        // Fast path: a finished future returns its value directly, rethrowing the cause of an
        // ExecutionException. Otherwise the coroutine suspends until the listener resumes it, and
        // cancelling the coroutine hands the future to a0.s0_2.
        if (future.isDone) {
            try {
                return d4.h_2.g(future)
            } catch (ex: ExecutionException) {
                throw ex.cause!!
            }
        }
        return suspendCancellableCoroutine { continuation ->
            future.a(b8.k_2(future, continuation, 1), d4.m_2.INSTANCE)
            continuation.invokeOnCancellation(a0.s0_2(20, future) as (Throwable?) -> Unit)
        }
    }

    private suspend fun collectWithPrevious(collector: FlowCollector<Any?>): Any? {
        val previous = Ref.ObjectRef<Any?>()
        previous.element = null
        // A null is emitted before any upstream value, and the previous-value holder also starts
        // at null.
        collector.emit(null)
        (e as dq.s_2).c(c0.x_2(previous, f as dq.g0_2, collector, 4))
        return Unit
    }

    private suspend fun collectPageEvents(scope: l6.d2_2): Any? {
        val pager = e as l6.z0_2
        // The atomic flag allows only one collection per pager; a second attempt throws at once.
        if (!pager.f.compareAndSet(false, true)) {
            throw IllegalStateException("Attempt to collect twice from pageEventFlow, which is an illegal operation. Did you forget to call Flow<PagingData<*>>.cachedIn(coroutineScope)?")
        }
        val producer = scope as CoroutineScope
        producer.launch(block = f0.j1_2(pager, scope, null, 26) as suspend CoroutineScope.() -> Unit)
        // The second and third coroutines share this rendezvous channel.
        val channel = Channel<Any?>()
        producer.launch(block = f0.j1_2(pager, channel, null, 27) as suspend CoroutineScope.() -> Unit)
        producer.launch(block = zk.b_2(channel, pager, null) as suspend CoroutineScope.() -> Unit)
        pager.f()
        val state = pager.h
        val mutex = state.a
        // The refresh state is read under the state's mutex, and the pager's d is called only when
        // that state is not an l6.x_2.
        mutex.lock()
        val refreshState: l6.a0_2
        try {
            refreshState = state.b.l.z(l6.c0_2.REFRESH)
        } finally {
            mutex.unlock()
        }
        if (refreshState !is l6.x_2) {
            l6.z0_2.d(pager, scope)
        }
        return Unit
    }

    private suspend fun emitLoadStates(collector: FlowCollector<Any?>): Any? {
        val state = (e as l6.z0_2).h
        val mutex = state.a
        mutex.lock()
        val loadStates: l6.b0_2
        try {
            loadStates = state.b.l.X()
        } finally {
            mutex.unlock()
        }
        // The snapshot is emitted after unlocking, so the collector never runs while the mutex is
        // held.
        collector.emit(l6.h0_2(loadStates, null))
        return Unit
    }

    private suspend fun forwardChannel(scope: CoroutineScope): Any? {
        // Unbuffered channel: each send by the launched producer waits until this loop takes the
        // item. The loop ends once the channel is closed, and the producer job is then cancelled.
        val channel = Channel<Any?>()
        val job = scope.launch(block = f0.j1_2(channel, c, null) as suspend CoroutineScope.() -> Unit)
        val iterator = channel.iterator()
        while (iterator.hasNext()) {
            (f as FlowCollector<Any?>).emit(iterator.next())
        }
        job.cancel(null)
        return Unit
    }

    /**
     * The first check happens after 300 ms, and checks repeat every 300 ms until the activity is
     * at least RESUMED. The result becomes 0 if a pinned shortcut has the given id and -1
     * otherwise; it stays untouched if the scope goes inactive first.
     */
    private suspend fun findPinnedShortcut(scope: CoroutineScope): Any? {
        if (!scope.isActive) {
            return Unit
        }
        delay(300L)
        while (true) {
            if (((c as AppCompatActivity).lifecycle as z_2).d >= p_2.RESUMED) {
                val result = e as Ref.IntRef
                val pinnedShortcuts = (f as ShortcutManager).pinnedShortcuts
                result.element = if (pinnedShortcuts.any { it.id == "geniex" }) 0 else -1
                return Unit
            }
            if (!scope.isActive) {
                return Unit
            }
            delay(300L)
        }
    }

    private suspend fun fetchContentLength(scope: CoroutineScope): Any? {
        val reference = f as WeakReference<*>
        val session = e as DownloadSession
        var response: jq.d0_2? = null
        try {
            try {
                val result = session.client.execute(session.info.url, DownloadHeaders.defaults, false)
                response = result
                if (!result.i() || result.g == null) {
                    throw RuntimeException("request failed")
                }
                // A missing or non-numeric Content-Length leaves -1; for example, "1024" gives
                // 1024 and "abc" gives -1.
                val lengthHeader = result.f.a("Content-Length")
                var length = -1L
                if (lengthHeader != null) {
                    try {
                        length = lengthHeader.toLong()
                    } catch (ignored: NumberFormatException) {
                    }
                }
                session.contentLength = length
            } catch (ex: Exception) {
                if (ex !is CancellationException) {
                    LogUtil.log(scope, "download notifyFailed 4")
                    session.notifyFailed(ex.message)
                }
                LogUtil.logError(ex)
            }
        } finally {
            // Runs whether or not the probe succeeded: the response is closed, then r runs on Main
            // with the weakly held reference.
            response?.let { w8_2.a(it) }
            withContext(Dispatchers.Main, r(reference, session, null, 16) as suspend CoroutineScope.() -> Any?)
        }
        return Unit
    }

    /**
     * The first pass always sends a snapshot; after that, the loop stops before sending once the
     * status is completed, failed, canceled, paused, installing or installed. It also stops right
     * after sending when downloaded equals a positive total; for example, 500 of 500 stops, while
     * 0 of 0 keeps polling every second.
     */
    private suspend fun emitProgress(producer: ProducerScope<Any?>): Any? {
        val started = f as Ref.BooleanRef
        val session = e as DownloadSession
        while (coroutineContext.isActive) {
            val progress = session.readProgress() as DownloadProgress
            if (started.element) {
                val status = session.getRecord().status
                if (status is CompletedStatus || status is FailedStatus || status is CanceledStatus ||
                    status is PausedStatus || status is InstallingStatus || status is InstalledStatus
                ) {
                    return Unit
                }
            }
            producer.send(progress)
            started.element = true
            val downloaded = progress.downloaded
            if (downloaded > 0L && downloaded == progress.total) {
                return Unit
            }
            delay(1000L)
        }
        return Unit
    }

    private suspend fun startDownload(scope: CoroutineScope): Any? {
        val session = f as DownloadSession
        val info = session.info
        val client = session.client
        val contentLength = Ref.LongRef()
        contentLength.element = -1L
        val chunked = Ref.BooleanRef()
        var response: jq.d0_2? = null
        var supportsRange = false
        try {
            try {
                val result = client.execute(info.url, DownloadHeaders.defaults, false)
                response = result
                val successful = result.i()
                val headers = result.f
                if (!successful || result.g == null) {
                    throw RuntimeException("request failed")
                }
                val lengthHeader = headers.a("Content-Length")
                var length = -1L
                if (lengthHeader != null) {
                    try {
                        length = lengthHeader.toLong()
                    } catch (ignored: NumberFormatException) {
                    }
                }
                contentLength.element = length
                // chunked is true only when the header is exactly "chunked".
                chunked.element = headers.a("Transfer-Encoding") == "chunked"
                supportsRange = w8_2.c(result)
            } catch (ex: Exception) {
                if (ex !is CancellationException) {
                    session.notifyFailed(ex.message)
                }
                LogUtil.logError(ex)
                // A failed probe returns without preparing the session or saving a record.
                return Unit
            }
        } finally {
            response?.let { w8_2.a(it) }
        }
        // A downloader already set on the session is kept; otherwise range support picks
        // RangeDownloader over SingleDownloader.
        if (session.downloader == null) {
            session.downloader = if (supportsRange) RangeDownloader() else SingleDownloader()
        }
        session.prepareDownload()
        DownloadCenter.INSTANCE.installHelper.saveRecord(info.appId, info.version)
        try {
            val job = RetryDownloadJob(session, contentLength, chunked, null)
            // The retry job runs on IO, and the call waits for it before finishDownload; a failure
            // skips finishDownload and reports through notifyFailed unless it is a cancellation.
            scope.async(Dispatchers.IO, block = job as suspend CoroutineScope.() -> Any?).await()
            session.finishDownload()
        } catch (ex: Exception) {
            if (ex !is CancellationException) {
                session.notifyFailed(ex.message)
            }
            LogUtil.logError(ex)
        }
        return Unit
    }

    private suspend fun countBytes(channel: ReceiveChannel<Int>): Any? {
        val downloader = f as RangeDownloader
        // Adds each received count until the channel closes; consumeEach also cancels the channel
        // if this loop fails.
        channel.consumeEach { downloader.downloadedBytes += it.toLong() }
        return Unit
    }

    /**
     * Items go out in list order, each send suspending until taken; closing afterwards ends the
     * receivers' loops.
     */
    private suspend fun sendAll(): Any? {
        val channel = f as Channel<Any?>
        for (item in e as ArrayList<*>) {
            channel.send(item)
        }
        channel.close(null)
        return Unit
    }

    private suspend fun runDiagnosis(): Any? {
        val context = f as Context
        val viewModel = e as ConnectionStatusViewModel
        // Returns at once if a run is already active, and it also returns early when the active
        // network has transport type 1 or airplane mode is on, launching a status updater for
        // either case.
        if (viewModel.isRunning()) {
            return Unit
        }
        val manager = context.applicationContext.getSystemService("connectivity") as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        if (capabilities != null && capabilities.hasTransport(1)) {
            viewModel.viewModelScope.launch(
                block = MonitorStatusUpdater(viewModel, null, 0) as suspend CoroutineScope.() -> Unit
            )
            return Unit
        }
        if (Settings.Global.getInt(context.contentResolver, "airplane_mode_on", 0) == 1) {
            viewModel.viewModelScope.launch(
                block = MonitorStatusUpdater(viewModel, null, 1) as suspend CoroutineScope.() -> Unit
            )
            return Unit
        }
        try {
            viewModel.clearResults()
            viewModel.setRunning(true)
            (context as? Activity)?.window?.decorView?.keepScreenOn = true
            // Waits for at least one sample for up to 2000 ms from startTime; for example, with no
            // samples and a start 500 ms ago, it polls every 100 ms for up to about 1500 ms more.
            while (viewModel.sampleCount < 1 && System.currentTimeMillis() - viewModel.startTime < 2000L) {
                delay(100L)
            }
            viewModel.checkConnection(context)
            // Each check runs only when the previous one was NORMAL, so the first non-NORMAL
            // result ends the chain.
            if (viewModel.connectionResult() == ToolCategory.NORMAL) {
                viewModel.checkLocalNetwork(context)
                if (viewModel.localNetworkResult() == ToolCategory.NORMAL) {
                    viewModel.checkRoute(context)
                    if (viewModel.routeResult() == ToolCategory.NORMAL) {
                        viewModel.checkResolver()
                        if (viewModel.resolverResult() == ToolCategory.NORMAL) {
                            viewModel.checkService()
                        }
                    }
                }
            }
        } catch (ex: CancellationException) {
            viewModel.clearResults()
            val cancelManager = context.applicationContext.getSystemService("connectivity") as ConnectivityManager
            val cancelCapabilities = cancelManager.getNetworkCapabilities(cancelManager.activeNetwork)
            if (cancelCapabilities != null && cancelCapabilities.hasTransport(1)) {
                viewModel.viewModelScope.launch(
                    block = MonitorStatusUpdater(viewModel, null, 4) as suspend CoroutineScope.() -> Unit
                )
            }
            if (Settings.Global.getInt(context.contentResolver, "airplane_mode_on", 0) == 1) {
                viewModel.viewModelScope.launch(
                    block = MonitorStatusUpdater(viewModel, null, 5) as suspend CoroutineScope.() -> Unit
                )
            }
            throw ex
        } finally {
            // The result code is read before the ticker stops. Every exit path clears the running
            // flag and the keep-screen-on flag, reports the result, and emits a finishing event.
            val resultCode = viewModel.resultCode()
            ConnectionStatusViewModel.stopTicker()
            viewModel.setRunning(false)
            (context as? Activity)?.window?.decorView?.keepScreenOn = false
            viewModel.onFinished(resultCode)
            viewModel.events.emit(Event(true))
        }
        return Unit
    }

    private suspend fun updateCaptchaCountdown(scope: CoroutineScope): Any? {
        val viewModel = c as InputViewModel
        while (scope.isActive) {
            val account = a0.k_2.z(viewModel.getAreaCode(), viewModel.getPhoneNumber())
            val type = e as String
            // The timestamp is stored per type and account, and 0 means nothing was sent, so the
            // state is left unchanged.
            val lastSent = MmkvStore.get().getLong("last_captcha" + type + account, 0L)
            if (lastSent > 0L) {
                // For example, a send 12.5 s ago gives elapsed 12 and a value of 48. The value is
                // not clamped, so it becomes -15 after 75 s.
                val elapsedSeconds = ((System.currentTimeMillis() - lastSent) / 1000).toInt()
                (f as androidx.compose.runtime.MutableState).value = 60 - elapsedSeconds
            }
            delay(1000L)
        }
        return Unit
    }

    private suspend fun repeatRefreshAnimation(scope: CoroutineScope): Any? {
        while (scope.isActive) {
            // Every 2300 ms a new animation is launched as a child, so it runs alongside this loop
            // and any earlier animations.
            delay(2300L)
            val animation = RefreshIndicatorAnimation(c as n0.w_2, e as y3.c_2, f as androidx.compose.runtime.State, null, 1)
            scope.launch(block = animation as suspend CoroutineScope.() -> Unit)
        }
        return Unit
    }

    private suspend fun loadCategoryItems(): Any? {
        val result = e as LinkedHashMap<CategoryTagX, List<*>?>
        val tag = f as CategoryTagX
        val items: List<*>? = try {
            // A null tag id queries with 0. An ApiException stores null, so the map still gets an
            // entry for the tag; other exceptions propagate.
            ShopApi.getCategoryTagList(tag.id ?: 0L, true) as List<*>
        } catch (ex: ApiException) {
            ex.printStackTrace()
            null
        }
        result[tag] = items
        return Unit
    }

    private suspend fun loadOrderInfo(): Any? {
        val payResult = (c as Ref.ObjectRef<*>).element as PayResult
        // Orders are loaded only for a successful payment or a status of exactly "FAIL"; any other
        // status leaves orderInfo unchanged.
        if (!payResult.isSuccess() && payResult.payStatus != "FAIL") {
            return Unit
        }
        val viewModel = e as PayResultViewModel
        val info: OrderInfo? = try {
            OrderApi.getOrderDetail(f as String) as OrderInfo
        } catch (ex: ApiException) {
            ex.printStackTrace()
            null
        }
        viewModel.orderInfo = info
        return Unit
    }

    private suspend fun loadCouponUse(): Any? {
        val couponUse = (c as PayViewModel).couponUse
        var use: CouponUse? = null
        try {
            // An ApiException leaves use null, so null is still passed on to couponUse.g.
            use = CouponApi.queryCouponUse(e as Long?, f as ArrayList<*>) as CouponUse
        } catch (ex: ApiException) {
            ex.printStackTrace()
        }
        couponUse.g(use)
        return Unit
    }
}
