/*
 * Carries the order number whose recharge status is queried, on top of BalanceBaseRequest.
 */
package com.welnorix.geniex.core.api.request

class QueryRechargeStatusRequest(
    private val orderNo: String
) : BalanceBaseRequest()
