/*
 * Drives the pay password reset flow through PinResetViewModel steps. A non-empty "captcha" or
 * "pwd" extra fills pendingPin or confirmPin and jumps to step 2. The same step is reached when a
 * result returns for request code 1011. Three LiveData streams are observed through
 * ResetPayPassCallback variants, and onDestroy releases the step holder.
 */
package com.welnorix.balance.setPass

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.currentComposer
import workmanager.UiUtils
import app.payPass.PinResetViewModel
import app.payPass.ResetPayPassCallback
import app.payPass.ResetPayPassContent
import app.payPass.release
import com.welnorix.geniex.core.BaseActivity

class ResetPayPassActivity : BaseActivity() {

    var dialog: AlertDialog?=null
    val viewModel by viewModels<PinResetViewModel>()

    companion object{
        const val defaultCode = 1011
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and the presence of a "code" extra decide; the result code is not
        // read. Any other result leaves the state unchanged.
        if (requestCode == defaultCode) {
            data?.let {
                val pwd = data.getStringExtra("code")
                pwd?.let {
                    viewModel.run {
                        pendingPin = it
                        // Restarts the count at 0 with the new pin, in place of the "resetType"
                        // value set in onCreate.
                        retryCount = 0
                        setStep(2)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = UiUtils.createLoadingDialog(this)
        val captcha = intent.getStringExtra("captcha")
        val password = intent.getStringExtra("pwd")
        // An empty string counts as missing. When both extras are present, both fields are set and
        // step 2 is set twice.
        if (captcha!=null && captcha.isNotEmpty()){
            viewModel.run {
                pendingPin = captcha
                setStep(2)
            }
        }
        if (password!=null && password.isNotEmpty()){
            viewModel.run {
                confirmPin = password
                setStep(2)
            }
        }
        // Runs after the blocks above and defaults to 1 without the extra.
        viewModel.retryCount = intent.getIntExtra("resetType", 1)
        setContent {
            ResetPayPassContent(this, 0).invoke(currentComposer, 0)
        }
        viewModel.navigation.observe(this, ResetPayPassCallback(this, 0))
        viewModel.resetState.observe(this, ResetPayPassCallback(this, 1))
        viewModel.loadingState.observe(this, ResetPayPassCallback(this, 2))
    }
    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy on the view model's step field.
        viewModel.step.release()
    }
}
