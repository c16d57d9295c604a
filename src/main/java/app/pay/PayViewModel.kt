package app.pay

import androidx.lifecycle.viewModelScope
import app.velmevia.api.CouponApi
import app.list.BaseViewModel
import base.LoadingTask
import app.home3.CheckoutRefreshCoroutine
import com.welnorix.geniex.core.api.response.OtherAccountInfo
import com.welnorix.velmevia.api.response.CalculateCodeAmount
import com.welnorix.velmevia.api.response.ConfirmSku
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.OrderConfirmation
import com.welnorix.velmevia.api.response.PayType
import event.Event
import kotlinx.coroutines.launch
import app.points.RechargeTaskContinuation as SessionCoroutines
import app.util3.PriceFormatter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.d
import androidx.lifecycle.g
import androidx.lifecycle.h
import androidx.lifecycle.map
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import checkout.PaySummary
import com.welnorix.velmevia.api.response.Advertisement
import com.welnorix.velmevia.api.response.CouponUse
import com.welnorix.velmevia.api.response.Sku
import com.welnorix.velmevia.api.response.SubmitOrder
import state.BooleanState
import app.push2.PushRepository as PaymentRepository
import com.welnorix.velmevia.db.PushDatabase

/**
 * Holds checkout state; isRequesting, exceptionHandler and safeLaunchWithLoading come from
 * BaseViewModel.
 */
class PayViewModel : BaseViewModel() {
    var skuList: List<ConfirmSku>? = null
    var hasRollover = false

    /**
     * Volatile so a write from a coroutine thread is seen by the next DismissPrompt call.
     */
    @Volatile
    var isSubmitting = false
    var isPaid = false
    var isCalculating = false
    var savedState: UiState? = null
    var appliedCoupon: Coupon? = null
    var orderConfirmation: OrderConfirmation? = null
    var orderId: Long? = null
    var orderNo: String? = null
    var otherAccount: OtherAccountInfo? = null

    val state = m1.r.u<UiState>(UiState.Loading)
    val summaryLiveData = androidx.lifecycle.h0_2<PaySummary>()
    val skuListLiveData = androidx.lifecycle.h0_2<List<ConfirmSku>>()
    val payPriceLiveData = androidx.lifecycle.h0_2<List<PayType>>()
    val errorLiveData = androidx.lifecycle.h0_2<SubmitOrder>()
    val successLiveData = androidx.lifecycle.h0_2<CouponUse?>()
    val hintLiveData = androidx.lifecycle.h0_2<Any>()
    val payTypes = ArrayList<PayType>()

    /**
     * Created on first use without locking, so it must be first touched from a single thread.
     */
    val paymentRepository = lazy(LazyThreadSafetyMode.NONE) {
        PaymentRepository()
    }

    val balanceRepository = lazy(LazyThreadSafetyMode.NONE) {
        PushDatabase.instance.buyRecordDao()
    }

    val resultLiveData = androidx.lifecycle.h0_2<Any>()
    private val step = m1.r.u(0)
    val isLoading = m1.r.u(false)
    private val selectedText = m1.r.u("")
    val country = m1.r.u(0)
    val index = m1.r.u(0)
    val eventLiveData = androidx.lifecycle.h0_2(Event(0))

    suspend fun refreshAmount(orderId: Long?, orderNo: String?, coupon: Coupon?) {
        val couponObject = param(orderId, orderNo, coupon)
        if (couponObject != null) {
            // With no payPrice from the calculation, the order's actualTotal is used, then zero.
            val code = (couponObject.payPrice ?: orderConfirmation?.actualTotal ?: BigDecimal.ZERO)
            payPriceLiveData.g(resolvePayTypes(code))
            // If no summary has been posted yet, the copy is null and null is posted.
            val current = summaryLiveData.d()
            summaryLiveData.g(
                current?.copy(
                    discountText = PriceFormatter.format(couponObject.currency, couponObject.totalDiscountPrice),
                    saveText = PriceFormatter.format(
                        couponObject.currency,
                        if (couponObject.totalDiscountPrice == null) {
                            // With no coupon discount, the total discount is just the order's own
                            // saving.
                            orderConfirmation?.saveTotal
                        } else {
                            // The coupon discount is added to the order saving, e.g. 2.00 + 3.00
                            // shows 5.00.
                            couponObject.totalDiscountPrice?.add(orderConfirmation?.saveTotal ?: BigDecimal.ZERO)
                        }
                    ),
                    payText = PriceFormatter.format(couponObject.currency, couponObject.payPrice)
                )
            )
        }
    }

    suspend fun param(orderId: Long?, orderNo: String?, coupon: Coupon?): CalculateCodeAmount? {
        // Without a coupon no server call is made and the order's own total is the pay amount.
        val response = if (coupon == null) {
            CalculateCodeAmount(
                orderConfirmation?.currency ?: "",
                orderConfirmation?.actualTotal
            )
        } else {
            // A coupon without a record id is sent as 0.
            val couponRecordId = coupon.couponRecordId ?: 0L
            val skuList = orderConfirmation?.confirmSkuDTOList ?: emptyList()
            val actualTotal = orderConfirmation?.actualTotal ?: BigDecimal.ZERO
            CouponApi.calculateCodeAmount(orderId, orderNo, couponRecordId, skuList, actualTotal)
        }
        // Set even when null, which clears any coupon applied before.
        appliedCoupon = coupon
        return response
    }

    fun updateSkuList() {
        val locale = Locale.ENGLISH
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)
        val list = ArrayList<ConfirmSku>()
        // Only at step 0 are non-rollover SKUs and the dated rollover copy listed.
        val useUtc = getStep() == 0
        orderConfirmation?.confirmSkuDTOList?.forEach { sku ->
            if (sku.rollover == true) {
                // Never reset to false here, so it stays set once any rollover SKU was seen.
                hasRollover = true
                // Each rollover SKU is listed first without its send date.
                list.add(sku.copy(sendDateString = null))
                if (useUtc) {
                    val now = System.currentTimeMillis()
                    val hours = sku.timeValue ?: 0
                    // Validity is now plus timeValue hours, e.g. 24 adds 86,400,000 ms, formatted
                    // in the device time zone.
                    list.add(sku.copy(validityPeriod = formatter.format(Date(hours * 3600 * 1000L + now))))
                }
            } else {
                if (useUtc) list.add(sku)
            }
        }
        // An empty list is posted as null.
        val finalList = if (list.isEmpty()) null else list
        skuListLiveData.g(finalList)
    }

    fun getSelectedText() = selectedText.value

    fun getStep() = step.value

    fun resolvePayTypes(amount: BigDecimal): List<PayType> {
        val list = mutableListOf<PayType>()
        // A balance payment without a balance account is left out
        payTypes.forEach { type ->
            if (type.isGxBalance() == true && type.balanceAccount == null) {
                return@forEach
            }
            list.add(type)
        }

        list.forEach { type ->
            val balanceAccount = type.balanceAccount
            // A balance type needs status 1, enough balance and a threshold not above the amount;
            // other types only the threshold, e.g. threshold 10 disables a 9.99 payment.
            val disabled = when {
                type.isGxBalance() == true -> {
                    type.balanceAccount?.let {
                        val eligible = it.status == 1 && (it.balanceAmount ?: BigDecimal.ZERO) >= amount
                        val threshold = type.paymentThreshold ?: BigDecimal.ZERO
                        !eligible || threshold > amount
                    } ?: true
                }
                else -> {
                    val threshold = type.paymentThreshold ?: BigDecimal.ZERO
                    threshold > amount
                }
            }
            // These flags are written onto the shared payTypes objects, so each call overwrites
            // the previous result.
            type.disabled = disabled
            // Set for every type that has an account, whether enabled or not.
            balanceAccount?.sufficient = (balanceAccount?.balanceAmount ?: BigDecimal.ZERO) >= amount
        }

        val available = mutableListOf<PayType>()
        list.forEach { type ->
            if (type.disabled == false) {
                available.add(type)
            }
        }

        // One enabled payment type is always checked
        val diff = available.toMutableList()
        // With no enabled type, nothing is checked.
        if (diff.isNotEmpty()) {
            val selected = diff.find { it.checked == true }
            if (selected == null) {
                diff.firstOrNull()?.checked = true
            }
        }

        // Disabled types are always unchecked, so a checked type that just became disabled loses
        // its check.
        val others = (list - diff.toSet()).toMutableList()
        others.forEach { item -> item.checked = false }

        // An unusable balance payment is moved to the end of the disabled ones
        val gameBalance = others.firstOrNull { type ->
            val account = type.balanceAccount
            // Only the first such balance type is moved.
            type.isGxBalance() == true && (account == null || account.status != 1 || account.sufficient != true)
        }
        gameBalance?.let {
            others.remove(it)
            others.add(it)
        }

        // Enabled types come first in their original order, then disabled ones.
        return diff + others
    }

    fun onCacheCurrentState() {
        val uiState = state
        // Only Content is saved; otherwise the previously saved state is kept.
        if (uiState.value is UiState.Content) {
            savedState = uiState.value
        }
        uiState.value = UiState.Loading
    }

    fun initOrder(
        skuList: List<Sku>,
        orderId: Long?,
        orderNo: String?,
        isAnonymous: Boolean,
        productClass: String?
    ) {
        // Ignored while a request is running, so the stored ids stay those of that request.
        if (isRequesting) return
        this.orderId = orderId
        this.orderNo = orderNo
        val amount = CheckoutRefreshCoroutine(this, isAnonymous, skuList, orderId, orderNo, productClass, null)
        viewModelScope.launch(exceptionHandler, block = LoadingTask(this, true, amount, null))
        viewModelScope.launch(block = SessionCoroutines(this, null, 9))
    }

    fun DismissPrompt(
        orderId: Long?,
        orderNo: String?,
        payType: PayType?,
        email: String
    ) {
        val skuList = orderConfirmation?.confirmSkuDTOList
        // Skipped while a submission is running or before an order confirmation has loaded.
        if (!isSubmitting && skuList != null) {
            safeLaunchWithLoading(payOrder_Success(this, orderId, orderNo, payType, skuList, email, null), true)
        }
    }

    /** Whether the order is paid (the pay page reads it as paid). */
    @set:JvmName("setPaidState")
    var paid: Boolean
        get() = isPaid
        set(value) {
            isPaid = value
        }

    /** The coupon-code records of the shop database (push_record), under the name the pay step uses. */
    val couponDao get() = paymentRepository

    /** The checkout's state under the name the pay page and the recalculation read it by. */
    val payState get() = state

    /** The screen events of the buy-for-a-friend steps (1: recent users loaded, 2: account loaded). */
    val uiStateLiveData = MutableLiveData<BooleanState>()

    /** The vouchers of this order: usable, to collect and unusable (set by the coupon query). */
    val couponUse get() = successLiveData

    /** The vouchers of this order, under the name the pay page's voucher row reads. */
    val voucherLiveData get() = successLiveData

    /** The vouchers of this order, under the name the notice dialogs read. */
    val succeedLiveData get() = successLiveData

    /**
     * Whether the load of the order ended with an error: the empty page shows instead. A failed submit
     * of a loaded order keeps the checkout (the page shows the error's message).
     */
    val emptyLiveData = status.map { !it.loading && it.error != null && orderConfirmation == null }

    /** The summary under the names the recalculation and the notice dialogs use. */
    val orderSummary get() = summaryLiveData

    val orderSummaryLiveData get() = summaryLiveData

    /** The voucher calculation last applied to the order, cleared when the order is reloaded. */
    var codeAmount: CalculateCodeAmount? = null

    /** The amount to pay, formatted. */
    val payAmount = MutableLiveData<String?>()

    /** The advertisement of the pay page ("pay_msg"). */
    val advertisement = MutableLiveData<Advertisement?>()

    /** The tab of the coupon page: 0 usable vouchers, 1 vouchers to collect. */
    var selectedTab by mutableIntStateOf(0)

    /** [amount] with the order's currency. */
    fun formatAmount(amount: BigDecimal): String? = PriceFormatter.format(orderConfirmation?.currency, amount)

    /** The voucher calculation of the order for [coupon] (see [param]). */
    suspend fun calculateCodeAmount(orderId: Long?, orderNo: String?, coupon: Coupon?): CalculateCodeAmount? =
        param(orderId, orderNo, coupon)

    /** The order is loaded: the page shows it, its products and the payment methods for its total. */
    fun refreshPayState() {
        state.value = UiState.Content
        updateSkuList()
        payPriceLiveData.g(resolvePayTypes(orderConfirmation?.actualTotal ?: BigDecimal.ZERO))
    }

    /** Closes a notice: the page goes back to the state it had before (the order). */
    fun resetState() {
        state.value = savedState ?: UiState.Content
    }

    /** The notice is accepted: the order goes on as it is. */
    fun buyNow() {
        resetState()
    }

    /** The notice is declined: the order goes on without the discount it offered. */
    fun shopBuyWithoutDiscount() {
        resetState()
    }

    /** Closes a notice; with [refresh] the order's vouchers are queried again. */
    fun availableCouponList(refresh: Boolean) {
        resetState()
        if (refresh) {
            queryRedemptionVouchers()
        }
    }

    /** Queries the vouchers of this order again (after a voucher was collected or confirmed). */
    fun queryRedemptionVouchers() {
        val skuIds = orderConfirmation?.confirmSkuDTOList?.filter { it.send != true }?.map { it.skuId ?: 0L }
        if (!skuIds.isNullOrEmpty()) {
            viewModelScope.launch(block = androidx.lifecycle.n0_2(this, orderId, skuIds, null, 29))
        }
    }
}
