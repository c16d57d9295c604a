package com.galviza.gcd.sdk.http.resp

import android.os.Parcel
import android.os.Parcelable
import com.galviza.gcd.sdk.util.GsonUtil

/**
 * Fees of a calculated payment: the merchant's fee and vat, and the platform's, in minor units.
 */
data class CalcPaymentFeeInfoBean(
    var fee: Long? = 0L,
    var vat: Long? = 0L,
    var platformFee: Long? = 0L,
    var platformVat: Long? = 0L,
    var feeDetail: PaymentFeeDetailBean? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CalcPaymentFeeInfoBean> {
        override fun createFromParcel(parcel: Parcel): CalcPaymentFeeInfoBean {
            return CalcPaymentFeeInfoBean(
                parcel.readValue(Long::class.java.classLoader) as Long?,
                parcel.readValue(Long::class.java.classLoader) as Long?,
                parcel.readValue(Long::class.java.classLoader) as Long?,
                parcel.readValue(Long::class.java.classLoader) as Long?,
                GsonUtil.fromJson(parcel.readString(), PaymentFeeDetailBean::class.java),
            )
        }

        override fun newArray(size: Int): Array<CalcPaymentFeeInfoBean?> = arrayOfNulls(size)
    }

    /**
     * Write order must match createFromParcel; the detail travels as JSON.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(fee)
        parcel.writeValue(vat)
        parcel.writeValue(platformFee)
        parcel.writeValue(platformVat)
        parcel.writeString(feeDetail?.let { GsonUtil.toJson(it) })
    }

    override fun describeContents(): Int = 0
}
