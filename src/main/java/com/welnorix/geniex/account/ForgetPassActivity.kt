/*
 * Runs a forgot-password flow for a phone account. The screen takes a number with a selectable
 * prefix and enables the next button only when the view model accepts that number. Next either
 * asks the view model to send a code or opens a captcha screen with request code 1011. An OK
 * captcha result with data leads to the set-password route with request code 1021, and an OK
 * result from that screen shows a toast and finishes. The cc field is shared by the prefix view,
 * the selection dialog and every outgoing route.
 */
package com.welnorix.geniex.account

import ah.AccountViewModel
import ah.Dimens
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import ch.ForgetPassBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.widget.initToolbar
import e8.RouteNavigator
import pi.Analytics
import pi.ToastHelper
import sh.AccountStore
import ug.ViewClickBinder

@Route(path = "/account/password/forget")
class ForgetPassActivity : BaseActivity() {

    private lateinit var binding: ForgetPassBinding
    /**
     * Only seeds the edit text; every later read of the number comes from the edit text instead.
     */
    private var account: String = ""
    /**
     * Filled from the intent, or from AccountStore when the intent value is missing or empty; the
     * dialog can replace it later.
     */
    private var cc: String = ""

    private val viewModel by viewModels<AccountViewModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //页面结果
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                //输入滑动验证码页面的结果
                1011 -> {
                    // An OK result without data is ignored, so the page stays open.
                    if (null != data) {
                        // Passes the code from the captcha result; a missing extra is sent as an
                        // empty string.
                        RouteNavigator.getInstance().build("/account/password/set")
                            .withString("type", "PHONE")
                            .withString("account", binding.phoneEdit.text.toString().trim())
                            .withString("cc", cc)
                            .withString("operator", "forgetPassword")
                            .withString("code", data.getStringExtra("code") ?: "")
                            .navigation(this@ForgetPassActivity, 1021)
                    }
                }
                //设置密码页面结果
                1021 -> {
                    // Only RESULT_OK reaches this branch, so leaving the set-password screen any
                    // other way keeps this page open.
                    ToastHelper.show(ah.Strings.passwordSetMessage)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ForgetPassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar(this, true, false)

        intent?.let {
            account = it.getStringExtra("account") ?: ""
            cc = it.getStringExtra("cc") ?: ""
        }

        // A missing extra was already turned into an empty string above, so this one check covers
        // both the missing and the empty case.
        if (TextUtils.isEmpty(cc)) {
            cc = AccountStore.getInstance().currentCc()
        }

        //初始化区号
        binding.phoneEditWrapper.setPrefixText(cc)
        binding.phoneEditWrapper.prefixTextView.run {
            // MATCH_PARENT height together with CENTER_VERTICAL centres the prefix text and its
            // indicator beside the input.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER_VERTICAL
            setCompoundDrawablesWithIntrinsicBounds(null, null, this@ForgetPassActivity.getDrawable(rh.Drawables.prefixIndicator), null)
            compoundDrawablePadding =
                this.resources.getDimensionPixelSize(Dimens.prefixDrawablePadding)
            ViewClickBinder.setClickListener(this) {
                CcSelectDialog(this@ForgetPassActivity)
                    .setCc(cc)
                    .setOnSelectListener(object : CcSelectDialog.OnSelectListener {
                        override fun onSelect(select: String) {
                            // Updates the field as well as the label, so captcha and set-password
                            // routes get the newly chosen prefix.
                            cc = select
                            binding.phoneEditWrapper.setPrefixText(cc)
                        }
                    })
                    .show()
            }
        }

        // Registered before setText below, so a prefilled account sets the next button's enabled
        // state right away.
        binding.phoneEdit.addTextChangedListener(textWatcher)

        //初始化账号
        if (TextUtils.isEmpty(account)) {
            binding.phoneEdit.requestFocus()
        } else {
            binding.phoneEdit.setText(account)
            binding.phoneEdit.requestFocus()
        }

        ViewClickBinder.setClickListener(binding.next) {
            // This local value shadows the account field.
            val account = binding.phoneEdit.text.toString().trim()
            //先检验是否需要滑动验证码
            if (viewModel.canSendCode(
                    account = account,
                    cc = cc,
                    operator = "forgetPassword"
                )
            ) {
                viewModel.sendCode(
                    account = account,
                    operator = "forgetPassword",
                    cc = cc
                )
            } else {
                //跳转到滑动验证码页面
                openCaptcha()
            }
        }

        // The view model can ask for a captcha on its own, and that goes through the same path as
        // the else branch above.
        viewModel.needCaptcha().observe(this) {
            if (it) {
                openCaptcha()
            }
        }

        viewModel.closePage().observe(this) {
            if (it) {
                finish()
            }
        }

        viewModel.loadingState().observe(this) { event ->
            binding.next.setLoading(event.isLoading())
            // The result is shown only once loading has ended.
            if (!event.isLoading()) {
                event.showResult(false)
            }
        }

        // Paired with trackPageEnd in onDestroy.
        Analytics.getInstance().trackPageStart("ForgetPassword")
    }

    override fun onDestroy() {
        super.onDestroy()

        Analytics.getInstance().trackPageEnd("ForgetPassword")
    }

    private fun openCaptcha() {
        RouteNavigator.getInstance().build("/account/captcha")
            .withString("account", binding.phoneEdit.text.toString().trim())
            .withString("cc", cc)
            .withString("operator", "forgetPassword")
            .navigation(this, 1011)
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(text: Editable?) {
            // Reads binding lazily, so it is only touched after onCreate has assigned it.
            binding.next.isEnabled = viewModel.isAccountValid(binding.phoneEdit.text.toString().trim())
        }

    }
}
