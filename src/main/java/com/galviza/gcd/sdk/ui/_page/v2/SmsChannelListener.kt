/*
 * Reads the SMS channel list returned for LoginCheckOtpPage and records channel details for later
 * steps. Entries of type 3 set the page's mEmail to their sender, entries of type 2 set
 * ConfigCenter's whatsApp field to the string "true", and other types are ignored.
 */
package com.galviza.gcd.sdk.ui._page.v2

import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.resp.GetSmsChannelRsp
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request

internal class SmsChannelListener(
    private val page: LoginCheckOtpPage
) : Api.Listener<GetSmsChannelRsp> {

    override fun cancel(request: Request<*>?, cancelable: Cancelable) {
        page.addCancelable(request, cancelable)
    }

    override fun fail(msg: String?) {
    }

    override fun success(resp: GetSmsChannelRsp) {

        // A null or empty list leaves mEmail and the whatsApp field unchanged.
        if (resp.data != null && !resp.data.isEmpty()) {

            // If several entries have type 3, the last one's sender ends up in mEmail.
            for (dataBean in resp.data) {
                when(dataBean.type){
                    3 -> {
                        page.mEmail = dataBean.sender
                    }
                    2 -> {
                        ConfigCenter.get().whatsApp = "true"
                    }
                }

            }
        }
    }
}
