package app.coroutine

import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.lifecycle.d1_2
import androidx.lifecycle.n0_2
import androidx.room.a1_2
import androidx.room.b1_2
import androidx.room.m_2
import androidx.room.p0_2
import androidx.room.q
import androidx.room.q0_2
import androidx.room.t_2
import app.actions.DelayBlock
import app.actions.StateCallback
import app.ads.CountdownDialog
import app.ads.PreloadStep
import app.callbacks.NetworkUnregister
import app.channelflow.ChannelSourceFlow
import app.collect.ContextCollectBlock
import app.collect.ValueSink
import app.common.Analytics
import app.common.LogUtil
import app.common.UnregisterAction
import app.compose.ApplyObserver
import app.compose.GestureScope
import app.effects.StateReader
import app.flow.LambdaFlow
import app.foreground.ForegroundHandler
import app.foundation.ScrollPriority
import app.foundation.ScrollTask
import app.foundation.ScrollingTextNode
import app.future.FutureCompleter
import app.geometry.Point
import app.gestures.DragEventScope
import app.gestures.DragHandler
import app.gestures.GestureDelegate
import app.gestures.GestureNode
import app.gestures.GestureState
import app.gestures.PressScope
import app.handlers.CloseOnCompletion
import app.input.PointerChange
import app.interaction.InteractionSource
import app.interaction.PressInteraction
import app.interaction.ReleaseInteraction
import app.lambdas.DisposeBlock
import app.lambdas.ListBlock
import app.lambdas.ScopedBlock
import app.layout.NodeLookup
import app.layout.StateSelector
import app.motion.Animator
import app.motion.MotionCurves
import app.motion.MotionSpecs
import app.motion.TimedSpec
import app.motion.TransitionSource
import app.motion.ValueMapper
import app.network.constraints.ConstraintListener
import app.network.constraints.ConstraintLog
import app.network.constraints.ConstraintsSatisfied
import app.network.constraints.ConstraintsUnsatisfied
import network.constraints.NetworkConstraintController
import app.network.constraints.NetworkRequestCallback
import app.network.constraints.SharedNetworkObserver
import app.paging.MappingCollector
import app.paging.ProducerHandle
import app.push.GestureForwarder
import app.push.PushDataHelper
import app.push.PushItem
import app.push.PushRecord
import app.push.PushRepository
import app.push.PushStoreTask
import app.runtime.IntState
import app.runtime.ProducedState
import app.runtime.SnapshotFlows
import app.runtime.StateHolder
import app.runtime.StateSource
import app.ui.StateCollector
import app.state.SnapshotManager
import app.store.WorkSpecRecord
import app.task.TaskRunner
import app.tracking.ConstraintsWatcher
import app.tracking.ItemStore
import app.vsim.ResponseCallback
import app.vsim.VsimClient
import app.work.WorkAwait
import app.work.WorkRunner
import app.workapi.BackgroundWorker
import app.workapi.WorkConstraints
import app.workapi.WorkLogger
import com.google.gson.GsonBuilder
import com.welnorix.geniex.vsim.message.Message
import java.util.concurrent.CancellationException
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ceil
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs one of several suspend blocks, picked by [caseIndex], over the values it captured in
 * [first], [second] and [third].
 */
@Suppress("UNCHECKED_CAST")
class TaskCoroutine private constructor(
    private val caseIndex: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Each constructor fixes which of first, second and third are filled. The case index must
     * match the slots that case casts.
     */
    constructor(third: Any?, caseIndex: Int) : this(caseIndex, null, null, third)

    constructor(second: Any?, third: Any?, caseIndex: Int) : this(caseIndex, null, second, third)

    constructor(first: Any?, second: Any?, third: Any?, caseIndex: Int) : this(caseIndex, first, second, third)

    constructor(block: suspend CoroutineScope.() -> Any?, completer: FutureCompleter) : this(1, null, block, completer)

    constructor(
        block: suspend PressScope.(Point) -> Unit,
        pressScope: PressScope,
        change: PointerChange,
    ) : this(23, block, pressScope, change)

    constructor(job: Job, block: suspend CoroutineScope.() -> Unit) : this(24, null, job, block)

    constructor(flow: Flow<*>, mapper: ValueMapper) : this(25, null, flow, mapper)

    constructor(job: CompletableJob, block: suspend (ProducerHandle) -> Unit) : this(27, null, job, block)

    constructor(block: suspend GestureScope.(Any?) -> Unit, receiver: GestureScope) : this(28, null, block, receiver)

    override suspend fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val task = second as GuardedTask
                try {
                    // onStart runs inside the try block, so onFinish runs even when onStart or run
                    // throws.
                    task.onStart?.invoke()
                    (third as TaskRunner).run(task)
                } finally {
                    task.onFinish?.invoke()
                }
                Unit
            }

            1 -> {
                val completer = third as FutureCompleter
                val scope = value as CoroutineScope
                try {
                    completer.set((second as suspend CoroutineScope.() -> Any?).invoke(scope))
                } catch (e: CancellationException) {
                    // On cancellation the result is marked as attempted, and the completer's
                    // references are cleared only if the delegate future actually accepted the
                    // cancel.
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } catch (e: Throwable) {
                    // Any other failure from the block is passed to the future as its exception
                    // instead of being rethrown.
                    completer.setException(e)
                }
                Unit
            }

            2 -> {
                val tracker = third as q
                // Table names are collected into a set, so duplicates in the array are emitted
                // once.
                val tables = setOf(*(second as Array<String>))
                tracker.h.emit(tables)
                // Observers are copied under the lock, so the loop runs without holding it.
                val observers = tracker.b.e.withLock { tracker.b.d.values.toList() }
                for (observer in observers) {
                    observer.a.javaClass
                }
                Unit
            }

            3 -> {
                val connection = value as q0_2
                // When connection.c() is true, nothing is synced and no lock is taken.
                if (connection.c()) {
                    return Unit
                }
                val tracker = third as b1_2
                val states = tracker.h
                states.e.withLock {
                    // f stays true while the operations are applied and is reset in the finally
                    // block, even when applying them throws.
                    states.f = true
                    // Collects the trigger operations for tables whose observed state changed.
                    val ops = states.a.withLock {
                        // d is cleared here, so the same pending change is never turned into
                        // trigger operations twice.
                        if (states.d) {
                            states.d = false
                            var changed = false
                            // An entry is ADD or REMOVE only when its "observed" state (count
                            // above zero) differs from the state recorded in c, and c is updated
                            // in the same step. For example, b = [2, 0] with c = [false, true]
                            // gives [ADD, REMOVE], while a second pass with no count changes gives
                            // null.
                            val result = Array(states.b.size) { i ->
                                val observed = states.b[i] > 0L
                                if (observed != states.c[i]) {
                                    states.c[i] = observed
                                    changed = true
                                    if (observed) t_2.ADD else t_2.REMOVE
                                } else {
                                    t_2.NO_OP
                                }
                            }
                            if (changed) result else null
                        } else {
                            null
                        }
                    }
                    try {
                        if (ops != null && ops.isNotEmpty()) {
                            connection.a(p0_2.IMMEDIATE, a1_2(ops, tracker, connection, null))
                        }
                    } finally {
                        states.f = false
                    }
                }
                Unit
            }

            4 -> {
                (third as Channel<Unit>).consumeEach {
                    // The flag is cleared before checking, so a change made during the flush can
                    // schedule another element.
                    ApplyObserver.scheduled.set(false)
                    // The lock is held only to read the modified set. The flush runs outside it.
                    val hasChanges = synchronized(SnapshotManager.lock) {
                        SnapshotManager.current.modified?.isNotEmpty() == true
                    }
                    if (hasChanges) {
                        SnapshotManager.flushChanges()
                    }
                }
                Unit
            }

            5 -> {
                val worker = second as BackgroundWorker
                val runner = first as WorkRunner
                val spec = runner.spec
                // Expedited work below API 31 first runs a block on the main-thread executor with
                // the foreground handler before startWork is called.
                if (spec.expedited && Build.VERSION.SDK_INT < 31) {
                    withContext(
                        runner.executors.mainThreadExecutor.asCoroutineDispatcher(),
                        n0_2(worker, spec, third as ForegroundHandler, runner.context, null, 13),
                    )
                }
                WorkLogger.get().debug(WorkAwait.TAG, "Starting work for " + spec.workerClassName)
                val future = worker.startWork()
                WorkAwait.awaitResult(future, worker)
            }

            6 -> {
                val source = second as TransitionSource
                SnapshotFlows.of(StateSelector(7, source))
                    .collect(StateCollector(value as ProducedState, source, third as StateHolder, 0))
                Unit
            }

            7 -> {
                val state = third as ProducedState
                val flow = second as Flow<*>
                val context = first as CoroutineContext
                // An empty context collects in the caller's context. Any other context switches to
                // it first.
                if (context == EmptyCoroutineContext) {
                    flow.collect(ValueSink(state, 0))
                } else {
                    withContext(context, ContextCollectBlock(flow, state, null, 0))
                }
                Unit
            }

            8 -> {
                val callback = second as ResponseCallback?
                val client = first as VsimClient
                val registry = client.callbacks
                val message = third as Message
                // With no connection, this waits 500 ms once and then checks again. There is no
                // further retry here.
                if (client.connection == null) {
                    delay(500L)
                }
                try {
                    if (callback != null) {
                        // The callback is keyed by message.url, so a later send to the same url
                        // replaces an earlier pending callback.
                        registry.pending[message.url] = callback
                    }
                    val connection = client.connection
                    if (connection != null) {
                        connection.send(message.url, GsonBuilder().create().toJson(message))
                    } else if (callback != null) {
                        callback.onFailure(-2, message.url, "retry")
                    } else {
                        // With neither a connection nor a callback, this returns null instead of
                        // Unit.
                        return null
                    }
                } catch (e: Throwable) {
                    Log.e("appcore", "connect", e)
                    val errorMessage = e.message
                    // Send failures go to the registry with code -1, and "unknown error" is used
                    // when the exception has no message.
                    registry.onFailure(-1, message.url, errorMessage ?: "unknown error")
                }
                Unit
            }

            9 -> {
                val dialog = second as CountdownDialog
                val countdown = third as IntState
                val scope = value as CoroutineScope
                // Each pass waits and then decrements. A start of 3 gives three waits before the
                // end action. A negative start never runs the loop, and cancelling the scope stops
                // it without calling onCountdownEnd.
                while (countdown.intValue >= 0 && scope.isActive) {
                    if (countdown.intValue == 0) {
                        dialog.onCountdownEnd.invoke()
                        dialog.dismiss()
                        Analytics.instance.event("coins_ads", "open")
                        break
                    }
                    withContext(Dispatchers.IO, DelayBlock(2, null, 5))
                    countdown.intValue = countdown.intValue - 1
                }
                Unit
            }

            10 -> {
                val scope = value as ProducerScope<Any?>
                val controller = third as NetworkConstraintController
                val request = (second as WorkConstraints).networkRequest()
                // With no network request, the channel closes at once and no callback is
                // registered.
                if (request == null) {
                    scope.close()
                    return Unit
                }
                // The launched job is handed to the state callback together with the scope.
                val timeoutJob = scope.launch(block = ScopedBlock(controller, scope, null, 22))
                val onStateChanged = StateCallback(14, timeoutJob, scope)
                val unregister: () -> Unit
                if (Build.VERSION.SDK_INT >= 30) {
                    val sharedCallback = SharedNetworkObserver
                    val connectivityManager = controller.connectivityManager
                    // The shared default-network callback is registered only by the first
                    // subscriber, when the map was empty. Later subscribers only add their
                    // request.
                    synchronized(SharedNetworkObserver.lock) {
                        val requests = SharedNetworkObserver.requests
                        val wasEmpty = requests.isEmpty()
                        requests[onStateChanged] = request
                        if (wasEmpty) {
                            WorkLogger.get().debug(
                                ConstraintLog.TAG,
                                "NetworkRequestConstraintController register shared callback",
                            )
                            connectivityManager.registerDefaultNetworkCallback(sharedCallback)
                        }
                        WorkLogger.get().debug(
                            ConstraintLog.TAG,
                            "NetworkRequestConstraintController send initial capabilities",
                        )
                        val capabilities: NetworkCapabilities?
                        if (SharedNetworkObserver.hasCapabilities) {
                            capabilities = SharedNetworkObserver.capabilities
                        } else {
                            capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                            SharedNetworkObserver.capabilities = capabilities
                            SharedNetworkObserver.hasCapabilities = true
                        }
                        onStateChanged.invoke(
                            if (request.canBeSatisfiedBy(capabilities)) ConstraintsSatisfied else ConstraintsUnsatisfied(7)
                        )
                    }
                    unregister = NetworkUnregister(6, onStateChanged, connectivityManager)
                } else {
                    val connectivityManager = controller.connectivityManager
                    val callback = NetworkRequestCallback(onStateChanged)
                    val registered = Ref.BooleanRef()
                    try {
                        WorkLogger.get().debug(ConstraintLog.TAG, "NetworkRequestConstraintController register callback")
                        connectivityManager.registerNetworkCallback(request, callback)
                        registered.element = true
                    } catch (e: RuntimeException) {
                        // Only an exception whose class name ends in TooManyRequestsException is
                        // absorbed. It is reported as unsatisfied and leaves registered false. Any
                        // other RuntimeException propagates.
                        if (!e.javaClass.name.endsWith("TooManyRequestsException", false)) {
                            throw e
                        }
                        val logger = WorkLogger.get()
                        val tag = ConstraintLog.TAG
                        // The debug entry is written only when the logger level is at most 3,
                        // which is Log.DEBUG.
                        if (logger.level <= 3) {
                            Log.d(tag, "NetworkRequestConstraintController couldn't register callback", e)
                        }
                        onStateChanged.invoke(ConstraintsUnsatisfied(7))
                    }
                    unregister = UnregisterAction(registered, connectivityManager, callback, 1)
                }
                // Keeps the producer open until the channel closes, then runs the matching
                // unregister action.
                scope.awaitClose(DisposeBlock(11, unregister))
                Unit
            }

            11 -> {
                val spec = second as WorkSpecRecord
                val watcher = first as ConstraintsWatcher
                // Only controllers that apply to this spec contribute flows. Repeated equal
                // combined values are not passed to the listener.
                val applicable = watcher.controllers.filter { it.appliesTo(spec) }
                val flows = applicable.map { it.track(spec.constraints) }
                LambdaFlow(4, flows.toList().toTypedArray())
                    .distinctUntilChanged()
                    .collect(m_2(3, third as ConstraintListener, spec))
                Unit
            }

            12 -> {
                val scope = value as CoroutineScope
                val collector = second as FlowCollector<Any?>
                collector.emitAll((third as ChannelSourceFlow).openChannel(scope))
                Unit
            }

            13 -> {
                (first as InteractionSource).emit(second as PressInteraction)
                (third as DisposableHandle?)?.dispose()
                Unit
            }

            14 -> {
                (first as InteractionSource).emit(second as ReleaseInteraction)
                (third as DisposableHandle?)?.dispose()
                Unit
            }

            15 -> {
                val node = third as ScrollingTextNode
                val offset = node.offset
                val distance = value as Float? ?: return Unit
                val startDelay = node.startDelay
                val velocity = node.velocity
                // The velocity is turned into pixels per millisecond before dividing. For example,
                // 30 at density 2 gives 60 px/s, which is 0.06 px/ms, so a distance of 300 takes
                // ceil(5000) = 5000 ms.
                val durationMillis =
                    ceil(distance / (abs(NodeLookup.requireLayout(node).density.toPx(velocity)) / 1000.0f)).toInt()
                // The second argument is 1200 minus startDelay. For example, a startDelay of 200
                // gives 1000.
                val spec = MotionSpecs.repeating(
                    TimedSpec(durationMillis, 1200, MotionCurves.DEFAULT),
                    (-1200 + startDelay) * -1,
                    2,
                )
                // The offset is reset before and after the animation, so cancelling it mid-run
                // also leaves the text at 0.
                offset.snapTo(0.0f)
                try {
                    offset.animateTo(distance, spec)
                } finally {
                    offset.snapTo(0.0f)
                }
                Unit
            }

            16 -> {
                val scope = value as CoroutineScope
                SnapshotFlows.of(StateReader(second as StateSource, 2))
                    .collect(m_2(4, third as Animator, scope))
                Unit
            }

            17 -> {
                val records = third as List<*>
                val item = first as PushItem
                LogUtil.debug("PushService.PushDataHelper", "doPreload: $item")
                // An empty url skips the preload but still continues to the Main and IO steps, in
                // that order.
                if (item.url.length > 0) {
                    PushDataHelper.preloadUrl(second as PushDataHelper, item.url)
                }
                withContext(Dispatchers.Main, ListBlock(records, null, 11))
                val repository = PushRepository.instance
                withContext(Dispatchers.IO, PushStoreTask(repository, records, null, 1))
                Unit
            }

            18 -> {
                val record = second as PushRecord
                val scope = value as CoroutineScope
                LogUtil.debug("PushService.PushDataHelper", "doPreload: $record")
                // join waits for the preload step before the record is marked with preloadState 1
                // and saved.
                scope.launch(block = PreloadStep(record, third as PushDataHelper, null, 4)).join()
                record.preloadState = 1
                PushRepository.instance.save(record)
                Unit
            }

            19 -> {
                val dragging = (second as DragHandler).dragging
                val scope = value as DragEventScope
                // dragging is true only while the block runs. The finally block resets it even on
                // cancellation or failure.
                dragging.value = true
                try {
                    (third as suspend (DragEventScope) -> Unit).invoke(scope)
                } finally {
                    dragging.value = false
                }
                Unit
            }

            20 -> collectFlowState()
            21 -> invokeWithMessage(value)
            22 -> setLatestState(value)
            23 -> emitConnectivityValue()
            24 -> awaitAndInvoke(value)
            25 -> collectUpdates(value)
            26 -> preloadPushData(value)
            27 -> registerAndInvoke(value)
            else -> {
                (second as suspend GestureScope.(Any?) -> Unit).invoke(third as GestureScope, value)
                Unit
            }
        }
    }

    private suspend fun collectFlowState(): Any? {
        val handler = first as DragHandler
        val controller = handler.controller
        val dragScope = handler.scope
        coroutineScope(
            ScrollTask(second as ScrollPriority, controller, TaskCoroutine(handler, third, 19), dragScope, null)
        )
        return Unit
    }

    private suspend fun invokeWithMessage(value: Any?): Any? {
        val state = value as GestureState
        (second as GestureDelegate).invoke(GestureForwarder(4, state, third as GestureNode))
        return Unit
    }

    private suspend fun setLatestState(value: Any?): Any? {
        val node = second as GestureNode
        node.currentScope = value as DragEventScope
        (third as suspend (GestureState) -> Unit).invoke(node.state)
        return Unit
    }

    private suspend fun emitConnectivityValue(): Any? {
        // The pointer position is wrapped in a Point before it is passed to the press block.
        val position = (third as PointerChange).position
        (first as suspend PressScope.(Point) -> Unit).invoke(second as PressScope, Point(position))
        return Unit
    }

    private suspend fun awaitAndInvoke(value: Any?): Any? {
        val scope = value as CoroutineScope
        (second as Job).join()
        (third as suspend CoroutineScope.() -> Unit).invoke(scope)
        return Unit
    }

    private suspend fun collectUpdates(value: Any?): Any? {
        val collector = value as FlowCollector<*>
        (second as Flow<*>).collect(MappingCollector(collector, third as ValueMapper))
        return Unit
    }

    private suspend fun preloadPushData(value: Any?): Any? {
        val owner = third as d1_2
        val collector = value as FlowCollector<Any?>
        // All items are loaded before job e is started. Only then are they emitted, one at a time.
        val items = (owner.b as ItemStore).loadAll()
        (owner.e as Job).start()
        for (item in items) {
            collector.emit(item)
        }
        return Unit
    }

    private suspend fun registerAndInvoke(value: Any?): Any? {
        val handle = value as ProducerHandle
        (second as Job).invokeOnCompletion(CloseOnCompletion(6, handle))
        (third as suspend (ProducerHandle) -> Unit).invoke(handle)
        return Unit
    }
}
