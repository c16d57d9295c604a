/*
 * Holds a nullable bank card number as its only field and, unlike the bizInfo requests, extends no
 * BaseReq.
 */
package com.galviza.gcd.sdk.http.req

data class GetBankInfoByCardNoReq(val bankCardNo: String?)
