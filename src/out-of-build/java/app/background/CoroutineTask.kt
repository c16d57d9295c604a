/*
 * Holds one lambda class whose integer tag picks one of eighteen unrelated bodies. These bodies
 * start config and push child jobs, load reward and home ads, bind a helper service and install a
 * file through it, turn category data into mall view state, and update counters or error codes in
 * observable holders. Callers build an instance with a tag and two or three captured objects.
 * create copies these into a CoroutineTask with the same tag, and for tags 0, 4, 6, 10, 15 and the
 * fallback it also stores the incoming value as subject. invoke runs that copy's invokeSuspend,
 * which casts subject, first and second to the types its branch expects, so a tag paired with the
 * wrong objects fails with ClassCastException.
 */
@file:Suppress("UNCHECKED_CAST")

package app.background

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import androidx.core.content.FileProvider
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.widget.FillInformationDialog
import com.welnorix.geniex.vsim.event.VSimState
import com.welnorix.geniex.web.WebViewActivity
import com.welnorix.velmevia.api.response.PayResult
import com.welnorix.velmevia.api.response.SubCategoryTag
import app.util3.ResultHelper
import app.inflate.JsResultCallback
import ads.reward.RewardAdLoader
import ads.reward.AdHolder
import app.ads.AdHelper
import app.usage.UsageScreen
import app.common.SizeFormatter
import app.common.SizeText
import app.util3.AutoStartHelper
import app.upgrade.HeaderHolder
import app.log.Logger
import app.install.InstallService
import app.install.InstallServiceProxy
import app.push.PushDataHelper
import app.push.PullMessage
import app.push.PushTask
import app.support.UserSession
import app.account.ui.NoticeResult
import app.account.ui.Notice
import app.account.ui.ToastNotice
import app.toast.ToastHelper
import app.home3.SwitchScreenKt
import app.home.ui.MallViewModel
import app.traffic.ConfigEntry
import app.message.MessageFragment
import app.member.AccountState
import app.pay.PayResultViewModel
import app.pay.PayResultMapper
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * One suspend lambda type shared by several coroutines; [tag] selects which body runs.
 */
class CoroutineTaskUnreached : gp.j_2, pp.e_2<Any?, Any?, Any?> {

    /**
     * Selects the branch in both create and invokeSuspend; values 0 to 16 map one to one, and any
     * other value is rebuilt as tag 17 and runs the fallback body.
     */
    @JvmField
    val tag: Int

    /**
     * Captured inputs whose meaning depends on tag, for example a dialog and a result helper for
     * tag 0, or a package name and a file for tag 3.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    var subject: Any? = null

    /**
     * Two-value form; subject stays null here and is filled by create for the tags that take it
     * from the value passed in.
     */
    constructor(first: Any?, second: Any?, completion: ep.c_2<*>?, tag: Int) : super(2, completion as ep.c_2<Any?>?) {
        this.tag = tag
        this.first = first
        this.second = second
    }

    /**
     * Three-value form for bodies that need a third object captured up front instead of the value
     * handed to create.
     */
    constructor(subject: Any?, first: Any?, second: Any?, completion: ep.c_2<*>?, tag: Int) : super(2, completion as ep.c_2<Any?>?) {
        this.tag = tag
        this.subject = subject
        this.first = first
        this.second = second
    }

    /**
     * Builds a fresh task of the same tag for each call, so one configured instance can be started
     * repeatedly without sharing subject between runs.
     */
    override fun create(value: Any?, completion: ep.c_2<*>): ep.c_2<ap.q> {
        val task = when (tag) {
            // The value received here becomes subject and is read as an aq.w_2 named scope in the
            // tag 0 body; tags 4, 10 and the fallback read it the same way.
            0 -> CoroutineTask(first as FillInformationDialog, second as ResultHelper, completion, 0).also { it.subject = value }
            1 -> CoroutineTask(subject as String, first as WebViewActivity, second as String, completion, 1)
            2 -> CoroutineTask(subject as UsageScreen, first as m1.w0_2<*>, second as m1.w0_2<*>, completion, 2)
            3 -> CoroutineTask(subject as HeaderHolder, first as String, second as File, completion, 3)
            4 -> CoroutineTask(first as PullMessage, second as PushDataHelper, completion, 4).also { it.subject = value }
            5 -> CoroutineTask(subject as UserSession, first as Bundle, second as String?, completion, 5)
            6 -> CoroutineTask(first as pp.a_2<*>, second as Context, completion, 6).also { it.subject = value }
            7 -> CoroutineTask(subject as m1.w0_2<*>, first as m1.r2_2<*>, second as m1.w0_2<*>, completion, 7)
            8 -> CoroutineTask(subject as z1.n_2<*>, first as z1.n_2<*>, second as m1.w0_2<*>, completion, 8)
            9 -> CoroutineTask(subject as MallViewModel, first as Map<*, *>, second as String, completion, 9)
            10 -> CoroutineTask(first as u2.x_2, second as u0.y0_2, completion, 10).also { it.subject = value }
            11 -> CoroutineTask(subject as android.graphics.drawable.Drawable, first as pp.a_2<*>, second as pp.a_2<*>, completion, 11)
            12 -> CoroutineTask(subject as ConfigEntry?, first as androidx.lifecycle.c1_2, second as m1.w0_2<*>, completion, 12)
            13 -> CoroutineTask(subject as AdHolder, first as ViewGroup, second as Activity, completion, 13)
            14 -> CoroutineTask(subject as MessageFragment, first as kotlin.jvm.internal.v_2, second as kotlin.jvm.internal.v_2, completion, 14)
            15 -> CoroutineTask(first as s5.c_2<*>, second as Long?, completion, 15).also { it.subject = value }
            16 -> CoroutineTask(subject as PayResultViewModel, first as PayResultMapper, second as PayResult, completion, 16)
            else -> CoroutineTask(first as pp.f_2<*, *, *, *>, second as m6.a_2, completion, 17).also { it.subject = value }
        }
        // Returned through an unchecked cast, which the file-level suppression allows.
        return task as ep.c_2<ap.q>
    }

    /**
     * Builds a copy via create and runs its body right away. Tag 10 returns whatever its body
     * returns, and every other tag returns ap.q.a whatever the body gave.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (tag) {
            10 -> (create(p1, p2 as ep.c_2<*>) as CoroutineTask).invokeSuspend(ap.q.a)
            else -> {
                (create(p1, p2 as ep.c_2<*>) as CoroutineTask).invokeSuspend(ap.q.a)
                ap.q.a
            }
        }
    }

    /**
     * Every branch first passes result to hd.f0_2.c, then reads its captured objects by cast
     * before doing its work.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = ap.q.a
        return when (tag) {
            0 -> {
                val scope = subject as aq.w_2
                hd.f0_2.c(result)
                val dialog = first as FillInformationDialog
                val tab = second as ResultHelper
                // The dialog's mode only affects ConfigFetcher sub-tag 2, so address mode makes
                // four calls and any other mode makes three.
                aq.z_2.z(scope, null, null, ConfigFetcher(tab, null, 0), 3)
                aq.z_2.z(scope, null, null, ConfigFetcher(tab, null, 1), 3)
                if (dialog.isAddressMode) {
                    aq.z_2.z(scope, null, null, ConfigFetcher(tab, null, 2), 3)
                }
                aq.z_2.z(scope, null, null, ConfigFetcher(tab, null, 3), 3)
                unit
            }

            1 -> {
                val code = second as String
                val activity = first as WebViewActivity
                hd.f0_2.c(result)
                val type = subject as String
                // A type longer than ten characters is loaded as a reward ad key with the loading
                // dialog shown. Shorter ones go to the page as an error, e.g. an empty type with
                // code abc runs onRewardError(-1,"abc").
                if (type.length > 10) {
                    activity.loadingDialog?.show()
                    RewardAdLoader.get(type).load(activity, AdHelper(4, activity, code))
                } else {
                    activity.webView?.evaluateJavascript("javascript:onRewardError(-1,\"${code}\")", JsResultCallback())
                }
                unit
            }

            2 -> {
                hd.f0_2.c(result)
                // Formats the view model's amount once and splits the text into its number and
                // unit parts for two separate holders; amount must be a Number or the cast fails.
                val text = SizeFormatter.format(((subject as UsageScreen).viewModel().amount.value as Number).toLong())
                (first as m1.w0_2<Any?>).value = SizeText.number(text)
                (second as m1.w0_2<Any?>).value = SizeText.unit(text)
                unit
            }

            3 -> {
                hd.f0_2.c(result)
                val fetch = subject as HeaderHolder
                // If no service answers this action in the helper package, binding is skipped and
                // the body goes straight to the installer check below.
                val intent = Intent("com.welnorix.geniex.POPUP_SERVICE").apply {
                    setPackage("com.skyroam.silverhelper")
                }
                val context = fetch.context as Context
                val list = context.packageManager.queryIntentServices(intent, 0)
                // Binding is tried only when the service exists and no installer is set yet; the
                // latch is created before binding so the await below has a fresh latch to wait on.
                if (list.isNotEmpty() && fetch.installer == null) {
                    fetch.latch = CountDownLatch(1)
                    val i = Intent("com.welnorix.geniex.POPUP_SERVICE").apply {
                        setPackage("com.skyroam.silverhelper")
                    }
                    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

                    val obj = manager.javaClass
                    // If every lookup fails, the list falls back to empty, so the helper counts as
                    // not allowed to auto-start and gets toggled on around the bind.
                    var autoStartApps: List<String?>? = null
                    // Hidden ActivityManager APIs, looked up by reflection
                    try {
                        autoStartApps = obj.getMethod("getAutoStartList").invoke(manager) as List<String?>
                    } catch (e: Exception) {
                        Logger.logError("getAutoStartList", e)
                    }
                    // When yp.f_2.t matches Build.BRAND against ITEL, a successful forbidden-list
                    // lookup replaces the earlier result.
                    if (yp.f_2.t(Build.BRAND, "ITEL", false)) {
                        try {
                            autoStartApps = obj.getMethod("getForbiddenAutoRunPackages").invoke(manager) as List<String?>
                        } catch (e: Exception) {
                            Logger.logError("getForbiddenAutoRunPackages", e)
                        }
                    }
                    if (autoStartApps == null) {
                        autoStartApps = arrayListOf()
                    }
                    val inType = autoStartApps.contains("com.skyroam.silverhelper")

                    // Auto-start is turned on only if the helper was not already listed. The
                    // finally block turns it off again, so the setting returns to its earlier
                    // state even when binding throws.
                    try {
                        if (!inType) {
                            AutoStartHelper.setAutoStart(context, "com.skyroam.silverhelper", true)
                        }
                        if (!context.bindService(i, fetch.connection as androidx.room.p_2, Context.BIND_AUTO_CREATE)) {
                            Log.e("geniex", "install service can't start")
                        }
                    } catch (e: Exception) {
                        Log.e("geniex", "install service exception", e)
                    } finally {
                        if (!inType) {
                            AutoStartHelper.setAutoStart(context, "com.skyroam.silverhelper", false)
                        }
                    }
                    // Waits up to one minute; a timeout or an interruption is swallowed, and if
                    // nothing set an installer meanwhile the let block below does not run.
                    try {
                        (fetch.latch as CountDownLatch).await(1, TimeUnit.MINUTES)
                    } catch (e: Exception) {
                    }
                }
                (fetch.installer as InstallService?)?.let { installer ->
                    val pkgName = first as String
                    val etc = second as File
                    try {
                        // The file is shared as a content URI under this app's .fileProvider
                        // authority, and read access is granted to the helper package, because
                        // that service runs in a different app.
                        val uri = FileProvider.getUriForFile(
                            context,
                            context.packageName + ".fileProvider",
                            etc
                        )
                        context.grantUriPermission(
                            "com.skyroam.silverhelper",
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                        // The file is deleted only when install reports success and the target is
                        // this app's own package; installs of other packages keep it. Any
                        // exception, including one from the provider, is ignored.
                        if ((installer as InstallServiceProxy).install(uri, pkgName)
                            && pkgName == context.packageName
                        ) {
                            etc.delete()
                        }
                    } catch (e: Exception) {}
                }
                unit
            }

            4 -> {
                val scope = subject as aq.w_2
                hd.f0_2.c(result)
                val helper = second as PushDataHelper
                val message = first as PullMessage
                // PushTask sub-tag 0 always starts; sub-tag 1 starts only when the message has
                // non-empty extra text.
                aq.z_2.z(scope, null, null, PushTask(helper, message, null, 0), 3)
                if (!TextUtils.isEmpty(message.extra)) {
                    aq.z_2.z(scope, null, null, PushTask(helper, message, null, 1), 3)
                }
                unit
            }

            5 -> {
                hd.f0_2.c(result)
                val data = subject as UserSession
                val bundle = first as Bundle
                // Missing keys give empty strings. The page comes from the bundle only when second
                // is null or empty; otherwise it resets to 0, e.g. second abc with page 3 in the
                // bundle yields 0.
                data.tag = bundle.getString("tag", "")
                data.discount = bundle.getString("discount", "")
                val tab = if (TextUtils.isEmpty(second as String?)) {
                    bundle.getInt("page", 0)
                } else {
                    0
                }
                data.page.g(tab)
                unit
            }

            6 -> {
                val message = subject as NoticeResult
                hd.f0_2.c(result)
                // A Notice runs the captured callback, and a ToastNotice formats its message
                // resource with the email and swallows any toast failure. Any other NoticeResult
                // throws androidx.fragment.app.d0_2.
                if (message is Notice) {
                    (first as pp.a_2<*>).invoke()
                } else if (message is ToastNotice) {
                    val text = (second as Context).getString(message.message, message.email)
                    try {
                        ToastHelper.show(text)
                    } catch (e: Throwable) {}
                } else {
                    throw androidx.fragment.app.d0_2()
                }
                unit
            }

            7 -> {
                hd.f0_2.c(result)
                val from = (subject as m1.w0_2<VSimState?>).value?.errorCode
                val current = first as m1.r2_2<Int?>
                val to = second as m1.w0_2<Int?>
                // Copies a positive error code only while current is negative or null, with null
                // counted as -1. For example, from 5 with current null sets 5, from 5 with current
                // 2 sets null, and from 0 sets null.
                if (from != null && from > 0 && (current.value ?: -1) < 0) {
                    to.value = from
                } else {
                    to.value = null
                }
                unit
            }

            8 -> {
                val pack = first as z1.n_2<*>
                val cate = subject as z1.n_2<Int>
                hd.f0_2.c(result)
                val detection = second as m1.w0_2<*>
                // Outside state codes 20 to 29 both lists are reset. cate is refilled with the two
                // switch strings unless it already holds exactly two items, and pack is emptied.
                if (SwitchScreenKt.stateCode(detection) < 20 || SwitchScreenKt.stateCode(detection) >= 30) {
                    if (cate.size != 2) {
                        cate.clear()
                        cate.addAll(
                            hd.o0_2.k(
                                R.string.switch_start_g_service,
                                R.string.switch_detect_context
                            )
                        )
                    }
                    if (pack.isNotEmpty()) pack.clear()
                }
                unit
            }

            9 -> {
                hd.f0_2.c(result)
                val viewState = subject as MallViewModel
                val tagSubCategory = first as Map<*, List<SubCategoryTag>?>
                // Categories are published from the map keys in iteration order, so the map's
                // ordering drives both the category list and the item groups.
                viewState.categories.g(bp.n_2.X(tagSubCategory.keys))
                val keyword = second as String
                val detial = ArrayList<Any?>(tagSubCategory.size)
                var groupIndex = 0
                for ((category, subTags) in tagSubCategory) {
                    val group = ArrayList<Any?>()
                    // Each map entry becomes one group, and only groups after the first start with
                    // their category. Keys A and B give [A's items] and [B, B's items].
                    if (groupIndex > 0) {
                        group.add(category)
                    }
                    if (subTags != null) {
                        for (subTag in subTags) {
                            group.add(subTag)
                            // Each sku is stamped with its parent ids, its position within its
                            // sub-tag and the sub-tag's validity flag, then added after its
                            // sub-tag.
                            subTag.skuList?.forEachIndexed { index, sku ->
                                sku.parentCategoryTagId = subTag.tagId
                                sku.subCategoryTagId = subTag.subTagId
                                sku.indexOfTag = index
                                sku.validityVisible = subTag.validityVisible
                                // rollover is set by yp.f_2.t on the sku's first tag and the
                                // keyword, and stays null when tagList is null or empty.
                                sku.rollover = sku.tagList?.getOrNull(0)?.let { yp.f_2.t(it, keyword, true) }
                                group.add(sku)
                            }
                        }
                    }
                    detial.add(group)
                    groupIndex++
                }
                // The whole group list is published at once after the loop, never while groups are
                // still being filled.
                viewState.items.g(bp.o_2.v(detial))
                unit
            }

            10 -> {
                hd.f0_2.c(result)
                val scope = subject as aq.w_2
                // Both u0.e0_2 sub-tags 1 and 2 are passed with aq.x_2.UNDISPATCHED. The second
                // call's value becomes this branch's result, which invoke returns for tag 10.
                val start = aq.x_2.UNDISPATCHED
                val api = first as u2.x_2
                val local = second as u0.y0_2
                aq.z_2.z(scope, null, start, u0.e0_2(api, local, null, 1), 1)
                aq.z_2.z(scope, null, start, u0.e0_2(api, local, null, 2), 1)
            }

            11 -> {
                // create casts subject only as Drawable, so this branch requires it to actually be
                // an AnimatedImageDrawable or the cast throws.
                hd.f0_2.c(result)
                (subject as AnimatedImageDrawable).registerAnimationCallback(
                    w8.c_2(first as pp.a_2<ap.q>, second as pp.a_2<ap.q>)
                )
                unit
            }

            12 -> {
                val config = subject as ConfigEntry?
                hd.f0_2.c(result)
                val state = second as m1.w0_2<ViewGroup?>
                // Loads the home_ads slot only when the holder has a container and a config
                // exists. The Activity comes from the container's context and is null when that
                // context is not an Activity.
                if (state.value != null && config != null) {
                    AdHolder.get("home_ads").load(
                        state.value?.context as? Activity,
                        androidx.lifecycle.w0_2.i(first as androidx.lifecycle.c1_2),
                        state.value,
                        config
                    )
                }
                unit
            }

            // Shows the ad only when one is already loaded and the stage has zero height;
            // otherwise nothing happens.
            13 -> {
                val stage = first as ViewGroup
                hd.f0_2.c(result)
                val block = second as Activity
                (subject as AdHolder).takeIf { it.loadedAd != null && stage.height == 0 }
                    ?.show(block, stage)
                unit
            }

            14 -> {
                hd.f0_2.c(result)
                val fragment = subject as MessageFragment
                // Logged-out users get 0 for both counts whatever the captured values hold;
                // logged-in users get field a of each captured kotlin.jvm.internal.v_2.
                fragment.viewModel().messageCount.value =
                    if (AccountState.isLogin) (first as kotlin.jvm.internal.v_2).a else 0L
                fragment.viewModel().couponCount.value =
                    if (AccountState.isLogin) (second as kotlin.jvm.internal.v_2).a else 0L
                unit
            }

            // Forwards first and second to d on the subject, which must be an s5.b_2 even though
            // it arrives as the value passed to create.
            15 -> {
                hd.f0_2.c(result)
                (subject as s5.b_2).d(first as s5.c_2<Long?>, second as Long?)
                unit
            }

            // Maps the payment result through the mapper and replaces the view model's state in a
            // single assignment.
            16 -> {
                hd.f0_2.c(result)
                (subject as PayResultViewModel).state.value = (first as PayResultMapper).map(second as PayResult)
                unit
            }

            else -> {
                // Calls the captured three-argument block with the scope, source.b() and a() of
                // source.c's current value, which must be an l6.w_2 or the cast fails.
                val scope = subject as aq.w_2
                hd.f0_2.c(result)
                val block = first as pp.f_2<Any?, Any?, Any?, Any?>
                val source = second as m6.a_2
                block.invoke(scope, source.b(), (source.c.value as l6.w_2).a())
                unit
            }
        }
    }
}
