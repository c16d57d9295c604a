/*
 * Logs a user in through a captcha and password flow, then collects a coupon and applies it to a
 * pending order. loginAndCollect runs the captcha task on the IO dispatcher and only falls back to
 * a phone login if the session is still not logged in. It then saves the session credentials and
 * signals the auth view model. collect requests the coupon, asks which coupons fit the order,
 * confirms the order with a matching one, rebuilds the coupon lists and finally publishes the
 * collect result.
 */
package app.account.ui

import app.velmevia.api.ApiException
import app.velmevia.api.CouponApi
import app.account.CaptchaPasswordTask
import app.account.LoginTask
import com.welnorix.geniex.core.api.response.Login
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.CouponUse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.pay.PayViewModel
import app.support.UserSession
import app.device.telemetry.SimSettings
import state.BooleanState

class CouponCollectRunnerUnreached {
    suspend fun loginAndCollect(
        countryCode: String,
        password: String,
        captcha: String,
        phoneNumber: String,
        viewModel: AuthViewModel
    ) {
        withContext(Dispatchers.IO) {
            // The session state after this task decides whether a separate LoginTask runs below.
            CaptchaPasswordTask(countryCode, password, captcha, phoneNumber).run()
        }

        if (UserSession.instance.isLoggedIn.not()){
            // A failed login is retried once after a short pause
            val login: Login = try {
                withContext(Dispatchers.IO) {
                    LoginTask(countryCode, phoneNumber, "PHONE", password, null).run()
                }
            } catch (e: Exception) {
                delay(3000)
                // A second failure propagates out of loginAndCollect, skipping the credential save
                // and the view-model signals.
                withContext(Dispatchers.IO) {
                    LoginTask(countryCode, phoneNumber, "PHONE", password, null).run()
                }
            }

            with(UserSession.instance) {
                // A null authCode is stored as an empty string.
                SimSettings.saveUserInfoAsync(sid, userId, skey, login.authCode ?: "")
            }
        }

        viewModel.loginDone.h(true)
        viewModel.events.h(BooleanState(Pair(5, true)))
    }

    suspend fun collect(coupon: Coupon, viewModel: PayViewModel) {
        val collectResult = runCatching {
            // A null couponTaskId is sent as 0L, and any exception is captured in collectResult
            // instead of being thrown.
            CouponApi.instance.receiveCoupon(coupon.couponTaskId ?: 0L)
        }

        if (collectResult.isFailure) {
            coupon.couponTaskReceiveStatus = "TO_BE_COLLECTED"
            // Re-emit the current value so observers refresh the coupon state
            viewModel.successLiveData.g(viewModel.successLiveData.value)
        } else {
            val couponUse = try {
                // Only skus whose send flag is not true are passed; a null skuId becomes 0L, and a
                // missing confirmation gives an empty list.
                CouponApi.instance.use(
                    viewModel.orderId,
                    viewModel.orderConfirmation?.confirmSkuDTOList?.filter {
                        it.send != true
                    }?.map { it.skuId ?: 0L } ?: emptyList()
                )
            } catch (e: ApiException) {
                // Only ApiException is caught, which leaves couponUse null. That skips order
                // confirmation and empties the available and disabled lists below.
                e.printStackTrace()
                null
            }

            // Apply the collected coupon if it is usable for this order
            couponUse?.availableList?.find { it.couponCode == collectResult.getOrNull()?.couponCode }?.let { selectedCoupon ->
                val orderId = viewModel.orderId
                val orderNo = viewModel.orderNo
                viewModel.loadData({ viewModel.confirmOrder(orderId, orderNo, selectedCoupon) }, false)
            }

            val successLiveData = viewModel.successLiveData
            successLiveData.g(
                if (successLiveData.value != null) {
                    val availableList = couponUse?.availableList ?: emptyList()
                    // The collected task is removed from the waiting list by couponTaskId; when no
                    // value was set, null is emitted instead.
                    val waitReceiveList = viewModel.successLiveData.value?.waitReceiveList?.filter { temp ->
                        temp.couponTaskId != coupon.couponTaskId
                    }
                    val disableList = couponUse?.disableList ?: emptyList()
                    CouponUse(waitReceiveList, availableList, disableList)
                } else {
                    null
                }
            )
        }

        // collectResult is published after both success and failure.
        viewModel.hintLiveData.g(collectResult)
    }
}
