/*
 * Extends CommonResult with a nullable BankInfo payload in data, which readers must null-check.
 */
package com.galviza.gcd.sdk.http.req

import com.galviza.gcd.sdk.http.resp.BankInfo
import com.galviza.gcd.sdk.http.resp.CommonResult

data class GetBankInfoByCardNoRsp(val data: BankInfo?) : CommonResult()
