/*
 * Mutable order model that fills bundle name, gift SKUs and main SKU from
 * commodityOrderListDTOList whenever the matching @SerializedName private fields are unset,
 * caching each derived value back into its field. Payment state is judged from the payStatus
 * string code by three predicates.
 */
package com.welnorix.velmevia.api.response

import com.google.gson.annotations.SerializedName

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
    @SerializedName("customBundleName")
    private var customBundleNameField: String? = null

    /**
     * Empty counts as missing, so an empty cached result is rebuilt on each call; SKU names "A",
     * null, "B" give "A\nB", and a null list gives "".
     */
    val customBundleName: String?
        get() {
            // 如果customBundleName为null或者空字符串，则用换行拼接所有sku的skuName
            // 最后给customBundleName赋值，并返回
            return customBundleNameField.takeUnless { it.isNullOrEmpty() } ?: commodityOrderListDTOList?.mapNotNull { it.skuName }?.joinToString(
                separator = "\n"
            ) { it }
                .orEmpty().also { customBundleNameField = it }
        }

    var commodityOrderListDTOList: List<Sku>? = null
    @SerializedName("mainSku")
    private var mainSkuField: Sku? = null
    @SerializedName("giveSkus")
    private var giveSkusField: List<Sku>? = null

    val giveSkus: List<Sku>?
        get() {
            // Cached once non-null; a null SKU list keeps the field null so it is retried on the
            // next access. A SKU with give == null is excluded.
            return if (null == giveSkusField) {
                giveSkusField = commodityOrderListDTOList?.filterTo(ArrayList()) { it.give == true }
                giveSkusField
            } else {
                giveSkusField
            }
        }

    val mainSku: Sku?
        get() {
            return if (null == mainSkuField) {
                // First SKU with give == false; null give never matches, and finding none leaves
                // the field null for a retry.
                mainSkuField = commodityOrderListDTOList?.find { it.give == false }
                mainSkuField
            } else {
                mainSkuField
            }
        }

    /**
     * A null or unlisted payStatus makes all three checks false.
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
