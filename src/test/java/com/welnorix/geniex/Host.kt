package com.welnorix.geniex

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.app.Service
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.device.telemetry.ServiceHandle
import com.alibaba.android.arouter.launcher.ARouter
import com.geniex.vsimhelper.VsimHelperService
import com.welnorix.geniex.standin.StandInServer
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowSystemProperties

/**
 * What Android does for the app here, and no more: the stand-in server behind the backends' address, the vSIM
 * helper's service handed to whoever binds it (Robolectric binds no service), the launcher's intent, and each
 * activity the program starts, started in turn.
 */
object Host {
    val server: StandInServer by lazy { StandInServer.start(0) }

    fun prepare(app: Application) {
        // the vSIM helper app, installed in a version the app supports (314 or later)
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = ServiceHandle.HELPER_PACKAGE
            longVersionCode = 400
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = ServiceHandle.HELPER_PACKAGE }
        })
        ShadowSystemProperties.override("sys.skyroam.address.simo", server.url())
        // the phone's IMEI, which the helper (a system app) reads and reports to the app
        shadowOf(app.getSystemService(android.telephony.TelephonyManager::class.java)).setImei("356938035643809")
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        val helper = Robolectric.setupService(VsimHelperService::class.java).onBind(null)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            ServiceHandle.helperIntent(app), ComponentName(app, VsimHelperService::class.java), helper
        )
        // the helper on this phone has no temp (push window) service: binding it fails, as on a device without it
        shadowOf(app).declareActionUnbindable("com.silver.service.TEMP_SERVICE")
        // Android creates the manifest's content providers before the app's onCreate (Robolectric creates none)
        val own = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS or
            android.content.pm.PackageManager.GET_META_DATA)
        for (info in own.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<out android.content.ContentProvider>).create(info)
        }
    }

    /**
     * ARouter finds its own routes (the interceptor service every page's navigation passes) by scanning the app's dex
     * files, which Robolectric has not: after ARouter.init (App.onCreate), its generated group is added as the scan
     * would find it, then its after-init runs.
     */
    fun arouterOwnRoutes() {
        ARouter.getInstance().addRouteGroup(
            Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$arouter").getDeclaredConstructor().newInstance()
                as com.alibaba.android.arouter.facade.template.IRouteGroup
        )
        val afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
        afterInit.isAccessible = true
        afterInit.invoke(null)
    }

    private val created = java.util.WeakHashMap<Application, MutableMap<String, ServiceController<out Service>>>()
    private var startId = 0

    /** Android creates each of the program's own services that it binds or starts (Robolectric only records the intent). */
    fun services(app: Application) {
        for (intent in shadowOf(app).allStartedServices) service(app, intent)
    }

    private fun service(app: Application, intent: Intent): ServiceController<out Service>? {
        val component = intent.component?.takeIf { it.packageName == app.packageName } ?: return null
        val running = created.getOrPut(app) { HashMap() }
        // a service that stopped itself is destroyed; a later start creates it anew
        running[component.className]?.takeIf { shadowOf(it.get()).isStoppedBySelf }?.let { running.remove(component.className)?.destroy() }
        return running.getOrPut(component.className) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(component.className) as Class<out Service>, intent).create()
        }
    }

    /** A start of one of the program's services (startService, startForegroundService): on the main thread, as Android. */
    fun start(intent: Intent) {
        val app = RuntimeEnvironment.getApplication()
        if (intent.component?.packageName != app.packageName) return
        Handler(Looper.getMainLooper()).post { service(app, intent)?.withIntent(intent)?.startCommand(0, ++startId) }
    }

    private val told = java.util.Collections.newSetFromMap(java.util.WeakHashMap<ConnectivityManager.NetworkCallback, Boolean>())

    /** The device is on a Wi-Fi network with internet: each network callback registered since the last call hears of it. */
    fun online(app: Application) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val network = ShadowNetwork.newInstance(100)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        for (callback in shadowOf(cm).networkCallbacks) {
            if (!told.add(callback)) continue
            callback.onAvailable(network)
            callback.onCapabilitiesChanged(network, caps)
        }
    }

    /** An exception no code of the program caught (on a device the app would crash); the next [run] throws it. */
    @Volatile var uncaught: Throwable? = null

    /** Lets the main thread run for [millis] of its clock, in frames, with the background threads beside it. */
    fun run(millis: Long) {
        repeat((millis / 16).toInt().coerceAtLeast(1)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            draw()
            Thread.sleep(10)
            uncaught?.let { uncaught = null; throw AssertionError("the app crashed", it) }
        }
    }

    /**
     * A device draws each shown window at the next frame; Robolectric draws none. Compose measures and lays out in
     * that draw what waits for it (a lazy list's items once its data has come): that part is done here.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun draw() {
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is ViewRootForTest && v.hasPendingMeasureOrLayout) v.measureAndLayoutForTest()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        windows().forEach(::walk)
    }

    /** The root views of the app's windows (activities, dialogs, overlays), as the window manager holds them. */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val windows = global.getMethod("getInstance").invoke(null)
        return (global.getMethod("getViewRootNames").invoke(windows) as Array<*>).map {
            global.getMethod("getRootView", String::class.java).invoke(windows, it) as View
        }
    }

    /**
     * Starts LaunchActivity from the launcher's intent and then every activity the program starts, until one of
     * [until] is up or [millis] have passed; a dialog that shows on the way is handed to [onDialog].
     */
    fun launch(app: Application, until: Class<out Activity>, millis: Long = 20_000, onDialog: (Dialog) -> Unit = {}): Activity {
        online(app)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LaunchActivity::class.java)
        up.clear()
        val first: Activity = start(LaunchActivity::class.java, launcher)
        return follow(app, first, until, millis, onDialog)
    }

    /** The program from its start to the main screen, as a user who accepts the terms on a first run. */
    fun main(app: Application): MainActivity =
        launch(app, MainActivity::class.java) { dialog -> dialog.findViewById<View>(R.id.mbtnOk)?.performClick() } as MainActivity

    /**
     * From [current], builds each activity the program starts, in turn, until one of [until] is up or [millis]
     * have passed; returns the last one (the check of its class is the caller's).
     */
    fun follow(app: Application, current: Activity, until: Class<out Activity>, millis: Long = 10_000, onDialog: (Dialog) -> Unit = {}): Activity {
        var now = current
        val seen = HashSet<Dialog>()
        val end = System.currentTimeMillis() + millis
        while (!until.isInstance(now) && System.currentTimeMillis() < end) {
            online(app)
            services(app)
            run(100)
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && seen.add(it) }?.let(onDialog)
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(now).nextStartedActivity ?: continue
            // an intent for another app (a browser, a store, a chooser) leaves the program where it is
            val component = next.component ?: app.packageManager.resolveActivity(next, 0)?.activityInfo
                ?.let { android.content.ComponentName(it.packageName, it.name) } ?: continue
            if (component.packageName != app.packageName) continue
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(component.className) as Class<out Activity>
            now = start(cls, next)
        }
        run(500)
        return now
    }

    private val up = ArrayList<ActivityController<out Activity>>()

    private fun start(cls: Class<out Activity>, intent: Intent): Activity = Robolectric.buildActivity(cls, intent).setup().also { up += it }.get()

    /** The user presses Home: each activity Host started goes to the background (paused, stopped), as on a device. */
    fun home() {
        for (activity in up) {
            runCatching { activity.pause() }
            runCatching { activity.stop() }
        }
        up.clear()
        run(500)
    }

    /**
     * The user is back on [activity] once the pages above it finished: as Android stops a page while it is covered,
     * then restarts it (onRestart, onStart, onResume).
     */
    fun back(activity: Activity) {
        up.first { it.get() === activity }.pause().stop().restart().resume()
        run(500)
    }

    /** Taps the first Compose node of [activity]'s window that shows [text] (or has it as content description). */
    fun click(activity: Activity, text: String) = click(activity.window.decorView, text)

    /** The same inside [root] (a dialog's window, for one). */
    fun click(root: View, text: String) {
        val node = composeNodes(root).firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        } ?: throw AssertionError("no \"$text\" on screen: ${texts(root)}")
        var clickable: androidx.compose.ui.semantics.SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        (clickable ?: throw AssertionError("\"$text\" is not clickable")).config[SemanticsActions.OnClick].action!!.invoke()
        run(300)
    }

    private fun composeNodes(view: View): List<androidx.compose.ui.semantics.SemanticsNode> {
        val out = ArrayList<androidx.compose.ui.semantics.SemanticsNode>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is ViewRootForTest) out += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    /** The texts a view shows, its Compose content's included, in order. */
    fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is ViewRootForTest) {
                for (node in v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)) {
                    node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                }
            }
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }
}

/**
 * Android's side of a service start (Robolectric's ContextImpl only records it): the started service of the program
 * gets it in onStartCommand, through [Host.start]. startForegroundService goes through here too.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
class HostContext : ShadowContextImpl() {
    @Implementation
    override fun startService(service: Intent): ComponentName? = super.startService(service).also { Host.start(service) }
}
