/*
 * Handles the token request made from a RouterPage. A successful response with data opens WebPage
 * on a URL carrying the token and session values, then closes the other BaseActivity screens. Any
 * other response, or a failure, closes every activity and shows a toast. Cancelable requests are
 * registered with the page through cancel.
 */
package com.galviza.gcd.sdk.ui._page

import android.content.Intent
import com.galviza.gcd.sdk.ActivityStack
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.config.Constants
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.resp.GetTokenResp
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.ui.base.BaseActivity
import com.galviza.gcd.sdk.util.SdkSpUtil
import com.galviza.gcd.sdk.util.ToastUtils
import java.util.Collections

class TokenListener(private val page: RouterPage) : Api.Listener<GetTokenResp> {
    override fun cancel(request: Request<*>?, c: Cancelable) {
        page.addCancelable(request, c)
    }

    override fun success(resp: GetTokenResp) {
        val success = (resp.takeIf { it.isSuccess }?.takeIf { null != it.data }?.let { it.data })?.also {
            page.startActivity(Intent(page.pageActivity, WebPage::class.java).apply {
                // The positional placeholders take H5_URL, the token, the country code, the stored
                // PP_TOKEN value and loginType, in that order.
                putExtra("URL", String.format(
                    "%1\$s?token=%2\$s&countryCode=%3\$s&ppToken=%4\$s&loginType=%5\$s",
                    Constants.H5_URL,
                    it,
                    ConfigCenter.get().country,
                    SdkSpUtil.get("PP_TOKEN", ""),
                    ConfigCenter.get().loginType
                ))
            })
            // Walks a reversed copy of the activity stack and finishes every BaseActivity whose
            // class is not exactly WebPage. remove() only shrinks that copy, and activities that
            // are not BaseActivity are left open.
            ActivityStack.getInstance().let { stack ->
                ArrayList(stack.activities).let { temp ->
                    Collections.reverse(temp)
                    with(temp.iterator()) {
                        while (hasNext()) {
                            val activity = next()
                            if (activity is BaseActivity) {
                                activity.takeIf { it.javaClass != WebPage::class.java }?.let {
                                    remove()
                                    it.finish()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when the response failed or carried null data.
        if (null == success) {
            ActivityStack.getInstance().finishAll()
            ToastUtils.showLong(resp.respMsg)
        }
    }

    override fun fail(errMsg: String?) {
        ToastUtils.showLong(errMsg)
        ActivityStack.getInstance().finishAll()
    }
}
