package com.galviza.gcd.sdk.http.resp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so a no-argument instance can be built.
 */
@Parcelize
data class TransferServiceFee(
    var nextBillDate: String? = null,
    var transferAmount: Long? = 0,
    var transferBorrowDays: Long? = 0,
    var transferRatio: Double? = 0.0,
    var transferMinServiceFee: Long? = 0,
    var transferServiceFee: Long? = 0,
    var minAmount: Long? = 0,
) : Parcelable
