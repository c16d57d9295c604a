/*
 * Holds everything the order detail screen shows: status, sku rows, the price breakdown and order
 * information.
 */
package app.orders

import com.welnorix.velmevia.api.response.AdvertisementConfig

/**
 * Nullable fields may be absent from the screen, and the two show flags turn the help and buy
 * again buttons on or off.
 */
data class OrderDetailedUiState(
    //order status info
    val statusIcon: Int,
    val statusText: String,
    val phone: String,
    //sku list ui data.
    val skuUiStates: List<OrderDetailedSkuUiState>,
    //order price info.
    val activityDiscountAmount: String?,
    val couponDiscountAmount: String?,
    val finalAmount: String,
    val advertisementConfig: AdvertisementConfig?,
    //order info.
    val orderNo: String,
    val orderTime: String,
    val payTime: String?,
    val paymentTypeName: String?,
    val beneficiaryId: String?,
    val userId: String?,
    val faqs: List<FaqCenter.FAQ>?,
    val showHelpButton: Boolean,
    val showBuyAgainButton: Boolean,
    val lastNoApp: Boolean
)
