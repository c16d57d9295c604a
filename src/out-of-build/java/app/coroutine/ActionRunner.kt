package app.coroutine

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.j1_2
import androidx.lifecycle.w0_2
import animation.AnimationSupport
import app.velmevia.api.ApiServiceHolder
import com.welnorix.commonui.widget.MarqueeText
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.reward.WatchAdRewardFlowActivity
import com.welnorix.geniex.core.db.AppMessageDatabase_Impl
import com.welnorix.geniex.core.db.AppMessagedDao_Impl
import com.welnorix.geniex.core.util.ConfigDatabase_Impl
import com.welnorix.geniex.web.WebViewActivity
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.coupon.ApplicableSkuListActivity
import compose.ComposeHost
import config.ResourceFilter
import app.traffic.Repository
import content.ContentOwner
import defaults.EmptyState
import app.background.PointTaskDialog
import draw.DrawNode
import effects.ComposeEffects
import flow.NullMarkers
import flow.ValueSource
import foundation.EffectConfig
import foundation.EffectLocals
import foundation.EffectNode
import foundation.EffectState
import foundation.OffsetNode
import input.ImeViewHolder
import input.InputViewHolder
import java.io.File
import java.net.URI
import java.util.Collections
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import app.support.SupportNavigator
import node.LayoutCacheNode
import node.TextCacheNode
import painter.CallbackAdapter
import painter.DrawablePainter
import app.paging.PagedFetcher
import pathutil.PathFactory
import progress.ProgressSource
import app.delegate.DelegateWrapper
import resourcefs.ClassPathHolder
import resourcefs.JarEntries
import resources.ResourceHolder
import scroll.ScrollSnapshot
import signin.ForceSignIn
import sqlite.ConfigHolder
import sqlite.HelperImpl
import app.coupon.adapter.VoucherListFragment
import work.Scheduler
import workmanager.WorkContinuation
import workutil.TagHolder
import workutil.WorkSpecs

/**
 * caseId selects the action, and input is cast to the type that action expects. The return type
 * differs per case.
 */
class ActionRunner(
    private val caseId: Int,
    private val input: Any
) : () -> Any? {
    override fun invoke(): Any? = when (caseId) {
        // A detached holder returns the default state without resolving anything.
        0 -> if ((input as StateHolder).isAttached) {
            StateLookup.resolve(input as StateHolder)
        } else {
            EmptyState.DEFAULT
        }

        1 -> (input as ConfigHolder).let {
            val name = it.name
            // The no-backup directory is used only when a name exists and the flag is set.
            // Otherwise the name is passed unchanged, including null.
            val helperImpl: SQLiteOpenHelper = if (name != null && it.useNoBackupDirectory) {
                val noBackupDir = it.context.noBackupFilesDir
                HelperImpl(
                    it.context,
                    File(noBackupDir, name).absolutePath,
                    DelegateWrapper(1),
                    it.callback,
                    it.allowDataLossOnRecovery
                )
            } else {
                HelperImpl(
                    it.context,
                    it.name,
                    DelegateWrapper(1),
                    it.callback,
                    it.allowDataLossOnRecovery
                )
            }
            // The write-ahead logging setting is applied before the helper is handed out.
            helperImpl.setWriteAheadLoggingEnabled(it.writeAheadLoggingEnabled)
            helperImpl
        }

        2 -> {
            w0_2.h(input as j1_2)
        }

        3 -> (input as Callable<*>).call()

        4 -> (input as Runnable).run()

        5 -> {
            val workContinuation = input as WorkContinuation
            val impl = workContinuation.workManager
            val ids = HashSet<String>()
            ids.addAll(workContinuation.ids)
            val allIds = WorkContinuation.createEmptySet(workContinuation)

            // If any id of this continuation already appears in the set built from it, a cycle
            // exists and nothing is written.
            var hasCycles = false
            for (id in ids) {
                if (allIds.contains(id)) {
                    hasCycles = true
                    break
                }
            }

            ids.removeAll(workContinuation.ids)
            if (hasCycles) {
                throw IllegalStateException("WorkContinuation has cycles ($workContinuation)")
            } else {
                val db = impl.workDatabase
                val configuration = impl.configuration
                // The limit check and processing share one transaction. If either throws,
                // endTransaction runs without success being marked, and the work rolls back.
                db.beginTransaction()
                val scheduled = try {
                    WorkSpecs.checkLimits(db, configuration, workContinuation)
                    val needsScheduling = TagHolder.process(workContinuation)
                    db.setTransactionSuccessful()
                    needsScheduling
                } finally {
                    db.endTransaction()
                }
                // Schedulers run only after the commit, and only when processing reported new
                // work.
                if (scheduled) {
                    Scheduler.schedule(configuration, impl.workDatabase, impl.schedulers)
                }
                Unit
            }
        }

        6 -> (input as ResourceHolder).owner.resource

        7 -> with(input as WatchAdRewardFlowActivity) {
            val model = viewModel
            model.execute(ForceSignIn(model, null, 0), false)
            Unit
        }

        8 -> {
            val holder = input as ClassPathHolder
            val classLoader = holder.classLoader
            val systemFileSystem = holder.systemFileSystem
            // Asking for the empty name yields the class-path roots. Only file: URLs among them
            // become directory entries.
            val resourceList = Collections.list(classLoader.getResources(""))
            // plain directories on the class path
            val toFiles = ArrayList<Pair<Any?, Any?>>()
            for (url in resourceList) {
                var classPathEntry: Pair<Any?, Any?>? = null
                if (url.protocol == "file") {
                    val dir = File(url.toURI()).toString()
                    classPathEntry = Pair(systemFileSystem, PathFactory.parse(dir))
                }
                if (classPathEntry != null) {
                    toFiles.add(classPathEntry)
                }
            }

            // jar files, found through their manifests
            val packageResourceList = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
            val toJarFiles = ArrayList<Pair<Any?, Any?>>()
            for (url in packageResourceList) {
                var classPathEntry: Pair<Any?, Any?>? = null
                val urlString = url.toString()
                if (urlString.startsWith("jar:file:")) {
                    val indexOf = urlString.indexOf("!")
                    if (indexOf != -1) {
                        // For "jar:file:/x/lib.jar!/META-INF/MANIFEST.MF", substring(4, indexOf)
                        // drops "jar:" and everything from "!" onward, which leaves
                        // "file:/x/lib.jar". URLs without "!" are skipped.
                        val jarFile = File(
                            URI.create(urlString.substring(4, indexOf))
                        ).toString()
                        val jarEntries = JarEntries.open(
                            PathFactory.parse(jarFile),
                            systemFileSystem,
                            ResourceFilter(11)
                        )
                        classPathEntry = Pair(jarEntries, ClassPathHolder.ROOT)
                    }
                }
                if (classPathEntry != null) {
                    toJarFiles.add(classPathEntry)
                }
            }
            // Directory entries come before jar entries in the result.
            toFiles + toJarFiles
        }

        9 -> AppMessagedDao_Impl(input as AppMessageDatabase_Impl)

        10 -> AnimationSupport.fromContext((input as CoroutineScope).coroutineContext)

        11 -> ((input as ImeViewHolder).view as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        12 -> BaseInputConnection((input as InputViewHolder).view, false)

        13 -> Paint().also {
            it.color = (input as PointTaskDialog).context.getColor(R.color.md_theme_point_task_dl_dv)
        }

        14 -> with(input as WebViewActivity) {
            if (shouldOpenInBrowser()) {
                // originalUrl takes precedence over the WebView's current url. A null or empty
                // value opens nothing.
                val str = originalUrl ?: webView?.url
                str?.let {
                    if (it.isNotEmpty()) {
                        try {
                            val intent = Intent("android.intent.action.VIEW")
                            intent.setPackage("com.android.chrome")
                            val str2 = if (str.startsWith("http")) {
                                str
                            } else {
                                "https://$str"
                            }
                            intent.data =
                                Uri.parse(str2)
                            // If the package set on the intent cannot handle it, startActivity
                            // throws, and the error is swallowed here.
                            startActivity(intent)
                        } catch (th: Throwable) {
                            // opening the browser is best effort
                        }
                    }
                }
            } else {
                val app = SupportNavigator.app
                val map = SupportNavigator.map
                // A missing route throws outside the try, so that error reaches the caller.
                val cls = ((map as Map<*, *>)["/app/main"] as Class<*>?)
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, cls).also {
                    // These flags bring an existing main screen forward instead of stacking a new
                    // one.
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    it.putExtra("command", "start")
                    it.putExtra(
                        "notice",
                        if (showFreeNotice || freeTrial) {
                            "geniex://app/free?l=$linkId"
                        } else {
                            ""
                        }
                    )
                    it.putExtra("page", 0)
                }
                try {
                    startActivity(intent)
                } catch (th: Throwable) {
                    // starting the main screen is best effort
                }
            }
            Unit
        }

        15 -> (input as LayoutCacheNode).let {
            // The cache is dropped before the invalidations, so the next semantics, measure and
            // draw passes rebuild it.
            it.cache = null
            ComposeEffects.invalidateSemantics(it)
            ComposeEffects.invalidateMeasurement(it)
            ComposeEffects.invalidateDraw(it)
            true
        }

        16 -> (input as TextCacheNode).let {
            it.cache = null
            ComposeEffects.invalidateSemantics(it)
            ComposeEffects.invalidateMeasurement(it)
            ComposeEffects.invalidateDraw(it)
            true
        }

        17 -> with(input as OffsetNode) {
            // A value equal to the threshold counts as not past it and returns null.
            if (currentValue.readInt() > threshold.readInt()) {
                // forces the lazy style to initialize
                style
                val value = currentValue.readInt()
                (baseOffset() + value).toFloat()
            } else {
                null
            }
        }

        18 -> with(input as EffectNode) {
            val effectConfig =
                ComposeEffects.currentValueOf(this, EffectLocals.LOCAL_EFFECT_CONFIG) as EffectConfig?
            config = effectConfig
            // With no config provided, both config and effect become null.
            effect = effectConfig?.let {
                EffectState(it.context, it.density, it.color, it.padding)
            }
            Unit
        }

        19 -> with(input as ContentOwner) {
            state.controller.current()
        }

        20 -> with(input as ValueSource) {
            NullMarkers.unbox(rawValue()) as ScrollSnapshot
        }

        21 -> {
            ComposeEffects.invalidateDraw(input as DrawNode)
            Unit
        }

        22 -> {
            CallbackAdapter(0, (input as DrawablePainter))
        }

        23 -> PagedFetcher(ApiServiceHolder.service, (input as Coupon))

        // Only progress at or above 1.0 returns 1.0. Anything lower, including negative values,
        // returns 0.3.
        24 -> if ((input as ProgressSource).progress() >= 1.0f) {
            1.0f
        } else {
            0.3f
        }

        // FloatArray(1) supplies a single value of 0f. A repeatCount of -1 repeats indefinitely.
        25 -> ObjectAnimator.ofFloat(input as MarqueeText, "offsetX", *FloatArray(1)).also {
            it.repeatCount = -1
            it.interpolator = LinearInterpolator()
        }

        26 -> (input as ComposeHost).state().current

        27 -> Repository(input as ConfigDatabase_Impl)

        28 -> with(input as ApplicableSkuListActivity) {
            // The first load happens when no list exists yet. Later calls only refresh.
            if (skuViewModel().skuList.current() == null) {
                loadSkus()
            } else {
                refreshController.refresh()
            }
            Unit
        }

        else -> if ((input as VoucherListFragment).listType() == "GET") {
            (input as VoucherListFragment).requireActivity()
        } else {
            (input as VoucherListFragment)
        }
    }

}
