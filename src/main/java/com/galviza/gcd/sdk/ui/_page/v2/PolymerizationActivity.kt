/*
 * Runs the aggregated cashier screen: it loads the payment channels, lets the user pick one, and
 * on pay routes to the matching flow. process() starts queryPolymerCashierPageConfigCmd, which
 * refills the list that the adapter created in initView displays. The adapter's click lambda
 * stores the chosen item in cashierRespItem, which the pay button reads. Bank-transfer and
 * pay-code orders are placed with the payToken and orderNo from ConfigCenter. On success they open
 * their own page and finish this one; a failing reply goes to showErrorDialog.
 */
package com.galviza.gcd.sdk.ui._page.v2

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.jalrevo.lib.ui.button.PpButton
import com.galviza.gcd.sdk.PaymentChannelAdapter
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.HttpV2Api
import com.galviza.gcd.sdk.http.req.PayBankTransferOrderReq
import com.galviza.gcd.sdk.http.req.PayCodeOrderReq
import com.galviza.gcd.sdk.http.resp.CashierResp
import com.galviza.gcd.sdk.http.resp.CommonResult
import com.galviza.gcd.sdk.http.resp.PayResp
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.ui._page.PayByBankTransferPage
import com.galviza.gcd.sdk.ui._page.PayCodePage
import com.galviza.gcd.sdk.ui.base.BaseStyleActivity
import com.galviza.gcd.sdk.util.AmountUtil
import com.galviza.gcd.sdk.util.PageRouteUtil
import com.galviza.gcd.sdk.util.SdkUtils
import com.galviza.gcd.sdk.util.ToastUtils

import app.ui.dialog2.DialogBuilder

import java.util.ArrayList

internal class PolymerizationActivity : BaseStyleActivity() {

    /**
     * Null until initView runs; the ?. call in the channel reply skips the redraw in that case.
     */
    private var polymerizationPaymentAdapter: PaymentChannelAdapter? = null


    /**
     * Handed to the adapter by reference and mutated in place (clear, then addAll) rather than
     * replaced, so the adapter always sees the current channels.
     */
    private val list = ArrayList<CashierResp.CashierRespItem>()
    /**
     * The channel last tapped in the list; it stays null until the user picks one, and while null
     * the pay button does nothing.
     */
    private var cashierRespItem: CashierResp.CashierRespItem? = null


    //银行转汇
    private fun payBankTransferOrder() {
        // Loading is shown before the request and hidden in the fail and success callbacks, not in
        // cancel.
        showLoading()
        val req =
            PayBankTransferOrderReq().apply {
                payToken = ConfigCenter.get().payToken
                orderNo = ConfigCenter.get().orderNo
            }

        HttpV2Api.payBankTransferOrder(req, object : Api.Listener<PayResp> {
            override fun cancel(request: Request<*>?, cancelable: Cancelable) {
                addCancelable(request, cancelable)
            }

            override fun fail(msg: String?) {
                ToastUtils.showLong(msg)
                hideLoading()
            }

            override fun success(resp: PayResp) {
                if (resp.isSuccess) {
                    // The next page gets the order amount from ConfigCenter plus the reply data,
                    // and this screen finishes so Back does not return to the channel list.
                    PayByBankTransferPage.launch(this@PolymerizationActivity,ConfigCenter.get().orderAmount,resp.data)
                    finish()
                } else {
                    showErrorDialog(resp)
                }
                // Runs after either branch, so loading is hidden both after finish() and on the
                // error path.
                hideLoading()
            }
        })
    }


    //付款码
    private fun payCodeOrder() {
        showLoading()

        val req =
            PayCodeOrderReq().apply {
                payToken = ConfigCenter.get().payToken
                orderNo = ConfigCenter.get().orderNo
            }

        HttpV2Api.payCodeOrder(req, object : Api.Listener<PayResp> {
            override fun cancel(request: Request<*>?, cancelable: Cancelable) {
                addCancelable(request, cancelable)
            }

            override fun fail(msg: String?) {
                ToastUtils.showLong(msg)
                hideLoading()
            }

            override fun success(resp: PayResp) {
                if (resp.isSuccess) {
                    // Same pattern as the bank-transfer order: on success, the pay-code page opens
                    // with the amount and reply data, and this activity finishes.
                    PayCodePage.start(this@PolymerizationActivity,ConfigCenter.get().orderAmount,resp.data)
                    finish()
                } else {
                    showErrorDialog(resp)
                }
                hideLoading()
            }
        })
    }

    /**
     * 聚合收银台配置
     */
    private fun queryPolymerCashierPageConfigCmd() {
        showLoading()

        HttpV2Api.queryPolymerCashierPageConfigCmd(object : Api.Listener<CashierResp> {
            override fun cancel(request: Request<*>?, cancelable: Cancelable) {
                addCancelable(request, cancelable)
            }

            override fun fail(msg: String?) {
                ToastUtils.showLong(msg)
                hideLoading()
            }

            override fun success(resp: CashierResp) {
                if (resp.isSuccess) {
                    // The whole channel list is replaced by the reply, so a repeated query does
                    // not duplicate entries.
                    list.clear()
                    list.addAll(resp.data)
                    polymerizationPaymentAdapter?.notifyDataSetChanged()
                } else {
                    showErrorDialog(resp)
                }
                hideLoading()
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.gcd_activity_polymerization
    }

    override fun initView() {

        // Places the status bar over the status_view placeholder and switches it to dark icons.
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.status_view)).statusBarDarkFont(true).init()

        // The ConfigCenter order amount is shown with thousand separators by AmountUtil.
        findViewById<TextView>(R.id.gcd_account).text =
            AmountUtil.getAmountStringWithThousandCharacter(ConfigCenter.get().orderAmount)
        findViewById<TextView>(R.id.gcd_goods_name).text = ConfigCenter.get().getProductInfo()

        // The click lambda casts the tapped item to CashierRespItem; an item of any other type
        // would throw ClassCastException.
        polymerizationPaymentAdapter = PaymentChannelAdapter(list) { t ->
            cashierRespItem = t as CashierResp.CashierRespItem
        }
        findViewById<RecyclerView>(R.id.gcd_recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.gcd_recycler_view).adapter = polymerizationPaymentAdapter

        findViewById<PpButton>(R.id.gcd_pay).setOnClickListener {

            // String?.equals with ignoreCase false is a case-sensitive match that returns false
            // for a null receiver. So with no channel chosen, or with an unlisted type, none of
            // the three branches runs.
            if (cashierRespItem?.paymentType.equals("PALMAY_WALLET", false)) {

                // The stored phone is read only when a V2 access token exists. With no token, or
                // an empty phone, the login page opens with the ConfigCenter phone; otherwise
                // PageRouteUtil.launch(1) is called directly.
                val sAccessTokenV2 = ConfigCenter.get().getAccessTokenV2()
                var sAccessTokenPhone: String? = null
                if (!sAccessTokenV2.isNullOrEmpty()) {
                    sAccessTokenPhone = ConfigCenter.get().getPhone()
                }

                if (sAccessTokenPhone.isNullOrEmpty()) {
                    PageRouteUtil.jumpToLoginPage(SdkUtils.getApp(), 1, ConfigCenter.get().getPhone())
                } else {
                    PageRouteUtil.launch(1)
                }

                // The activity closes on both wallet routes, whether or not login is needed.
                finish()

            } else if (cashierRespItem?.paymentType.equals("BANK_TRANSFER", false)) {
                payBankTransferOrder()
            } else if (cashierRespItem?.paymentType.equals("PALMAY_CODE", false)) {
                payCodeOrder()
            }
        }
    }

    override fun process() {
        super.process()

        // The channel list is requested each time process() runs, after the base class's work.
        queryPolymerCashierPageConfigCmd()
    }

    fun showErrorDialog(resp: CommonResult) {
        getString(R.string.gcd_opps)
        resp.getRespMsg()
        getString(R.string.gcd_str_confirm)
        val navListener = View.OnClickListener { }
        // Closing reports result code 999 with the reply message to ConfigCenter, fires its result
        // listener, then finishes the activity; the confirm button's listener does nothing.
        val closeListener = View.OnClickListener {
            val resultCode = 999
            val resultMsg = resp.getRespMsg()

            ConfigCenter.get().generateResult(resultCode, resultMsg)
            ConfigCenter.get().invokeResultListener()

            finish()
        }

        val builder = DialogBuilder(this)
        builder.title = builder.context.getString(R.string.gcd_opps)
        builder.message = resp.getRespMsg()
        builder.setPositiveButton(R.string.gcd_str_confirm, navListener)
        builder.setNegativeButton(R.string.gcd_str_close, closeListener)
        // notCancelable, together with setCancelable(false) and setCanceledOnTouchOutside(false),
        // keeps Back and outside taps from dismissing the dialog, leaving its two buttons as the
        // only exits.
        builder.notCancelable = true
        builder.gravity = 0
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }
}
