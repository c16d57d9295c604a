/*
 * Carries nullable transfer fee figures; numeric fields default to zero, and the next bill date to
 * null.
 */
package com.galviza.gcd.sdk.http.resp


data class TransferServiceFee(
    var nextBillDate: String? = null,
    var transferAmount: Long? = 0,
    var transferBorrowDays: Long? = 0,
    var transferRatio: Double? = 0.0,
    var transferMinServiceFee: Long? = 0,
    var transferServiceFee: Long? = 0,
    var minAmount: Long? = 0,

)
