/*
 * Row for one buy-gifts commodity; loadActivityDetail sets at most one of rxNumber and
 * remainingNumber.
 */
package app.activity

class BuyGiftItem(
    val skuLogo: String,
    val skuName: String,
    val tagName: String?,
    val originalPrice: String?,
    val giftItems: List<GiftItem>?,
    rxNumber: Int?,
    remainingNumber: Int?,
    val totalPrice: String?
) : AtomicCounterHolder(rxNumber, remainingNumber)
