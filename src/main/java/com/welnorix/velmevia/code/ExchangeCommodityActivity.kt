/*
 * Shows the details of a commodity redeemed with an exchange code and lets the user collect it.
 * onCreate draws either the detail content or an EmptyView from the view model, shows a loading
 * dialog, then asks the view model to load using the id and code that start put in the intent.
 * Collecting, from the content button or from the back-press reminder, opens
 * ExchangeCommodityResultActivity with the code only when the network is available, and then marks
 * the page as exchanged. A true "close_page" event on EventBus finishes the page.
 */
package com.welnorix.velmevia.code

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Observer

import com.welnorix.commonui.widget.CommonDialog as NoticeDialog
import com.welnorix.velmevia.R
import com.welnorix.velmevia.base.BaseActivity
import com.welnorix.velmevia.coupon.MyCouponActivity
import com.welnorix.velmevia.utils.bus.EventBus
import com.welnorix.velmevia.widget.EmptyView

import widget.TopBar as AppTopBar
import app.util3.ExchangeDetailContent as ExchangeCommodityContent
import exchange.ExchangeCommodityViewModel
import exchange.handleError
import widget.createAlertDialog as createLoadingDialog
import theme.AppTheme
import util.NetworkUtils
import util.ToastUtils

class ExchangeCommodityActivity : BaseActivity() {

    /**
     * start writes the same extra keys that the private readers look up; a missing id reads back
     * as 0L.
     */
    companion object {
        private fun Intent.getExchangeCodeId() = this.getLongExtra("exchangeCodeId", 0L)
        private fun Intent.getCode() = this.getStringExtra("code").orEmpty()

        fun start(context: Context, exchangeCodeId: Long, code: String) {
            val intent = Intent(context, ExchangeCommodityActivity::class.java)
            intent.putExtra("exchangeCodeId", exchangeCodeId)
            intent.putExtra("code", code)
            context.startActivity(intent)
        }
    }

    private val viewModel: ExchangeCommodityViewModel by viewModels()
    private var loadingDialog: Dialog? = null

    // The first back press shows the collect reminder instead of leaving the page.
    private var interceptBack = true
    /**
     * Set once a collect attempt has opened the result page; after that, back finishes this page
     * without the reminder.
     */
    private var exchanged = false

    /**
     * The dialog cannot be dismissed, so the user must choose Collect or Quit. Quit opens
     * MyCouponActivity but does not finish this page. The message is filled with detail's
     * validityText, or with nothing if detail has not loaded.
     */
    private fun showConfirmDialog() {
        NoticeDialog(this).apply {
            setContent(
                getString(com.welnorix.commonui.R.string.confirm_notice_title),
                getString(R.string.velmevia_collect_commodity_notice).format(viewModel.detail?.validityText ?: ""),
                "Collect",
                { _, _ ->
                    if (NetworkUtils.isNetworkAvailable(this@ExchangeCommodityActivity)) {
                        ExchangeCommodityResultActivity.start(this@ExchangeCommodityActivity, intent.getCode())
                        exchanged = true
                    } else {
                        ToastUtils.show(getString(R.string.velmevia_no_internet_message))
                    }
                },
                "Quit",
                { _, _ ->
                    MyCouponActivity.start(this@ExchangeCommodityActivity)
                })
            setDismissible(false)
        }.show()

    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                Scaffold(
                    topBar = { AppTopBar(activity = this@ExchangeCommodityActivity) }
                ) { padding ->
                    val uiState by viewModel.state.observeAsState()
                    // detail is read from the view model directly; observing state makes the body
                    // recompose when loading ends. If there is neither detail nor an error, the
                    // body stays blank.
                    if (viewModel.detail != null) {
                        ExchangeCommodityContent(padding, viewModel.detail!!) {
                            if (NetworkUtils.isNetworkAvailable(this@ExchangeCommodityActivity)) {
                                ExchangeCommodityResultActivity.start(this@ExchangeCommodityActivity, intent.getCode())
                                exchanged = true
                            } else {
                                ToastUtils.show(getString(R.string.velmevia_no_internet_message))
                            }
                        }
                    } else if (uiState?.error != null) {
                        // factory runs only once, so the error message is fixed when the view is
                        // created; update only calls refresh.
                        AndroidView(
                            factory = { context ->
                                EmptyView(context, null).apply {
                                    setNoDataRes(R.drawable.velmevia_img_no_data)
                                    setMsg(uiState?.error?.message ?: "")
                                }
                            },
                            update = { it.refresh() }
                        )
                    }
                }
            }
        }

        loadingDialog = createLoadingDialog(this)
        // With interceptBack true and nothing exchanged, the first press shows the reminder and
        // clears the flag, so the second press finishes. After a collect attempt, or once the flag
        // is cleared, a single press finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (interceptBack && !exchanged) {
                    showConfirmDialog()
                    interceptBack = false
                } else {
                    finish()
                }
            }
        })
        viewModel.state.observe(this) {
            if (!it.loading) {
                loadingDialog?.dismiss()
            }
            // A load error clears interceptBack, so back then leaves without showing the collect
            // reminder.
            if (it.error != null) {
                it.handleError(false)
                interceptBack = false
            }

        }

        EventBus.get().observe(this, "close_page", Observer<Boolean> { if (it) finish() })
        // The dialog is shown before load is called, and the state observer dismisses it once a
        // state arrives with loading false.
        loadingDialog?.show()
        viewModel.load(intent.getExchangeCodeId(), intent.getCode())
    }
}
