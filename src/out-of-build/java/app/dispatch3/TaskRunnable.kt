package app.dispatch3

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.overlay.DownloadInstallHelper
import app.overlay.Logger2
import androidx.room.p_2
import ap.LazyValue
import com.google.android.material.carousel.CarouselLayoutManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.transsion.upgradesdk.manager.UpgradeSdkManager
import com.transsion.widgetsbottomsheet.bottomsheet.OSBaseBottomSheetDialog
import com.transsion.widgetslib.widget.timepicker.wheel.WheelView
import com.galviza.gcd.sdk.f1_2
import com.galviza.gcd.sdk.ui._page.ResultPage
import com.galviza.gcd.sdk.ui._page.WebPage
import com.galviza.gcd.sdk.ui._page.v2.LoginCheckOtpPage
import com.galviza.gcd.sdk.y0_2
import com.welnorix.geniex.App
import com.welnorix.geniex.VsimService
import com.welnorix.geniex.floating.FloatingButton
import app.upgrade.MetadataRepo
import app.location.LocationReporter
import app.util3.AutoStartHelper
import app.util3.DownloadStarter
import app.util3.FileMapper
import app.util3.MetadataParser
import app.util3.PopupHelper
import app.util3.Tracing
import hi.AppLogger
import app.core2.DelegatingHolder
import of.CouponApiClient
import editor.ime.ImeEvent
import editor.ime.OrderApiClient
import app.support2.AppSettings
import app.support2.Constants2
import qi.AppConfig
import qj.Crypto
import qj.KeyValueStores
import ui.listener.DelegatingListener
import app.executor.StartupTasks
import app.bridge.BaseClient
import u5.FontLoader
import app.core2.KeyboardController
import app.core2.KeyboardHost
import ub.EventBridge
import v4.TypefaceHelper
import z0.ActionModeHolder

/**
 * One Runnable serves many jobs. taskId picks the job and the type that target is cast to, and any
 * id not listed falls to the last branch. A target of the wrong type throws ClassCastException.
 */
class TaskRunnable(
    @JvmField val taskId: Int,
    @JvmField val target: Any?,
) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val wheelView = this.target as WheelView
                if (wheelView.H0 != null && wheelView.I0) {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    wheelView.H0!!.showSoftInput(wheelView, 1)
                }
            }

            1 -> {
                val orderApiClient = this.target as OrderApiClient
                val delegatingHolder = orderApiClient.holder
                // Cleared first so that a new event can schedule a fresh runnable while this batch
                // is handled.
                orderApiClient.pendingRunnable = null
                val eventList = orderApiClient.eventQueue
                val rootView = orderApiClient.view
                // When this view lacks focus and another view that edits text holds it, the queued
                // events are dropped so this client does not take the keyboard from that editor.
                if (!rootView.isFocused()) {
                    val focusView = rootView.rootView.findFocus()
                    if (focusView != null && focusView.onCheckIsTextEditor()) {
                        eventList.clear()
                        return
                    }
                }

                // Collapse the queued IME events into a restart decision and a keyboard visibility decision
                var shouldShowKeyboard: Boolean? = null
                var shouldRestart: Boolean? = null

                val eventCount = eventList.size
                val events = eventList.content
                for (index in 0 until eventCount) {
                    when (events[index] as ImeEvent) {
                        ImeEvent.FocusAndPost -> {
                            shouldRestart = true
                            shouldShowKeyboard = shouldRestart
                        }

                        ImeEvent.HideKeyboard -> {
                            shouldRestart = false
                            shouldShowKeyboard = shouldRestart
                        }

                        ImeEvent.ShowKeyboard,
                        ImeEvent.HideKeyboardForce,
                        -> {
                            // After a HideKeyboard, later ShowKeyboard or HideKeyboardForce events
                            // are ignored until a FocusAndPost. For example, [HideKeyboard,
                            // ShowKeyboard] still hides, while [FocusAndPost, HideKeyboardForce]
                            // restarts input and then hides.
                            if (shouldRestart != false) {
                                shouldShowKeyboard = events[index] == ImeEvent.ShowKeyboard
                            }
                        }
                    }
                }

                // The queue is emptied before any IME call is made, so events added during those
                // calls are kept for the next run.
                eventList.clear()
                // Input is restarted before the keyboard is shown, so the editor is current when
                // it opens.
                if (shouldRestart == true) {
                    ((delegatingHolder.inputMethodManagerLazy as LazyValue<*>).value as InputMethodManager)
                        .restartInput(delegatingHolder.view as View)
                }
                if (shouldShowKeyboard != null) {
                    with((delegatingHolder.keyboardHost as KeyboardHost).controller as KeyboardController) {
                        if (shouldShowKeyboard) {
                            focusAndPost()
                        } else {
                            hideKeyboard()
                        }
                    }
                }
                // On a hide, input is restarted only after the keyboard has been hidden, which is
                // the reverse of the show path above.
                if (shouldRestart == false) {
                    ((delegatingHolder.inputMethodManagerLazy as LazyValue<*>).value as InputMethodManager)
                        .restartInput(delegatingHolder.view as View)
                }
            }

            2 -> (this.target as AppSettings).store.commit()
            3 -> {
                val locationReporter = this.target as LocationReporter
                try {
                    val filter = IntentFilter()
                    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                    filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
                    // From API 33, a dynamically registered receiver must state whether it is
                    // exported.
                    if (Build.VERSION.SDK_INT >= 33) {
                        // 4 = Context.RECEIVER_NOT_EXPORTED
                        AppConfig.context.registerReceiver(
                            com.transsion.sdk.oneid.b_2(1), filter, null, locationReporter.handler, 4
                        )
                    } else {
                        // Broadcasts are delivered on locationReporter.handler, not on the main
                        // thread.
                        AppConfig.context.registerReceiver(
                            com.transsion.sdk.oneid.b_2(1), filter, null, locationReporter.handler
                        )
                    }
                } catch (ex: Exception) {
                    // A registration failure is only logged, and the task ends without a receiver.
                    AppLogger.log(Log.getStackTraceString(ex))
                }
            }

            4 -> {
                val context = this.target as Application
                try {
                    val advertisingInfo = PopupHelper.getAdvertisingInfo(context)
                    val advertisingId = advertisingInfo.advertisingId
                    // Nothing is stored when the advertising ID is empty. The plain value is saved
                    // even if encryption later returns nothing.
                    if (!TextUtils.isEmpty(advertisingId)) {
                        DownloadStarter.gaidValue = advertisingId
                        val settings = KeyValueStores.instance
                        settings.edit(context).put("KV_UPGRADE_GAID_VALUE", DownloadStarter.gaidValue)
                        val encryptedGaid = Crypto.encrypt(advertisingId, context.packageName)
                        if (!TextUtils.isEmpty(encryptedGaid)) {
                            DownloadStarter.encryptedValue = encryptedGaid
                            settings.edit(context)
                                .put("KV_UPGRADE_GAID_ENCRYPT_VALUE", DownloadStarter.encryptedValue)
                        }
                    }
                } catch (ex: Exception) {
                    // Failures are swallowed, so the cached values keep whatever was set before.
                    ex.printStackTrace()
                }
            }

            5 -> {
                val application = this.target as App

                // Each setup step has its own try, so one failing SDK does not stop the steps
                // after it.
                try {
                    try {
                        UpgradeSdkManager.getInstance().init(application, "YOUR_UPGRADE_APP_KEY", false)
                    } catch (ex: Throwable) {
                        Log.e("upgrade", "init", ex)
                    }

                    val density = application.resources.displayMetrics.density
                    // The density is scaled by 100 and truncated, so a density of 2.75 gives 275.
                    Constants2.init(application, DownloadInstallHelper((density * 100.0f).toInt(), false))
                    AutoStartHelper.setAppAutoStart(application, application.packageName, true)
                } catch (ignored: Throwable) {
                }

                try {
                    try {
                        SensorsDataAPI.sharedInstance().trackAppInstall()
                    } catch (ex: Throwable) {
                        Logger2.logThrowable("SA", "track install", ex)
                    }
                    StartupTasks.run(application)
                } catch (ignored: Throwable) {
                }

                val intent = Intent().setClass(application.applicationContext, VsimService::class.java)
                val serviceConnection: ServiceConnection = p_2(4, application)
                try {
                    // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not
                    // already running.
                    application.bindService(intent, serviceConnection, 1)
                } catch (ignored: Throwable) {
                }
            }

            6 -> {
                val floatingButton = this.target as FloatingButton
                floatingButton.alpha = 0.5f
            }

            7 -> {
                val securityTipDialog = this.target as f1_2
                f1_2.b(securityTipDialog)
            }

            8 -> {
                val channelDialog = this.target as y0_2
                y0_2.b(channelDialog)
            }

            9 -> {
                val callback = this.target as CouponApiClient
                val bridge =
                    callback.client as EventBridge
                val remoteListener = DelegatingListener(1, callback)
                (bridge as BaseClient).submit(remoteListener)
            }

            10 -> {
                val uiUpdater = this.target as ResultPage.c_2
                ResultPage.c_2.a(uiUpdater)
            }

            11 -> {
                val webPage = this.target as WebPage
                WebPage.g(webPage)
            }

            12 -> {
                val dialog = this.target as OSBaseBottomSheetDialog
                dialog.q()
            }

            13 -> {
                val loginPage = this.target as LoginCheckOtpPage
                LoginCheckOtpPage.c_2.a(loginPage)
            }

            14 -> {
                val fontLoader = this.target as FontLoader
                // A null callback means no one is waiting for the result, so nothing is fetched.
                synchronized(fontLoader.lock) {
                    if (fontLoader.callback == null) {
                        return
                    }
                }
                try {
                    val fontList = fontLoader.fetchFonts()
                    if (fontList.resultCode == 2) {
                        synchronized(fontLoader.lock) { }
                    }
                    // Any result code other than 0 throws, and the catch below reports it through
                    // onFailed.
                    if (fontList.resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + fontList.resultCode + ")")
                    }

                    val metadataRepo = try {
                        // Every Trace.beginSection is matched by an endSection in a finally block,
                        // so the sections stay balanced even when a step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        Trace.beginSection(Tracing.label("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            TypefaceHelper.impl.createTypeface(fontLoader.context, arrayOf(fontList), 0)
                        } finally {
                            Trace.endSection()
                        }

                        val buffer =
                            FileMapper.map(
                                fontLoader.context,
                                fontList.uri,
                            )
                        // A missing buffer or typeface becomes a failure that is delivered to the
                        // callback, not a null repository.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            MetadataRepo(typeface, MetadataParser.parse(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read under the lock because it may change from another
                    // thread.
                    synchronized(fontLoader.lock) {
                        val callback = fontLoader.callback
                        callback?.onLoaded(metadataRepo)
                    }
                    // done() runs on both the success path and the failure path.
                    fontLoader.done()
                } catch (ex: Throwable) {
                    synchronized(fontLoader.lock) {
                        val callback = fontLoader.callback
                        callback?.onFailed(ex)
                    }
                    fontLoader.done()
                }
            }

            15 -> {
                val carouselLayoutManager = this.target as CarouselLayoutManager
                carouselLayoutManager.t0()
            }

            else -> {
                val actionModeHolder = this.target as ActionModeHolder
                val actionMode = actionModeHolder.actionMode
                actionMode?.finish()
            }
        }
    }
}
