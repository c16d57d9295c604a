/*
 * Asks for one page of transaction history, adding the page number, a fixed page size and
 * transType to the balance params.
 */
package com.welnorix.geniex.core.api.request

/**
 * 交易历史请求
 */
class BalanceTransactionsRequest(private val current: Int, private val operateSource: String) : BalanceCommonRequest() {
    private val size = 15

    override fun toParams() = super.toParams().apply {
        put("current", current.toString())
        // The label reads this request's size field of 15; a bare size inside apply would resolve
        // against the apply receiver first.
        put("size", this@BalanceTransactionsRequest.size.toString())
        put("transType", operateSource)
    }
}
