/*
 * Holds a payment-method calculation result and copies it in and out of an Android Parcel. Amounts
 * are nullable Longs, and the three nested beans are nullable too; each is written as an int
 * presence flag, followed by the value only when the flag is 1. writeToParcel and the Parcel
 * constructor walk the same field order, so any added, removed or reordered field must change both
 * together. The CREATOR companion rebuilds instances for Parcelable consumers.
 */
package com.galviza.gcd.sdk.http.resp

import android.os.Parcel
import android.os.Parcelable

data class CalcOfPaymentMethodResultBean(
    var cacheKey: String? = null,
    var seqId: String? = null,
    var orderAmount: Long? = 0L,
    var payAmount: Long? = 0L,

    var discountPackageAmount: Long? = 0L,
    var payeeAmount: Long? = 0L,
    var totalAmount: Long? = 0L,
    var totalDiscountAmount: Long? = 0L,
    var feeInfo: CalcPaymentFeeInfoBean? = null,
    var promotion: CalcPaymentPromotionBean? = null,
    var earnInfo: CalcPaymentEarnInfoBean? = null,
    var riskMsg: String? = null,
    var paymentMethodsDiscount: Long? = 0L,
) : Parcelable {
    /**
     * createFromParcel hands the whole Parcel to the secondary constructor, which reads the fields
     * in the order writeToParcel produced them.
     */
    companion object CREATOR : Parcelable.Creator<CalcOfPaymentMethodResultBean> {
        override fun createFromParcel(parcel: Parcel): CalcOfPaymentMethodResultBean {
            return CalcOfPaymentMethodResultBean(parcel)
        }

        override fun newArray(size: Int): Array<CalcOfPaymentMethodResultBean?> {
            return arrayOfNulls(size)
        }
    }

    // Nullable values are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else CalcPaymentFeeInfoBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CalcPaymentPromotionBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CalcPaymentEarnInfoBean.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
    ) {
    }

    /**
     * Field order here is a wire format: cacheKey, seqId, six amount flags and values, three bean
     * flags and bodies, riskMsg, then the paymentMethodsDiscount flag and value. For example, if
     * payAmount is null, the writer emits only 0 for it, and the reader reads no long there but
     * moves straight to the discountPackageAmount flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cacheKey)
        parcel.writeString(seqId)
        val orderAmount = this.orderAmount
        if (orderAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(orderAmount)
        }
        val payAmount = this.payAmount
        if (payAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(payAmount)
        }
        val discountPackageAmount = this.discountPackageAmount
        if (discountPackageAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(discountPackageAmount)
        }
        val payeeAmount = this.payeeAmount
        if (payeeAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(payeeAmount)
        }
        val totalAmount = this.totalAmount
        if (totalAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(totalAmount)
        }
        val totalDiscountAmount = this.totalDiscountAmount
        if (totalDiscountAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(totalDiscountAmount)
        }
        // Nested beans get no header of their own; after the flag their fields go inline through
        // their own writeToParcel and are read back by their CREATOR.createFromParcel. Those two
        // methods in each nested bean must therefore mirror each other, or every later field here
        // shifts.
        val feeInfo = this.feeInfo
        if (feeInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            feeInfo.writeToParcel(parcel, flags)
        }
        val promotion = this.promotion
        if (promotion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            promotion.writeToParcel(parcel, flags)
        }
        val earnInfo = this.earnInfo
        if (earnInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            earnInfo.writeToParcel(parcel, flags)
        }
        // riskMsg sits between earnInfo and the final discount, matching its place in the
        // constructor's argument list.
        parcel.writeString(riskMsg)
        // The early return after writing 0 has the same effect as the if/else used for the other
        // amounts: a null value leaves only the flag.
        val paymentMethodsDiscount = this.paymentMethodsDiscount
        if (paymentMethodsDiscount == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeLong(paymentMethodsDiscount)
    }

    /**
     * Returns 0, so no special-content flags are reported for this Parcelable.
     */
    override fun describeContents(): Int {
        return 0
    }
}
