package app.home

import android.content.Intent
import android.os.StatFs
import app.overlay.EventTracker
import app.support.SupportNavigator
import app.util3.ActivityStack
import app.util3.IntRanges
import app.util3.NetworkDialogs
import app.util3.PushHelper
import app.util3.RoomBuilders
import com.welnorix.geniex.account.AccountActivity
import com.welnorix.geniex.account.AccountSecurityActivity
import com.welnorix.velmevia.db.PushDatabase
import com.welnorix.tools.netspeed.NetSpeedActivity
import fileio.StorageRoot
import imagecache.ImageDiskCache
import uigeometry.PackedValue
import uigraphics.SolidBrush
import uigraphics.argbColor
import windowsupport.backend.LayoutInfoBackend
import windowsupport.backend.LayoutInfoBackendV1
import windowsupport.backend.LayoutInfoBackendV2
import windowsupport.backend.LayoutInfoBackendV6
import windowsupport.backend.LayoutInfoBackendV9
import windowsupport.checks.ReflectedApi
import windowsupport.checks.WindowApiChecks
import windowsupport.consumer.ConsumerBridge
import windowsupport.provider.ExtensionsLoader
import windowsupport.provider.LayoutComponentProvider
import windowsupport.reflect.MethodChecks
import windowsupport.version.ExtensionsVersion

/**
 * kind picks one action. Values above 28, and negative values, fall through to the window-layout
 * backend factory.
 */
class RouteLauncherUnreached(val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                HomeAdManager.clearStatus()
                return Unit
            }
            1 -> {
                HomeAdManager.clearStatus()
                return Unit
            }
            2 -> {
                val manager = HomeAdManager
                // The current activity is finished before the status is cleared, unless
                // keepActivity is set.
                if (!manager.keepActivity) {
                    val activity = ActivityStack.getInstance().currentActivity()
                    activity?.finish()
                }
                manager.clearStatus()
                return Unit
            }
            3 -> {
                return Unit
            }
            4 -> {
                // The database is named "velmevia" and all three migrations are registered before it
                // is built.
                val dbBuilder = RoomBuilders.databaseBuilder(ActivityStack.getInstance(), PushDatabase::class.java, "velmevia")
                dbBuilder.a(PushDatabase.firstMigration, PushDatabase.secondMigration, PushDatabase.thirdMigration)
                dbBuilder.p = false
                dbBuilder.q = true
                dbBuilder.r = true
                val db = dbBuilder.b()
                return db
            }
            5 -> { return WindowApiChecks.isLayoutComponentValid() }
            6 -> { return WindowApiChecks.isFoldingFeatureValid() }
            7 -> { return WindowApiChecks.isWindowLayoutInfoValid() }
            8 -> { return WindowApiChecks.isAddListenerValid() }
            9 -> { return WindowApiChecks.isRemoveListenerValid() }
            10 -> { return WindowApiChecks.isConsumerAddValid() }
            11 -> { return WindowApiChecks.isConsumerRemoveValid() }
            12 -> {
                // метод ищется по имени через рефлексию
                val method = ReflectedApi::class.java.getMethod("a")
                // getMethod throws NoSuchMethodException when the method is absent, and that is
                // not caught here. The check passes only for a valid method that returns String.
                return MethodChecks.isValidMethod(method) && method.returnType == String::class.java
            }
            13 -> { return WindowApiChecks.isExtensionsProviderValid() }
            14 -> { return WindowApiChecks.isDisplayFeatureValid() }
            15 -> {
                val companion = AccountActivity.Companion
                return Unit
            }
            16 -> {
                val companion = AccountSecurityActivity.Companion
                val ctx = SupportNavigator.app
                val map = SupportNavigator.map
                val targetClass = map["/account/nin"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(ctx, targetClass)
                try {
                    val activity = ActivityStack.getInstance().currentActivity()
                    if (activity != null) {
                        activity.startActivity(intent)
                    } else {
                        // With no foreground activity, the app context starts the screen. Android
                        // requires FLAG_ACTIVITY_NEW_TASK for a start from a non-Activity context.
                        intent.addFlags(268435456)
                        ctx.startActivity(intent)
                    }
                } catch (_: Throwable) {}
                return Unit
            }
            17 -> {
                val companion = AccountSecurityActivity.Companion
                val ctx = SupportNavigator.app
                val map = SupportNavigator.map
                val targetClass = map["/account/password/change"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(ctx, targetClass)
                intent.putExtra("ekrt", "rtbo")
                try {
                    val activity = ActivityStack.getInstance().currentActivity()
                    if (activity != null) {
                        activity.startActivity(intent)
                    } else {
                        intent.addFlags(268435456)
                        ctx.startActivity(intent)
                    }
                } catch (_: Throwable) {}
                return Unit
            }
            18 -> {
                EventTracker.trackEvent("message")
                val ctx = SupportNavigator.app
                val map = SupportNavigator.map
                val targetClass = map["/settings/message"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(ctx, targetClass)
                try {
                    val activity = ActivityStack.getInstance().currentActivity()
                    if (activity != null) {
                        activity.startActivity(intent)
                    } else {
                        intent.addFlags(268435456)
                        ctx.startActivity(intent)
                    }
                } catch (_: Throwable) {}
                return Unit
            }
            19 -> {
                SupportNavigator.showBottomSheet(1)
                return Unit
            }
            20 -> {
                val activity = ActivityStack.getInstance().currentActivity()
                // Nothing happens unless there is a current activity and the login check passes.
                if (activity != null && NetworkDialogs.checkLoginState(activity, 3)) {
                    val ctx = SupportNavigator.app
                    val map = SupportNavigator.map
                    val targetClass = map["/shop/asset"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(ctx, targetClass)
                    try {
                        activity.startActivity(intent)
                    } catch (_: Throwable) {}
                    // The event is tracked even if startActivity threw and the error was
                    // swallowed.
                    EventTracker.trackEvent("Dataplan")
                }
                return Unit
            }
            21 -> {
                val root = StorageRoot.fileSystem
                val cacheDir = StorageRoot.tempDirectory.resolve("coil3_disk_cache")
                var maxSize = 10 * 1024 * 1024L
                try {
                    val dirFile = cacheDir.toFile()
                    // The return value is ignored, so an existing directory is fine. StatFs needs
                    // the path to exist.
                    dirFile.mkdir()
                    val statFs = StatFs(dirFile.absolutePath)
                    val total = statFs.blockSizeLong * statFs.blockCountLong
                    // The cache gets 2% of the volume's total size, clamped to 10..250 MiB. A 4
                    // GiB volume gives about 82 MiB, a 64 GiB volume is capped at 250 MiB, and a
                    // 256 MiB volume is raised to 10 MiB. If StatFs fails, the size stays at 10
                    // MiB.
                    maxSize = IntRanges.clamp((total * 0.02).toLong(), 10 * 1024 * 1024L, 250 * 1024 * 1024L)
                } catch (_: Exception) {}
                return ImageDiskCache(maxSize, root, cacheDir)
            }
            22 -> {
                val ctx = SupportNavigator.app
                val map = SupportNavigator.map
                val targetClass = map["/app/main"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(ctx, targetClass)
                // FLAG_ACTIVITY_CLEAR_TOP together with FLAG_ACTIVITY_SINGLE_TOP brings back an
                // existing main screen instead of stacking a new one.
                intent.addFlags(603979776)
                intent.putExtra("command", "start")
                intent.putExtra("page", 0)
                try {
                    val activity = ActivityStack.getInstance().currentActivity()
                    if (activity != null) {
                        activity.startActivity(intent)
                    } else {
                        intent.addFlags(268435456)
                        ctx.startActivity(intent)
                    }
                } catch (_: Throwable) {}
                return Unit
            }
            23 -> {
                val helper = PushHelper.getInstance()
                return helper.pushDao()
            }
            24 -> {
                val companion = NetSpeedActivity.Companion
                return Unit
            }
            25 -> {
                return SolidBrush(argbColor(1308617531))
            }
            26 -> {
                return null
            }
            27 -> { return PackedValue(0L) }
            28 -> { return PackedValue(0L) }
            else -> {
                // Any Throwable, a null class loader or a null component yields null.
                try {
                    val context = ExtensionsLoader::class.java.classLoader
                    val componentResult = if (context != null) {
                        LayoutComponentProvider(context, ConsumerBridge(context))
                    } else {
                        null
                    }
                    val component = componentResult?.getComponent()
                    return if (component != null) {
                        val windowComponent = ConsumerBridge(context as ClassLoader)
                        val factory = ExtensionsVersion.vendorApiLevel()
                        // The checks run from the highest level down, so the newest supported
                        // backend wins. A level of 0 or below gets the default backend.
                        when {
                            factory >= 9 -> LayoutInfoBackendV9(component, windowComponent)
                            factory >= 6 -> LayoutInfoBackendV6(component, windowComponent)
                            factory >= 2 -> LayoutInfoBackendV2(component, windowComponent)
                            factory == 1 -> LayoutInfoBackendV1(component, windowComponent)
                            else -> LayoutInfoBackend()
                        }
                    } else null
                } catch (_: Throwable) {
                    return null
                }
            }
        }
    }
}
