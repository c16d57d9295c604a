package com.galviza.gcd.sdk.http.resp

/**
 * One fee line; subTypeId names it, subTypeName when there is no id.
 */
data class FeeDetailBean(
    var subTypeId: String? = null,
    var subTypeName: String? = null,
    var fee: Long? = 0L,
    var vat: Long? = 0L,
    var transferServiceFee: TransferServiceFee? = null,
)
