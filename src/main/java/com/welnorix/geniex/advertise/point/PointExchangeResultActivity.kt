package com.welnorix.geniex.advertise.point

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.currentComposer
import app.points.ExchangeResultContent
import app.points.PointExchangeDetailViewModel
import app.points.RedeemTask.loadDetail
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.api.response.PointExchangeItem
import editor.ime.ActionInvoker
import workmanager.UiUtils

/**
 * Result of a coin exchange (route /Advertise/exchange/result): shows the redeem record of the
 * "skuId" extra together with the exchanged item named by the name, amount, unit and count extras.
 */
class PointExchangeResultActivity : BaseActivity() {

    companion object {
        /** Compose stability marker read by the screen's content lambdas. */
        const val stableFlags = 0
    }

    val viewModel by viewModels<PointExchangeDetailViewModel>()

    var loadingDialog: AlertDialog? = null

    var exchangeItem: PointExchangeItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = UiUtils.createLoadingDialog(this)
        exchangeItem = PointExchangeItem(
            intent.getStringExtra("name"),
            intent.getStringExtra("amount"),
            intent.getStringExtra("unit"),
            intent.getStringExtra("count"),
            0
        )
        setContent { ExchangeResultContent(this, 0).invoke(currentComposer, 0) }
        viewModel.loginState.observe(this) { ActionInvoker(kind = 18, target = this).invoke(it) }
        val redeemId = intent.getLongExtra("skuId", -1L)
        viewModel.launchSignIn({ viewModel.loadDetail(redeemId) }, true)
    }
}
