/*
 * Turns a notification event into an action: launching an app package, opening a deep link, web
 * page or in-app screen, posting a system notification, or showing an install dialog. Each
 * NotifyJumpHandler is one link in a chain and only does the job of the kind it was built with.
 * handle returns true to claim the event and false to leave it unclaimed. When a jump happens, the
 * handler records where it went by writing a target-type constant and a target string into the
 * event. The ad kind hands image loading to notifyWithImage on a background coroutine.
 */
package app.notify

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.SystemClock
import android.text.TextUtils

import app.analytics.Analytics
import app.dispatch.EventHandler
import app.overlay.Logger2
import app.support2.ToastUtils2
import app.util3.DeepLinkRouter
import app.util3.NotifyHandler
import app.util3.PointExchangeScreens
import app.util3.ShopHeaderHelper

import com.welnorix.geniex.R
import com.welnorix.geniex.core.notify.NotifyEvent

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The base class receives the fixed value 5 and the next link, and kind picks which branch of
 * handle runs.
 */
class NotifyJumpHandler(next: EventHandler?, val kind: Int) : EventHandler(5, next) {

    // The second handler is accepted but not used by this kind.
    constructor(next: NotifyJumpHandler?, primary: NotifyJumpHandler?) : this(next, KIND_COMMON)

    /**
     * Claims an event only when it matches this node's kind. A matching kind whose condition
     * fails, or a kind not listed, falls through to false at the end.
     */
    override fun handle(event: NotifyEvent, activity: Activity?): Boolean {
        when (kind) {
            KIND_LEVEL_AUTO_JUMP -> {
                // Tries each level entry in list order and stops at the first jump that succeeds.
                // Entry types other than the three below leave fromJump false, and an empty or
                // missing list goes straight to the failure toast.
                if (event.getEventBean()?.operateType == "levelJump") {
                    var fromJump = false
                    for (bean in event.getEventBean()?.levelTypeDtos.orEmpty()) {
                        var targetActivity = activity
                        when (bean.type) {
                            "packageName" -> {
                                fromJump = DeepLinkRouter.launchPackage(bean.value, null)
                                if (fromJump) {
                                    event.toType = EVENT_TARGET_TYPE_PKG
                                    event.to = bean.value
                                }
                            }
                            "deeplink" -> {
                                // With no caller activity, the current activity from
                                // ShopHeaderHelper is used instead.
                                if (targetActivity == null) {
                                    targetActivity = ShopHeaderHelper.getInstance().currentActivity
                                }
                                fromJump = DeepLinkRouter.openUrl(targetActivity, bean.value, event.fromPath, event.fromPage)
                                if (fromJump) {
                                    event.toType = EVENT_TARGET_TYPE_APP
                                    event.to = bean.value
                                }
                            }
                            "url" -> {
                                // 判断是否是apk再处理
                                if (bean.value.contains(".apk", false)) {
                                    // 先判断是否已安装
                                    val packageManager = ShopHeaderHelper.getInstance().packageManager
                                    // When isPackageEnabled returns non-null for the event's
                                    // appId, the app named by appId is launched, not the URL.
                                    // Otherwise the install dialog's result decides success for
                                    // the URL.
                                    if (PointExchangeScreens.isPackageEnabled(packageManager, event.appId.orEmpty()) != null) {
                                        fromJump = DeepLinkRouter.launchPackage(event.appId, null)
                                        if (fromJump) {
                                            event.toType = EVENT_TARGET_TYPE_PKG
                                            event.to = event.appId
                                        }
                                    } else {
                                        fromJump = ShopHeaderHelper.getInstance().showInstallDialog(event, bean.value)
                                        if (fromJump) {
                                            event.toType = EVENT_TARGET_TYPE_WEB
                                            event.to = bean.value
                                        }
                                    }
                                } else {
                                    if (targetActivity == null) {
                                        targetActivity = ShopHeaderHelper.getInstance().currentActivity
                                    }
                                    fromJump = DeepLinkRouter.openWebUrl(targetActivity, bean.value, event.fromPath, event.fromPage, event.getEventBean()?.outerExplorer == true, false)
                                    if (fromJump) {
                                        event.toType = EVENT_TARGET_TYPE_WEB
                                        event.to = bean.value
                                    }
                                }
                            }
                        }
                        if (fromJump) {
                            break
                        }
                    }
                    if (!fromJump) {
                        // 跳转失败
                        kotlin.runCatching {
                            // runCatching keeps a toast failure from escaping handle. If the
                            // string resource is missing, the resource id's number is shown as
                            // text instead.
                            ToastUtils2.init()
                            val text: CharSequence = try {
                                ToastUtils2.context.resources.getText(R.string.action_fail)
                            } catch (e: Resources.NotFoundException) {
                                R.string.action_fail.toString()
                            }
                            ToastUtils2.show(text)
                        }
                    }
                    // Returns true even when every jump failed, so a levelJump event always ends
                    // here.
                    return true
                }
            }
            KIND_GENERAL -> {
                if (event.type == "deeplink" || event.getEventBean()?.operateType == "deeplink") {
                    // A matching event is claimed even when deepLinkUri is null and nothing opens,
                    // and the router's result is not checked.
                    event.deepLinkUri?.let {
                        event.toType = EVENT_TARGET_TYPE_APP
                        event.to = it.toString()
                        val targetActivity = activity ?: ShopHeaderHelper.getInstance().currentActivity
                        DeepLinkRouter.openUrl(targetActivity, it.toString(), event.fromPath, event.fromPage)
                    }
                    return true
                }
            }
            KIND_EXTERNAL -> {
                if (event.type == "appRedirect" || event.getEventBean()?.operateType == "appRedirect") {
                    // Claimed even with no event bean; in that case no package is launched and the
                    // target fields stay as they were.
                    event.getEventBean()?.let {
                        event.toType = EVENT_TARGET_TYPE_PKG
                        event.to = it.pkgName
                        DeepLinkRouter.launchPackage(it.pkgName, it.pageName)
                    }
                    return true
                }
            }
            KIND_WEB -> {
                if (event.type == "webUrl" || event.getEventBean()?.operateType == "webUrl") {
                    event.getEventBean()?.let {
                        // Read before toType is overwritten below, because that line would erase
                        // the value 4 that is passed on as the last flag. None of this class's
                        // constants uses 4.
                        val wasTypeFour = event.toType == 4
                        event.toType = EVENT_TARGET_TYPE_WEB
                        event.to = it.url
                        val targetActivity = activity ?: ShopHeaderHelper.getInstance().currentActivity
                        DeepLinkRouter.openWebUrl(targetActivity, it.url, event.fromPath, event.fromPage, it.outerExplorer, wasTypeFour)
                    }
                    return true
                }
            }
            KIND_AD -> {
                if (event.operates == "notifyBar" || event.operates?.contains("popup") == true) {
                    val context = ShopHeaderHelper.getInstance()
                    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    NotifyHandler.createChannel(context)
                    val intent = Intent()
                    intent.setClassName(context.packageName, "com.welnorix.geniex.LaunchActivity")
                    intent.`package` = context.packageName
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    // Set before the event is serialized, so the copy carried in the intent has
                    // operates "quiet". That value neither equals "notifyBar" nor contains
                    // "popup", so the copy no longer matches this branch.
                    event.operates = "quiet"
                    val converter = Gson()
                    intent.putExtra("notifyContent", converter.toJson(event))
                    // The request code is the hash of msgId, or of title when msgId is null. With
                    // FLAG_UPDATE_CURRENT, events sharing a code replace the extras of the earlier
                    // pending intent.
                    val pendingIntent = PendingIntent.getActivity(context, (event.msgId ?: event.title).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                    val builder = Notification.Builder(context, NotifyHandler.channelId(event.groupType))
                            .setContentIntent(pendingIntent).setContentTitle(event.title).setContentText(event.desc).setShowWhen(true)
                            .setSmallIcon(R.drawable.ic_notify_app).setAutoCancel(true)
                    // Events with a positive errorCode share id 20000, so each replaces the
                    // previous one. Other events use the uptime in milliseconds truncated to Int.
                    val id = if ((event.errorCode ?: 0L) > 0L) 20000 else SystemClock.uptimeMillis().toInt()
                    val img = event.getEventBean()?.imgUrl?.trim()
                    // Emptiness is tested on the trimmed URL, and a blank value takes the
                    // text-only branch.
                    if (!TextUtils.isEmpty(img)) {
                        // 有大图展示
                        Logger2.d("Notify", "load big picture to notify ${event.getEventBean()?.imgUrl}")
                        val data = event.getEventBean()?.imgUrl
                        // The image loads on a GlobalScope IO coroutine, so handle returns true
                        // before the notification is posted. The coroutine is not tied to any
                        // lifecycle.
                        GlobalScope.launch(Dispatchers.IO) {
                            notifyWithImage(context, data, builder, id)
                        }
                    } else {
                        // 不展示大图
                        val notification = Notification.BigTextStyle().apply {
                            setBigContentTitle(event.desc + if ((event.errorCode ?: 0L) > 0L) " [${event.errorCode}]" else "")
                            // A null or empty title posts an empty title in both the expanded and
                            // the collapsed view.
                            if (!TextUtils.isEmpty(event.title)) {
                                setBigContentTitle(event.title)
                                builder.setContentTitle(event.title)
                            } else {
                                setBigContentTitle("")
                                builder.setContentTitle("")
                            }
                        }
                        builder.setStyle(notification)
                        builder.setContentText(event.desc)
                        manager.notify(id, builder.build())
                        Logger2.d("Notify", "notify ${event.msgId}, $id")
                    }
                    return true
                }
            }
            KIND_ORDER -> {
                // Only logs completed orders and always returns false. orderFinish events
                // therefore stay unclaimed here, and the APP kind can still open them.
                if (event.type == "orderFinish") {
                    Analytics.bizEvent("orderFinish", true)
                }
                return false
            }
            KIND_APP -> {
                if (event.type == "pageRedirect" || event.getEventBean()?.operateType == "pageRedirect" || event.type == "orderFinish") {
                    event.getEventBean()?.let {
                        event.toType = EVENT_TARGET_TYPE_ACTIVITY
                        event.to = it.pageName ?: ""
                        val targetActivity = activity ?: ShopHeaderHelper.getInstance().currentActivity
                        // For one specific errorCode the login screen opens instead of pageName,
                        // though event.to still records pageName. A null pageName gives an empty
                        // name.
                        DeepLinkRouter.openInternalActivity(targetActivity, if (event.errorCode == 51380226L) {
                            "LoginActivity"
                        } else {
                            it.pageName?.trim() ?: ""
                        }, event.fromPath, event.fromPage)
                    } ?: kotlin.run {
                        // 打开应用
                        val targetActivity = activity ?: ShopHeaderHelper.getInstance().currentActivity
                        // Without an event bean the main screen opens, and the target fields are
                        // left untouched.
                        DeepLinkRouter.openInternalActivity(targetActivity, "MainActivity", event.fromPath, event.fromPage)
                    }
                    return true
                }
            }
            KIND_COMMON -> {
                // Only "from_silver" events can be claimed here. A popup claims the event exactly
                // when the install dialog reports success; otherwise a positive errorCode claims
                // it without any action.
                if (event.from == "from_silver") {
                    if (event.operates?.contains("popup") == true) {
                        return ShopHeaderHelper.getInstance().showInstallDialog(event, null)
                    } else if ((event.errorCode ?: 0L) > 0L) {
                        return true
                    }
                }
            }
            KIND_NETWORK -> {
                // Claims, with no action, any event whose operates contains "tips"; a null
                // operates is not claimed.
                return event.operates?.contains("tips") == true
            }
        }
        return false
    }

    companion object {
        /**
         * These values are only matched in handle, and their numbers do not follow the order of
         * either chain.
         */
        const val KIND_LEVEL_AUTO_JUMP = 2
        const val KIND_EXTERNAL = 0
        const val KIND_GENERAL = 1
        const val KIND_AD = 3
        const val KIND_ORDER = 4
        const val KIND_APP = 5
        const val KIND_COMMON = 6
        const val KIND_NETWORK = 7
        const val KIND_WEB = 8

        /**
         * Written to event.toType to record what kind of target a jump went to.
         */
        private const val EVENT_TARGET_TYPE_APP = 0
        private const val EVENT_TARGET_TYPE_PKG = 1
        private const val EVENT_TARGET_TYPE_WEB = 2
        private const val EVENT_TARGET_TYPE_ACTIVITY = 3
    }
}
