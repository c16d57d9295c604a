/*
 * Runs one continuation step for many screens. run first passes the finished call's result to
 * ResultHelper.throwIfFailed, then picks a branch by the integer given at construction. Each
 * branch casts receiver and argument to the types it expects and pushes the outcome into
 * view-model state, views, navigation or newly launched coroutines. Which receiver and argument
 * types go with which branch number is fixed only by whoever constructs the object, and a mismatch
 * shows up as a ClassCastException inside run. Apart from that failure check, run never reads
 * result.
 */
package app.coroutine3

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import app.account2.RewardDataModel
import app.support.SupportNavigator
import app.support2.ToastUtils2
import app.util3.AppContextProvider
import app.util3.ResultHelper
import app.ui.compose.CoroutineLauncher
import app.ui.compose.CoroutineScope
import app.runtime.changes.CacheConfig
import app.runtime.changes.MutableState2
import app.home.ui.MallViewModel
import app.netspeed.NetSpeedComposables
import app.points.RechargeTaskContinuation
import app.points.RegionViewModel
import app.points.PointExchangeDetailAction
import app.task2.CoroutineTask
import app.traffic2.ResetTrafficCoroutine
import app.traffic2.TrafficViewModel
import app.pay.PayError
import app.pay.PayResultViewModel
import app.pay.PayStoreHolder
import app.velmevia.api.RewardEntry
import app.velmevia.api.ApiException
import app.message.MessageViewModel
import ads.reward.AdHolder
import ads.reward.RewardedVideoManager
import powersave.ui.PowerSaveScreenKt
import app.account2.CheckableItem
import app.barcode.CodeFormat
import app.barcode.EncodeHint
import app.barcode.qrcode.ErrorCorrection
import app.barcode.writer.CodeWriter
import com.welnorix.balance.accumulate.RechargeAccumulateActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.PointExchangeDetailActivity
import com.welnorix.geniex.core.api.response.City
import com.welnorix.geniex.core.api.response.ExchangeInfo
import com.welnorix.geniex.core.api.response.PayTypeResponseItem
import com.welnorix.geniex.core.api.response.QueryRechargeStatusResponse
import com.welnorix.geniex.core.api.response.RewardItemDetail
import com.welnorix.velmevia.api.response.Advertisement
import com.welnorix.velmevia.api.response.MallPageActivity
import com.welnorix.velmevia.api.response.PayResult
import com.welnorix.velmevia.main.WebViewActivity
import com.welnorix.velmevia.pay.QrCodeActivity
import com.welnorix.tools.netspeed.NetSpeedViewModel
import com.welnorix.tools.powersave.PowerSaveViewModel

class ActionCoroutineUnreached(
    private val branch: Int,
    private var receiver: Any?,
    private val argument: Any?,
) {
    /**
     * Must be called from a coroutine. The failure check runs before the when, so if it throws, no
     * branch runs.
     */
    suspend fun run(result: Any?) {
        ResultHelper.throwIfFailed(result)
        when (branch) {
            0 -> {
                // Acts only when the state holds true. A false or null value skips both the toast
                // and the toggle.
                if ((receiver as MutableState2<Boolean?>).value == true) {
                    // Any failure while showing the toast is swallowed, so the toggle below still
                    // runs.
                    try {
                        ToastUtils2.ensureContext()
                        val text: CharSequence = try {
                            ToastUtils2.appContext.resources.getText(R.string.resend_success)
                        } catch (e: Resources.NotFoundException) {
                            // If the lookup fails, the toast shows the resource id's decimal
                            // number as text instead.
                            R.string.resend_success.toString()
                        }
                        ToastUtils2.show(text)
                    } catch (e: Throwable) {
                    }
                    val mutableState = argument as MutableState2<Boolean>
                    // Flips the second state on each call that gets this far, so false becomes
                    // true and true becomes false.
                    mutableState.value = !mutableState.value
                }
            }

            1 -> {
                val mallViewModel = receiver as MallViewModel
                // The argument may be null. Then the activity list passed on is null, the
                // single-activity flag is false, and loadingState becomes false.
                val mallPageActivity = argument as MallPageActivity?
                MallViewModel.updateActivityItems(
                    mallViewModel,
                    mallPageActivity?.activity,
                    mallPageActivity?.activityCount == 1
                )
                // Only a hasAvailableActivity of true gives true. Both false and null give false.
                mallViewModel.loadingState.value = mallPageActivity?.hasAvailableActivity == true
            }

            2 -> (receiver as MallViewModel).shopMessageData.post(argument as Advertisement)
            3 -> {
                val netSpeedViewModel = argument as NetSpeedViewModel
                val mutableState = receiver as MutableState2<ViewGroup>
                val netSpeedViewModel2 = netSpeedViewModel
                NetSpeedComposables.DefaultSize
                // Shows the ad only when a container view exists and getAdsToShow returns anything
                // but false, so a null from it also passes.
                if (mutableState.value != null && netSpeedViewModel2.getAdsToShow() != false) {
                    // The activity is the container's context cast to Activity, or null if that
                    // context is not one. The ad gets the view model's scope and the container
                    // view itself.
                    AdHolder.forPlacement("tools_netspeed_ad").showAd(
                        mutableState.value!!.context as? Activity,
                        netSpeedViewModel.viewModelScope,
                        mutableState.value!!,
                        netSpeedViewModel2.getAds()
                    )
                }
            }

            4 -> {
                val coroutineScope = receiver as CoroutineScope
                val pointExchangeDetailActivity = argument as PointExchangeDetailActivity
                // Launches three PointExchangeDetailAction instances on the same scope, with steps
                // 1, 2 and 3 and one launch call each.
                CoroutineLauncher.launch(coroutineScope, null, null, PointExchangeDetailAction(pointExchangeDetailActivity, null, 1), 3)
                CoroutineLauncher.launch(coroutineScope, null, null, PointExchangeDetailAction(pointExchangeDetailActivity, null, 2), 3)
                CoroutineLauncher.launch(coroutineScope, null, null, PointExchangeDetailAction(pointExchangeDetailActivity, null, 3), 3)
            }

            5 -> {
                val targetList = argument as List<City>?
                val regionViewModel = receiver as RegionViewModel
                // The current exchange info's city name is the match key. A null info or city
                // skips selection, but the list is still published below.
                val region = (regionViewModel.exchangeInfo.current() as ExchangeInfo?)?.city
                if (region != null && targetList != null) {
                    // Every city whose name matches is marked selected, and selectedCity gets one
                    // post per match, in list order.
                    targetList.forEach {
                        if (it.cityName == region) {
                            it.setSelected(true)
                            regionViewModel.selectedCity.post(it)
                        }
                    }
                }
                // This line also runs when targetList is null, so the list state can be set to
                // null.
                regionViewModel.cityList.update(targetList)
            }

            // Shows a message resolved through the argument context, then dismisses the manager's
            // dialog if one is set.
            6 -> {
                (receiver as RewardedVideoManager).showMessage((argument as Context).getString(R.string.have_not_geniex_flow))
                val qBarEditText = (receiver as RewardedVideoManager).dialog
                qBarEditText?.dismiss()
            }
            7 -> {
                val powerSaveViewModel = argument as PowerSaveViewModel
                val viewGroup = receiver as MutableState2<ViewGroup>
                val z = PowerSaveScreenKt.BatteryStrokeWidth
                // Uses the same guard as the net speed branch, with its own ad placement name.
                if (viewGroup.value != null && powerSaveViewModel.getAdsToShow() != false) {
                    AdHolder.forPlacement("tools_powersave_ad").showAd(viewGroup.value!!.context as? Activity,
                        powerSaveViewModel.viewModelScope,
                        viewGroup.value!!,
                        powerSaveViewModel.getAds())
                }
            }
            8 -> {
                val list = receiver as List<PayTypeResponseItem>
                // Only the first pay type decides. If it exists and its disable is exactly false,
                // the cache config is set to 0. A null disable changes nothing.
                if (list.isNotEmpty()) {
                    val payTypeResponseItem = list.getOrNull(0)
                    if (payTypeResponseItem != null && payTypeResponseItem.disable == false) {
                        (argument as CacheConfig).update(0)
                    }
                }
            }

            9 -> (receiver as MessageViewModel).messages.post(argument as List<CheckableItem<*>>)
            10 -> {
                // Stops the web view if one is given, then hides the loading dialog, refreshes the
                // empty view and shows the error view, skipping each view that is null.
                val webViewActivity = argument as WebViewActivity
                (receiver as WebView?)?.stopLoading()
                val qBarEditText2 = webViewActivity.loadingDialog
                qBarEditText2?.dismiss()
                val swipeRefreshLayout = webViewActivity.emptyView
                swipeRefreshLayout?.refresh()
                val constraintLayout = webViewActivity.errorView
                // 0 is View.VISIBLE.
                constraintLayout?.visibility = 0
            }

            11 -> {
                // A null receiver means there is no reward detail, so nothing is reloaded or
                // shown.
                if (receiver != null) {
                    (argument as RechargeAccumulateActivity).reload()
                    val supportNavigator = SupportNavigator.instance
                    val rewardItemDetail = receiver as RewardItemDetail
                    val bigDecimal = rewardItemDetail.couponThresholdAmount
                    val str = rewardItemDetail.couponThresholdCurrency
                    val str2 = rewardItemDetail.dataSpec
                    val str3 = rewardItemDetail.rewardDesc
                    val str4 = rewardItemDetail.rewardId
                    val str5 = rewardItemDetail.rewardName
                    // Copies each reward field one to one into a RewardDataModel and passes it to
                    // the bottom sheet with selector 6.
                    supportNavigator.showBottomSheetWithResult(6,
                        RewardDataModel(rewardItemDetail.category,
                            bigDecimal,
                            str,
                            str2,
                            str3,
                            str4,
                            str5,
                            rewardItemDetail.rewardValidity,
                            rewardItemDetail.subCategory))
                }
            }
            12 -> {
                val coroutineScope2 = receiver as CoroutineScope
                val trafficViewModel = argument as TrafficViewModel
                // Launches four tasks on one scope, all for the same traffic view model: recharge
                // step 8, reset steps 2 and 3, and task 28.
                CoroutineLauncher.launch(coroutineScope2, null, null, RechargeTaskContinuation(trafficViewModel, null, 8), 3)
                CoroutineLauncher.launch(coroutineScope2, null, null, ResetTrafficCoroutine(trafficViewModel, null, 2), 3)
                CoroutineLauncher.launch(coroutineScope2, null, null, ResetTrafficCoroutine(trafficViewModel, null, 3), 3)
                CoroutineLauncher.launch(coroutineScope2, null, null, CoroutineTask(trafficViewModel, null, 28), 3)
            }
            // A null argument is posted as it is.
            13 -> {
            (
            receiver as PayResultViewModel
            ).rewardEntry.post(argument as RewardEntry?)
            }
            // Here the argument must be an ApiException, and any other type fails the cast.
            14 -> {
                (receiver as PayResultViewModel).errorState.setValue(
                    PayError(
                        (argument as ApiException).errorMessage
                    )
                )
            }
            // Uses the API message for an ApiException and a localized connection-error string for
            // any other exception.
            15 -> {
                (receiver as PayResultViewModel).errorState.setValue(
                    PayError(
                        (argument as Exception).let {
                            (it as? ApiException)?.errorMessage
                                ?: AppContextProvider.get().getString(R.string.velmevia_connect_error)
                        }
                    )
                )
            }
            16 -> {
                // Finishes when a close was requested or payStatus is above 1. A null response or
                // status counts as 0, so status 2 finishes and status 1 finishes only while
                // closing.
                if ((receiver as QrCodeActivity).closeRequested ||
                        ((argument as QueryRechargeStatusResponse?)?.payStatus ?: 0) > 1)
                {
                    (receiver as QrCodeActivity).finish()
                }
            }

            17 -> {
                val result = receiver as PayResult
                // SUCCESS or FAIL hands off to handlePayResult. Any other status finishes the
                // screen only if a close was requested, after a pending-payment toast.
                if (result.payStatus.equals("SUCCESS") || result.payStatus.equals("FAIL")) {
                    QrCodeActivity.handlePayResult(argument as QrCodeActivity)
                } else if ((argument as QrCodeActivity).closeRequested) {
                    try {
                        ToastUtils2.ensureContext()
                        val text: CharSequence = try {
                            ToastUtils2.appContext.resources.getText(R.string.velmevia_pay_qrcode_pedding)
                        } catch (e: Resources.NotFoundException) {
                            R.string.velmevia_pay_qrcode_pedding.toString()
                        }
                        ToastUtils2.show(text)
                    } catch (e: Throwable) {
                    }
                    (argument as QrCodeActivity).finish()
                }
            }
            else -> {
                val payStoreHolder = receiver as PayStoreHolder?
                // Renders the text as a 200x200 black-and-white QR code bitmap
                val bitmap = try {
                    (argument as String).let {
                        // Asks for error correction level H, UTF-8 text and no margin around the
                        // code.
                        val hints = hashMapOf(
                            EncodeHint.ERROR_CORRECTION to ErrorCorrection.H,
                            EncodeHint.CHARACTER_SET to "UTF-8",
                            EncodeHint.MARGIN to 0)
                        val matrix = CodeWriter(10).encode(it, CodeFormat.QR_CODE, hints)
                        // Holds 200 * 200 = 40000 pixels, stored row by row.
                        val pixels = IntArray(40000)
                        for (i1 in 0 until 200) {
                            for (i2 in 0 until 200) {
                                // matrix.get takes column then row, so row i1 and column i2 land
                                // at index i1 * 200 + i2. For example, row 1, column 3 is index
                                // 203.
                                if (matrix.get(i2, i1)) {
                                    // As ARGB ints, -16777216 is opaque black and -1 is opaque
                                    // white.
                                    pixels[(i1 * 200) + i2] = -16777216
                                } else {
                                    pixels[(i1 * 200) + i2] = -1
                                }
                            }
                        }
                        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).also {
                            // A stride of 200 matches the row width used to fill the array.
                            it.setPixels(pixels, 0, 200, 0, 0, 200, 200)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from encoding or building the bitmap leaves it null, and then
                    // nothing is posted.
                    null
                }
                if (bitmap != null) {
                    payStoreHolder!!.qrCodeBitmap.post(bitmap)
                }
            }
        }
    }
}
