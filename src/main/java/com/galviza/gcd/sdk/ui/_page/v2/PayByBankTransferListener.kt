/*
 * Handles the result of a bank-transfer pay request sent from PayV2Page. On business success it
 * opens PayByBankTransferPage with the page's amount and the response data, then finishes the pay
 * page. Otherwise it shows a failure dialog or a long toast.
 */
package com.galviza.gcd.sdk.ui._page.v2

import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.resp.PayResp
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.ui._page.PayByBankTransferPage
import com.galviza.gcd.sdk.util.ToastUtils

internal class PayByBankTransferListener(
    val page: PayV2Page
) :
    Api.Listener<PayResp> {
    override fun success(resp: PayResp) {
        // The loading dialog is dismissed before branching, so it goes away whichever way the
        // response goes.
        page.mUI.loadingDialog(false, 1);
        if (resp.isSuccess) {
            // 业务请求成功
            PayByBankTransferPage.launch(page, page.mPayAmount, resp.data);
            page.finish()
        } else {
            // 业务处理失败
            page.mUI.showPayFailDialog(resp);
        }
    }

    override fun fail(msg: String?) {
        page.mUI.loadingDialog(false, 1)
        ToastUtils.showLong(msg);
    }

    override fun cancel(request: Request<*>?, c: Cancelable) {
        // Hands the request and its cancelable to the pay page.
        page.addCancelable(request, c);
    }
}
