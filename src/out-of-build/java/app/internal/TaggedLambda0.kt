/*
 * Runs one of 29 small actions picked by an integer tag, each on the single captured target, and
 * returns that action's value or Unit. Every branch first casts the target to the type its tag
 * expects. The actions are plain: marking layout passes invalid, entering a store, checking a
 * popup's position, building a window-info tracker, handling picker and dialog results, picking
 * out a paging refresh event, reading peer certificates, removing a file from a shared set and
 * checking a preferences file. The only state shared across calls is held outside the object: the
 * compat backend singleton and its lock, and the active-file set and its lock.
 */
package app.internal

import actions.PendingAction
import adapter.TrackerAdapter
import android.content.Context
import android.os.Trace
import android.view.View
import android.view.Window
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.window.PopupLayout
import androidx.lifecycle.j1_2
import animation.EnterExitState
import auth.AuthProvider
import backend.WindowBackend
import callbacks.TaggedCallback
import callbacks.TaggedFunction
import channel.ChannelSource
import com.jalrevo.lib.ui.picker.picker.HoursMinutesPickerView
import com.jalrevo.lib.ui.picker.picker.TimePickerView
import com.transsion.widgetslib.flipper.FlipperLayout
import connection.SecureConnection
import app.ui.compose.CoroutineLauncher
import dialog.DayOfWeekDialog
import dispatch.PositionDispatcher
import errors.StoreErrors
import info.InfoTracker
import input.KeyboardController
import keyboard.DecorViewTracker
import app.dialog.WindowKeyboardAdjuster
import listener.HorizontalRvClickListener
import model.BalanceModel
import modifier.InvalidatableNode
import owner.OwnerSupplier
import paging.EventStorage
import paging.InsertEvent
import app.task2.LoadDirection
import app.task2.ModelHolder
import paging.PageEvent
import paging.PagingPresenter
import platform.ScopeHolder
import platform.StoreHost
import sets.SetFactory
import sidecar.CompatBackend
import sidecar.SidecarAdapter
import sidecar.VersionReader
import state.StateBox
import storage.DataFiles
import text.TextInputHost
import tracker.DefaultCalculator
import tracker.TrackerFactory
import transition.TamperWrapper
import values.LocalValue
import version.Version
import viewmodel.OwnerFactory
import java.io.File
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda

class TaggedLambda0Unreached(
    @JvmField val tag: Int,
    @JvmField val target: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Fixes the tag at 17, so invoking it runs the producer and returns its list, or an empty list
     * when peer verification fails.
     */
    constructor(producer: Function0<*>) : this(17, producer)

    /**
     * A target of the wrong type for its tag throws ClassCastException; any tag outside 0 to 28
     * falls to the last branch, which reads a click listener's key.
     */
    override fun invoke(): Any? {
        return when (tag) {
            0 -> Unit.also {
                val delegate = (target as HostNode).delegate

                // The measure pass is always marked invalid, but the lookahead pass may be null
                // and is only marked when it exists.
                delegate.measurePass.invalidated = true

                val lookahead = delegate.lookaheadPass
                if (lookahead != null) {
                    lookahead.invalidated = true
                }
            }
            1 -> target as AuthProvider
            2 -> (target as TaggedLambda0).invoke() as j1_2
            3 -> Unit.also {
                CoroutineLauncher.cancel((target as ScopeHolder).scope, null)
            }
            4 -> Unit
            5 -> Unit.also {
                val popCoroutine = (target as StoreHost)
                    .holder.store
                    as ChannelSource

                // An invalidated store is left alone; a set token means the store already entered
                // a composition, so a second entry fails with the message below.
                if (!popCoroutine.isInvalidate) {
                    if (popCoroutine.token) {
                        StoreErrors.fail(
                            "ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?"
                        )
                    }

                    popCoroutine.flush()

                    // The token is set only after flush returns, so if flush throws, the store is
                    // not marked as entered.
                    popCoroutine.token = true
                }
            }
            6 -> {
                target as LocalValue
            }
            7 -> {
                val wrapper = target as TamperWrapper
                val state = wrapper.content()
                val postExit = EnterExitState.PostExit
                // True only when both the content state and the channel value are PostExit; one
                // side alone gives false.
                state == postExit && wrapper.channel.value == postExit
            }
            8 -> {
                val popup = target as PopupLayout
                val coordinates = PopupLayout.h(popup)
                // Only attached coordinates count as a usable position
                (if (coordinates != null && coordinates.isAttached()) coordinates else null) != null &&
                    popup.popupContentSize != null
            }
            9 -> {
                TaggedCallback(6, target as FlipperLayout)
            }
            10 -> {
                // The window is held through a reference that can return null, in which case the
                // tracker is given a null decor view.
                val window = (target as WindowKeyboardAdjuster).windowRef.get() as Window?

                DecorViewTracker(window?.decorView)
            }
            11 -> {
                val context: Context = (target as Window).context

                // A backend from the extension provider wins; the shared compat backend is used
                // only when that value is null.
                var backend: WindowBackend? = TrackerFactory.extensionBackend.value
                if (backend == null) {
                    // Lazily create the shared compat backend, guarded by its lock
                    if (CompatBackend.instance == null) {
                        val lock = CompatBackend.lock
                        lock.lock()
                        try {
                            // Checked again under the lock because another thread may have created
                            // the instance between the first check and taking the lock.
                            if (CompatBackend.instance == null) {
                                var adapter: SidecarAdapter? = null
                                try {
                                    val version = VersionReader.read()
                                    if (version != null) {
                                        val minimum = Version.minimum
                                        // The adapter is kept only when a version was read, it is
                                        // at least the minimum and validate passes; a lower
                                        // version leaves it null.
                                        if (version.numericValue.value.compareTo(minimum.numericValue.value) >= 0) {
                                            val candidate = SidecarAdapter(context)
                                            if (candidate.validate()) {
                                                adapter = candidate
                                            }
                                        }
                                    }
                                } catch (e: Throwable) {
                                }
                                // The instance is created even with a null adapter, including
                                // after any throwable above, so later calls reuse it and do not
                                // retry.
                                CompatBackend.instance = CompatBackend(adapter)
                            }
                        } finally {
                            lock.unlock()
                        }
                    }
                    // Not null here, because the locked block above created it if needed.
                    backend = CompatBackend.instance!!
                }

                val calculator = DefaultCalculator()
                SetFactory.of(arrayOf(1, 2, 4, 8, 16, 32, 64, 128))
                val function = TaggedFunction(4)
                TrackerAdapter(InfoTracker(calculator, backend, function))
            }
            12 -> Unit.also {
                (target as InvalidatableNode).invalidate()
            }
            13 -> Unit.also {
                val host =
                    (target as PositionDispatcher)

                // The pending entry is cleared before dispatch, and the trace section is closed in
                // finally even if dispatch throws.
                host.pending = null

                Trace.beginSection("OnPositionedDispatch")

                try {
                    host.dispatch()
                } finally {
                    Trace.endSection()
                }
            }
            14 -> (target as HoursMinutesPickerView).amPmList
            15 -> {
                val picker = target as TimePickerView
                // The selected time is recomputed from the picker before its time list is
                // returned.
                picker.selectedTime = TimePickerView.computeSelectedTime(picker)
                picker.timeList
            }
            16 -> Unit.also {
                val dialog = target as DayOfWeekDialog
                val view = dialog.pickerBinding

                (view.containerView as TimePickerView).time.let { time ->
                    val callback = dialog.confirmCallback
                    // The callback gets the picked time and null, and the dialog is dismissed
                    // whether or not a callback is set.
                    callback?.invoke(time, null)

                    dialog.dismiss()
                }
            }
            17 -> {
                // Returns straight from invoke; only SSLPeerUnverifiedException becomes an empty
                // list, and other failures still propagate.
                return try {
                    (target as Function0<*>).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }
            18 -> {
                val storage = ((target as ModelHolder).snapshot.state as StateBox).current as EventStorage
                // Yields the event only when it is an InsertEvent with REFRESH load type; any
                // other event, or none, gives null.
                val event = bp.n_2.J(storage.events()) as PageEvent?
                if (event != null && event is InsertEvent && event.loadType == LoadDirection.REFRESH) event else null
            }
            19 -> Unit.also {
                val signal = (target as PagingPresenter).refreshSignal
                signal.tryEmit(Unit)
            }
            20 -> Unit.also {
                (target as BalanceModel).senderFlow.value = Unit
            }
            21 -> Unit.also {
                (target as PendingAction).invoke()
            }
            22 -> {
                // Throws if the connection has no handshake; each peer certificate is cast to
                // X509Certificate, so a certificate of another type throws.
                val handshake = (target as SecureConnection).handshake!!

                (handshake.peerCertificates() as Iterable<Certificate>).map { it as X509Certificate }
            }
            23 -> Unit.also {
                val lock = DataFiles.lock
                val file = target as File
                // Removal by absolute path happens while holding the shared lock that goes with
                // the active-file set.
                synchronized(lock) {
                    DataFiles.activeFiles.remove(file.absolutePath)
                }
            }
            24 -> (target as OwnerSupplier).invoke() as j1_2
            25 -> ((target as KeyboardController).view as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Builds a plain input connection on the host view with fullEditor false.
            26 -> BaseInputConnection(
                (target as TextInputHost).view,
                false
            )
            27 -> (target as OwnerFactory).invoke() as j1_2
            28 -> {
                val file = (target as PreferencesFileProducer).invoke() as File
                file
                    .let { f ->
                        val ext =
                            f.name.substringAfterLast('.', "")

                        if (ext != "preferences_pb") {
                            error(
                                "File extension for file: $f does not match required extension for Preferences file: preferences_pb"
                            )
                        }
                    }
                // Returns the absolute form of the same file once its extension has been checked.
                file
                    .absoluteFile
            }
            else -> (target as HorizontalRvClickListener).key
        }
    }
}
