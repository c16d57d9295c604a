package app.dispatch2

import actions.ClickAction
import actions.ExchangeAction
import activityresult.ActivityResultData
import activityresult.ActivityResultHandler
import adapters.QuickAdapter
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import app.util3.DeviceInfo
import app.util3.NotificationHelper
import app.util3.TransportLog
import catalog.CatalogItem
import clicks.ClickGuard
import com.galviza.gcd.sdk.DatePickerDialog
import com.galviza.gcd.sdk.NoticeDialog
import com.galviza.gcd.sdk.PaymentMethodDialog
import com.galviza.gcd.sdk.PinVerifyFragment
import com.galviza.gcd.sdk.ResultPage
import com.galviza.gcd.sdk.ui.view.GCDButton
import com.galviza.gcd.sdk.ui.view.InputView
import com.galviza.gcd.sdk.ui.view.PinEntryView
import com.galviza.gcd.sdk.ui.view.TitleBar
import com.galviza.gcd.sdk.ui.view.paymethod.PaymentItemView
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.account.AccountActivity
import com.welnorix.geniex.core.api.response.ExchangeInfo
import com.welnorix.geniex.web.WebViewActivity
import cursors.CursorHandler
import eventmodel.DropReason
import eventmodel.MetricsSnapshot
import eventstore.EventStore
import exchange.ExchangeCallback
import guard.GuardedBlock
import handlers.ValueHandler
import jsonencoding.JsonEncoderConfig
import jsonencoding.JsonEncoderContext
import listeners.Listener
import listing.ItemClickHandler
import measure.MeasureHost
import messaging.BindRequest
import messaging.WakeLockHelper
import metrics.MetricsBuilder
import observers.Observer
import permission.PermissionPrompt
import phone.PhoneInfoFragment
import playback.PlaybackPanel
import playback.PlayerHost
import protection.InsetsConsumer
import requests.RequestHandler
import requests.SendRequest
import screens.ScreenPage
import serialization.EncodingException
import tasks.CompleteListener
import tasks.PendingTask
import tasks.SuccessListener
import trackcore.TrackerRegistry
import trackenv.AppConfig
import tracklog.AppLogger
import tracklog.IdCodec
import trackmodel.GlobalConfig
import tracksettings.ConfigSource
import trackstore.ConfigStore
import transport.CctBackend
import transport.SendResponse
import transportmodel.BatchResponse
import transportmodel.LogBatch
import v4.InsetsValue
import view.traversal.InsetsListener
import viewinsets.InsetsSnapshot
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Calendar
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * One callback object serving many listener interfaces; [kind] selects the branch that runs
 * and [target] is the object that branch works on.
 */
class CallbackDispatcher(val kind: Int, val target: Any?) : Listener, DatePickerDialog.OnDateSetListener,
        ActivityResultHandler<Any?>, Observer, RequestHandler, InsetsListener, SuccessListener<Any?>,
        CompleteListener<Any?>, PinEntryView.OnPinEnteredListener, TitleBar.OnBackListener,
        PaymentItemView.OnPiItemClickListener, GCDButton.OnClickListener, GuardedBlock<Any?> {

    /**
     * Kind 2 is the onActivityResult branch that passes ExchangeInfo to this callback.
     */
    constructor(callback: ExchangeCallback) : this(2, callback)

    /**
     * Every override dispatches on kind and casts target to the type that branch expects. A kind
     * paired with a target of another type throws ClassCastException, and an unmatched kind falls
     * to the else branch.
     */
    override fun onClick() {
        when (kind) {
            22 -> ResultPage.onConfirm(target as ResultPage)
            24 -> NoticeDialog.runAction(target as Runnable)
            else -> NoticeDialog.close(target as NoticeDialog)
        }
    }

    override fun onValue(o: Any?) {
        (target as ValueHandler).invoke(o)
    }

    @Throws(IOException::class)
    fun send(request: SendRequest): SendResponse {
        val backend = target as CctBackend
        val url = request.url as URL
        val tag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 s; the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed here. A 301, 302 or 307 is returned with its Location so the
        // caller decides where to resend.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            // This header is sent only when the request carries a key.
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // Failures become synthetic responses instead of exceptions: 500 when the host can't be
        // reached, 400 for encoding or other IO errors. ConnectException and UnknownHostException
        // are IOExceptions, so their catches must stay ahead of the IOException catch or they
        // would be reported as 400.
        try {
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val dataEncoder = backend.dataEncoder
                    val payload = request.payload as LogBatch
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = dataEncoder.config as JsonEncoderConfig
                    val context = JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders,
                            config.fallbackEncoder, config.ignoreNullValues)
                    context.add(payload)
                    context.finish()
                    // The BufferedWriter is not flushed when the gzip stream closes, so without
                    // this flush buffered JSON would never reach the compressed body.
                    context.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            TransportLog.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return SendResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return SendResponse(500, null, 0L)
        } catch (e: EncodingException) {
            TransportLog.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return SendResponse(400, null, 0L)
        } catch (e: IOException) {
            TransportLog.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return SendResponse(400, null, 0L)
        }
        val responseCode = connection.responseCode
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        TransportLog.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        TransportLog.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Redirects hand the new location back to the caller
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val headerField = connection.getHeaderField("Location")
            // A missing or malformed Location makes the URL constructor throw, and send then ends
            // with an IOException.
            return SendResponse(responseCode, URL(headerField), 0L)
        }
        // Any other non-200 status is returned without reading the body and with nextRequestMillis
        // 0.
        if (responseCode != 200) {
            return SendResponse(responseCode, null, 0L)
        }
        return connection.inputStream.use { inputStream ->
            val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            stream.use {
                val nextRequestMillis = BatchResponse.parse(BufferedReader(InputStreamReader(it))).nextRequestMillis
                SendResponse(responseCode, null, nextRequestMillis)
            }
        }
    }

    fun toPx(value: Float): Float {
        return (target as MeasureHost).metrics.density * value
    }

    override fun onActivityResult(o: Any?) {
        when (kind) {
            2 -> {
                val callback = target as ExchangeCallback
                val result = o as ActivityResultData
                // Only this result code with non-null data reaches the callback; every other
                // result is dropped without notice.
                if (result.resultCode == 1013) {
                    val data = result.data
                    if (data != null) {
                        callback.invoke(ExchangeInfo.fromIntent(data))
                    }
                }
            }

            3 -> {
                val action = target as ExchangeAction
                val result = o as ActivityResultData
                if (result.resultCode == 1013) {
                    val data = result.data
                    if (data != null) {
                        action.invoke(ExchangeInfo.fromIntent(data))
                    }
                }
            }

            5 -> {
                val activity = target as WebViewActivity
                if (o as Boolean) {
                    activity.geolocationCallback?.invoke(activity.geolocationOrigin, true, true)
                    // The callback is cleared after it is answered so it is invoked once. The
                    // dialog branch leaves it set, so the answer is still pending.
                    activity.geolocationCallback = null
                } else if (!activity.rationaleShown
                        && !activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
                    activity.showPermissionDialog(true)
                } else {
                    activity.geolocationCallback?.invoke(activity.geolocationOrigin, false, false)
                    activity.geolocationCallback = null
                }
            }

            20 -> {
                val activity = target as MainActivity
                if (o as Boolean) {
                    val applicationContext = activity.applicationContext
                    NotificationHelper.onPermissionGranted(applicationContext)
                } else if (!activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                    val prompt = PermissionPrompt.instance
                    // The prompt is shown only when its state is 0; otherwise the denial is
                    // ignored.
                    if (prompt.state() == 0) {
                        prompt.visible.value = false
                        prompt.permission = "android.permission.POST_NOTIFICATIONS"
                        prompt.show(102)
                    }
                }
            }

            26 -> {
                val activity = target as AccountActivity
                val uri = o as Uri?
                if (uri != null) {
                    // Throwables from handling the picked image are swallowed, and a null uri does
                    // nothing.
                    try {
                        activity.handlePickedImage(uri)
                    } catch (e: Throwable) {
                        // failures while handling the picked image are ignored
                    }
                }
            }

            else -> {
                val fragment = target as PhoneInfoFragment
                val granted = o as Boolean
                if (granted) {
                    fragment.refresh("app")
                } else if (!fragment.shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE")) {
                    val prompt = PermissionPrompt.instance
                    if (prompt.state() == 0) {
                        prompt.visible.value = false
                        prompt.permission = "android.permission.READ_PHONE_STATE"
                        prompt.show(102)
                    }
                }
            }
        }
    }

    override fun onEvent() {
        when (kind) {
            0 -> (target as ClickAction).invoke()
            7 -> (target as ScreenPage).controller().setActive(true)
            13 -> (target as PlayerHost).player?.stop()
            else -> (target as PlaybackPanel).close()
        }
    }

    override fun execute(): Any? {
        when (kind) {
            28 -> {
                val store = target as EventStore
                val builder = MetricsBuilder(10)
                builder.header = null
                builder.entries = ArrayList()
                builder.summary = null
                builder.namespace = ""
                val map = HashMap<Any?, Any?>()
                val database = store.openDatabase()
                database.beginTransaction()
                try {
                    val snapshot = EventStore.withCursor(
                            database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                    arrayOf<String>()),
                            CursorHandler(store, map, builder, 6)) as MetricsSnapshot
                    // Marked successful only after the snapshot is built; an exception from
                    // withCursor leaves the transaction rolled back.
                    database.setTransactionSuccessful()
                    return snapshot
                } finally {
                    database.endTransaction()
                }
            }

            else -> {
                val store = target as EventStore
                // Example: now 1,000,000 and maxAgeMs 600,000 make rows stamped before 400,000
                // expire.
                val cutoff = store.clock.now() - store.config.maxAgeMs
                val database = store.openDatabase()
                // Counting and deleting share one transaction, so the recorded drop counts match
                // the rows deleted. If anything throws, both are rolled back.
                database.beginTransaction()
                try {
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args)
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The same argument array is reused so the delete matches exactly the rows
                    // counted above.
                    val deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    // Returns the number of expired rows removed.
                    return deleted
                } finally {
                    database.endTransaction()
                }
            }
        }
    }

    override fun onItemClick(adapter: QuickAdapter, view: View, position: Int) {
        val handler = target as ItemClickHandler
        // Clicks refused by ClickGuard are ignored, as are positions outside adapter.data and
        // items that are not a CatalogItem.
        if (ClickGuard.isAllowed(view)) {
            val item = adapter.data.getOrNull(position)
            if (item is CatalogItem) {
                handler.onItemSelected.invoke(item)
            }
        }
    }

    override fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val monitor = target as androidx.core.view.insets.a_2
        val consumers = monitor.b
        val impl = insets.impl
        val visible = InsetsValue.max(impl.insetsOf(519), impl.insetsOf(64))
        val ignoringVisibility = InsetsValue.max(impl.insetsIgnoringVisibilityOf(519), impl.insetsIgnoringVisibilityOf(64))
        // Consumers are updated only when either value differs from the last one stored. The
        // insets are always returned as received.
        if (visible != monitor.c || ignoringVisibility != monitor.d) {
            monitor.c = visible
            monitor.d = ignoringVisibility
            for (i in consumers.size - 1 downTo 0) {
                val consumer = consumers[i] as InsetsConsumer
                consumer.insets = visible
                consumer.insetsIgnoringVisibility = ignoringVisibility
                consumer.update()
            }
        }
        return insets
    }

    override fun onComplete(task: PendingTask<Any?>) {
        // cancel(false) lets a scheduled task that is already running finish instead of
        // interrupting it.
        when (kind) {
            16 -> WakeLockHelper.release(target as Intent)
            17 -> (target as BindRequest).completion.setResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun onPinEntered(pin: String) {
        PinVerifyFragment.onPinEntered(target as PinVerifyFragment, pin)
    }

    override fun onDateSet(calendar: Calendar) {
        InputView.DateInput.applyDate(target as InputView.DateInput, calendar)
    }

    override fun onResult(o: Any?) {
        when (kind) {
            8 -> {
                val pending = target as ArrayList<*>
                val array = o as LongSparseArray<*>
                AppLogger.debug("saveMemCacheToDb tidCountArray = $array")
                // The pending list is emptied before the counts are applied, whether or not any
                // tracker is found.
                pending.clear()
                for (i in 0 until array.size()) {
                    val tid = array.keyAt(i)
                    val entry = TrackerRegistry.instance().find(tid)
                    if (entry != null) {
                        // Counts are stored per tracker id; ids the registry doesn't know are
                        // skipped.
                        entry.settings.count = array.valueAt(i) as Int?
                        // device trackers refresh the stored device info
                        if ("device" == entry.type && 9999 == IdCodec.category(tid)) {
                            val holder = TrackerRegistry.instance().configHolder
                            val config = (holder.source as ConfigSource).config as GlobalConfig
                            config.deviceInfo = DeviceInfo.read(AppConfig.context)
                            // Set before snapshot() is called so the saved state carries the new
                            // device info and the updated flag. This runs once for every matching
                            // device entry.
                            config.updated = true
                            (holder.store as ConfigStore).save((holder.source as ConfigSource).snapshot())
                        }
                    }
                }
            }

            else -> PaymentMethodDialog.onMethodSelected(target as PaymentMethodDialog, o as Int?)
        }
    }
}
