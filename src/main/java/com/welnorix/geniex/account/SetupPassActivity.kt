/*
 * Collects a new password twice and submits it along with account details taken from the launching
 * intent. onCreate reads the extras, closes early if required ones are empty, then wires the
 * inputs and button and observes the view model. A true result sets RESULT_OK and finishes, while
 * uiState toggles the button's loading indicator. The watcher enables the button only when both
 * fields pass validation, and the click handler then requires them to match before submitting.
 */
package com.welnorix.geniex.account

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.widget.initToolbar
import auth.AccountViewModel
import auth.StringRes
import databinding.SetupPassBinding
import util.Analytics
import util.PasswordValidator
import util.ToastHelper
import viewext.bind

/**
 * 设置密码
 */
@Route(path = "/account/password/set")
class SetupPassActivity : BaseActivity() {
    private val viewModel: AccountViewModel by viewModels()

    private lateinit var binding: SetupPassBinding

    /**
     * These are filled from intent extras in onCreate, and a missing extra becomes an empty
     * string.
     */
    private var type: String = ""
    private var account: String = ""
    private var operator: String = ""
    private var cc: String = ""
    private var code: String = ""

    /**
     * One instance is shared by both inputs, so editing either field re-checks both.
     */
    private val textWatcher = PasswordTextWatcher()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SetupPassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(this, true, false)

        intent?.let {
            type = it.getStringExtra("type") ?: ""
            account = it.getStringExtra("account") ?: ""
            operator = it.getStringExtra("operator") ?: ""
            cc = it.getStringExtra("cc") ?: ""
            code = it.getStringExtra("code") ?: ""
        }

        // type, account and cc must be non-empty; code may be empty and is still submitted as "".
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(account) || TextUtils.isEmpty(cc)) {
            finish()
            return
        }

        binding.titleText.setText(StringRes.setupPassTitle)
        binding.description.setText(StringRes.setupPassDesc)
        binding.titleText.setText(StringRes.setupPassTitle)

        binding.done.bind { onDoneClick() }
        binding.passwordInput.addTextChangedListener(textWatcher)
        binding.passwordInput.requestFocus()
        binding.confirmInput.addTextChangedListener(textWatcher)

        // Only a true result closes the screen; false leaves the user here to try again.
        viewModel.resultData.observe(this){
            if(it){
                setResult(RESULT_OK)
                finish()
            }
        }

        viewModel.uiState.observe(this) {
            binding.done.setLoading(it.isLoading())
            // Once loading ends, the state is handled with toasts suppressed.
            if(!it.isLoading()){
                it.handle(showToast = false)
            }
        }

        Analytics.instance.onPageStart("SetupPassword")
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.instance.onPageEnd("SetupPassword")
    }

    private fun onDoneClick() {
        val pass = binding.passwordInput.text.toString()
        val confirm = binding.confirmInput.text.toString()

        // This is an exact string comparison; on a mismatch a toast is shown and nothing is
        // submitted.
        if (pass == confirm) {
            viewModel.submitPassword(account, type, cc, code, pass)
        } else {
            ToastHelper.show(StringRes.passwordMismatch)
        }
    }

    inner class PasswordTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        /**
         * Both texts are read whatever field changed, so a valid password with an empty
         * confirmation keeps the button disabled.
         */
        override fun afterTextChanged(s: Editable?) {
            val pass = binding.passwordInput.text.toString()
            val confirm = binding.confirmInput.text.toString()
            binding.done.isEnabled =
                PasswordValidator.isValid(pass) && PasswordValidator.isValid(confirm)
        }
    }
}
