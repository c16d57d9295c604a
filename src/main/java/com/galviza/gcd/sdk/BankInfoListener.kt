/*
 * Receives the bank lookup result for an AddBankCardFragment, registers its request with the page
 * so it can be cancelled, and ignores failures.
 */
package com.galviza.gcd.sdk

import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.resp.QueryBankInfoResp
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request

internal class BankInfoListener(private val page: AddBankCardFragment) : Api.Listener<QueryBankInfoResp> {
    override fun cancel(r: Request<*>?, c: Cancelable) {
        page.addCancelable(r, c)
    }

    override fun fail(msg: String?) {
        // do nothing
    }

    override fun success(resp: QueryBankInfoResp) {
        val code = resp.data?.bankCode
        // The bank is applied only if the card number typed so far has at least 6 characters and a
        // bank code came back, so a 5-character input is ignored.
        if (resp.isSuccess
            && (page.cardNumberInput?.get()?.length ?: 0) >= 6
            && !code.isNullOrEmpty()
        ) {
            page.bankSelector?.setBank(resp.data)
            page.refreshNextButton()
        }
    }
}
