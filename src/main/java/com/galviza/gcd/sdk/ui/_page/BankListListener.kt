/*
 * Handles the result of the bank-list query for the bank selection page. A failure hides the
 * page's loading state and shows the error as a long toast. Every response goes to the data
 * holder, and pending requests are registered with the page so they can be cancelled.
 */
package com.galviza.gcd.sdk.ui._page

import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.resp.QueryBankListResp
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.util.GsonUtil
import com.galviza.gcd.sdk.util.SdkSpUtil
import com.galviza.gcd.sdk.util.ToastUtils

internal class BankListListener(
    private val viewModel: SelectBankPage.BankDataHolder,
    private val page: SelectBankPage,
) : Api.Listener<QueryBankListResp> {
    override fun fail(errMsg: String?) {
        page.hideLoading()
        ToastUtils.showLong(errMsg)
    }

    override fun success(resp: QueryBankListResp) {
        resp.run {
            // The holder receives the response even when isSuccess is false. Only successful
            // responses are serialized to JSON and stored.
            viewModel.onQueryResult(resp)
            if (isSuccess) {
                // Cache the bank list for later use
                SdkSpUtil.put("TRANSFER_BANK_LIST", GsonUtil.toJson(resp))
            }
        }
    }

    override fun cancel(request: Request<*>?, cancelable: Cancelable) {
        page.addCancelable(request, cancelable)
    }
}
