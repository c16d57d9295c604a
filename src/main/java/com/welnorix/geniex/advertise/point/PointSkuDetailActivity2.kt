package com.welnorix.geniex.advertise.point

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.z0_2
import app.account.ApiException
import app.account.IntegralRepository
import app.balance.DialogClickHandler
import app.coupon.adapter.exchangeIntegralSku
import app.dispatch2.CallbackDispatcher
import app.points.RedeemActionHandler
import app.points.SkuDetailViewModel
import app.points.onExchangeInfo
import app.points2.SkuDisplayHelper
import app.state.RequestResult
import app.support.SupportNavigator
import app.support.UserSession
import app.util3.DialogFactory
import coil3.load
import coil3.request.placeholder
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.widget.FillInformationDialog
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.api.response.ExchangeInfo
import com.welnorix.geniex.core.api.response.IntegralSkuDetail
import workmanager.UiUtils

/**
 * A coin mall item (route /Advertise/point/sku/detail, extras "skuId" and "mallId"): its picture,
 * name, coin price, stock or count-down and terms, and the redeem button. Physical and delivered
 * items ask for the delivery details first (FillInformationDialog); a redeem that goes through
 * opens its redeem record.
 */
class PointSkuDetailActivity2 : BaseActivity() {

    val viewModel by viewModels<SkuDetailViewModel>()

    var loadingDialog: AlertDialog? = null

    /** The loading dialog that the redeem result closes. */
    val dialog: AlertDialog?
        get() = loadingDialog

    /** The delivery-details form; its result comes back as an ExchangeInfo (onExchangeInfo). */
    private val infoDialogLauncher = registerForActivityResult(
        z0_2(4),
        CallbackDispatcher(3, { info: Any? -> onExchangeInfo(info as ExchangeInfo) })
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_point_sku_detail)
        loadingDialog = UiUtils.createLoadingDialog(this)
        findViewById<Toolbar>(R.id.sku_detail_toolbar).setNavigationOnClickListener { finish() }
        viewModel.skuId = intent.getLongExtra("skuId", -1L)
        viewModel.mallId = intent.getLongExtra("mallId", -1L)
        viewModel.skuItem.observe(this) { showSku(it) }
        viewModel.redeemResult.observe(this) { RedeemActionHandler(this, 0).invoke(it) }
        viewModel.exchangeResult.observe(this) { RedeemActionHandler(this, 1).invoke(it) }
        viewModel.loginState.observe(this) {
            if (it.loading) loadingDialog?.show() else loadingDialog?.dismiss()
        }
        UiUtils.setThrottledClickListener(findViewById<Button>(R.id.sku_detail_redeem)) { onRedeemClick() }
        viewModel.load()
    }

    override fun onDestroy() {
        viewModel.canShowDialog = false
        super.onDestroy()
    }

    private fun showSku(item: IntegralSkuDetail.Item?) {
        if (item == null) {
            return
        }
        findViewById<ImageView>(R.id.sku_detail_image).load(item.url) {
            placeholder(R.drawable.ic_redeem_placehoder)
        }
        findViewById<TextView>(R.id.sku_detail_name).text = item.integralSkuName
        findViewById<TextView>(R.id.sku_detail_coin).text =
            resources.getQuantityString(R.plurals.point_coin, item.integralSkuRule?.consumeIntegral ?: 0, item.integralSkuRule?.consumeIntegral ?: 0)
        findViewById<TextView>(R.id.sku_detail_desc).text = item.pointsSkuDetail
        val display = viewModel.skuDisplay.value
        val status = findViewById<TextView>(R.id.sku_detail_status)
        val redeem = findViewById<Button>(R.id.sku_detail_redeem)
        when {
            display == null -> status.visibility = View.GONE
            display.isSoldOut() || display.isExchangeExpired() -> {
                status.visibility = View.VISIBLE
                status.text = display.getStatusText()
                redeem.isEnabled = false
            }
            display.hasExchangeEndTime() -> {
                status.visibility = View.VISIBLE
                status.text = item.integralSkuRule?.remainingExchangeTimeText
            }
            else -> status.visibility = View.GONE
        }
    }

    /** Redeem tapped: login first, then the coin check, then the delivery details or the confirmation. */
    private fun onRedeemClick() {
        if (!UserSession.instance.loggedIn) {
            val target = SupportNavigator.map["/account/login"] ?: throw IllegalArgumentException("path not found")
            try {
                startActivity(Intent(this, target))
            } catch (e: Throwable) {
            }
            return
        }
        val item = viewModel.currentSkuItem() ?: return
        val cost = item.integralSkuRule?.consumeIntegral ?: 0
        val balance = IntegralRepository.getPointDetail()?.item?.surplusIntegral ?: 0
        if (cost > balance) {
            // Not enough coins: the dialog's positive button leads to the coin tasks.
            val builder = DialogFactory.create(this)
            builder.setTitle(R.string.point_detail_insufficient_coins)
            builder.setMessage(R.string.point_detail_insufficient_coins_tips)
            builder.setPositiveButton(R.string.point_detail_insufficient_coins_dialog_pos, DialogClickHandler(14, this))
            builder.setNegativeButton(R.string.point_detail_insufficient_coins_dialog_neg, null)
            builder.show()
            return
        }
        val display = SkuDisplayHelper().apply { this.item = item }
        if (display.isValidCategory()) {
            // A physical item (category 2) also needs the address.
            val intent = Intent(this, FillInformationDialog::class.java)
            intent.putExtra("address", item.category == 2)
            infoDialogLauncher.launch(intent)
        } else {
            showExchangeResult(null)
        }
    }

    /** Asks to confirm the redeem, with the delivery details [info] when the item needs them. */
    fun showExchangeResult(info: ExchangeInfo?) {
        val builder = DialogFactory.create(this)
        builder.setTitle(R.string.point_redeem_dialog_title)
        builder.setMessage(R.string.point_exchange_dialog_notice)
        builder.setPositiveButton(R.string.action_confirm) { _, _ -> redeem(info) }
        builder.setNegativeButton(R.string.action_cancel, null)
        builder.show()
    }

    private fun redeem(info: ExchangeInfo?) {
        val viewModel = viewModel
        viewModel.launchSignIn({
            try {
                viewModel.exchangeIntegralSku(viewModel.skuId, viewModel.mallId, info)
                viewModel.redeemResult.postValue(RequestResult(true))
            } catch (e: ApiException) {
                viewModel.redeemResult.postValue(RequestResult(false, e))
            }
        }, true)
    }
}
