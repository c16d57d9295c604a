/*
 * Runs the checkout screen: it reads a JSON sku list, a source and an optional promotion id from
 * the launching intent, asks the view model to build the order, and renders the view model's live
 * data into a product list, a pay-method list and a price summary. Choosing a pay method through
 * selectPayType switches the contact field between phone entry, email entry and hidden. Once the
 * view model reports the order as paid, the result observers, onShow and onActivityResult each
 * send the user to the result page and close this screen. When offline on a buy entry, the order
 * is built locally from the first sku.
 */
package com.welnorix.velmevia.pay

import adapter.MultiTypeRewardAdapter
import analytics.AnalyticsManager
import android.app.Activity
import android.content.Context
import com.welnorix.velmevia.api.response.ActivityDetailed
import com.welnorix.velmevia.api.response.Coupon
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import payment.PayCallbackHolder
import checkout.PaySummary
import app.pay.PayClickListener
import app.pay.PayViewModel
import checkout.PaymentState
import workmanager.setThrottledClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.welnorix.geniex.R
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.velmevia.api.response.ConfirmSku
import com.welnorix.velmevia.api.response.OrderConfirmation
import com.welnorix.velmevia.api.response.PayType
import com.welnorix.velmevia.api.response.Sku
import com.welnorix.velmevia.api.response.SubmitOrder
import databinding.ActivityPayBinding
import app.support.SupportNavigator as Router
import app.support.UserSession
import app.util3.PointExchangeScreens.hideKeyboard
import kotlinx.coroutines.launch
import purchase.ActivityPurchaser as MerchantConfig
import app.overlay.NetworkState
import org.json.JSONObject
import paystatus.PaymentStatus
import app.home.MmkvStore
import app.dispatch2.setupToolbar
import app.dispatch2.showConfirmDialog
import app.list.Status
import app.overlay.EventTracker as Tracker
import app.util.dpToPx
import ui.ext.hide
import app.util.intDpToPixels
import java.math.BigDecimal
import widget.createAlertDialog

class PayActivity : BaseActivity() {

    lateinit var binding: ActivityPayBinding
    val viewModel by viewModels<PayViewModel>()
    /**
     * Set from the login state at the end of onCreate; while false and logged in, the next
     * onResume loads the order once and sets it, so a user who logs in after opening the page
     * still gets a load.
     */
    private var loadPending = false

    /**
     * Holds the PayType rows; selectPayType reads and flips their checked flags directly and then
     * redraws the whole list.
     */
    val payMethodAdapter =
        MultiTypeRewardAdapter(ArrayList(), R.layout.velmevia_pay_method_item, 4)

    /**
     * Registering the apps child id is what lets the child click listener in onCreate receive taps
     * on that view.
     */
    private val skuAdapter =
        MultiTypeRewardAdapter(null, R.layout.velmevia_layout_pay_commdity_item, 2).apply {
            addChildClickViewIds(R.id.apps)
        }

    val defaultFrom by lazy {
        intent.getStringExtra(BIZ_FROM)
    }
    private val entryType by lazy {
        intent.getStringExtra(ENTRANCE)
    }
    private val sourceType by lazy {
        // Prefers the from extra and falls back to the entrance extra, so a launch carrying only
        // entrance still reports a source to initOrder and item detail pages.
        intent.getStringExtra(BIZ_FROM) ?: intent.getStringExtra(ENTRANCE)
    }
    val activityId by lazy {
        // The -1 default marks a missing extra; any negative id becomes null, which later hides
        // the discount row.
        intent.getLongExtra(ACTIVITY_ID, -1).takeIf { it >= 0 }
    }

    val skuList: List<Sku> by lazy {
        // Gson returns null for a missing extra, and the elvis turns that into an empty list,
        // which onCreate treats as a reason to close.
        Gson().fromJson<List<Sku>>(
            intent.getStringExtra(SKU_LIST),
            object : TypeToken<List<Sku>>() {}.type
        ) ?: emptyList()
    }

    fun scrollToBottom() {
        binding.apply {
            // Posting defers the scroll until after the pending layout pass, so a contact field
            // just made visible is included in the scroll range.
            nv.post {
                nv.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    /**
     * A negative index keeps the currently checked method and only refreshes the contact field; a
     * non-negative index selects that row, and an index past the end yields null so nothing
     * happens.
     */
    private fun selectPayType(index: Int) {
        val payType =
            if (index < 0) payMethodAdapter.getCheckedPayType() else (payMethodAdapter.data as List<PayType>).getOrNull(
                index
            )
        payType?.let { pay ->
            if (index >= 0 && pay.isGxBalance() == true && pay.balanceAccount?.sufficient == false) {
                viewModel.payState.value = PaymentState.BalanceInsufficient
                return
            }
            // The check moves only to a row that is neither already checked nor disabled, so
            // tapping a disabled row leaves the previous method driving the contact field below.
            if (index >= 0 && (payMethodAdapter.data as List<PayType>).getOrNull(index)?.checked != true && (payMethodAdapter.data as List<PayType>).getOrNull(
                    index
                )?.disabled != true
            ) {
                payMethodAdapter.getCheckedPayType()?.checked = false
                (payMethodAdapter.data as List<PayType>).getOrNull(index)?.checked = true
                payMethodAdapter.notifyDataSetChanged()
            }
            // True only when the checked method's channel type equals MOMO, ignoring case; a null
            // channel type gives null and takes the else branch.
            val payType =
                payMethodAdapter.getCheckedPayType()?.paymentChannelType?.equals("MOMO",true)
            if (payType == true){
                binding.apply {
                    gEmail.isVisible = true
                    val type = (payMethodAdapter.data as List<PayType>).getOrNull(index)
                    // With index -1 the lookup gives null, so refreshing through the select event
                    // never scrolls.
                    val isCheckItem = type?.checked == true
                    if(isCheckItem) scrollToBottom()
                    tv5.setCompoundDrawables(null,null,getDrawable(R.drawable.ic_balance_tip)?.apply {
                        // 设置 Drawable 的边界，以控制图标的大小
                        val iconSize = intDpToPixels(20) // 将 20dp 转换为像素
                        // With intDpToPixels(20) the icon bounds become a square of that many
                        // pixels.
                        setBounds(0, 0, iconSize, iconSize) // 左，上，右，下
                    },null)
                    tv3.text = getString(R.string.mtn_momo_phone)

                    tv5.apply {
                        setOnClickListener {
                            launchWebContainerActivity(
                                "https://appassets.example/momoapp.html"
                            )
                        }
                        text = getString(R.string.mtn_momo_tip)
                    }

                    email.apply {
                        hint = getString(R.string.mtn_momo_hint)
                        // Prefills the phone number last stored under last_mono.
                        setText(MmkvStore.instance.getString("last_mono"))
                        inputType = InputType.TYPE_CLASS_PHONE
                    }
                }
            }else{
                    binding.apply {
                        with(payMethodAdapter.getCheckedPayType()) {
                            // Clears the tip's click handler that the phone branch installs, so it
                            // does not carry over to email or hidden states.
                            tv5.setOnClickListener(null)
                            if (this?.emailFlag == true) {
                                gEmail.isVisible = true
                                tv5.setCompoundDrawables(null,null,null,null)
                                tv3.text = getString(R.string.velmevia_email)
                                tv5.text = getString(R.string.velmevia_pay_email_msg)

                                email.apply {
                                    hint = getString(R.string.velmevia_pay_email_hint)
                                    // Prefills the email last stored under last_email, the same
                                    // key onCreate uses.
                                    setText(MmkvStore.instance.getString("last_email"))
                                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                                }
                                val type = (payMethodAdapter.data as List<PayType>).getOrNull(index)
                                val isCheckItem = type?.checked ?: false
                                if(isCheckItem) scrollToBottom()
                            } else {
                                gEmail.isVisible = false
                                // Hiding the field also drops the keyboard that may still be
                                // attached to it.
                                hideKeyboard(this@PayActivity)
                            }
                        }
                    }
                }


        }
    }

    override fun onShow() {
        // Acts only once the order is paid and the screen is resumed; without a submitted order in
        // errorLiveData the coroutine exits and the page stays open.
        if (viewModel.paid && lifecycle.currentState == Lifecycle.State.RESUMED) {
            lifecycleScope.launch {
                val result =
                    (viewModel.errorLiveData.value as? SubmitOrder) ?: return@launch
                showLoading()
                navResultPage(this@PayActivity, result.orderNo)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the shared callback slot when this screen is destroyed.
        PayCallbackHolder.callback = null
    }

    override fun onResume() {
        super.onResume()
        // onCreate already loads the order for a logged-in user and sets loadPending, so this path
        // runs only after a login that happened while the page was open.
        if (!loadPending && UserSession.isLogin) {
            loadPending = true
            viewModel.initOrder(
                skuList,
                activityId,
                sourceType,
                true,
                intent.getStringExtra("voucherCode")
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any result code here leads to the result page when a submitted order exists; with
            // none the page stays open.
            1001 -> {
                val result: SubmitOrder? = viewModel.errorLiveData.value
                if (result != null) {
                    // A missing route throws here, outside the try, so only failures of
                    // startActivity itself are swallowed.
                    val target = Router.map["/gotti/pay/result"]
                        ?: throw IllegalArgumentException("path not found")
                    val resultIntent = Intent(Router.app, target)
                    resultIntent.putExtra("orderNo", result.orderNo)
                    try {
                        startActivity(resultIntent)
                    } catch (e: Throwable) {
                        // a failed navigation still closes the page
                    }
                    finish()
                }
            }

            1002 -> {
                // A non-OK result closes checkout; an OK result asks PaymentStatus to check the
                // order, passing an empty string when there is no out trade number.
                if (resultCode != Activity.RESULT_OK) {
                    finish()
                    return
                }
                val result: SubmitOrder? = viewModel.errorLiveData.value
                if (result != null) PaymentStatus.check(
                    this@PayActivity,
                    result.orderNo,
                    result.outTradeNo ?: "",
                    true
                )
            }

            else -> {
                // Of the remaining codes only request 201 with result 301 is handled; every other
                // pair is ignored.
                if (requestCode == 201 && resultCode == 301) {
                    val result: SubmitOrder? = viewModel.errorLiveData.value
                    if (result != null) {
                        val target = Router.map["/gotti/pay/result"]
                            ?: throw IllegalArgumentException("path not found")
                        val resultIntent = Intent(Router.app, target)
                        resultIntent.putExtra("orderNo", result.orderNo)
                        try {
                            startActivity(resultIntent)
                        } catch (e: Throwable) {
                            // a failed navigation still closes the page
                        }
                        finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // finish only schedules the close, so the rest of onCreate still runs with the empty list,
        // which the later getOrNull and loop calls tolerate.
        if (skuList.isEmpty()) finish()

        setupToolbar(this, true, true, false)

        onBackPressedDispatcher.addCallback(this@PayActivity, object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        binding.apply {
            if (activityId == null) {
                llDiscount.hide()
            }
            val warningColor = Color.parseColor("#1b222c")
            llWarning.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dpToPx(8f)
                setColor(warningColor)
            }
            // The email background uses alpha 102 of 255, roughly 40 percent opacity over the
            // surface color.
            val emailColor = getColor(R.color.md_theme_surfaceContainer)
            email.apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dpToPx(8f)
                    setColor(emailColor)
                    alpha = 102
                }
                // Starts with the last stored email; selectPayType later replaces it with the
                // stored phone number when the MOMO channel is checked.
                setText(MmkvStore.instance.getString("last_email"))
            }
            rvPayMethod.apply {
                layoutManager = LinearLayoutManager(
                    this@PayActivity,
                    RecyclerView.VERTICAL,
                    false,
                )
                adapter = payMethodAdapter
            }
            rvCommodity.apply {
                layoutManager = LinearLayoutManager(
                    this@PayActivity,
                    RecyclerView.VERTICAL,
                    false,
                )
                adapter = skuAdapter
            }
            cvPay.setContent {
                PayScreenContent(viewModel)
            }
        }

        skuAdapter.setOnItemClickListener { adapter, view, position ->
            val sku = adapter.getItem(position) as? ConfirmSku ?: return@setOnItemClickListener
            navGoodDetail(sku.skuId, sourceType, activityId)
        }
        skuAdapter.setOnItemChildClickListener { adapter, view, position ->
            val sku = adapter.getItem(position) as? ConfirmSku ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.apps -> {
                    // Only the first app id is opened; a null or empty id list does nothing.
                    val appId = sku.appIds?.getOrNull(0) ?: return@setOnItemChildClickListener
                    launchAppDetail(appId)
                }
            }
        }
        payMethodAdapter.setOnItemClickListener { adapter, view, position ->
            selectPayType(position)
        }
        binding.btnPay.setThrottledClickListener(PayClickListener(this@PayActivity, 0))
        binding.llVoucher.setThrottledClickListener {
            navPromotionLobby2(this@PayActivity)
        }
        binding.llWarning.setThrottledClickListener {
            navPromotionLobby2(this@PayActivity)
        }

        // Other screens close this page or refresh its vouchers by posting these named events.
        AnalyticsManager.addEventListener(this, "g_close_page") {
            finish()
        }
        AnalyticsManager.addEventListener(this, "collect_voucher") {
            viewModel.queryRedemptionVouchers()
        }
        AnalyticsManager.addEventListener(this, "confirm_voucher") {
            viewModel.queryRedemptionVouchers()
        }

        viewModel.uiStateLiveData.observe(this) {
            // Any UI state change after payment, such as the one the offline branch triggers,
            // moves on to the result page, but only once a submitted order number exists.
            if (viewModel.paid) {
                val result = viewModel.errorLiveData.value?.orderNo ?: return@observe
                navResultPage(this@PayActivity, result)
                finish()
            }
        }
        viewModel.payPriceLiveData.observe(this) {
            payMethodAdapter.setList(it)
            // Every new pay-method list re-runs the selection on its first row; if that row is an
            // insufficient balance, payState is reported and the row's own checked flag stands.
            selectPayType(0)
        }
        viewModel.errorLiveData.observe(this) {
            handleOrderResult(it)
        }
        viewModel.skuListLiveData.observe(this) { data ->
            skuAdapter.setList(data)
        }
        viewModel.summaryLiveData.observe(this) {
            binding.tvDiscount.text = it.discountStr
            binding.tvOriginPrice.text = it.originPriceStr
            // OR-ing the strike-through flag leaves it set after repeated summaries instead of
            // toggling it.
            binding.tvOriginPrice.paintFlags =
                binding.tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvFinalBottomPrice.text = it.finalPriceReduceStr
            binding.tvSavedPrice.text = it.totalReduceStr
            binding.tvBottomSavedPrice.text = it.discountStr
            binding.tvPromoCodeCost.text = it.promoReduceStr

            binding.tvFinalPrice.text = it.finalPriceAfterDiscountStr
            binding.tvSavedPrice.isVisible = it.saved
            binding.tvNoticeSave.text = it.finalPriceDesc
            binding.tvPromoCodeCost.isVisible = it.hasCodeApplied
            binding.tvDiscount.isVisible = it.medium
            binding.tvVoucherNotice.apply {
                // Matching original and final price strings mean no reduction applied, which picks
                // the total terms text; for example, equal strings for a 10.00 order show that
                // text.
                text = if (it.originPriceStr == it.finalPriceAfterDiscountStr) {
                    getString(R.string.velmevia_pay_total_terms)
                } else {
                    getString(R.string.velmevia_pay_terms_of_service)
                }
            }
            binding.ivSpecialOfferBadge.text = it.couponsTypeDesc
        }
        viewModel.resultLiveData.observe(this) { isSuccess ->
            if (isSuccess == true) {
                val result = viewModel.errorLiveData.value ?: return@observe
                navResultPage(this@PayActivity, result.orderNo)
                finish()
            }
        }
        viewModel.voucherLiveData.observe(this) {
            binding.llVoucher.isVisible = it != null
        }
        viewModel.hintLiveData.observe(this) {
            // A hint that is not a CharSequence shows as no text and hides the view.
            binding.mt.text = it as? CharSequence
            binding.mt.isVisible = !(it as? CharSequence).isNullOrEmpty()
        }
        viewModel.emptyLiveData.observe(this) {
            binding.empty.isVisible = it == true
            // The empty view and the scroll content are always shown exclusively of each other.
            binding.nv.isVisible = it != true
        }
        viewModel.status.observe(this) {
            // a refused submit of the loaded order: a promotion's refusal in a notice, any other as a message
            val error = it.error
            // Errors are ignored while loading, when absent, or before an order confirmation has
            // loaded.
            if (it.loading || error == null || viewModel.orderConfirmation == null) return@observe
            if (error.code == 204005 || error.code == 204006) showConfirmDialog(error.message) else Status.logError(it)
        }

        AnalyticsManager.addEventListener(this, "select") {
            selectPayType(-1)
        }

        // The local order needs no network, a buy entry, and a first sku with original price, name
        // and validity text all present.
        if (!NetworkState.isConnected &&
            (entryType == "BUY" || entryType == "BUY_MALL_GIFT") &&
            skuList.getOrNull(0)?.let {
                it.originalPrice != null && it.skuName != null && it.validityText != null
            } == true
        ) {
            // Offline purchase: the order is built locally from the first sku
            val sku = skuList[0]
            // Marking paid here lets the UI state observer and onShow route to the result page
            // once a submitted order is present.
            viewModel.paid = true
            // The final price falls back to the original price when the sku has no discount.
            val finalPrice = sku.discountPrice ?: sku.originalPrice
            // A null frequency counts as 0; frequency 3 shows the sku format, while 1 shows the
            // size text.
            val isMultiple = (sku.frequency ?: 0) > 1
            val confirmSkuList = listOf(
                ConfirmSku(
                    sku.discountPrice,
                    sku.originalPrice,
                    false,
                    null,
                    sku.skuId,
                    null,
                    sku.skuName,
                    sku.validityText,
                    sku.currency,
                    if (isMultiple) sku.skuFormat else sku.sizeText,
                    isMultiple,
                    null,
                    null,
                    null,
                    null,
                    R.drawable.velmevia_ic_default_sku_logo,
                    null,
                    null,
                    null
                )
            )
            val discountPrice = sku.discountPrice ?: BigDecimal.ZERO
            // With original 10 and discount 8 the saving is 2; a missing or zero discount gives no
            // saving value.
            val savedPrice = if (discountPrice > BigDecimal.ZERO) {
                (sku.originalPrice ?: BigDecimal.ZERO) - (sku.discountPrice ?: BigDecimal.ZERO)
            } else {
                null
            }
            val confirmation = OrderConfirmation(
                sku.discountPrice,
                finalPrice,
                confirmSkuList,
                sku.currency,
                sku.originalPrice,
                savedPrice,
                sku.discountPrice ?: sku.originalPrice
            )
            viewModel.skuListLiveData.value = confirmation.confirmSkuDTOList
            viewModel.summaryLiveData.value = PaySummary.from(confirmation)
            val payTypes = listOf(
                PayType("GENIEX Balance", R.drawable.velmevia_ic_pay_gb),
                PayType("JalreVo", R.drawable.velmevia_ic_pay_pp),
                PayType("Paystack", R.drawable.velmevia_ic_pay_ps),
                PayType("Flutterwave", R.drawable.velmevia_ic_pay_fw),
                PayType("Squad", R.drawable.velmevia_ic_pay_sd),
            )
            // The first fixed method starts checked, so the selection run by the payPriceLiveData
            // observer has a checked row to read.
            payTypes.getOrNull(0)?.checked = true
            viewModel.payPriceLiveData.value = payTypes
            viewModel.voucherLiveData.value = null
        } else {
            viewModel.initOrder(
                skuList,
                activityId,
                sourceType,
                true,
                intent.getStringExtra("voucherCode")
            )
        }
        // A logged-out start leaves loadPending false so onResume loads after login; a logged-in
        // start sets it true so onResume does not load a second time.
        loadPending = UserSession.isLogin

        // Sends one tracking event per sku; the properties are read before the disabled check,
        // which then skips sending.
        for (sku in skuList) {
            val merchantTag = MerchantConfig.merchantTag()
            val from = entryType ?: sourceType
            val currentActivityId = activityId
            // A sku without an id is tracked as 0.
            val skuId = sku.skuId ?: 0L
            val moneyType = UserSession.moneyType
            if (Tracker.disabled) {
                continue
            }
            val properties = JSONObject()
            properties.put("merchant_tag", merchantTag)
            // A missing entrance and source is tracked as EXTERNAL.
            properties.put("from", from ?: "EXTERNAL")
            properties.put("activity_id", currentActivityId)
            properties.put("sku_id", skuId)
            properties.put("order_moneytype", moneyType)
            SensorsDataAPI.sharedInstance()
                .track("GT01CO", properties.put("is_internet", NetworkState.isConnected))
        }
    }

    /** The loading dialog shown while a paid order moves on to its result page. */
    val dialog by lazy { createAlertDialog(this) }

    fun showLoading() {
        // Shows the lazily built dialog; onShow calls this just before navigating to the result
        // page.
        dialog.show()
    }

    companion object {
        /** The flag value the compiled screen content (app.pay.PayScreenContent) reads (unused there). */
        const val DEFAULT_INDEX = 0

        /** The extras checkout reads; SupportNavigator.openGottiPay writes skuList, from and activityId. */
        const val SKU_LIST = "skuList"
        const val BIZ_FROM = "from"
        const val ENTRANCE = "entrance"
        const val ACTIVITY_ID = "activityId"

        /**
         * Opens the checkout for [skus] (sent as JSON): of the promotion [activity] when there is
         * one, with the voucher [couponRecord] applied, entered from [from] (the promotion's type
         * when not given; a new-user promotion, [newUser], enters as OKC_NEW_USER).
         */
        @JvmStatic
        fun start(
            context: Context,
            skus: List<*>,
            activity: ActivityDetailed? = null,
            newUser: Boolean = false,
            couponRecord: Coupon? = null,
            from: String? = null,
        ) {
            val intent = Intent(context, PayActivity::class.java)
            // The skus are written as JSON here and read back as a list of Sku by skuList.
            intent.putExtra(SKU_LIST, Gson().toJson(skus))
            // An explicit from wins; otherwise a new-user launch uses OKC_NEW_USER and any other
            // uses the promotion's type, so with no promotion and no from the extra is left unset.
            val source = from ?: if (newUser) "OKC_NEW_USER" else activity?.commodityActivityType
            if (source != null) intent.putExtra(BIZ_FROM, source)
            // The promotion id and type are written only when the promotion has an id.
            activity?.id?.let {
                intent.putExtra(ACTIVITY_ID, it)
                intent.putExtra("activityType", activity.commodityActivityType)
            }
            // Only a coupon with a code adds the voucher code that initOrder receives.
            couponRecord?.couponCode?.let { intent.putExtra("voucherCode", it) }
            context.startActivity(intent)
        }
    }
}
