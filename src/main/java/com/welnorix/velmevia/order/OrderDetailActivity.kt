/*
 * Shows one order's details in Compose content. onCreate sets the content, creates a loading
 * dialog and dismisses it on each status change. It then requests the detail for the "orderNo"
 * extra through the view model. Resume and pause report "OrderDetail" to analytics.
 */
package com.welnorix.velmevia.order

import analytics.ActivityAnalytics
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.welnorix.velmevia.base.BaseActivity
import workmanager.UiUtils
import app.orders.OrderDetailViewModel
import app.orders.OrderDetailContent
import app.orders.loadOrderDetail
import androidx.compose.runtime.currentComposer

class OrderDetailActivity : BaseActivity() {
    val viewModel by viewModels<OrderDetailViewModel>()
    var loadingDialog: AlertDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { OrderDetailContent(this, 0).invoke(currentComposer, 0) }
        loadingDialog = UiUtils.createLoadingDialog(this)
        // Every status value dismisses the dialog, whatever it holds, and only while the activity
        // is at least started.
        viewModel.status.observe(this) { loadingDialog?.dismiss() }
        // A missing extra becomes an empty order number, which is still requested.
        val orderNo = intent.getStringExtra("orderNo") ?: ""
        viewModel.launchRequest({ viewModel.loadOrderDetail(orderNo) }, true)

    }

    override fun onResume() {
        super.onResume()
        ActivityAnalytics.pageStart("OrderDetail")
    }

    override fun onPause() {
        super.onPause()
        ActivityAnalytics.pageEnd("OrderDetail")
    }

    companion object {
        /** Read by the compiled content (OrderDetailContent) before it draws; carries no setting. */
        @JvmField
        val defaultFlag = 0
    }

}
