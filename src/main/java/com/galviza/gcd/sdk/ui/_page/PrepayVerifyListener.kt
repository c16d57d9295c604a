/*
 * Handles the prepay verification result for the router page. On success it copies the access
 * token, order number and order amount into the shared ConfigCenter. Otherwise it shows a long
 * toast and calls ActivityStack's finishAll.
 */
package com.galviza.gcd.sdk.ui._page

import com.galviza.gcd.sdk.ActivityStack
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.resp.PrepayVerifyResp
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.util.ToastUtils

internal class PrepayVerifyListener(private val page: RouterPage) : Api.Listener<PrepayVerifyResp> {
    override fun cancel(request: Request<*>?, cancelable: Cancelable) {
        page.addCancelable(request, cancelable)
    }

    override fun fail(errMsg: String?) {
        ToastUtils.showLong(errMsg)
        ActivityStack.getInstance().finishAll()
    }

    override fun success(resp: PrepayVerifyResp) {
        // The block yields page.pendingRouter on success and null otherwise. So a failed response,
        // or a successful one with a null pendingRouter, both reach the respMsg toast and
        // finishAll below.
        resp.run {
            if (isSuccess) {
                ConfigCenter.get().accessToken = data.access_token
                ConfigCenter.get().orderNo = data.orderNo
                ConfigCenter.get().orderAmount = data.orderAmount
                page.pendingRouter
            } else {
                null
            }
        } ?: run {
            ToastUtils.showLong(resp.respMsg)
            ActivityStack.getInstance().finishAll()
        }
    }
}
