package com.galviza.gcd.sdk.http.resp

import android.os.Parcel
import android.os.Parcelable
import com.galviza.gcd.sdk.util.GsonUtil

/**
 * Promotions of a calculated payment: promotionType is DISCOUNT or COUPON.
 */
data class CalcPaymentPromotionBean(
    var promotionItemList: List<PromotionItem>? = null,
    var promotionTips: String? = null,
) : Parcelable {

    data class PromotionItem(
        var promotionType: String? = null,
        var promotionAmount: Long? = 0L,
        var isUsed: Boolean? = false,
        var isShow: Boolean? = false,
        var availableCoupon: Int? = 0,
    )

    private class Items(val items: List<PromotionItem>?)

    companion object CREATOR : Parcelable.Creator<CalcPaymentPromotionBean> {
        override fun createFromParcel(parcel: Parcel): CalcPaymentPromotionBean {
            return CalcPaymentPromotionBean(
                GsonUtil.fromJson(parcel.readString(), Items::class.java)?.items,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CalcPaymentPromotionBean?> = arrayOfNulls(size)
    }

    /**
     * Write order must match createFromParcel; the items travel as JSON.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(GsonUtil.toJson(Items(promotionItemList)))
        parcel.writeString(promotionTips)
    }

    override fun describeContents(): Int = 0
}
