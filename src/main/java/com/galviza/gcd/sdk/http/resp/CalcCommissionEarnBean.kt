/*
 * Carries a commission-earning entry of type, amount, show flag and tips, and marshals it through
 * an Android Parcel. writeToParcel and the Parcel constructor must use the same field order: type,
 * presence flag plus amount, show, tips. The CREATOR companion rebuilds instances through that
 * constructor.
 */
package com.galviza.gcd.sdk.http.resp

import android.os.Parcel
import android.os.Parcelable

data class CalcCommissionEarnBean(
    var type: String? = null,
    var amount: Long? = 0,
    var show: String? = null,
    var tips: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CalcCommissionEarnBean> {
        override fun createFromParcel(parcel: Parcel): CalcCommissionEarnBean {
            return CalcCommissionEarnBean(parcel)
        }

        override fun newArray(size: Int): Array<CalcCommissionEarnBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True only when show is exactly "1"; a null or any other value gives false.
     */
    fun isShow() = "1".equals(show)

    // Nullable longs are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Order must stay in step with the Parcel constructor. A null amount writes only the int 0, so
     * the reader skips the long and its next readString lands on show.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        val amount = this.amount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(amount)
        }
        parcel.writeString(show)
        parcel.writeString(tips)
    }

    override fun describeContents(): Int {
        return 0
    }

}
