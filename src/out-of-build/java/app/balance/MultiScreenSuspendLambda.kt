/*
 * Runs one of thirty small UI and view-model actions, picked by an integer case id and bound to
 * one receiver object, as a two-argument suspend lambda. create casts the receiver to the type its
 * case expects and builds a MultiScreenSuspendLambda with the same receiver and case id. invoke
 * builds that object and runs its invokeSuspend straight away. The actions cover recharge and
 * payment navigation, restoring saved form fields from MmkvStore, releasing ad listeners, a ping
 * summary, startup reporting and the notification permission prompt. Cases 9, 17 and 21 return a
 * value; every other case returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.balance

import app.overlay.EventTracker
import app.overlay.Logger2
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.textclassifier.TextClassificationManager
import app.assets.EffectHost
import app.balance2.BalanceRechargeViewModel
import ads.events.AdvertiseRewardViewModel
import ads.events.EarnRewardSuccess
import com.google.firebase.messaging.FirebaseMessaging
import com.welnorix.balance.recharge.BalanceRechargeActivity
import com.welnorix.geniex.App
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.advertise.reward.WatchAdRewardFlowActivity
import com.welnorix.geniex.asset.AssetsActivity2
import com.welnorix.geniex.core.api.response.NewActivityResponse
import com.welnorix.geniex.core.api.response.RechargeConfig
import com.welnorix.geniex.core.api.response.SmBalRcOrderResponse
import com.welnorix.velmevia.coupon.FreeCouponActivity
import com.welnorix.velmevia.coupon.MyCouponActivity
import com.welnorix.tools.detection.DetectionMainActivity
import app.recharge.ui.RechargeViewModel
import f1.TextClassificationCompat
import f1.TextClassifierHolder
import app.lanronor.JobHolder
import app.push.SubScene
import app.util3.ActivityTracker
import app.util3.NotifyHandler
import app.support.Router
import app.account.RegionResolver
import app.boost.BoostViewModel
import ko.ResultFragment
import kq.CompletionListener
import app.task2.LoadStateHolder
import app.list.BaseListFragment
import app.list.BaseRefreshFragment
import mo.Pinger
import app.download.DownloadRequest
import app.detection.ConnectionStatusViewModel
import app.home.MmkvStore
import app.account.ui.AuthSuspendLambda
import app.account.ui.AuthViewModel
import app.account.ui.EditFieldViewModel
import app.account.ui.InputViewModel
import ads.reward.AdLauncher
import install.referrer.StartupReporter
import app.balance4.PaymentLauncher
import wo.AdIdProvider
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.channels.BufferOverflow

/**
 * The receiver is held untyped, and each case casts it to the type it expects. A receiver of the
 * wrong type fails with ClassCastException when create or invokeSuspend casts it. invoke works on
 * the MultiScreenSuspendLambda built by create, not on this object, so this class's own
 * invokeSuspend body runs only when it is called directly.
 */
class MultiScreenSuspendLambdaUnreached(val receiver: Any?, completion: Continuation<Any?>?, val caseId: Int) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    /**
     * The value argument is ignored; only receiver, completion and caseId carry over. Any id
     * outside 0..28, including negative ids, lands in the else branch and is rebuilt with id 29.
     * For example, id 40 gives an object with id 29.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (caseId) {
        0 -> MultiScreenSuspendLambda(receiver as BalanceRewardFragment?, completion as Continuation<Any?>, 0)
        1 -> MultiScreenSuspendLambda(receiver as BalanceViewModel2?, completion as Continuation<Any?>, 1)
        2 -> MultiScreenSuspendLambda(receiver as BalanceRechargeActivity?, completion as Continuation<Any?>, 2)
        3 -> MultiScreenSuspendLambda(receiver as BalanceRechargeViewModel?, completion as Continuation<Any?>, 3)
        4 -> MultiScreenSuspendLambda(receiver as WatchAdRewardFlowActivity?, completion as Continuation<Any?>, 4)
        5 -> MultiScreenSuspendLambda(receiver as AdvertiseRewardViewModel?, completion as Continuation<Any?>, 5)
        6 -> MultiScreenSuspendLambda(receiver as EffectHost?, completion as Continuation<Any?>, 6)
        7 -> MultiScreenSuspendLambda(receiver as RechargeViewModel?, completion as Continuation<Any?>, 7)
        8 -> MultiScreenSuspendLambda(receiver as AssetsActivity2?, completion as Continuation<Any?>, 8)
        9 -> MultiScreenSuspendLambda(receiver as TextClassifierHolder?, completion as Continuation<Any?>, 9)
        10 -> MultiScreenSuspendLambda(receiver as JobHolder?, completion as Continuation<Any?>, 10)
        11 -> MultiScreenSuspendLambda(receiver as List<*>?, completion as Continuation<Any?>, 11)
        12 -> MultiScreenSuspendLambda(receiver as BoostViewModel?, completion as Continuation<Any?>, 12)
        13 -> MultiScreenSuspendLambda(receiver as ResultFragment?, completion as Continuation<Any?>, 13)
        14 -> MultiScreenSuspendLambda(receiver as LoadStateHolder?, completion as Continuation<Any?>, 14)
        15 -> MultiScreenSuspendLambda(receiver as BaseListFragment?, completion as Continuation<Any?>, 15)
        16 -> MultiScreenSuspendLambda(receiver as BaseRefreshFragment?, completion as Continuation<Any?>, 16)
        17 -> MultiScreenSuspendLambda(receiver as DownloadRequest?, completion as Continuation<Any?>, 17)
        18 -> MultiScreenSuspendLambda(receiver as FreeCouponActivity?, completion as Continuation<Any?>, 18)
        19 -> MultiScreenSuspendLambda(receiver as MyCouponActivity?, completion as Continuation<Any?>, 19)
        20 -> MultiScreenSuspendLambda(receiver as DetectionMainActivity?, completion as Continuation<Any?>, 20)
        21 -> MultiScreenSuspendLambda(receiver as ConnectionStatusViewModel?, completion as Continuation<Any?>, 21)
        22 -> MultiScreenSuspendLambda(receiver as App?, completion as Continuation<Any?>, 22)
        23 -> MultiScreenSuspendLambda(receiver as LaunchActivity?, completion as Continuation<Any?>, 23)
        24 -> MultiScreenSuspendLambda(receiver as MainActivity?, completion as Continuation<Any?>, 24)
        25 -> MultiScreenSuspendLambda(receiver as AuthViewModel?, completion as Continuation<Any?>, 25)
        26 -> MultiScreenSuspendLambda(receiver as InputViewModel?, completion as Continuation<Any?>, 26)
        27 -> MultiScreenSuspendLambda(receiver as EditFieldViewModel?, completion as Continuation<Any?>, 27)
        28 -> MultiScreenSuspendLambda(receiver as NewActivityResponse?, completion as Continuation<Any?>, 28)
        else -> MultiScreenSuspendLambda(receiver as t8.d_2?, completion as Continuation<Any?>, 29)
    }

    /**
     * p1 goes to create, where it is unused, and p2 must be the caller's Continuation. Each call
     * builds a fresh lambda and runs it once with a successful Unit result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseId) {
        // These three cases return a real value (a session, a built block, a ping result), so it
        // is passed back unchanged.
        9, 17, 21 -> (create(p1, p2 as Continuation<*>) as MultiScreenSuspendLambda).invokeSuspend(Result.success(Unit))
        // The result is discarded and Unit returned. Case 14's body returns Unit anyway.
        14 -> (create(p1, p2 as Continuation<*>) as MultiScreenSuspendLambda).invokeSuspend(Result.success(Unit)).let { Unit }
        in 0..28 -> (create(p1, p2 as Continuation<*>) as MultiScreenSuspendLambda).let {
            it.invokeSuspend(Result.success(Unit))
            Unit
        }
        else -> (create(p1, p2 as Continuation<*>) as MultiScreenSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * The incoming result is never read. Every branch returns synchronously, and the receiver is
     * cast to its case's type before use.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            0 -> {
                val b1 = receiver as BalanceRewardFragment
                // A null config skips the navigation, but the click below is still tracked.
                val value = b1.viewModel.rechargeConfig.value as RechargeConfig?
                if (value != null) {
                    // getOrNull yields null for an out-of-range index, which blocks the launch.
                    // For example, index 3 on a two-entry list gives null.
                    val item = value.rechargeInfoList?.getOrNull((b1.viewModel.selectedIndex.value as Number).toInt())
                    val currencySymbol = value.currencySymbol
                    val currency = value.currency
                    val id = value.id
                    // These defaults only matter once item has passed the non-null check below.
                    val cashbackType = item?.cashbackType ?: 0
                    val activityId = item?.activityId
                    // All four values must be present, or the recharge screen is not opened.
                    if (item != null && currencySymbol != null && currency != null && id != null) {
                        val app: Context = Router.app
                        // This lookup sits outside the try, so a missing route throws out of the
                        // lambda and the click tracking below is skipped.
                        val target = Router.map["/balance/recharge"] ?: throw IllegalArgumentException("path not found")
                        val intent = Intent(app, target)
                        intent.putExtra("currencySymbol", currencySymbol)
                        intent.putExtra("actualAmount", item.rechargeAmount)
                        intent.putExtra("bonusAmount", item.cashbackAmount)
                        intent.putExtra("skuName", item.rechargeSkuName)
                        intent.putExtra("currency", currency)
                        intent.putExtra("rechargeId", id)
                        // Missing sku and activity ids are sent as 0.
                        intent.putExtra("specificationId", item.rechargeSkuId ?: 0L)
                        intent.putExtra("cashbackType", cashbackType)
                        intent.putExtra("activityId", activityId ?: 0L)

                        // Failures while starting the activity are swallowed, so the click is
                        // still tracked.
                        try {
                            // Without a foreground activity the intent needs a new task
                            val context = ActivityTracker.getInstance().getTopActivity()
                            if (context == null) {
                                intent.addFlags(268435456)
                                app.startActivity(intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } catch (th: Throwable) {
                        }
                    }
                }
                // Runs whether or not navigation happened.
                EventTracker.trackElementClick("Balance", "recharge")
                return Unit
            }
            1 -> {
                val b1 = receiver as BalanceViewModel2
                val accountInfo = b1.getAccountInfo()
                // Only status 3 switches loading on. Nothing here switches it off.
                if (accountInfo != null && accountInfo.status == 3) {
                    b1.setLoading(true)
                }
                return Unit
            }
            2 -> {
                val str2 = ""
                val b1 = receiver as BalanceRechargeActivity
                // The order response is read once and cleared at the end of this case.
                val value2 = b1.viewModel.orderResponse.value as SmBalRcOrderResponse?
                if (value2 != null) {
                    // This code comparison is exact, while the later provider checks ignore case,
                    // so branch order decides which flow runs.
                    if ("wechat" == value2.providerCode) {
                        val app: App = Router.app
                        val target = Router.map["/gotti/pay/code"] ?: throw IllegalArgumentException("path not found")
                        val intent = Intent(app, target)
                        intent.putExtra("url", value2.payUrl ?: str2)
                        intent.putExtra("orderNo", b1.viewModel.orderNo)
                        intent.putExtra("price", b1.viewModel.getPrice())
                        intent.putExtra("balance", true)
                        try {
                            b1.startActivity(intent)
                        } catch (th: Throwable) {
                        }
                    } else if (value2.providerCode?.equals("jalrevo", true) == true && value2.preOrderInfo != null) {
                        PaymentLauncher.payWithJalrevo(
                            b1.viewModel.payPhone.value as String?,
                            value2.preOrderInfo?.orderAmount?.toLongOrNull() ?: 0L,
                            value2.preOrderInfo?.sdkSignKey ?: "",
                            value2.preOrderInfo?.payToken ?: "",
                            value2.preOrderInfo?.sdkSessionId ?: ""
                        )
                    } else if (value2.providerCode?.equals("o_pay", true) == true && value2.methodCode.equals("SDK", true) && value2.preOrderInfo != null) {
                        val outTradeNo = value2.outTradeNo ?: ""
                        val value3 = b1.viewModel.payPhone.value as String?
                        val orderAmount = value2.preOrderInfo?.orderAmount?.toDoubleOrNull()?.toLong() ?: 0L
                        PaymentLauncher.startCashierOrder(
                            b1,
                            outTradeNo,
                            value3,
                            orderAmount,
                            b1.viewModel.email.value as String?,
                            value2.preOrderInfo?.sdkSignKey ?: "",
                            value2.preOrderInfo?.appId ?: ""
                        )
                    } else if (value2.providerCode?.equals("momo", true) == true) {
                        val viewModel = b1.viewModel
                        // This provider's payment goes through a view-model request, not a screen
                        // launch.
                        viewModel.request(MomoPayLambda(viewModel, null), true)
                    } else {
                        val app: Context = Router.app
                        val target = Router.map["/shop/web"] ?: throw IllegalArgumentException("path not found")
                        val intent = Intent(app, target)
                        intent.putExtra("url", value2.payUrl ?: str2)
                        // The title is hidden only for jalrevo, which can reach this branch only
                        // when preOrderInfo was null.
                        intent.putExtra("showTitle", !value2.providerCode.equals("jalrevo", true))
                        // The web checkout always receives order number "-1" rather than the view
                        // model's orderNo.
                        intent.putExtra("orderNo", "-1")
                        try {
                            // b1 is a non-null activity at this point, so it is the context used.
                            val context: Context? = (b1 as Context?) ?: ActivityTracker.getInstance().getTopActivity()
                            if (context == null) {
                                intent.addFlags(268435456)
                                app.startActivity(intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } catch (th2: Throwable) {
                        }
                    }
                    // paymentStarted is set for every provider except the view-model request
                    // branch, including a null provider code.
                    val providerCode = value2.providerCode
                    if (providerCode == null || !providerCode.equals("momo", true)) {
                        b1.paymentStarted = true
                    }
                    // Clearing the response stops the same order from being dispatched again.
                    b1.viewModel.orderResponse.value = null
                }
                return Unit
            }
            3 -> {
                val b1 = receiver as BalanceRechargeViewModel
                val lastEmail = MmkvStore.instance.getString("last_email")
                // Blank stored values are skipped, so they never overwrite what the fields already
                // hold.
                if (!lastEmail.isBlank()) {
                    b1.email.value = lastEmail
                }
                val lastMono = MmkvStore.instance.getString("last_mono")
                if (!lastMono.isBlank()) {
                    b1.momoNumber.value = lastMono
                }
                return Unit
            }
            4 -> {
                // Releases the ad listener held by the screen. Cases 8, 12, 18, 19 and 20 do the
                // same for their receivers.
                AdLauncher.release((receiver as WatchAdRewardFlowActivity).adListener)
                return Unit
            }
            5 -> {
                val b1 = receiver as AdvertiseRewardViewModel
                val stateFlow = b1.stateFlow
                // Compare-and-set loop: it retries against the latest value until the swap
                // succeeds. The reward response is read again on each attempt, and null counts
                // become empty strings.
                do {
                } while (!stateFlow.compareAndSet(stateFlow.value, EarnRewardSuccess(b1.getRewardResponse().showFlowCount ?: "", b1.getRewardResponse().showFlowUnit ?: "")))
                return Unit
            }
            // No-op. Cases 14 and 16 are also no-ops.
            6 -> {
                return Unit
            }
            7 -> {
                val b1 = receiver as RechargeViewModel
                // Both fields take the region name's length. For example, a five-character name
                // sets stepIndex and maxCount to 5.
                val length = b1.getRegionName().length
                b1.stepIndex.value = length
                val length1 = b1.getRegionName().length
                b1.maxCount.value = length1
                return Unit
            }
            8 -> {
                AdLauncher.release((receiver as AssetsActivity2).adListener)
                return Unit
            }
            9 -> {
                val b1 = receiver as TextClassifierHolder
                val context = b1.context
                val widgetKind = b1.widgetKind
                val systemService = context.getSystemService(TextClassificationManager::class.java)
                // Ordinal 0 maps to "edittext" and 1 to "textview". Any other ordinal throws
                // before a session is created.
                val widgetType = when (widgetKind.ordinal) {
                    0 -> {
                        "edittext"
                    }
                    1 -> {
                        "textview"
                    }
                    else -> throw androidx.fragment.app.d0_2()
                }
                TextClassificationCompat.checkApi()
                val build = TextClassificationCompat.newContextBuilder(context.packageName, widgetType).build()
                // The !! throws NullPointerException if the service is unavailable. The new
                // session is both stored on the holder and returned, and invoke passes it back.
                return systemService!!.createTextClassificationSession(build).also {
                    b1.session = it
                }
            }
            10 -> {
                val b1 = receiver as JobHolder
                // A null job is skipped. Clearing the field means later callers see no job.
                b1.job?.cancel()
                b1.job = null
                return Unit
            }
            11 -> {
                // Every element must be a SubScene, or the cast throws partway through and leaves
                // the earlier elements already updated.
                val it = (receiver as List<*>).iterator()
                while (it.hasNext()) {
                    (it.next() as SubScene).status = 1
                }
                return Unit
            }
            12 -> {
                AdLauncher.release((receiver as BoostViewModel).adListener)
                return Unit
            }
            13 -> {
                (receiver as ResultFragment).activity?.onBackPressed()
                return Unit
            }
            14 -> {
                return Unit
            }
            15 -> {
                val adapter = (receiver as BaseListFragment).adapter
                // Refreshes only when an adapter is set.
                adapter?.refresh()
                return Unit
            }
            16 -> {
                return Unit
            }
            17 -> {
                val b1 = receiver as DownloadRequest
                val ref = kotlin.jvm.internal.s_2()
                val block = androidx.lifecycle.n0_2(b1, ref, null, 20)
                // Returns the built result for invoke to pass back to the caller.
                return dq.e_2(block, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
            }
            18 -> {
                AdLauncher.release((receiver as FreeCouponActivity).adListener)
                return Unit
            }
            19 -> {
                AdLauncher.release((receiver as MyCouponActivity).adListener)
                return Unit
            }
            20 -> {
                AdLauncher.release((receiver as DetectionMainActivity).pendingCallback)
                return Unit
            }
            21 -> {
                val pinger = Pinger()
                // The count and timeout options are both set to 5 before the ping.
                pinger.options.add(Pinger.countOption.apply {
                    value = 5
                })
                pinger.options.add(Pinger.timeoutOption.apply {
                    value = 5
                })
                // A running pinger returns Unit, and the view model is left untouched.
                return if (pinger.running) {
                    Unit
                } else {
                    pinger.host = "www.apple.com"
                    val a = Pinger.ping(pinger)
                    val b1 = receiver as ConnectionStatusViewModel
                    // An empty error string means success. Loss fills tertiary, the max-minus-min
                    // spread fills secondary, and the average fills primary. For example, min 20
                    // and max 50 give a secondary value formatted from 30.
                    if (a.error.length == 0) {
                        b1.tertiaryValue.value = b1.formatSignal(a.loss.toDouble())
                        b1.secondaryValue.value = b1.formatSignal((a.max - a.min).toDouble())
                        b1.primaryValue.value = b1.formatSignal(a.avg)
                    } else {
                        // On error, all three displays show "--" instead of stale numbers.
                        b1.tertiaryValue.value = "--"
                        b1.secondaryValue.value = "--"
                        b1.primaryValue.value = "--"
                    }
                    // The ping result is stored on both paths and returned to invoke.
                    b1.cellInfo = a
                    a
                }
            }
            22 -> {
                // Any failure in fetching the ad id or registering the token listener is logged
                // and does not stop the startup report.
                try {
                    val context: Context = (receiver as App).applicationContext
                    val adId: String? = AdIdProvider.getAdInfo(context).id
                    // A null ad id is stored as an empty string.
                    val gaid = adId ?: ""
                    MmkvStore.instance.putString("gaid", gaid)
                    FirebaseMessaging.getInstance().token.addOnCompleteListener(CompletionListener(15))
                } catch (th: Throwable) {
                    Logger2.logThrowable("http", "report", th)
                }
                // The report has its own try, and its failures are silently ignored.
                try {
                    StartupReporter.report(receiver as App)
                } catch (th2: Throwable) {
                }
                return Unit
            }
            23 -> {
                val b1 = (receiver as LaunchActivity)
                // The guide takes priority over the policy upgrade. Only when neither applies is
                // guide_home stored and the main screen opened.
                if (b1.showGuide) {
                    LaunchActivity.showNoInternetMessage(b1, false)
                } else if (b1.showPolicyUpgrade) {
                    LaunchActivity.showNoInternetMessage(b1, true)
                } else {
                    MmkvStore.instance.storage.putBoolean("guide_home", true)
                    b1.launchMainActivity()
                }
                return Unit
            }
            24 -> {
                val b1 = receiver as MainActivity
                // On API 33 and above, a result other than 0 (PERMISSION_GRANTED) means
                // notifications are not allowed yet.
                if (Build.VERSION.SDK_INT >= 33 && b1.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
                    val lastShown = MmkvStore.instance.getLong("show_notify_perm", 0L)
                    // Ask again at most once every two days
                    if (System.currentTimeMillis() - lastShown > 172800000L) {
                        // The time is saved before launching, so a repeat within the window skips
                        // the request.
                        MmkvStore.instance.putLong(System.currentTimeMillis(), "show_notify_perm")
                        b1.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                        // After a request the method returns early and NotifyHandler is not
                        // initialized. It is also skipped when permission is missing and the
                        // window has not passed.
                        return Unit
                    }
                } else {
                    NotifyHandler.init(b1.applicationContext)
                }
                b1.intent?.getBundleExtra("notify")
                return Unit
            }
            25 -> {
                (receiver as AuthViewModel).request(AuthSuspendLambda(1, null), true)
                return Unit
            }
            26 -> {
                val b1 = receiver as InputViewModel
                val lastCc = MmkvStore.instance.getString("last_cc")
                val codeState = b1.countryCodeState
                // The saved code is set first so that the empty check below sees it. An empty
                // result falls back to the default region's code.
                codeState.value = lastCc
                if (b1.getCountryCode().length == 0) {
                    codeState.value = RegionResolver.defaultRegion.code
                }
                // The saved phone number is copied into the phone state.
                return MmkvStore.instance.getString("last_phone").let {
                    val phoneState = b1.phoneState
                    phoneState.value = it
                    Unit
                }
            }
            27 -> {
                val b1 = receiver as EditFieldViewModel
                // Same restore order as case 26, but through the view model's setter.
                b1.setCountryCode(MmkvStore.instance.getString("last_cc"))
                if (b1.getCountryCode().length == 0) {
                    b1.setCountryCode(RegionResolver.defaultRegion.code)
                }
                return MmkvStore.instance.getString("last_phone").let {
                    val phoneState = b1.phoneState
                    phoneState.value = it
                    Unit
                }
            }
            28 -> {
                val newActivityResponse = receiver as NewActivityResponse?
                EventTracker.trackHomeActivityShow(newActivityResponse?.activityId?.toLong(), "REGISTER_ACTIVITY", "")
                return Unit
            }
            else -> {
                val b1 = receiver as t8.d_2
                // Every step below runs while the lock on h is held.
                synchronized(b1.h) {
                    // Returns without doing anything unless m is true and n is false.
                    if (!b1.m || b1.n) {
                        return Unit
                    }
                    // An IOException here only sets o, and the j check below still runs.
                    try {
                        app.ui.T()
                    } catch (e: IOException) {
                        b1.o = true
                    }
                    try {
                        // b0 is called only when j is at least 2000. An IOException from it sets p
                        // and replaces k.
                        if (b1.j >= 2000) {
                            b1.b0()
                        }
                    } catch (e2: IOException) {
                        b1.p = true
                        b1.k = ar.b_2.b(ar.g_2())
                    }
                }
                return Unit
            }
        }
    }
}
