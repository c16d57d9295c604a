/*
 * Shows the payment result screen, asks the view model for the result of the order in the intent,
 * and passes the view model's outputs on to navigation, toasts and the loading dialog. onCreate
 * sets the Compose content and logs analytics. When the "balanceFreeze" extra is true, it shows a
 * prompt that leads to unfreezing or closes the page. It then reads the order extras and launches
 * the query in the view model's scope with its exception handler. Last, it registers observers
 * bound to this activity's lifecycle.
 */
package com.welnorix.velmevia.pay

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.welnorix.geniex.R
import com.welnorix.geniex.core.BaseActivity
import events.Analytics
import kotlinx.coroutines.launch
import navigation.Navigator
import payment.PayResultScreen
import app.pay.PayResultViewModel
import util.DialogHelper
import util.LoadingDialog
import util.showToast

class PayResultActivity : BaseActivity() {

    val viewModel: PayResultViewModel by viewModels()
    /**
     * Created on first access, which for the shown code is the dismiss call in the trafficSummary
     * observer.
     */
    private val lazyLoader by lazy { LoadingDialog(this) }
    val navigator = Navigator(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PayResultScreen(viewModel = viewModel, navigator = navigator, onClose = { finish() })
        }
        Analytics.log("pay", true)
        // "g_close_page" is logged only when the balanceCancel extra is absent or false.
        if (!intent.getBooleanExtra("balanceCancel", false)) {
            Analytics.log("g_close_page", true)
        }
        val freeze = intent.getBooleanExtra("balanceFreeze", false)
        if (freeze) {
            DialogHelper.createBuilder(this).apply {
                setTitle(R.string.confirm_notice_title)
                setMessage(R.string.b_unfreeze_guide_content)
                setPositiveButton(R.string.b_unfreeze_pos_button) { _, _ -> navigator.toUnfreeze() }
                setNegativeButton(R.string.b_unfreeze_neg_button) { _, _ -> finish() }
                show()
            }
        }
        // orderNo falls back to an empty string, while payStyle and transId stay nullable and are
        // passed to queryPayResult as they are.
        val orderNo = intent.getStringExtra("orderNo") ?: ""
        val payStyle = intent.getStringExtra("payStyle")
        val transId = intent.getStringExtra("transId")
        val balanceCancel = intent.getBooleanExtra("balanceCancel", false)
        viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
            viewModel.request(false) {
                viewModel.queryPayResult(orderNo, payStyle, transId, balanceCancel)
            }
        }
        // Observers are registered in onCreate, before the activity starts, so LiveData holds any
        // value posted earlier and delivers its latest one once the activity is started.
        viewModel.resultEvents.observe(this) { navigator.handleResult(it) }
        viewModel.errorEvents.observe(this) { showToast(it) }
        viewModel.trafficSummary.observe(this) { lazyLoader.dismiss() }
        viewModel.orderInfo.observe(this) { navigator.showOrderInfo(it) }
        viewModel.bannerData.observe(this) { showToast(it) }
    }
}
