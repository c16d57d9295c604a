/*
 * Collects an SMS code for the account, country code and operator passed in the intent, submits it
 * through AccountViewModel, and returns it to the caller when the view model reports finish. The
 * code view's watcher feeds submitCode, while view-model LiveData drives the result, the resend
 * countdown and the button loading state. The countdown is a main-looper handler that reposts
 * message 100 every second; onResume rebuilds it from a stored send timestamp and onPause stops
 * it.
 */
package com.welnorix.geniex.account

import accountcore.AccountViewModel
import accountcore.R
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.activity.viewModels
import databinding.ActivityCaptchaBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.welnorix.geniex.account.widget.CaptchaView
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.widget.initToolbar
import viewmodel.ComposeChangedFlags
import common.ColorRes
import common.ErrorCodes
import util.Analytics
import util.NetworkChecker
import util.ToastHelper
import ui.bindClick
import config.AppConfig
import model.LoginResult
import java.util.Locale

/**
 * 【短信验证码页面】
 *
 * 用此页面进行验证码登录或其他验证操作，通过启动Intent的operator参数区分。
 *
 * 验证码被清空时，下一步按钮为不可用状态；验证码输入完整时，下一步按钮变为可用状态并自动提交。
 *
 * 当点击下一步时，将用户输入的code发送服务器端验证，并等待结果。验证成功后将code作为结果返回并关闭页面。
 */
@Route(path = "/account/captcha")
class CaptchaActivity : BaseActivity() {

    private lateinit var binding: ActivityCaptchaBinding

    private val accountViewModel by viewModels<AccountViewModel>()

    private val captchaViewModel by viewModels<ComposeChangedFlags>()

    private var account: String = ""
    private var operator: String = ""
    private var countryCode: String = ""
    private var password = ""
    private var code: String = ""
    /**
     * Seconds left before resend is allowed; reset to 60 on countdownStart, recomputed in
     * onResume, decremented by the handler.
     */
    private var countdownSeconds = 60

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCaptchaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(this, true, false)
        intent?.run {
            account = getStringExtra("account") ?: ""
            operator = getStringExtra("operator") ?: ""
            countryCode = getStringExtra("cc") ?: ""
            password = getStringExtra("password") ?: ""
        }
        // Account, operator and country code are required, but password may be empty.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(operator) ||
            TextUtils.isEmpty(countryCode)
        ) {
            finish()
            return
        }
        binding.tipText.text = getString(R.string.captcha_hint, countryCode, account)

        binding.resend.bindClick {
            sendCaptcha()
            Analytics.get().onCaptchaResend(operator)
        }
        // Resend starts disabled and only becomes clickable when the handler's countdown runs out.
        binding.resend.isClickable = false
        binding.resend.setTextColor(getColor(ColorRes.textDisabled))
        binding.next.bindClick {
            submitCode()
        }
        binding.captchaView.setCodeWatcher(object : CaptchaView.CodeWatcher {
            override fun onCodeComplete(newCode: String?) {
                newCode?.run {
                    code = this
                    binding.next.isEnabled = true
                    submitCode()
                }
            }

            override fun onCodeCleared() {
                code = ""
                binding.next.isEnabled = false
            }
        })
        // A true event returns the last entered code under the "code" extra with RESULT_OK, while
        // false is ignored.
        accountViewModel.finishEvent.observe(this) {
            if (it) {
                val intent = Intent()
                intent.putExtra("code", code)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        accountViewModel.captchaRequested.observe(this) {
            captchaViewModel.refresh()
        }

        accountViewModel.countdownStart.observe(this) {
            if (it) {
                countdownSeconds = 60
                binding.resend.isClickable = false
                binding.resend.setTextColor(getColor(ColorRes.textDisabled))
                // Clearing pending ticks first keeps a single tick chain; two chains would
                // decrement twice per second.
                timerHandler.removeMessages(100)
                timerHandler.sendEmptyMessageDelayed(100, 1000)
                ToastHelper.showToast(R.string.captcha_sent)
            }
        }

        // Seeding a failed result before observing makes the observer run once at start with
        // success false.
        accountViewModel.loginState.value = LoginResult(false)
        accountViewModel.loginState.observe(this) {
            // The next button shows loading only while the result reports success; any failure
            // also calls showError.
            binding.next.setLoading(it.success)
            if (!it.success) {
                it.showError(false)
            }
        }

        Analytics.get().pageStart("Captcha")
    }

    /**
     * Runs on the main looper so the view updates happen on the UI thread; messages other than 100
     * are ignored.
     */
    private val timerHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 100) {
                // From 60, each tick shows 59, 58 and so on until the value is 1, and the next
                // tick then re-enables resend. A value of 1 or less, including a negative one from
                // onResume, enables resend on the first tick.
                if (countdownSeconds > 1) {
                    countdownSeconds--
                    binding.resend.text = String.format(
                        Locale.ENGLISH,
                        getString(R.string.resend_message), countdownSeconds
                    )
                    sendEmptyMessageDelayed(100, 1000)
                } else {
                    binding.resend.setText(R.string.resend_label)
                    binding.resend.setTextColor(getColor(ColorRes.textAccent))
                    binding.resend.isClickable = true
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.get().pageEnd("Captcha")
        // Drops every pending tick so the handler stops touching the views of a destroyed
        // activity.
        timerHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Ticks stop while paused; onResume recomputes from the timestamp, so paused time still
        // counts.
        timerHandler.removeMessages(100)
    }

    override fun onResume() {
        super.onResume()
        val lastSend = AppConfig.get().getSendTimestamp(account + countryCode, operator)
        if (lastSend > 0L) {
            // Elapsed time truncates to whole seconds: a send 15.9 s ago gives 60 - 15 = 45, and
            // the immediate tick shows 44. With no stored timestamp (0), the timer is not
            // restarted.
            countdownSeconds = 60 - ((System.currentTimeMillis() - lastSend) / 1000L).toInt()
            timerHandler.removeMessages(100)
            timerHandler.sendEmptyMessage(100)
        }
    }

    private fun sendCaptcha() {
        // When offline, only a toast is shown and no request is made.
        if (NetworkChecker.isConnected(this)) {
            accountViewModel.requestCaptcha(account, operator, countryCode, true)
        } else {
            ToastHelper.showToast(ErrorCodes.NO_NETWORK)
        }
    }

    private fun submitCode() {
        if (NetworkChecker.isConnected(this)) {
            // Only "captchaLogin" logs in directly; every other operator is verified with the
            // password, and countryCode comes after code in that call.
            if (operator == "captchaLogin") {
                accountViewModel.loginByCaptcha(account, countryCode, code)
            } else {
                accountViewModel.verifyCode(
                    account,
                    operator,
                    code,
                    countryCode,
                    password
                )
            }
        } else {
            ToastHelper.showToast(ErrorCodes.NO_NETWORK)
        }
    }

    companion object
}
