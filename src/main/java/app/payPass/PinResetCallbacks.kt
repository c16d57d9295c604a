/*
 * Gives PinResetViewModel a callback that requests a reset-PIN SMS code, at most once per 60
 * seconds per account, and then navigates onward. The throttle uses an MMKV timestamp keyed by
 * country code plus phone, read before launchSignIn and written after the send returns.
 */
package app.payPass

import app.overlay.EventTracker
import android.app.ActivityManager
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import app.support.UserSession
import app.home.MmkvStore

/**
 * 请求重置支付密码的验证码，距上次请求不足 60 秒时不再重复发送
 */
internal val PinResetViewModel.resetPinAndRetry: Function0<Unit>
    get() {
        return {
            // During a monkey test run the callback does nothing, not even navigation.
            if (!ActivityManager.isUserAMonkey()) {
                val session = UserSession.instance
                val countryCode = session.countryCode
                val phone = session.phone
                val currentTimeMillis = System.currentTimeMillis()
                val account = countryCode + phone
                // Whole seconds since the last send: a value stored 30 000 ms ago gives 30, so no
                // new code is sent; with no stored value the default 0 makes the gap huge and a
                // code is sent.
                val canSend = ((currentTimeMillis - MmkvStore.getInstance()
                    .getLong("last_captcharestPayPassword$account", 0L)) / 1000).toInt() >= 60

                launchSignIn({
                    if (canSend) {
                        withContext(Dispatchers.IO) {
                            ApiClient.service.sendCaptcha(countryCode, "restPayPassword", phone)
                        }
                        // 记录最后请求时间
                        val key = countryCode + phone
                        val now = System.currentTimeMillis()
                        MmkvStore.getInstance().putLong(now, "last_captcharestPayPassword$key")
                        EventTracker.trackGetCode("restPayPassword")
                    }
                    // This fires whether or not a code was sent (posted: the block runs on an IO thread).
                    navigation.postValue(Event(true))
                }, true)
            }
        }
    }
