package com.welnorix.velmevia.api.response

import java.math.BigDecimal

class OrderInfo {

    var orderNo: String? = null
    var orderTypeId: Long? = null
    var beneficiaryId: String? = null
    var currencyPrice: String? = null
    var codeCurrencyPrice: String? = null
    var orderType: String? = null
    var activityName: String? = null
    var orderStatus: String? = null
    var payStatus: String? = null
    var payTime: String? = null
    var userId: String? = null
    var phone: String? = null
    var currency: String? = null
    var paymentTypeName: String? = null
    var price: BigDecimal? = null
    var codePrice: BigDecimal? = null
    var discountAmount: BigDecimal? = null
    var totalPrice: BigDecimal? = null
    var orderTime: String? = null
    var extInfo: String? = null
    var createTime: String? = null
    var countdown: Long? = null
    var finalCurrencyAmount: String? = null
    var discountCurrencyAmount: String? = null

    var customBundleUrl: String? = null
    private var customBundleName: String? = null

    /**
     * Null sku names are skipped. For example, "A", null, "B" gives "A\nB". With no sku list the
     * result is "", and because it is empty the next call builds it again.
     */
    fun getCustomBundleName(): String? {
        // 如果customBundleName为null或者空字符串，则用换行拼接所有sku的skuName
        // 最后给customBundleName赋值，并返回
        return customBundleName.takeUnless { it.isNullOrEmpty() } ?: commodityOrderListDTOList?.mapNotNull { it.skuName }?.joinToString(
            separator = "\n"
        ) { it }
            .orEmpty().also { customBundleName = it }
    }

    var commodityOrderListDTOList: List<Sku>? = null
    private var mainSku: Sku? = null
    private var giveSkus: List<Sku>? = null

    /**
     * Once built, the result is reused and later changes to commodityOrderListDTOList are ignored.
     * A null source list leaves it null, so it is rebuilt on each call.
     */
    fun getGiveSkus(): List<Sku>? {
        return if (null == giveSkus) {
            giveSkus = commodityOrderListDTOList?.filterTo(ArrayList()) { it.give == true }
            giveSkus
        } else {
            giveSkus
        }
    }

    fun getMainSku(): Sku? {
        return if (null == mainSku) {
            // Picks the first sku with give == false. A sku with give == null counts as neither
            // main nor given.
            mainSku = commodityOrderListDTOList?.find { it.give == false }
            mainSku
        } else {
            mainSku
        }
    }

    /**
     * payStatus uses numeric codes here. A code outside "1" to "4", "6" and "7" matches none of
     * these checks.
     */
    fun isRefundedOrClosed(): Boolean {
        return payStatus == "7" || payStatus == "6"
    }

    fun isPaying(): Boolean {
        return payStatus == "3" || payStatus == "4"
    }

    fun isUnpaid(): Boolean {
        return payStatus == "2" || payStatus == "1"
    }
}
