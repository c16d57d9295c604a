package com.galviza.gcd.sdk.http.resp

import android.os.Parcel
import android.os.Parcelable
import com.galviza.gcd.sdk.util.GsonUtil

/**
 * Rewards the user earns with a calculated payment, each shown as a name and a value.
 */
data class CalcPaymentEarnInfoBean(
    var earnItemList: List<EarnItem>? = null,
    var earnTips: String? = null,
) : Parcelable {

    data class EarnItem(
        var showName: String? = null,
        var showValue: String? = null,
    )

    private class Items(val items: List<EarnItem>?)

    companion object CREATOR : Parcelable.Creator<CalcPaymentEarnInfoBean> {
        override fun createFromParcel(parcel: Parcel): CalcPaymentEarnInfoBean {
            return CalcPaymentEarnInfoBean(
                GsonUtil.fromJson(parcel.readString(), Items::class.java)?.items,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CalcPaymentEarnInfoBean?> = arrayOfNulls(size)
    }

    /**
     * Write order must match createFromParcel; the items travel as JSON.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(GsonUtil.toJson(Items(earnItemList)))
        parcel.writeString(earnTips)
    }

    override fun describeContents(): Int = 0
}
