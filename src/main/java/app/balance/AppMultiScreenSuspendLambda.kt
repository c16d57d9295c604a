@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.balance

import app.overlay.EventTracker
import app.overlay.Logger2
import android.content.Context
import android.content.Intent
import android.os.Build
import app.balance2.BalanceRechargeViewModel
import com.welnorix.balance.recharge.BalanceRechargeActivity
import com.welnorix.geniex.App
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.core.api.response.RechargeConfig
import com.welnorix.geniex.core.api.response.SmBalRcOrderResponse
import app.util3.ActivityTracker
import app.util3.NotifyHandler
import app.support.SupportNavigator as Router
import app.list.BaseListFragment
import mo.Pinger
import app.download.DownloadRequest
import app.detection.ConnectionStatusViewModel
import app.home.MmkvStore
import app.balance4.PaymentLauncher
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.channelFlow
import wo.AdIdProvider

/**
 * The suspend bodies of the merged group that the app builds; [caseId] picks the body and the
 * receiver type: 0 opens the top-up page of the balance tab's chosen option, 2 dispatches a
 * top-up order to its payment provider, 3 fills the top-up form from the last entries, 15 and 16
 * refresh a list fragment, 17 is a download's progress flow, 21 pings for the network check, 22
 * stores the ad id ("gaid") and asks for the FCM token at the app's start, 23 leaves the launch
 * screen, 24 asks for the notification permission. The other bodies stay in
 * MultiScreenSuspendLambdaUnreached.
 */
class MultiScreenSuspendLambda(val receiver: Any?, completion: Continuation<Any?>?, val caseId: Int) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {

    /** The form of the network check, which passes no continuation. */
    constructor(receiver: Any?, caseId: Int) : this(receiver, null, caseId)

    /** Each call builds a fresh instance carrying only the receiver; the value argument is ignored. */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        MultiScreenSuspendLambda(receiver, completion as Continuation<Any?>, caseId)

    /** Cases 17 and 21 return what invokeSuspend produced (a flow, a ping result); the others Unit. */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseId) {
        17, 21 -> (create(p1, p2 as Continuation<*>) as MultiScreenSuspendLambda).invokeSuspend(Result.success(Unit))
        else -> (create(p1, p2 as Continuation<*>) as MultiScreenSuspendLambda).let {
            it.invokeSuspend(Result.success(Unit))
            Unit
        }
    }

    /**
     * The result argument is never read; each branch works only from the receiver.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            0 -> {
                val fragment = receiver as BalanceRewardFragment
                val value = fragment.viewModel.rechargeConfig.value as RechargeConfig?
                if (value != null) {
                    // An out-of-range selected index gives null through getOrNull, which skips the
                    // launch instead of throwing.
                    val item = value.rechargeInfoList?.getOrNull((fragment.viewModel.selectedIndex.value as Number).toInt())
                    val currencySymbol = value.currencySymbol
                    val currency = value.currency
                    val id = value.id
                    val cashbackType = item?.cashbackType ?: 0
                    val activityId = item?.activityId
                    // All four values must be present, or nothing is opened. The click is tracked
                    // either way.
                    if (item != null && currencySymbol != null && currency != null && id != null) {
                        val app: Context = Router.app
                        // An unregistered route throws outside the try below, so the exception
                        // leaves the lambda.
                        val target = Router.map["/balance/recharge"] ?: throw IllegalArgumentException("path not found")
                        val intent = Intent(app, target)
                        intent.putExtra("currencySymbol", currencySymbol)
                        intent.putExtra("actualAmount", item.rechargeAmount)
                        intent.putExtra("bonusAmount", item.cashbackAmount)
                        intent.putExtra("skuName", item.rechargeSkuName)
                        intent.putExtra("currency", currency)
                        intent.putExtra("rechargeId", id)
                        // A missing sku id or activity id is sent as 0L, so the extra is always a
                        // long.
                        intent.putExtra("specificationId", item.rechargeSkuId ?: 0L)
                        intent.putExtra("cashbackType", cashbackType)
                        intent.putExtra("activityId", activityId ?: 0L)

                        // Launch failures are swallowed, and the click event below is still
                        // recorded.
                        try {
                            // Without a foreground activity the intent needs a new task
                            val context = ActivityTracker.getInstance().getTopActivity()
                            if (context == null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                app.startActivity(intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } catch (th: Throwable) {
                        }
                    }
                }
                EventTracker.trackElementClick("Balance", "recharge")
                return Unit
            }
            2 -> {
                val noUrl = ""
                val activity = receiver as BalanceRechargeActivity
                val value2 = activity.viewModel.orderResponse.value as SmBalRcOrderResponse?
                if (value2 != null) {
                    // Dispatch is by providerCode. "wechat" is matched case-sensitively and the
                    // others ignoring case. A null code falls through to the web page.
                    if ("wechat" == value2.providerCode) {
                        val app: App = Router.app
                        val target = Router.map["/gotti/pay/code"] ?: throw IllegalArgumentException("path not found")
                        val intent = Intent(app, target)
                        intent.putExtra("url", value2.payUrl ?: noUrl)
                        intent.putExtra("orderNo", activity.viewModel.orderNo)
                        intent.putExtra("price", activity.viewModel.getPrice())
                        intent.putExtra("balance", true)
                        try {
                            activity.startActivity(intent)
                        } catch (th: Throwable) {
                        }
                    } else if (value2.providerCode?.equals("jalrevo", true) == true && value2.preOrderInfo != null) {
                        PaymentLauncher.payWithJalrevo(
                            activity.viewModel.payPhone.value as String?,
                            value2.preOrderInfo?.orderAmount?.toLongOrNull() ?: 0L,
                            value2.preOrderInfo?.sdkSignKey ?: "",
                            value2.preOrderInfo?.payToken ?: "",
                            value2.preOrderInfo?.sdkSessionId ?: ""
                        )
                    } else if (value2.providerCode?.equals("o_pay", true) == true && value2.methodCode.equals("SDK", true) && value2.preOrderInfo != null) {
                        val outTradeNo = value2.outTradeNo ?: ""
                        val value3 = activity.viewModel.payPhone.value as String?
                        val orderAmount = value2.preOrderInfo?.orderAmount?.toDoubleOrNull()?.toLong() ?: 0L
                        PaymentLauncher.startCashierOrder(
                            activity,
                            outTradeNo,
                            value3,
                            orderAmount,
                            activity.viewModel.email.value as String?,
                            value2.preOrderInfo?.sdkSignKey ?: "",
                            value2.preOrderInfo?.appId ?: ""
                        )
                    } else if (value2.providerCode?.equals("momo", true) == true) {
                        val viewModel = activity.viewModel
                        viewModel.launchRequest(MomoPayLambda(viewModel, null), true)
                    } else {
                        val app: Context = Router.app
                        val target = Router.map["/shop/web"] ?: throw IllegalArgumentException("path not found")
                        val intent = Intent(app, target)
                        intent.putExtra("url", value2.payUrl ?: noUrl)
                        // The title is hidden only for jalrevo, which can reach this branch only
                        // when preOrderInfo was null.
                        intent.putExtra("showTitle", !value2.providerCode.equals("jalrevo", true))
                        intent.putExtra("orderNo", "-1")
                        try {
                            val context: Context? = (activity as Context?) ?: ActivityTracker.getInstance().getTopActivity()
                            if (context == null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                app.startActivity(intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } catch (th2: Throwable) {
                        }
                    }
                    // Every provider except momo marks the payment as started, and so does a null
                    // provider code.
                    val providerCode = value2.providerCode
                    if (providerCode == null || !providerCode.equals("momo", true)) {
                        activity.paymentStarted = true
                    }
                    // Clearing the response means the same order is not dispatched a second time
                    // if the value is read again.
                    activity.viewModel.orderResponse.value = null
                }
                return Unit
            }
            3 -> {
                val viewModel = receiver as BalanceRechargeViewModel
                val lastEmail = MmkvStore.instance.getString("last_email")
                // Blank stored values leave the current field values untouched.
                if (!lastEmail.isBlank()) {
                    viewModel.email.value = lastEmail
                }
                val lastMono = MmkvStore.instance.getString("last_mono")
                if (!lastMono.isBlank()) {
                    viewModel.momoNumber.value = lastMono
                }
                return Unit
            }
            15 -> {
                val adapter = (receiver as BaseListFragment<*, *>).adapter
                adapter?.refresh()
                return Unit
            }
            16 -> {
                return Unit
            }
            17 -> {
                val request = receiver as DownloadRequest
                val ref = Ref.BooleanRef()
                val block = androidx.lifecycle.n0_2(request, ref, null, 20)
                return channelFlow<Any?> { block.invoke(this) }
            }
            21 -> {
                val pinger = Pinger()
                pinger.options.add(Pinger.countOption.apply {
                    value = 5
                })
                pinger.options.add(Pinger.timeoutOption.apply {
                    value = 5
                })
                // A pinger that is already running returns Unit without pinging or updating any
                // values.
                return if (pinger.running) {
                    Unit
                } else {
                    pinger.host = "www.apple.com"
                    val pingResult = Pinger.ping(pinger)
                    val viewModel = receiver as ConnectionStatusViewModel
                    // An empty error string counts as success. The fields show loss, the max-min
                    // spread and the average. On error all three show "--". The result is stored
                    // and returned in both cases.
                    if (pingResult.error.length == 0) {
                        viewModel.tertiaryValue.value = viewModel.formatSignal(pingResult.loss.toDouble())
                        viewModel.secondaryValue.value = viewModel.formatSignal((pingResult.max - pingResult.min).toDouble())
                        viewModel.primaryValue.value = viewModel.formatSignal(pingResult.avg)
                    } else {
                        viewModel.tertiaryValue.value = "--"
                        viewModel.secondaryValue.value = "--"
                        viewModel.primaryValue.value = "--"
                    }
                    viewModel.cellInfo = pingResult
                    pingResult
                }
            }
            22 -> {
                // A failure fetching the ad id or asking for the token is logged; the token's
                // listener (App.onFcmToken) keeps it and reports the device.
                try {
                    val context: Context = (receiver as App).applicationContext
                    val adId: String? = AdIdProvider.getAdInfo(context).id
                    // With no ad id, an empty string is stored as gaid.
                    val gaid = adId ?: ""
                    MmkvStore.instance.putString("gaid", gaid)
                    (receiver as App).requestFcmToken()
                } catch (th: Throwable) {
                    Logger2.logThrowable("http", "report", th)
                }
                return Unit
            }
            23 -> {
                val activity = (receiver as LaunchActivity)
                // The guide takes precedence over the policy upgrade. The guide_home flag is set
                // and the main screen opened only when neither is shown.
                if (activity.showGuide) {
                    LaunchActivity.showPrivacyDialog(activity, false)
                } else if (activity.showPolicyUpgrade) {
                    LaunchActivity.showPrivacyDialog(activity, true)
                } else {
                    MmkvStore.instance.store.encode("guide_home", true)
                    activity.launchMainActivity()
                }
                return Unit
            }
            else -> {
                val activity = receiver as MainActivity
                // A value other than 0 means the permission is not granted. On API 33+ without the
                // permission, NotifyHandler is not initialised here. Inside the two-day window the
                // request is skipped and the method falls through.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
                    val lastShown = MmkvStore.instance.getLong("show_notify_perm", 0L)
                    // Ask again at most once every two days
                    if (System.currentTimeMillis() - lastShown > 172800000L) {
                        // The time is saved before launching the request, so a failure to launch
                        // still starts the two-day wait.
                        MmkvStore.instance.putLong(System.currentTimeMillis(), "show_notify_perm")
                        activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                        return Unit
                    }
                } else {
                    NotifyHandler.init(activity.applicationContext)
                }
                activity.intent?.getBundleExtra("notify")
                return Unit
            }
        }
        return Unit
    }
}
