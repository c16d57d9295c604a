/*
 * Runs a cashier screen that loads the payable methods and a price calculation from the server,
 * lets the user choose a method, discount and coupon, previews the charge and then submits the
 * order. init seeds the amounts from ConfigCenter and starts the cashier-info, coupon and
 * user-info requests. CashierInfoListener fills both method lists and the amounts, then
 * PayUi.showPaymentMethods inflates the inline list. Choosing a method goes through
 * PayMethodListHelper.select, which either resets the amounts locally or calls PayData.previewPay;
 * the preview listener stores mCacheKey and the amounts, and PayData.pay needs that key before it
 * submits a normal order. All inner classes read and write the outer m-fields, so each response
 * overwrites state that the others then use.
 */
package com.galviza.gcd.sdk.ui._page.v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrevo.lib.ui.button.PpButton
import com.jalrevo.lib.ui.titlebar.PpTitleBar
import com.galviza.gcd.sdk.ActivityStack
import com.galviza.gcd.sdk.CouponSelectDialog
import com.galviza.gcd.sdk.DividerItemDecoration
import com.galviza.gcd.sdk.FeeDetailDialog
import com.galviza.gcd.sdk.ModelPaymentEarnItem
import com.galviza.gcd.sdk.PaymentMethodAdapter
import com.galviza.gcd.sdk.PaymentMethodDialog
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.SecurityTipDialog
import com.galviza.gcd.sdk.SwitchAccountDialog
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.HttpV2Api
import com.galviza.gcd.sdk.http.req.BaseV2Req
import com.galviza.gcd.sdk.http.req.GetCashierInfoReq
import com.galviza.gcd.sdk.http.req.GetCouponsReq
import com.galviza.gcd.sdk.http.req.PayBankTransferOrderReq
import com.galviza.gcd.sdk.http.req.PayByOrderReq
import com.galviza.gcd.sdk.http.req.PayCodeOrderReq
import com.galviza.gcd.sdk.http.req.PreviewPayInfoV2Req
import com.galviza.gcd.sdk.http.req.StatisticsEvent
import com.galviza.gcd.sdk.http.resp.BankInfo
import com.galviza.gcd.sdk.http.resp.CalcPaymentEarnInfoBean
import com.galviza.gcd.sdk.http.resp.CalcPaymentFeeInfoBean
import com.galviza.gcd.sdk.http.resp.CalcPaymentPromotionBean
import com.galviza.gcd.sdk.http.resp.CommonResult
import com.galviza.gcd.sdk.http.resp.CouponItem
import com.galviza.gcd.sdk.http.resp.GetCashierInfoV2Resp
import com.galviza.gcd.sdk.http.resp.GetCouponsRsp
import com.galviza.gcd.sdk.http.resp.PayByOrderNoResp
import com.galviza.gcd.sdk.http.resp.PayRespDataBean
import com.galviza.gcd.sdk.http.resp.PaymentMethodItem
import com.galviza.gcd.sdk.http.resp.PreviewPayInfoV2Rsp
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.ui._page.ResultPage
import com.galviza.gcd.sdk.ui.base.BaseMultiFlowActivity
import com.galviza.gcd.sdk.ui.base.gone
import com.galviza.gcd.sdk.ui.base.show
import com.galviza.gcd.sdk.ui.base.visible
import com.galviza.gcd.sdk.ui.view.MRecyclerView
import com.galviza.gcd.sdk.ui.view.ModelPaymentEarnLayout
import com.galviza.gcd.sdk.ui.view.ModelPaymentPromotionLayout
import com.galviza.gcd.sdk.util.AmountUtil
import com.galviza.gcd.sdk.util.FontUtil
import com.galviza.gcd.sdk.util.GsonUtil
import com.galviza.gcd.sdk.util.ImageNet
import com.galviza.gcd.sdk.util.PaymentCheck
import com.galviza.gcd.sdk.util.SizeUtils
import com.galviza.gcd.sdk.util.StatisticsUtil
import com.galviza.gcd.sdk.util.StringUtil
import com.galviza.gcd.sdk.util.ToastUtils
import com.galviza.gcd.sdk.util.Argument1Callback
import com.galviza.gcd.sdk.ui.view.paymethod.PaymentItemView
import app.ui.dialog2.DialogBuilder

class PayV2Page : BaseMultiFlowActivity() {
    /**
     * Server-issued calculation key, taken from the cashier-info calculation or a successful
     * preview. It is cleared when a preview fails and when a pay-code or bank-transfer method is
     * picked. pay() checks whether it is empty to decide between previewing first and submitting.
     */
    private var mCacheKey: String? = null
    /**
     * Amount the user is charged. It starts at the config order amount and is replaced by each
     * calculation. It is shown in the title, passed to the verify and result pages, and compared
     * with availableBalance.
     */
    var mPayAmount: Long = 0L
    /**
     * Undiscounted order amount that every preview request is built from; select resets it from
     * ConfigCenter for pay-code and bank-transfer methods.
     */
    private var mOrderAmount: Long = 0L
    /**
     * Pre-discount total; updateAmount shows it struck through only while mDiscountAmount is above
     * zero.
     */
    private var mTotalAmount: Long = 0L
    private var mDiscountAmount: Long = 0L
    /**
     * Full method list shown by the "All" dialog: every server method except those flagged
     * needSign, plus any card added through the add-bank screen.
     */
    private var mPayMethodList: MutableList<PaymentMethodItem> = mutableListOf()
    /**
     * Short inline list. select inserts a newly chosen method at its front and trims the tail back
     * to mMaxPaymentMethodSize.
     */
    private var mPreviewPayMethodList: MutableList<PaymentMethodItem> = mutableListOf()
    /**
     * Cap for the inline list: the number of showInPreview methods, but never below 2. For
     * example, 3 preview methods give 3 and 1 preview method gives 2.
     */
    private var mMaxPaymentMethodSize: Int = 2
    /**
     * Method that pay() and previewPay act on; a null value keeps the pay button disabled.
     */
    private var mSelectedPayMethod: PaymentMethodItem? = null
    /**
     * Stays null until a coupon response brings a non-empty list; showCouponDialog does nothing
     * while it is null or empty.
     */
    private var mCoupons: MutableList<CouponItem>? = null
    /**
     * Coupon sent with preview and pay requests; updatePromotion drops it whenever the server
     * reports that no coupon was applied.
     */
    private var mSelectedCoupon: CouponItem? = null
    /**
     * Created on the first showPaymentMethods call; onActivityResult only inserts a newly added
     * card while this is set.
     */
    private var mMethodAvailable: PayMethodAvailable? = null
    /**
     * Lazy inner-class helpers share the activity's fields; mUI holds view updates, mData holds
     * requests and mW holds navigation.
     */
    val mUI: PayUi by lazy { PayUi() }
    val mData: PayData by lazy { PayData() }
    private val mW: PayWindow by lazy { PayWindow() }

    /**
     * Looked up in initView and written by updateAmount; the safe calls let updates that run
     * before the lookup do nothing.
     */
    private var mAmountTx: TextView? = null
    private var mDiscountTx: TextView? = null

    companion object {
        /**
         * Value of the "ACTION" int extra that onNewIntent treats as an account switch.
         */
        private const val ACTION_CHANGE_ACCOUNT = 1
        private const val ACTION_SET_PIN = 2
        /**
         * loadingDialog modes: NORMAL uses the base class's loading view, and PAY uses the
         * blocking SecurityTipDialog plus the pay button's spinner.
         */
        private const val LOADING_MODE_NORMAL = 0
        private const val LOADING_MODE_PAY = 1
        /**
         * Request code for the add-bank screen; onActivityResult only accepts results that carry
         * this code and RESULT_OK.
         */
        private const val REQUEST_CODE_ADD_BANK = 100
    }

    override fun container(): ViewGroup {
        return findViewById(R.id.gcd_content)
    }

    override fun layoutId() = R.layout.gcd_pay_page_v2_layout

    override fun extras() {
    }

    /**
     * Seeds both amounts from the config order amount so the screen and the first preview have a
     * value before any response. It then builds the views and starts the three requests; each
     * listener updates shared fields when it returns.
     */
    override fun init() {
        super.init()

        mPayAmount = ConfigCenter.get().orderAmount
        mOrderAmount = ConfigCenter.get().orderAmount

        mUI.initViews()
        mUI.initPromotion()

        mData.getCashierInfo()
        mData.getCoupons()

        mData.queryUserInfo()
    }

    /**
     * Logs the page-visit event and caches the two amount labels used by updateAmount.
     */
    override fun initView() {
        StatisticsUtil.get().logEvent(
            StatisticsEvent("PayWithWalletCashierPageVisit")
                .add(
                    "pageName",
                    "PayWithWalletCashierPage(SDK)"
                )
                .add(
                    "pagePath",
                    "ExternalCashierEntersJalreVoCashier"
                )
        )
        mDiscountTx = findViewById(R.id.gcd_discount_tx)
        mAmountTx = findViewById(R.id.gcd_original_amount)
    }

    /**
     * Sends a click event with the same page name and path as the visit event, plus the element
     * name given by the caller.
     */
    private fun logClickEvent(elementName: String) {
        StatisticsUtil.get().logEvent(
            StatisticsEvent("PayWithWalletCashierPageElementClick")
                .add(
                    "pageName",
                    "PayWithWalletCashierPage(SDK)"
                )
                .add(
                    "pagePath",
                    "ExternalCashierEntersJalreVoCashier"
                )
                .add("elementName", elementName)
        )
    }

    /**
     * Maps the method to a report label by testing the checks in the order written, so a bean that
     * matches several checks gets the earliest label. If no check matches, the event is still sent
     * with a null payMethod value.
     */
    private fun logClickPayMethodEvent(payMethod: PaymentMethodItem?) {
        if (payMethod == null) {
            return
        }
        var methodName: String? = null
        if (PaymentCheck.Judgement.isPayCodeBean(payMethod)) {
            methodName = "Pay Code"
        } else if (PaymentCheck.Judgement.isJalreVoBean(payMethod)) {
            methodName = "JalreVo Balance"
        } else if (PaymentCheck.Judgement.isCashBoxBean(payMethod)) {
            methodName = "Cash Box"
        } else if (PaymentCheck.Judgement.isOKCardBean(payMethod)) {
            methodName = "Flexi Credit"
        } else if (PaymentCheck.Judgement.isPayByBankTransferBean(payMethod)) {
            methodName = "Bank Transfer"
        } else if (PaymentCheck.Judgement.isBankCardBean(payMethod)) {
            methodName = "Bank Card"
        } else if (PaymentCheck.Judgement.isBankAccountBean(payMethod)) {
            methodName = "Bank account"
        }
        StatisticsUtil.get().logEvent(
            StatisticsEvent("PayWithWalletCashierPageElementClick")
                .add(
                    "pageName",
                    "PayWithWalletCashierPage(SDK)"
                )
                .add(
                    "pagePath",
                    "ExternalCashierEntersJalreVoCashier"
                )
                .add(
                    "payMethod",
                    methodName
                )
        )
    }

    /**
     * An account switch clears both lists and the selection and then re-fetches cashier info and
     * coupons. mCacheKey and mSelectedCoupon are kept, and the cashier response replaces mCacheKey
     * only when it carries a calculation.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val action = intent.getIntExtra("ACTION", 0)
        if (action == ACTION_CHANGE_ACCOUNT) {
            mPayMethodList.clear()
            mPreviewPayMethodList.clear()
            mSelectedPayMethod = null
            mData.getCashierInfo()
            mData.getCoupons()
        }
    }

    /**
     * Turns the BankInfo JSON that the add-bank screen returns under "BEAN" into an enabled
     * PaymentMethodItem. The method returns without a change if the JSON does not parse to a bean.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_ADD_BANK && resultCode == Activity.RESULT_OK) {
            val json = data?.getStringExtra("BEAN")
            val bankInfo = GsonUtil.fromJson(json, BankInfo::class.java) ?: return
            val bean = PaymentMethodItem()
            bean.bankCode = bankInfo.bankCode
            bean.bankUrl = bankInfo.bankUrl
            bean.bankName = bankInfo.bankName
            bean.cvv = bankInfo.cvv
            bean.bankAccountNo = bankInfo.bankAccountNo
            bean.expiryMonth = bankInfo.expiryMonth
            bean.expiryYear = bankInfo.expiryYear
            bean.senderAccountType = "5"
            bean.enable = true
            bean.cardNo = bankInfo.cardNo
            bean.cardPin = bankInfo.cardPin

            // The new card goes to the front of both lists before select runs, so select finds it
            // already in the preview list and does not trim. The inline list can therefore hold
            // one more item than mMaxPaymentMethodSize.
            mMethodAvailable?.let { methodAvailable ->
                mPayMethodList.add(0, bean)
                mPreviewPayMethodList.add(0, bean)
                methodAvailable.adapter?.updateItems(mPreviewPayMethodList, false)
                // select makes the card the current method and previews it, unless PaymentCheck
                // classes it as pay code or bank transfer.
                methodAvailable.listHelper.select(bean)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    inner class PayUi {
        /**
         * Created on the first PAY-mode call and reused after that; it is not cancelable, so the
         * user cannot dismiss it during submission.
         */
        var loadingDialog: SecurityTipDialog? = null

        /**
         * Every call that ends loading, in either mode, goes on to updatePayButton. Listeners that
         * later change the button themselves must do so after calling this.
         */
        fun loadingDialog(loading: Boolean, type: Int) {
            if (type == LOADING_MODE_PAY) {
                if (loading) {
                    if (loadingDialog == null) {
                        loadingDialog = SecurityTipDialog(this@PayV2Page)
                        loadingDialog?.setCancelable(false)
                    }
                    loadingDialog?.show()
                    // The button spinner is turned on and off together with the blocking dialog.
                    val confirmBtn = findViewById<PpButton>(R.id.gcd_pay)
                    confirmBtn?.setLoading(true)
                } else {
                    loadingDialog?.dismiss()
                    val confirmBtn = findViewById<PpButton>(R.id.gcd_pay)
                    confirmBtn?.setLoading(false)
                }
            } else {
                if (loading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
            // The pay button state is only refreshed once loading has finished
            if (!loading) {
                updatePayButton()
            }
        }

        /**
         * Wires the title bar, product line, account switcher, amount title and pay button; init
         * runs it before any request is sent.
         */
        fun initViews() {
            setStatusBarColor(ContextCompat.getColor(this@PayV2Page, R.color.gcd_page_bg_color))

            val titleBar = findViewById<PpTitleBar>(R.id.gcd_title_bar)
            titleBar?.setBackButtonClickListener {
                this@PayV2Page.onBackPressed()
            }

            val product = ConfigCenter.get().productInfo
            // The product line is hidden when productInfo is null or empty, and shown with that
            // text otherwise.
            if (TextUtils.isEmpty(product)) {
                val productTx = findViewById<TextView>(R.id.gcd_product)
                if (productTx != null) {
                    productTx.gone()
                }
            } else {
                val productTx = findViewById<TextView>(R.id.gcd_product)
                if (productTx != null) {
                    productTx.visible()
                }
                val productTv = findViewById<TextView>(R.id.gcd_product)
                if (productTv != null) {
                    productTv.text = product
                }
            }

            val tm = findViewById<PpTitleBar>(R.id.gcd_title_bar)
            // The account dialog is shown first and then filled with the nickname, the formatted
            // phone (country code stripped) and a circular avatar that falls back to the default
            // drawable.
            tm?.setRightTextViewClickListener {
                logClickEvent("ChangeAccount")
                val productName = ConfigCenter.get().productName
                val dialog = SwitchAccountDialog(this@PayV2Page, productName)
                dialog.show()
                val phone = ConfigCenter.get().phone
                val nickname = ConfigCenter.get().nickname
                val headIconUrl = ConfigCenter.get().headIconUrl
                dialog.findViewById<TextView>(R.id.gcd_name).text = nickname
                dialog.findViewById<TextView>(R.id.gcd_phone).text =
                    StringUtil.getFormatPhone(StringUtil.getPhoneWithoutCode(phone), true)
                val imageNet = ImageNet.getInstance().load(headIconUrl).circle().DEFAULT(R.drawable.gcd_avator)
                imageNet.into(dialog.findViewById<ImageView>(R.id.gcd_avatar))
            }
            // Replaces the label's paint flags with strike-through only; updateAmount later ORs
            // the same flag in again.
            mDiscountTx?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
            val amount = findViewById<TextView>(R.id.gcd_title_amount)
            // Shows the raw config order amount until a calculation triggers updateAmount.
            amount?.text = AmountUtil.getFormatAmountWithCurrency(ConfigCenter.get().orderAmount)
            FontUtil.setTextViewFont(
                findViewById(R.id.gcd_title_amount),
                "fonts/JalreVoNum-Bold.ttf"
            )
            val payButton = findViewById<PpButton>(R.id.gcd_pay)
            // The click goes straight to pay(); the only gate is whether the button is enabled.
            payButton.setOnClickListener {
                logClickEvent("ConfirmToPay")
                mData.pay()
            }
        }

        /**
         * Builds the promotion rows and wires the discount toggle and the coupon picker. It also
         * runs again after a payment that needs no verification.
         */
        fun initPromotion() {
            val promotionLayout = findViewById<ModelPaymentPromotionLayout>(R.id.gcd_promotion_module)
            promotionLayout?.addPromotionItems()

            val promotionLayout2 = findViewById<ModelPaymentPromotionLayout>(R.id.gcd_promotion_module)
            promotionLayout2?.discountPromotionItem?.setPromotionListener {
                discountToggle(promotionLayout2)
            }

            promotionLayout2?.couponPromotionItem?.setPromotionListener {
                showCouponDialog()
            }
        }

        /**
         * Offers Continue, which has no handler, and Leave, which finishes every activity in
         * ActivityStack. It is not cancelable by back or by an outside touch.
         */
        fun showLeaveDialog() {
            val context = this@PayV2Page
            val message = context.getString(R.string.gcd_str_continue_to_earn_rewards)
            val builder = DialogBuilder(context)
            builder.title = builder.context.getString(R.string.gcd_str_transaction_not_yet_completed)
            builder.message = message
            builder.setPositiveButton(R.string.gcd_str_continue, null)
            builder.setNegativeButton(R.string.gcd_str_leave) {
                ActivityStack.getInstance().finishAll()
            }
            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }

        /**
         * Returns without a change while the button's state is 1 or 2. Otherwise the button is
         * enabled exactly when a method is selected; balance limits are applied separately by the
         * preview listener.
         */
        fun updatePayButton() {
            if (findViewById<PpButton>(R.id.gcd_pay)?.state == 2) {
                return
            }
            if (findViewById<PpButton>(R.id.gcd_pay)?.state == 1) {
                return
            }
            findViewById<PpButton>(R.id.gcd_pay)?.isEnabled = mSelectedPayMethod != null
        }

        /**
         * The first call inflates the ViewStub, which can only happen once. Later calls only push
         * the current inline list to the adapter.
         */
        fun showPaymentMethods() {
            if (mMethodAvailable == null) {
                mMethodAvailable = PayMethodAvailable()
                mMethodAvailable?.inflateLayout()
            } else {
                mMethodAvailable?.listHelper
                    ?.refresh()
            }
        }

        /**
         * Opens the picker with the current coupon preselected. The chosen coupon becomes
         * mSelectedCoupon, the layout marks the coupon as used only if it has a couponId, and the
         * current method is previewed again; previewPay returns if no method is selected.
         */
        fun showCouponDialog() {
            if (mCoupons.isNullOrEmpty()) {
                return
            }
            val dialog = CouponSelectDialog(this@PayV2Page)
            mSelectedCoupon?.let {
                dialog.selectedCouponId = it.couponId
            }
            dialog.coupons.clear()
            dialog.coupons.addAll(mCoupons ?: mutableListOf())
            dialog.adapter?.notifyDataSetChanged()
            dialog.show()
            dialog.callback = Argument1Callback { coupon ->
                mSelectedCoupon = coupon
                findViewById<ModelPaymentPromotionLayout>(R.id.gcd_promotion_module)?.let {
                    ModelPaymentPromotionLayout.bindPromotionDefaults(it, usedDiscount = it.usedDiscount, usedCoupon = mSelectedCoupon?.couponId != null)
                }
                mData.previewPay(mSelectedPayMethod)
            }
        }

        /**
         * Flips the layout's discount flag and keeps its coupon flag, then previews again.
         * previewPay reads these flags from the layout, so the binding must happen first.
         */
        fun discountToggle(promotionLayout: ModelPaymentPromotionLayout) {
            val useDiscount = promotionLayout.usedDiscount ?: false
            ModelPaymentPromotionLayout.bindPromotionDefaults(promotionLayout, usedDiscount = !useDiscount, usedCoupon = promotionLayout.usedCoupon)

            // Preview pay
            mSelectedPayMethod?.let {
                mData.previewPay(it)
            }
        }

        /**
         * For example, with total 10000, discount 1500 and pay 8500, the struck-through label
         * shows 10000, the original-amount label shows mOrderAmount, and the title shows 8500.
         * When isTier0 is set, the title shows mOrderAmount instead. With no discount the
         * struck-through label is hidden.
         */
        fun updateAmount() {
            if (mDiscountAmount > 0) {
                mDiscountTx?.let {
                    it.visible()
                }
                mDiscountTx?.text = AmountUtil.getAmountWithCurrency(mTotalAmount)
                mDiscountTx?.let {
                    it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else {
                mDiscountTx?.let {
                    it.gone()
                }
            }
            findViewById<View>(R.id.gcd_amount_module)?.let {
                it.visible()
            }
            mAmountTx?.text = AmountUtil.getAmountWithCurrency(mOrderAmount)

            val amount = if (ConfigCenter.get().isTier0) mOrderAmount else mPayAmount
            findViewById<TextView>(R.id.gcd_title_amount)?.text = AmountUtil.getFormatAmountWithCurrency(amount)
        }

        /**
         * Merchant fee is fee plus vat, and platform fee is platformFee plus platformVat, with
         * nulls counted as 0. For example, fee 100, vat 15 and platform fee 50 show 115 as the fee
         * and 165 as the struck-through original. A null bean gives all zeros and hides the row.
         */
        fun updateFeeInfo(payFeeInfoBean: CalcPaymentFeeInfoBean?) {
            val fee = payFeeInfoBean?.fee ?: 0L
            val vat = payFeeInfoBean?.vat ?: 0L
            val merFee = fee + vat

            val platformFee = payFeeInfoBean?.platformFee ?: 0L
            val platformVat = payFeeInfoBean?.platformVat ?: 0L
            val platFee = platformFee + platformVat

            val itemLayout = findViewById<ConstraintLayout>(R.id.gcd_fee_item)
            itemLayout?.let {
                it.visibility = if ((merFee + platFee) > 0) View.VISIBLE else View.GONE
            }
            val feeTx = findViewById<TextView>(R.id.gcd_fee)
            feeTx?.text = AmountUtil.getAmountWithCurrency(merFee)

            if (platFee > 0) {
                findViewById<TextView>(R.id.gcd_ori_fee)?.let {
                    it.visible()
                }
                findViewById<TextView>(R.id.gcd_ori_fee)?.text = AmountUtil.getAmountWithCurrency(
                    merFee + platFee
                )
            } else {
                findViewById<TextView>(R.id.gcd_ori_fee)?.let {
                    it.gone()
                }
            }

            // The tips icon is hidden first, so it reappears only when this calculation has
            // feeDetail.
            findViewById<ImageView>(R.id.gcd_fee_tips)?.gone()
            payFeeInfoBean?.feeDetail?.let { detailInfoBean ->
                findViewById<ImageView>(R.id.gcd_fee_tips)?.let {
                    it.visible()
                }
                // The dialog is shown before its adapter is filled. A null or empty detail leaves
                // an empty list, and a null totalAmount is shown as 0.
                val action = View.OnClickListener {
                    val dialog = FeeDetailDialog(this@PayV2Page)
                    dialog.show()
                    dialog.feeAdapter.let { feeAdapter ->
                        val detail = detailInfoBean.detail
                        feeAdapter.feeItems.clear()
                        if (!detail.isNullOrEmpty()) {
                            feeAdapter.feeItems.addAll(detail)
                        }
                        feeAdapter.notifyDataSetChanged()
                    }
                    dialog.findViewById<TextView>(R.id.tvAmount).text =
                        AmountUtil.getAmountWithCurrency(detailInfoBean.totalAmount ?: 0L)
                }
                val tips = findViewById<ImageView>(R.id.gcd_fee_tips)
                tips?.setOnClickListener(action)
            }
        }

        /**
         * Shows the server message. Confirm has an empty handler. Close reports result code 999
         * with the message to the result listener and then finishes this page.
         */
        fun showPayFailDialog(rspV2: CommonResult) {
            val context = this@PayV2Page
            val builder = DialogBuilder(context)
            builder.title = builder.context.getString(R.string.gcd_opps)
            builder.message = rspV2.respMsg
            builder.setPositiveButton(R.string.gcd_str_confirm) {
            }
            builder.setNegativeButton(R.string.gcd_str_close) {
                ConfigCenter.get().generateResult(999, rspV2.respMsg)
                ConfigCenter.get().invokeResultListener()
                finish()
            }
            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }

        /**
         * A null bean hides the promotion module and returns, which is how the pay-code and
         * bank-transfer paths clear it. Otherwise the first DISCOUNT item and the first COUPON
         * item (matched without regard to case) set the row values, and any field they lack keeps
         * an empty or false default.
         */
        fun updatePromotion(promotionBean: CalcPaymentPromotionBean?) {

            val hasPromotion: Boolean

            if (promotionBean != null) {

                findViewById<ModelPaymentPromotionLayout>(R.id.gcd_promotion_module).show(true)

                hasPromotion = true

            } else {

                hasPromotion = false

            }

            if (!hasPromotion) {

                findViewById<ModelPaymentPromotionLayout>(R.id.gcd_promotion_module).show(false)

                return

            }

            if (promotionBean != null) {

                val tips = promotionBean.promotionTips

                if (tips != null) {

                    val promotionLayout = findViewById<ModelPaymentPromotionLayout>(R.id.gcd_promotion_module)

                    val promotionItems = promotionBean.promotionItemList

                    val size = promotionItems?.size ?: 0

                    // findCachedView returns View, so the nullable casts let missing rows be
                    // skipped.
                    val tv = promotionLayout.findCachedView(R.id.tv_item_key) as TextView?

                    tv?.text = tips

                    val ll = promotionLayout.findCachedView(R.id.ll_promotion_tips_layout) as LinearLayout?

                    ll?.visibility = if (!tips.isEmpty() && size >= 2) View.VISIBLE else View.GONE

                }

            }

            // Each branch below assigns all five discount values, either from the item or as empty
            // and false defaults.
            var discountUsed: Boolean

            var discountAmtStr: String

            var discountAmount: Long

            var discountShow: Boolean

            var discountTipStr: String

            var couponShow: Boolean = false

            var couponTipStr: String = ""

            if (promotionBean != null) {
                val promotions = promotionBean.promotionItemList

                if (promotions != null) {
                    val discountItem = promotions.find {
                        "DISCOUNT".equals(it.promotionType, ignoreCase = true)
                    }
                    if (discountItem != null) {
                        discountUsed = discountItem.isUsed ?: false
                        discountAmount = discountItem.promotionAmount ?: 0L
                        // A null promotionAmount is formatted as 0. The amount text is the
                        // formatted value with a "-" prefix, and the tip is the same value
                        // followed by " available".
                        discountAmtStr = "-" + AmountUtil.getAmountWithCurrency(discountItem.promotionAmount ?: 0L)
                        discountShow = discountItem.isShow ?: false
                        discountTipStr = AmountUtil.getAmountWithCurrency(discountItem.promotionAmount ?: 0L) + " available"
                    } else {
                        discountAmtStr = ""
                        discountAmount = 0L
                        discountUsed = false
                        discountShow = false
                        discountTipStr = ""
                    }
                } else {
                    discountAmtStr = ""
                    discountAmount = 0L
                    discountUsed = false
                    discountShow = false
                    discountTipStr = ""
                }
            } else {
                discountAmtStr = ""
                discountAmount = 0L
                discountUsed = false
                discountShow = false
                discountTipStr = ""
            }

            // The bean is non-null here because of the early return, but its item list may still
            // be null.
            val promotions = promotionBean?.promotionItemList

            var couponUsed: Boolean
            var couponAmtStr: String
            var totals: Int = 0
            if (promotions != null) {
                val couponItem = promotions.find {
                    "COUPON".equals(it.promotionType, ignoreCase = true)
                }
                if (couponItem != null) {
                    val ctx: Context = this@PayV2Page
                    // couponShow and couponTipStr keep their false and empty defaults when there
                    // is no COUPON item; totals falls back to 0 when availableCoupon is null.
                    couponUsed = couponItem.isUsed ?: false
                    totals = couponItem.availableCoupon ?: 0
                    couponAmtStr = "-" + AmountUtil.getAmountWithCurrency(couponItem.promotionAmount ?: 0L)
                    couponShow = couponItem.isShow ?: false
                    couponTipStr = ctx.getString(R.string.gcd_x_max_available, AmountUtil.getAmountWithCurrency(couponItem.promotionAmount ?: 0L))
                } else {
                    couponAmtStr = ""
                    couponUsed = false
                }
            } else {
                couponAmtStr = ""
                couponUsed = false
            }

            // When the server did not apply a coupon, the local choice is dropped so that later
            // preview and pay requests do not send it.
            if (!couponUsed) {
                mSelectedCoupon = null
            }

            val promotionLayout = findViewById<ModelPaymentPromotionLayout>(R.id.gcd_promotion_module)
            promotionLayout.couponPromotionItem.withPromotionValue(couponTipStr, true)
            promotionLayout.discountPromotionItem
                ?.withPromotionValue(discountTipStr, true)
            // Passes the discount state and the coupon state to the layout as two maps, with null
            // as the first argument.
            promotionLayout.bindPromotionData(
                null, hashMapOf(
                    "DATA_PROMOTION_USED" to discountUsed,
                    "DATA_PROMOTION_SHOW" to discountShow,
                    "DATA_DISCOUNT_PROMOTION_AMOUNT" to discountAmount,
                    "DATA_DISCOUNT_PROMOTION_AMOUNT_STR" to discountAmtStr
                ),
                hashMapOf(
                    "DATA_PROMOTION_USED" to couponUsed,
                    "DATA_PROMOTION_SHOW" to couponShow,
                    "DATA_COUPON_PROMOTION_AMOUNT_STR" to couponAmtStr,
                    "DATA_COUPON_NUMBER_VALUE" to totals
                )
            )
        }

        /**
         * Hides the earn section for a null bean or an empty item list. Otherwise each item
         * becomes a ModelPaymentEarnItem of showName and showValue in list order, and a null
         * earnTips is shown as an empty tip.
         */
        fun updateEarnInfo(bean: CalcPaymentEarnInfoBean?) {
            if (bean == null || bean.earnItemList.isNullOrEmpty()) {
                val earnLayout = findViewById<ModelPaymentEarnLayout>(R.id.gcd_payment_earn_layout)
                earnLayout?.let {
                    it.gone()
                }
                return
            } else {
                val earnLayout = findViewById<ModelPaymentEarnLayout>(R.id.gcd_payment_earn_layout)
                earnLayout?.let {
                    it.visible()
                }
            }
            val list = ArrayList<ModelPaymentEarnItem>()
            bean.earnItemList?.forEach { earnBean ->
                list.add(ModelPaymentEarnItem(earnBean.showName, earnBean.showValue))
            }
            val earnLayout =
                findViewById<ModelPaymentEarnLayout>(R.id.gcd_payment_earn_layout)
            earnLayout?.setEarnInfoTips(bean.earnTips ?: "")
            earnLayout?.setEarnInfoList(list)
        }
    }

    inner class PayWindow {

        /**
         * Sends the pay response JSON, the current mPayAmount and the method JSON to the verify
         * page as extras.
         */
        fun toPaymentVerify(beanJson: String, payMethodJson: String) {
            val intent = Intent(this@PayV2Page, PaymentVerifyPage::class.java)
            intent.putExtra("BEAN", beanJson)
            intent.putExtra("PAYAMOUNT", mPayAmount)
            intent.putExtra("PAY_METHOD_ITEM", payMethodJson)
            startActivity(intent)
        }

        /**
         * Changes the bean in place. For example, a payAmount of 0 with mPayAmount 8500 opens the
         * result page with 8500.
         */
        fun toPayResult(bean: PayRespDataBean) {
            if (bean.payAmount <= 0) {
                bean.payAmount = mPayAmount
            }
            ResultPage.start(this@PayV2Page, bean)
        }
    }

    /**
     * Holds the inline list's adapter and helper; showPaymentMethods creates one instance. Back
     * presses while it is active show the leave dialog, and its loading hooks do nothing.
     */
    inner class PayMethodAvailable : Common() {
        internal var adapter: PaymentMethodAdapter? = null
        val listHelper = PayMethodListHelper()

        override fun backPressed() {
            mUI.showLeaveDialog()
        }

        override fun startLoading() {
        }

        override fun stopLoading() {
        }

        /**
         * Inflates the payment-method ViewStub, which fails if called a second time; the null
         * check in showPaymentMethods keeps it to one call.
         */
        fun inflateLayout(): View {
            val methodStub = findViewById<ViewStub>(R.id.gcd_payment_method_stub)
            val methodLayout = methodStub.inflate()

            adapter = PaymentMethodAdapter(this@PayV2Page)
            // Clicks with a null position are ignored, and a failed lookup in the adapter's items
            // (such as an index out of range) is caught and ignored.
            adapter?.itemClickListener = PaymentItemView.OnPiItemClickListener { position ->
                if (position != null) {
                    adapter?.let { methodAdapter ->
                        var item: PaymentMethodItem? = null
                        try {
                            item = methodAdapter.items[position]
                        } catch (e: Exception) {
                        }
                        if (item != null) {
                            logClickPayMethodEvent(item)
                            listHelper.select(item)
                        }
                    }
                }
            }
            // The highlight is seeded before the items are set, so a default method from cashier
            // info appears selected at once.
            adapter?.selectedItem = mSelectedPayMethod
            adapter?.updateItems(mPreviewPayMethodList, false)
            (findViewById<MRecyclerView>(R.id.gcd_payment_list)).show(
                mPreviewPayMethodList.size > 0)
            // "All" opens a dialog over the full mPayMethodList. Its choice is routed through
            // select, like an inline click.
            methodLayout.findViewById<View>(R.id.tvAll).setOnClickListener { _ ->
                logClickEvent("All")
                val dialog = PaymentMethodDialog(this@PayV2Page)
                dialog.selectedItem = mSelectedPayMethod
                dialog.items.clear()
                dialog.items.addAll(mPayMethodList)
                dialog.adapter?.let { dialogAdapter ->
                    dialogAdapter.selectedItem = dialog.selectedItem
                    dialogAdapter.updateItems(dialog.items, false)
                }
                dialog.show()
                dialog.onSelected = Argument1Callback { item ->
                    mMethodAvailable?.listHelper?.select(item)
                }
            }
            listHelper.setupList()
            return methodLayout
        }

        inner class PayMethodListHelper {

            /**
             * Attaches the adapter and a vertical layout manager, and adds a divider with 16dp
             * insets on both sides and no line after the last item.
             */
            fun setupList() {
                findViewById<RecyclerView>(R.id.gcd_payment_list)?.adapter = adapter
                findViewById<RecyclerView>(R.id.gcd_payment_list)?.layoutManager = LinearLayoutManager(this@PayV2Page, RecyclerView.VERTICAL, false)

                val itemDecoration = DividerItemDecoration(
                    ContextCompat.getColor(this@PayV2Page, com.welnorix.geniex.R.color.ppColorDividerLine),
                    RecyclerView.VERTICAL,
                    SizeUtils.dp2px(16.0f),
                    SizeUtils.dp2px(16.0f)
                ).apply {
                    this.includeLast = false
                }
                (findViewById<MRecyclerView>(R.id.gcd_payment_list)).addItemDecoration(itemDecoration)
            }

            /**
             * Pushes the inline list to the adapter and hides the list when it is empty.
             */
            fun refresh() {
                adapter?.updateItems(mPreviewPayMethodList, false)
                (findViewById<MRecyclerView>(R.id.gcd_payment_list)).show(
                    mPreviewPayMethodList.size > 0)
            }

            /**
             * A method equal to the current one does nothing. The add-bank entry opens the add
             * screen, and its result comes back through onActivityResult. Any other method is
             * highlighted, added to the inline list if absent, and either reset locally or
             * previewed.
             */
            fun select(payMethod: PaymentMethodItem?) {
                if (PaymentCheck.Judgement.isEq(mSelectedPayMethod, payMethod)) {
                    return
                }

                if (PaymentCheck.Judgement.isAddBankCardBean(payMethod)) {
                    startActivityForResult(
                        Intent(this@PayV2Page, AddNewBankCardOrAccountActivity::class.java),
                        REQUEST_CODE_ADD_BANK
                    )
                    return
                }

                // Selected
                if (payMethod == null || !PaymentCheck.Judgement.isAddBankCardBean(payMethod) && payMethod.enable) {
                    mSelectedPayMethod = payMethod
                }
                adapter?.selectedItem = payMethod

                val preview = mPreviewPayMethodList.find {
                    PaymentCheck.Judgement.isEq(payMethod, it)
                }
                // For example, with a cap of 2 and the inline list [A, B], choosing C from "All"
                // gives [C, A].
                if (preview == null) {
                    mPreviewPayMethodList.add(0, payMethod!!)
                    if (mPreviewPayMethodList.size > mMaxPaymentMethodSize) {
                        mPreviewPayMethodList.removeLast()
                    }
                }

                refresh()

                // Pay code and bank transfer are submitted by their own branches in pay() with no
                // calculation. Their amounts fall back to the plain order amount, and the fee,
                // promotion and earn sections are cleared by passing null.
                if (PaymentCheck.Judgement.isPayCodeBean(payMethod)) {
                    mCacheKey = null
                    mOrderAmount = ConfigCenter.get().orderAmount
                    mPayAmount = mOrderAmount
                    mDiscountAmount = 0L
                    mTotalAmount = mOrderAmount
                    mUI.updateAmount()
                    mUI.updateFeeInfo(null)
                    mUI.updatePromotion(null)
                    mUI.updateEarnInfo(null)
                } else if (PaymentCheck.Judgement.isPayByBankTransferBean(payMethod)) {
                    mCacheKey = null
                    mOrderAmount = ConfigCenter.get().orderAmount
                    mPayAmount = mOrderAmount
                    mDiscountAmount = 0L
                    mTotalAmount = mOrderAmount
                    mUI.updateAmount()
                    mUI.updateFeeInfo(null)
                    mUI.updatePromotion(null)
                    mUI.updateEarnInfo(null)
                } else {
                    mData.previewPay(payMethod)
                }
                // Runs after the amounts are reset, or after the preview request starts, so the
                // button reflects the new selection.
                mUI.updatePayButton()
            }
        }
    }

    /**
     * Each request has its own named listener class. Every listener registers its cancelable with
     * the page through addCancelable.
     */
    inner class PayData {
        /**
         * Shows NORMAL loading, which CashierInfoListener hides on both success and failure.
         */
        fun getCashierInfo() {
            val req = GetCashierInfoReq()
            req.orderNo = ConfigCenter.get().orderNo
            req.transType = "24"
            req.orderAmount = ConfigCenter.get().orderAmount
            req.payToken = ConfigCenter.get().payToken
            req.isUseCoupon = true
            mUI.loadingDialog(true, LOADING_MODE_NORMAL)
            HttpV2Api.getCashierInfo(req, CashierInfoListener(this@PayV2Page))
        }

        inner class CashierInfoListener(val page: PayV2Page) : Api.Listener<GetCashierInfoV2Resp> {
            override fun fail(msg: String?) {
                mUI.loadingDialog(false, LOADING_MODE_NORMAL)
                ToastUtils.showLong(msg)
            }

            /**
             * The default method is the first item with defaultMethodFlag in the unfiltered server
             * list; if there is none, the previous selection stays. Both lists are then rebuilt
             * from scratch.
             */
            override fun success(resp: GetCashierInfoV2Resp) {
                mUI.loadingDialog(false, LOADING_MODE_NORMAL)
                if (resp.isSuccess) {
                    resp.paymentMethodList.find {
                        it.defaultMethodFlag
                    }?.let {
                        mSelectedPayMethod = it
                    }
                    findViewById<PpButton>(R.id.gcd_pay)?.let {
                        it.isEnabled = (mSelectedPayMethod != null)
                    }
                    mPayMethodList.clear()
                    mPreviewPayMethodList.clear()

                    val paymentMethodList = resp.paymentMethodList.filter {
                        !it.needSign
                    }
                    val filterBankList = mutableListOf<PaymentMethodItem>()
                    val paymentMethodList2 = paymentMethodList.filter {
                        it.showInPreview
                    }

                    // Follows the cap rule on the field, for example 4 preview methods give a cap
                    // of 4.
                    mMaxPaymentMethodSize = if (paymentMethodList2.size >= 2) paymentMethodList2.size else 2

                    mPayMethodList.addAll(paymentMethodList)
                    mPayMethodList.addAll(filterBankList)

                    mPreviewPayMethodList.addAll(paymentMethodList2)
                    mPreviewPayMethodList.addAll(filterBankList)

                    // The calculation is optional. Without it, the cache key and amounts keep
                    // their current values and only the method list is shown.
                    resp.data?.calculationDto?.let { calcBean ->
                        mCacheKey = calcBean.cacheKey

                        mPayAmount = calcBean.payAmount ?: 0L
                        mTotalAmount = calcBean.totalAmount ?: 0L
                        mDiscountAmount = calcBean.totalDiscountAmount ?: 0L

                        mSelectedPayMethod?.let {
                            it.payAmount = mPayAmount
                        }

                        mUI.updateAmount()

                        // Calculation fee
                        mUI.updateFeeInfo(calcBean.feeInfo)

                        // Calculation promotion
                        mUI.updatePromotion(calcBean.promotion)

                        // Payment EARN
                        mUI.updateEarnInfo(calcBean.earnInfo)
                    }
                    // Runs whether or not a calculation came back, so the list appears even
                    // without prices.
                    mUI.showPaymentMethods()
                } else {
                    ToastUtils.showLong(resp.respMsg)
                }
            }

            override fun cancel(request: Request<*>?, c: Cancelable) {
                page.addCancelable(request, c)
            }
        }

        /**
         * Shows no loading indicator. A failed or empty response keeps whatever mCoupons already
         * holds.
         */
        fun getCoupons() {
            val req = GetCouponsReq()
            req.orderNo = ConfigCenter.get().orderNo
            req.orderAmt = ConfigCenter.get().orderAmount
            req.transType = "24"
            HttpV2Api.getCouponList(req, CouponsListener(this@PayV2Page))
        }

        inner class CouponsListener(val page: PayV2Page) : Api.Listener<GetCouponsRsp> {
            override fun fail(msg: String?) {
                ToastUtils.showLong(msg)
            }

            override fun success(resp: GetCouponsRsp) {
                // Only a successful, non-empty list replaces mCoupons, which is cleared and
                // refilled in the same list object.
                if (resp.isSuccess && resp.data != null && resp.data.list != null && resp.data.list.size > 0) {
                    if (mCoupons == null) {
                        mCoupons = mutableListOf()
                    }
                    mCoupons?.clear()
                    mCoupons?.addAll(resp.data.list)
                }
            }

            override fun cancel(request: Request<*>?, c: Cancelable) {
                page.addCancelable(request, c)
            }
        }

        /**
         * Bank transfer and pay code each submit their own request. Other methods need mCacheKey:
         * without it, pay() previews with submitDirectly set and the listener calls pay() again
         * once a key arrives. For example, a card with no key goes preview, then pay(), then
         * PayByOrderReq.
         */
        fun pay() {
            if (PaymentCheck.Judgement.isPayByBankTransferBean(mSelectedPayMethod)) {
                val req = PayBankTransferOrderReq()
                req.payToken = ConfigCenter.get().payToken
                req.orderNo = ConfigCenter.get().orderNo
                mUI.loadingDialog(true, LOADING_MODE_PAY)
                HttpV2Api.payBankTransferOrder(
                    req,
                    PayByBankTransferListener(this@PayV2Page)
                )
            } else if (PaymentCheck.Judgement.isPayCodeBean(mSelectedPayMethod)) {
                val req = PayCodeOrderReq()
                req.payToken = ConfigCenter.get().payToken
                req.orderNo = ConfigCenter.get().orderNo
                mUI.loadingDialog(true, LOADING_MODE_PAY)
                HttpV2Api.payCodeOrder(req, PayCodeListener(this@PayV2Page))
            } else if (TextUtils.isEmpty(mCacheKey)) {
                // Preview pay, then submit
                previewPay(mSelectedPayMethod, true)
            } else {
                // Submits the previewed calculation through its cache key, together with
                // mPayAmount, the selected coupon and the method's account.
                val req = PayByOrderReq()
                req.cacheKey = mCacheKey
                req.orderType = "70"
                req.payToken = ConfigCenter.get().payToken
                req.amount = mPayAmount
                req.orderNo = ConfigCenter.get().orderNo
                req.couponId = mSelectedCoupon?.couponId
                req.payerAccountId = mSelectedPayMethod?.accountId
                // A null payType falls back to 1.
                try {
                    req.payType = mSelectedPayMethod?.payType ?: 1
                } catch (e: Exception) {
                }
                // Card fields are sent only for bank-card and bank-account methods, including a
                // card added through the add-bank screen.
                if (PaymentCheck.Judgement.isBankCardBean(mSelectedPayMethod) ||
                    PaymentCheck.Judgement.isBankAccountBean(mSelectedPayMethod)
                ) {
                    req.payerBankCode = mSelectedPayMethod?.bankCode
                    req.payerBankName = mSelectedPayMethod?.bankName
                    req.payerCardCvv = mSelectedPayMethod?.cvv
                    req.payerBankAccountNo = mSelectedPayMethod?.bankAccountNo
                    req.payerCardNo = mSelectedPayMethod?.cardNo
                    req.payerCardExpiryMon = mSelectedPayMethod?.expiryMonth
                    req.payerCardExpiryYear = mSelectedPayMethod?.expiryYear
                    req.payerCardPin = mSelectedPayMethod?.cardPin
                }
                mUI.loadingDialog(true, LOADING_MODE_PAY)
                HttpV2Api.payByOrderNo(req, PayOrderListener(this@PayV2Page))
            }
        }

        inner class PayOrderListener(val page: PayV2Page) : Api.Listener<PayByOrderNoResp> {
            override fun fail(msg: String?) {
                mUI.loadingDialog(false, LOADING_MODE_PAY)
                ToastUtils.showLong(msg)
            }

            /**
             * A successful order either opens the verify page with the response and method JSON,
             * or opens the result page and rebuilds the promotion rows. A rejected order shows the
             * fail dialog, and a transport failure only shows a toast.
             */
            override fun success(resp: PayByOrderNoResp) {
                mUI.loadingDialog(false, LOADING_MODE_PAY)
                if (resp.isSuccess) {
                    if (resp.data.isNeedVerify) {
                        mW.toPaymentVerify(GsonUtil.toJson(resp.data), GsonUtil.toJson(mSelectedPayMethod))
                    } else {
                        mW.toPayResult(resp.data)
                        mUI.initPromotion()
                    }
                } else {
                    mUI.showPayFailDialog(resp)
                }
            }

            override fun cancel(request: Request<*>?, c: Cancelable) {
                page.addCancelable(request, c)
            }
        }

        /**
         * submitDirectly and holder let a preview started by pay() go on to submit the order once
         * it has a cache key.
         */
        inner class PreviewPayListener(
            val page: PayV2Page,
            val submitDirectly: Boolean,
            val holder: PayData
        ) : Api.Listener<PreviewPayInfoV2Rsp> {
            /**
             * Clearing the key makes the next pay() preview again instead of submitting an old
             * calculation.
             */
            override fun fail(msg: String?) {
                mCacheKey = null
                mUI.loadingDialog(false, LOADING_MODE_NORMAL)
                ToastUtils.showLong(msg)
            }

            /**
             * Stores the new key and amounts, copies the pay amount onto the selected method, and
             * refreshes the amount, fee, promotion and earn sections.
             */
            override fun success(resp: PreviewPayInfoV2Rsp) {
                mUI.loadingDialog(false, LOADING_MODE_NORMAL)
                if (resp.isSuccess && resp.data != null) {
                    mCacheKey = resp.data?.cacheKey
                    mPayAmount = resp.data?.payAmount ?: 0L
                    mDiscountAmount = resp.data?.totalDiscountAmount ?: 0L
                    mTotalAmount = resp.data?.totalAmount ?: 0L

                    mSelectedPayMethod?.let {
                        it.payAmount = mPayAmount
                    }

                    mUI.updateAmount()

                    // Calculation fee
                    mUI.updateFeeInfo(resp.data?.feeInfo)

                    // Calculation promotion
                    mUI.updatePromotion(resp.data?.promotion)

                    // Payment EARN
                    mUI.updateEarnInfo(resp.data?.earnInfo)
                } else {
                    // A rejected preview returns here, before the list refresh and the button
                    // checks, so a submitDirectly chain stops.
                    mCacheKey = null
                    ToastUtils.showLong(resp.respMsg)
                    return
                }
                mUI.showPaymentMethods()
                // This runs after loadingDialog(false) has called updatePayButton, so this enable
                // and the balance check below decide the final button state.
                findViewById<PpButton>(R.id.gcd_pay).isEnabled = true
                if (PaymentCheck.Judgement.isJalreVoBean(mSelectedPayMethod) ||
                    PaymentCheck.Judgement.isCashBoxBean(mSelectedPayMethod) ||
                    PaymentCheck.Judgement.isOKCardBean(mSelectedPayMethod)
                ) {
                    // A null availableBalance counts as 0. For example, a balance of 5000 against
                    // a pay amount of 8500 disables the button.
                    if ((mSelectedPayMethod?.availableBalance ?: 0L) < mPayAmount) {
                        findViewById<PpButton>(R.id.gcd_pay).isEnabled = false
                    }
                }
                // Re-enters pay() only when the preview produced a key, so pay() then takes the
                // PayByOrderReq branch.
                if (submitDirectly && !TextUtils.isEmpty(mCacheKey)) {
                    holder.pay()
                }
            }

            override fun cancel(request: Request<*>?, c: Cancelable) {
                page.addCancelable(request, c)
            }
        }

        /**
         * Skipped when there is no V2 access token.
         */
        fun queryUserInfo() {
            if (TextUtils.isEmpty(ConfigCenter.get().accessTokenV2)) {
                return
            }
            HttpV2Api.queryUserInfo(BaseV2Req(), QueryUserInfoListener(this, this@PayV2Page))
        }

        /**
         * Returns with no request for a null method or the add-bank entry. Bank transfer returns
         * after hiding the loading shown just before. Selection, discount toggle, coupon choice
         * and pay() all call this.
         */
        fun previewPay(payMethod: PaymentMethodItem?, submitDirectly: Boolean = false) {
            if (payMethod == null) {
                return
            }

            if (PaymentCheck.Judgement.isAddBankCardBean(payMethod)) {
                return
            }

            mUI.loadingDialog(true, LOADING_MODE_NORMAL)
            val req = PreviewPayInfoV2Req()
            req.orderNo = ConfigCenter.get().orderNo
            req.transType = "24"
            req.orderType = "70"
            // Built from mOrderAmount, the undiscounted amount, rather than the previous preview's
            // mPayAmount.
            req.orderAmount = mOrderAmount
            req.isRedeemPoint = false
            req.orderId = ConfigCenter.get().orderId
            req.payerAccountId = payMethod.accountId
            // The checks run in the order written, and the first match sets payerAccountType. A
            // method that matches none of them is sent without a payerAccountType.
            if (PaymentCheck.Judgement.isOKCardBean(payMethod)) {
                req.payerAccountType = "28"
            } else if (PaymentCheck.Judgement.isJalreVoBean(payMethod)) {
                req.payerAccountType = "1"
            } else {
                if (PaymentCheck.Judgement.isBankCardBean(payMethod)) {
                    req.payerAccountType = "5"
                } else if (PaymentCheck.Judgement.isBankAccountBean(payMethod)) {
                    req.payerAccountType = "6"
                } else if (PaymentCheck.Judgement.isCashBoxBean(payMethod)) {
                    req.payerAccountType = "40"
                } else if (PaymentCheck.Judgement.isPayByBankTransferBean(payMethod)) {
                    mUI.loadingDialog(false, LOADING_MODE_NORMAL)
                    return
                }
            }
            // The discount and coupon flags come from the promotion layout's current state; if the
            // layout is missing, both count as false.
            val useDiscount = findViewById<ModelPaymentPromotionLayout>(R.id.gcd_promotion_module)?.usedDiscount ?: false
            req.useDiscount = useDiscount
            val useCoupon = findViewById<ModelPaymentPromotionLayout>(R.id.gcd_promotion_module)?.usedCoupon ?: false
            req.isUseCoupon = useCoupon
            // The coupon id and value are sent only when the layout marks the coupon as used. If
            // no coupon is selected, both are sent as null.
            if (useCoupon) {
                req.couponId = mSelectedCoupon?.couponId
                req.couponAmount = mSelectedCoupon?.nominaValue
            }
            req.payToken = ConfigCenter.get().payToken
            HttpV2Api.previewPayInfo(
                req,
                PreviewPayListener(this@PayV2Page, submitDirectly, this)
            )
        }
    }
}
