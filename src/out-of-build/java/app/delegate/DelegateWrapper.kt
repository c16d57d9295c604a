/*
 * Wraps one untyped delegate object and implements many unrelated callback and builder interfaces
 * over it; each method casts the delegate to the one type it needs. Which methods can be called
 * therefore depends on what was stored at construction, and a mismatched call fails with a
 * ClassCastException. The Int-kind constructor creates the delegate for several method groups: a
 * map for addMigration, a request vector for cancelRequests and resumeAll, an 8-byte buffer for
 * updateDigest, and a mutable state for getState and updateState. The companion's parsePathData
 * turns SVG path text into path-extra objects, using a wrapper's FloatArray delegate as a growable
 * argument buffer.
 */
package app.delegate

import actions.BalanceAction
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.ImageView
import androidx.core.app.d_2
import androidx.fragment.app.d0_2
import androidx.recyclerview.widget.RecyclerView
import balance.BalanceActionListener
import barcode.ScannedBarcode
import binder.DependencyPair
import ads.client2.NativeAdViewDelegate
import binder.ParcelWriter
import ads.client2.ProxyBase
import binder.ServiceProxy
import binding.RemoteConnection
import cachekey.KeyUpdater
import checks.Require
import collection.RequestVector
import com.bumptech.glide.c_2
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.mlkit.vision.codescanner.internal.GmsBarcodeScanningDelegateActivity
import com.welnorix.balance.transfer.BalanceTransferActivity
import com.welnorix.commonui.widget.appbar.AppBarLayout
import com.welnorix.geniex.R
import common.BarcodeParcel
import common.Dialogs
import common.ReferenceUtils
import compat.CompatDelegate
import compat.ContentInfoImpl
import config.ServiceConfig
import app.ui.compose.ContinuationResumer
import coroutines.PendingContinuation
import diagnostics.Logger
import dialogs.DialogBuilder
import drawing.LongSource
import environment.ServiceContext
import factory.InstanceFactory
import flow.FlowCollectors
import flow.MutableValue
import http.ApiCall
import http.ApiCallback
import http.ApiResponse
import http.CallInvocation
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects
import java.util.TreeMap
import java.util.concurrent.CancellationException
import kotlin.math.min
import layout.ItemSource
import layout.LayoutItem
import layout.MeasuredItem
import listeners.CancelClickListener
import logging.AdsLogger
import migrations.DbMigration
import of.FreeVoucherFragmentBinding
import paint.SolidValue
import parcels.ParcelData
import pathextra.PathExtraArcTo
import pathextra.PathExtraClose
import pathextra.PathExtraCubicBezierTo
import pathextra.PathExtraHorizontalLineTo
import pathextra.PathExtraLineTo
import pathextra.PathExtraMoveTo
import pathextra.PathExtraQuadraticBezierTo
import pathextra.PathExtraRelativeArcTo
import pathextra.PathExtraRelativeCubicBezierTo
import pathextra.PathExtraRelativeHorizontalLineTo
import pathextra.PathExtraRelativeLineTo
import pathextra.PathExtraRelativeMoveTo
import pathextra.PathExtraRelativeQuadraticBezierTo
import pathextra.PathExtraRelativeSmoothCubicBezierTo
import pathextra.PathExtraRelativeSmoothQuadraticBezierTo
import pathextra.PathExtraRelativeVerticalLineTo
import pathextra.PathExtraSmoothCubicBezierTo
import pathextra.PathExtraSmoothQuadraticBezierTo
import pathextra.PathExtraVerticalLineTo
import pathextra.PathNumbers
import remote.RemoteCallback
import requests.PendingRequest
import result.ActivityOutcome
import result.ResultCallback
import runtime.NullBodyException
import scanner.ScanDispatcher
import scroll.EdgeState
import services.CompositeService
import state.CounterStateChange
import state.FinalState
import state.PointExchangeFragment
import state.ScreenState
import state.StaleState
import stubs.ServiceStub
import transfer.BalanceEvent
import transfer.TransferClickListener
import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoWrapper
import viewcompat.WindowInsetsListener
import view.traversal.WindowInsetsWrapper
import viewmodels.BalanceViewModel
import viewref.ContentCaptureHelperResult
import wrapping.WrappedObject

/**
 * Every interface method below reads the same delegate field, so one instance serves only the
 * interface whose cast matches the object it was given.
 */
class DelegateWrapperUnreached : CompatDelegate, ItemSource, RemoteCallback, EdgeState, ContentInfoBuilder,
    ApiCallback<Any?>, InstanceFactory, LongSource, ResultCallback<Any?>, WindowInsetsListener,
    KeyUpdater<Any?>, BalanceActionListener {

    /**
     * Public and mutable so that parsePathData can swap in a larger FloatArray while it parses.
     */
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Each kind pairs with the methods that cast to that type: 2 feeds addMigration, 14 feeds
     * cancelRequests and resumeAll (16 initial slots), 24 feeds updateDigest (8 bytes, one Long),
     * and 26 feeds getState and updateState. Kind 1 leaves the delegate null, and any kind not
     * listed gets an empty HashSet.
     */
    constructor(kind: Int) {
        delegate = when (kind) {
            1 -> null
            2 -> LinkedHashMap<Any?, Any?>()
            3 -> c_2.n(Looper.getMainLooper())
            14 -> RequestVector(arrayOfNulls<PendingRequest>(16))
            19 -> BalanceViewModel(500L)
            22 -> FreeVoucherFragmentBinding(this)
            24 -> ByteBuffer.allocate(8)
            26 -> FlowCollectors.mutableState(PointExchangeFragment.initial)
            else -> HashSet<Any?>()
        }
    }

    /**
     * The delegate is whatever d_2.d returns for this clip and kind.
     */
    constructor(data: ClipData, kind: Int) {
        this.delegate = d_2.d(data, kind)
    }

    constructor()

    /**
     * Does nothing when the ad view's delegate value or scaleType is null. A RemoteException from
     * the remote call is logged and not rethrown.
     */
    fun setMediaImageScaleType(scaleType: ImageView.ScaleType?) {
        val adViewDelegate: NativeAdViewDelegate? = (delegate as NativeAdView).b
        if (adViewDelegate != null && scaleType != null) {
            try {
                adViewDelegate.setImageScaleType(WrappedObject(scaleType))
            } catch (e: RemoteException) {
                AdsLogger.error("Unable to call setMediaViewImageScaleType on delegate", e)
            }
        }
    }

    fun notifyVisibilityChanged(view: View, childId: Int, isVisible: Boolean) {
        (delegate as AutofillManager).notifyViewVisibilityChanged(view, childId, isVisible)
    }

    /**
     * Keeps a two-level index of start version to (end version to migration), so every migration
     * that leaves a given start version can be looked up together. The delegate must be the
     * LinkedHashMap made by kind 2.
     */
    fun addMigration(migration: DbMigration) {
        val start: Int = migration.startVersion
        val end: Int = migration.endVersion
        @Suppress("UNCHECKED_CAST")
        val migrations = delegate as LinkedHashMap<Int, TreeMap<Int, DbMigration>>
        // The inner map for a start version is created on first use. Being a TreeMap, it keeps its
        // end versions in ascending order.
        var targetMap: TreeMap<Int, DbMigration>? = migrations[start]
        if (targetMap == null) {
            targetMap = TreeMap<Int, DbMigration>()
            migrations[start] = targetMap
        }
        // A second migration with the same start and end replaces the first. For example, adding
        // 3→4 twice logs a warning and keeps only the later one.
        if (targetMap.containsKey(end)) {
            Log.w("ROOM", "Overriding migration " + targetMap[end] + " with " + migration)
        }
        targetMap[end] = migration
    }

    /**
     * Cancels all the outstanding requests with the given [CancellationException].
     */
    fun cancelRequests(cancellationException: CancellationException) {
        val requests = delegate as RequestVector
        val size = requests.size
        // Takes a snapshot of the continuations before cancelling any of them, so the loop runs
        // over a fixed list even if the vector changes while they are cancelled.
        val continuations: Array<PendingContinuation> =
            Array(size) { index -> (requests.content[index] as PendingRequest).continuation }
        for (continuation in continuations) {
            continuation.cancel(cancellationException)
        }
        // Requests still in the vector after the cancellations are only reported here, not
        // cleared.
        if (requests.size == 0) return
        Logger.report("uncancelled requests present")
    }

    /**
     * Resumes every pending request and then clears the list.
     */
    fun resumeAll() {
        // Each continuation is resumed with Unit before the vector is cleared, so nothing is
        // dropped unresumed. The delegate must be the RequestVector from kind 14.
        val requests = delegate as RequestVector
        val range = 0 until requests.size
        for (index in range) {
            (requests.content[index] as PendingRequest).continuation.resumeWith(Result.success(Unit))
        }
        requests.clear()
    }

    /**
     * Reads the state held by the kind-26 delegate. Until the first update it is
     * PointExchangeFragment.initial.
     */
    fun getState(): ScreenState {
        return (delegate as MutableValue).getValue() as ScreenState
    }

    /**
     * Replaces the current state with [newState] unless the current state should be kept:
     * a final state is never replaced, a counter state only by one of higher rank.
     */
    fun updateState(newState: ScreenState) {
        val loggedInState = delegate as MutableValue
        // Compare-and-set retry loop: the new state is computed from a read value and written only
        // if that value is still current, otherwise the loop rereads and tries again.
        while (true) {
            val previous = loggedInState.getValue()
            val currentState = previous as ScreenState
            val next: ScreenState =
                if (currentState is StaleState || currentState == PointExchangeFragment.initial) {
                    newState
                } else {
                    when (currentState) {
                        is CounterStateChange -> if (newState.rank <= currentState.rank) currentState else newState
                        is FinalState -> currentState
                        else -> throw d0_2()
                    }
                }
            // Fails when another thread changed the value after it was read at the top of the
            // loop. In that case the decision is taken again against the newer state.
            if (loggedInState.compareAndSet(previous, next)) return
        }
    }

    /**
     * The delegate must be an Array of MeasuredItem. An index outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    override operator fun get(index: Int): LayoutItem {
        @Suppress("UNCHECKED_CAST")
        return (delegate as Array<MeasuredItem>)[index]
    }

    /**
     * Feeds keyBytes into the digest, then the Long value as 8 bytes in the buffer's big-endian
     * order. For example, 1L adds seven zero bytes and then 0x01. The value must be a Long.
     */
    override fun updateDigest(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest) {
        val key = value as Long
        messageDigest.update(keyBytes)
        // The 8-byte buffer is shared by every call on this wrapper, so reset, write and read
        // happen under its lock. Resetting the position to 0 lets putLong overwrite the previous
        // key, and array() then returns exactly those 8 bytes.
        synchronized(delegate as ByteBuffer) {
            (delegate as ByteBuffer).position(0)
            messageDigest.update((delegate as ByteBuffer).putLong(key).array())
        }
    }

    /**
     * Turns a finished call into a continuation result: a successful response with a body resumes
     * with the body, and any other outcome resumes with a failure.
     */
    override fun handleResponse(call: ApiCall<Any?>, retrofitResponse: ApiResponse<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val continuation = delegate as ContinuationResumer<Any?>
        if (retrofitResponse.raw.isSuccessful()) {
            val body = retrofitResponse.body
            // A successful response without a body is still reported as a failure, naming the
            // service interface and method taken from the request's CallInvocation tag.
            if (body == null) {
                val request = call.request()
                // The request must carry a CallInvocation tag. Without one, cast returns null and
                // the !! throws.
                val invocation = CallInvocation::class.java.cast(request.tags[CallInvocation::class.java])!!
                val service: Class<*> = invocation.service
                val method: Method = invocation.method
                continuation.resumeWith(
                    Result.failure(
                        NullBodyException(
                            "Response from " + service.name + "." + method.name +
                                " was null but response body type was declared as non-null"
                        )
                    )
                )
                return
            }
            continuation.resumeWith(Result.success(body))
            return
        }
        // Non-successful HTTP responses resume with a failure built by d0_2 from the response.
        continuation.resumeWith(Result.failure(d0_2(retrofitResponse)))
    }

    /**
     * Transport or conversion errors go straight to the continuation as a failure.
     */
    override fun resumeWithException(call: ApiCall<Any?>, t: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (delegate as ContinuationResumer<Any?>).resumeWith(Result.failure(t))
    }

    override fun onResult(result: Any?) {
        val activity: Activity = delegate as GmsBarcodeScanningDelegateActivity
        val outcome = result as ActivityOutcome
        val data: Intent? = outcome.data
        // Only a result code of -1 with data carrying the barcode extra counts as a scan. Anything
        // else goes to the error branch.
        if (outcome.resultCode == -1 && data != null && data.hasExtra("extra_barcode_result")) {
            val bytes = data.getByteArrayExtra("extra_barcode_result")
            Require.notNull(bytes)
            val creator: Parcelable.Creator<BarcodeParcel> = BarcodeParcel.CREATOR
            Require.notNull(creator)
            // The extra holds a marshalled Parcel, so a fresh Parcel is filled with those bytes
            // and the barcode is rebuilt through BarcodeParcel.CREATOR.
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes!!, 0, bytes.size)
            // unmarshall leaves the read position at the end of the data, so it must be rewound
            // before createFromParcel reads anything.
            parcel.setDataPosition(0)
            val parcelData: ParcelData = creator.createFromParcel(parcel)
            // The Parcel is recycled once the barcode object has been created, because nothing
            // after this line reads from it.
            parcel.recycle()
            val barcode = parcelData as BarcodeParcel
            ScanDispatcher.deliver(ScannedBarcode(DialogBuilder(17, barcode)), 0)
        } else {
            // The error code comes from the result intent, falling back to 13 when the extra or
            // the whole intent is missing.
            ScanDispatcher.deliver(null, data?.getIntExtra("extra_error_code", 13) ?: 13)
        }
        // The activity finishes in both branches, after the result has been delivered.
        activity.finish()
    }

    /**
     * Writes the connected service's binder into the proxy's data parcel and sends it with
     * transaction code 3. A RemoteException is logged with an empty message.
     */
    override fun onConnected(connection: RemoteConnection) {
        try {
            val proxy: ProxyBase = delegate as ServiceProxy
            val service: ServiceStub = connection.getService()
            val parcel: Parcel = proxy.obtainData()
            ParcelWriter.writeBinder(parcel, service)
            proxy.transact(parcel, 3)
        } catch (e: RemoteException) {
            AdsLogger.error("", e)
        }
    }

    /**
     * Reads the current value from the SolidValue delegate each time it is asked.
     */
    override val currentValue: Long
        get() = (delegate as SolidValue).value

    override fun setUri(uri: Uri?) {
        d_2.u(delegate as ContentInfo.Builder, uri)
    }

    override fun setSourceType(sourceType: Int) {
        d_2.t(delegate as ContentInfo.Builder, sourceType)
    }

    override fun setExtras(extras: Bundle?) {
        d_2.v(delegate as ContentInfo.Builder, extras)
    }

    /**
     * Builds the platform ContentInfo and wraps it twice so callers receive the compat
     * ContentInfoWrapper type.
     */
    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(ContentInfoImpl((delegate as ContentInfo.Builder).build()))
    }

    /**
     * Records insets on the app bar only when it fits system windows, and stores null otherwise.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val appBarLayout: AppBarLayout = delegate as AppBarLayout
        val newInsets: WindowInsetsWrapper? =
            if (appBarLayout.fitsSystemWindows) insets else null
        // Layout is requested only when the stored value actually changes, so repeated identical
        // insets cause no extra passes. The insets are always returned unconsumed.
        if (!Objects.equals(appBarLayout.lastInsets, newInsets)) {
            appBarLayout.lastInsets = newInsets
            appBarLayout.requestLayout()
        }
        return insets
    }

    /**
     * Negative direction checks scrolling toward the left. This is true once the RecyclerView is
     * at its left edge.
     */
    override val isDampingLocked: Boolean
        get() = !((delegate as ContentCaptureHelperResult).target as RecyclerView).canScrollHorizontally(-1)
    /**
     * True once the RecyclerView cannot scroll further right.
     */
    override val isDampingEnabled: Boolean
        get() = !((delegate as ContentCaptureHelperResult).target as RecyclerView).canScrollHorizontally(1)

    /**
     * Builds a new CompositeService on every call from the config and context held in the
     * DependencyPair delegate.
     */
    override fun create(): Any {
        val pair = delegate as DependencyPair
        return CompositeService(pair.first as ServiceConfig, pair.second as ServiceContext)
    }

    /**
     * Only action types 1 and 4 are handled. Any other type is ignored.
     */
    override fun onBalanceAction(action: BalanceAction) {
        val activity = delegate as BalanceTransferActivity
        val type = action.type
        // Sends the view model an event carrying its current balance, then sets the shared
        // bankBalanceType flag.
        if (type == 1) {
            activity.viewModel.dispatch(BalanceEvent(activity.viewModel.currentBalance()))
            ReferenceUtils.getInstance().bankBalanceType = true
            return
        }
        // Shows a confirm dialog whose positive button is handled by TransferClickListener and
        // whose negative button by CancelClickListener.
        if (type == 4) {
            val builder: DialogBuilder = Dialogs.builder(activity)
            builder.setTitle(R.string.confirm_notice_title)
            builder.setMessage(R.string.b_unfreeze_guide_content)
            builder.setPositiveButton(R.string.b_unfreeze_pos_button, TransferClickListener(activity, 2))
            builder.setNegativeButton(R.string.action_cancel, CancelClickListener(3))
            builder.show()
        }
    }

    companion object {

        /**
         * Volatile so that a value assigned on one thread is seen by reads on other threads.
         */
        @Volatile
        @JvmField
        var instance: DelegateWrapper? = null

        /**
         * Parses SVG path data into path extras. The wrapper's delegate holds the float
         * buffer for the command arguments and is replaced by a larger one when it fills up.
         */
        @JvmStatic
        fun parsePathData(wrapper: DelegateWrapper, data: String): ArrayList<Any> {
            // The caller must give the wrapper a FloatArray delegate of length at least 1, because
            // the first number is written before any growth check.
            val pathExtras: ArrayList<Any> = ArrayList()
            var currentIndex = 0
            var endIndex = data.length
            // Skip leading space
            while (currentIndex < endIndex && data[currentIndex].code <= 0x20) currentIndex++
            // Skip trailing space
            while (endIndex > currentIndex && data[endIndex - 1].code <= 0x20) endIndex--
            var count = 0
            // Each pass handles one command letter and its number run. For example, "M10,20 30,40"
            // becomes MoveTo(10,20) and LineTo(30,40).
            while (currentIndex < endIndex) {
                var nextIndex = currentIndex
                // NUL marks that no command letter was found in the rest of the string.
                var previousCmd = '\u0000'
                // Find the next command letter
                while (true) {
                    nextIndex = currentIndex + 1
                    previousCmd = data[currentIndex]
                    // OR with 0x20 folds upper case to lower case, so 'M' (77) and 'm' (109) both
                    // give 109. The product of the two differences is at most zero only for codes
                    // from 'a' to 'z'.
                    val lower = previousCmd.code or 0x20
                    // Letters 'a'..'z' except 'e', which belongs to a number's exponent
                    if ((lower - 'z'.code) * (lower - 'a'.code) <= 0 && lower != 'e'.code) {
                        break
                    }
                    // Reaching the end without a letter clears the command, so trailing text after
                    // the last command is dropped.
                    if (nextIndex >= endIndex) {
                        previousCmd = '\u0000'
                        break
                    }
                    currentIndex = nextIndex
                }
                if (previousCmd != '\u0000') {
                    val lower = previousCmd.code or 0x20
                    // Close commands take no numbers, so the number parsing is skipped for 'z' and
                    // 'Z'.
                    if (lower != 'z'.code) {
                        while (nextIndex < endIndex && data[nextIndex].code <= 0x20) nextIndex++
                        val isPathDataWithArc = lower == 'a'.code
                        // The count restarts for every command, so args always holds just the
                        // current command's numbers, starting at index 0.
                        count = 0
                        var number = Float.NaN
                        do {
                            // Arc flags are single digits that may be written without separators
                            val packedFloats = if (isPathDataWithArc && 3 <= count && count < 5) {
                                // For argument positions 3 and 4 the scan is cut to a single
                                // character. For example, "A5,5,0,1110,10" yields 5, 5, 0, 1, 1,
                                // 10, 10.
                                PathNumbers.nextFloat(data, nextIndex, min(nextIndex + 1, endIndex))
                            } else {
                                PathNumbers.nextFloat(data, nextIndex, endIndex)
                            }
                            // High 32 bits hold the end of the parsed number, low 32 bits the float bits
                            nextIndex = (packedFloats ushr 32).toInt()
                            number = Float.fromBits(packedFloats.toInt())
                            // A NaN result means no number was found, which ends this command's
                            // argument run.
                            if (!number.isNaN()) {
                                val args = wrapper.delegate as FloatArray
                                args[count] = number
                                count++
                                if (count >= args.size) {
                                    // When the buffer fills it is doubled and copied into the
                                    // wrapper, so later calls reuse the larger buffer. For
                                    // example, the 8th value in an 8-slot array grows it to 16.
                                    val grown = FloatArray(count * 2)
                                    wrapper.delegate = grown
                                    System.arraycopy(args, 0, grown, 0, args.size)
                                }
                            }
                            // Skip spaces and commas between numbers
                            while (nextIndex < endIndex &&
                                (data[nextIndex].code <= 0x20 || data[nextIndex] == ',')
                            ) {
                                nextIndex++
                            }
                        } while (nextIndex < endIndex && !number.isNaN())
                    }
                    // The delegate is read again because the number loop may have replaced it with
                    // a larger array.
                    val args = wrapper.delegate as FloatArray
                    // Starts after the first coordinate pair used by moveTo, so pairs from index 2
                    // become lineTo commands.
                    var pi = 2
                    when (previousCmd) {
                        // arc
                        'A' -> {
                            var i = 0
                            // Arguments are consumed in whole groups, and a leftover partial group
                            // is ignored. For example, 9 numbers give one arc and the last 2 are
                            // skipped.
                            while (i <= count - 7) {
                                pathExtras.add(PathExtraArcTo(args[i], args[i + 1], args[i + 2], args[i + 3].compareTo(0.0f) != 0, args[i + 4].compareTo(0.0f) != 0, args[i + 5], args[i + 6]))
                                i += 7
                            }
                        }
                        // cubic
                        'C' -> {
                            var i = 0
                            while (i <= count - 6) {
                                pathExtras.add(PathExtraCubicBezierTo(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]))
                                i += 6
                            }
                        }
                        // horizontal lineTo
                        'H' -> {
                            var i = 0
                            while (i <= count - 1) {
                                pathExtras.add(PathExtraHorizontalLineTo(args[i]))
                                i += 1
                            }
                        }
                        // lineTo
                        'L' -> {
                            var i = 0
                            while (i <= count - 2) {
                                pathExtras.add(PathExtraLineTo(args[i], args[i + 1]))
                                i += 2
                            }
                        }
                        // moveTo; further coordinate pairs are lineTo commands
                        'M' -> {
                            // A moveTo with fewer than 2 numbers adds nothing.
                            if (count - 2 >= 0) {
                                pathExtras.add(PathExtraMoveTo(args[0], args[1]))
                                while (pi <= count - 2) {
                                    pathExtras.add(PathExtraLineTo(args[pi], args[pi + 1]))
                                    pi += 2
                                }
                            }
                        }
                        // quadratic
                        'Q' -> {
                            var i = 0
                            while (i <= count - 4) {
                                pathExtras.add(PathExtraQuadraticBezierTo(args[i], args[i + 1], args[i + 2], args[i + 3]))
                                i += 4
                            }
                        }
                        // smooth cubic
                        'S' -> {
                            var i = 0
                            while (i <= count - 4) {
                                pathExtras.add(PathExtraSmoothCubicBezierTo(args[i], args[i + 1], args[i + 2], args[i + 3]))
                                i += 4
                            }
                        }
                        // smooth quadratic
                        'T' -> {
                            var i = 0
                            while (i <= count - 2) {
                                pathExtras.add(PathExtraSmoothQuadraticBezierTo(args[i], args[i + 1]))
                                i += 2
                            }
                        }
                        // vertical lineTo
                        'V' -> {
                            var i = 0
                            while (i <= count - 1) {
                                pathExtras.add(PathExtraVerticalLineTo(args[i]))
                                i += 1
                            }
                        }
                        // close
                        'Z', 'z' -> {
                            // Adds a single close for the letter, whatever numbers follow it.
                            pathExtras.add(PathExtraClose)
                        }
                        // relative arc
                        'a' -> {
                            var i = 0
                            while (i <= count - 7) {
                                pathExtras.add(PathExtraRelativeArcTo(args[i], args[i + 1], args[i + 2], args[i + 3].compareTo(0.0f) != 0, args[i + 4].compareTo(0.0f) != 0, args[i + 5], args[i + 6]))
                                i += 7
                            }
                        }
                        // relative cubic
                        'c' -> {
                            var i = 0
                            while (i <= count - 6) {
                                pathExtras.add(PathExtraRelativeCubicBezierTo(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]))
                                i += 6
                            }
                        }
                        // relative horizontal lineTo
                        'h' -> {
                            var i = 0
                            while (i <= count - 1) {
                                pathExtras.add(PathExtraRelativeHorizontalLineTo(args[i]))
                                i += 1
                            }
                        }
                        // relative lineTo
                        'l' -> {
                            var i = 0
                            while (i <= count - 2) {
                                pathExtras.add(PathExtraRelativeLineTo(args[i], args[i + 1]))
                                i += 2
                            }
                        }
                        // relative moveTo; further coordinate pairs are relative lineTo commands
                        'm' -> {
                            if (count - 2 >= 0) {
                                pathExtras.add(PathExtraRelativeMoveTo(args[0], args[1]))
                                while (pi <= count - 2) {
                                    pathExtras.add(PathExtraRelativeLineTo(args[pi], args[pi + 1]))
                                    pi += 2
                                }
                            }
                        }
                        // relative quadratic
                        'q' -> {
                            var i = 0
                            while (i <= count - 4) {
                                pathExtras.add(PathExtraRelativeQuadraticBezierTo(args[i], args[i + 1], args[i + 2], args[i + 3]))
                                i += 4
                            }
                        }
                        // relative smooth cubic
                        's' -> {
                            var i = 0
                            while (i <= count - 4) {
                                pathExtras.add(PathExtraRelativeSmoothCubicBezierTo(args[i], args[i + 1], args[i + 2], args[i + 3]))
                                i += 4
                            }
                        }
                        // relative smooth quadratic
                        't' -> {
                            var i = 0
                            while (i <= count - 2) {
                                pathExtras.add(PathExtraRelativeSmoothQuadraticBezierTo(args[i], args[i + 1]))
                                i += 2
                            }
                        }
                        // relative vertical lineTo
                        'v' -> {
                            var i = 0
                            while (i <= count - 1) {
                                pathExtras.add(PathExtraRelativeVerticalLineTo(args[i]))
                                i += 1
                            }
                        }
                        else -> throw IllegalArgumentException("Unknown command for: $previousCmd")
                    }
                    // Continues from just past the numbers read, which is the start of the next
                    // command letter. A letter outside the handled set throws
                    // IllegalArgumentException above.
                    currentIndex = nextIndex
                } else {
                    // No letter was found, so nextIndex already equals endIndex and the outer loop
                    // ends.
                    currentIndex = nextIndex
                }
            }
            // Commands appear in the list in the same order as in the input string.
            return pathExtras
        }
    }
}
