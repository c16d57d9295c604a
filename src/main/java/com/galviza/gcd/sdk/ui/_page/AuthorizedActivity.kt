/*
 * Exchanges the stored access token for an SDK token as soon as the screen opens. On a complete
 * response it saves the session and user details and routes onward; otherwise it sends the user
 * back to login. initView first makes a back press during loading finish the activity, then starts
 * the exchange. Every outcome ends in finish, so the screen lives only as long as the one request.
 */
package com.galviza.gcd.sdk.ui._page

import com.galviza.gcd.sdk.OnBackPressListener
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.HttpV2Api
import com.galviza.gcd.sdk.http.req.ConvertTokenReq
import com.galviza.gcd.sdk.http.resp.ConvertTokenResp
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request
import com.galviza.gcd.sdk.ui.base.BaseStyleActivity
import com.galviza.gcd.sdk.util.PageRouteUtil
import com.galviza.gcd.sdk.util.SdkUtils
import com.galviza.gcd.sdk.util.StringUtil
import com.galviza.gcd.sdk.util.ToastUtils

internal class AuthorizedActivity : BaseStyleActivity() {

    override fun layoutId() = R.layout.gcd_activity_authorized

    override fun initView() {
        // A back press while the loading dialog is up finishes this activity instead of waiting
        // for the exchange.
        loadingDialog.listener = object : OnBackPressListener {
            override fun onBackPressed() {
                finish()
            }
        }
        convertToken()
    }

    /**
     * 换票
     */
    private fun convertToken() {
        showLoading()
        var req = ConvertTokenReq().also {
            it.accessToken = ConfigCenter.get().accessToken
        }
        HttpV2Api.convertToken(req, object : Api.Listener<ConvertTokenResp> {
            override fun cancel(request: Request<*>?, c: Cancelable) {
                addCancelable(request, c)
            }

            override fun success(resp: ConvertTokenResp) {
                // The authorized flag is set before the response is checked, so it is also true on
                // the re-login branch.
                ConfigCenter.get().setAuthorized(true)

                // All three must hold: the success flag, a non-empty sdkToken and a non-empty
                // unmaskPhone; missing data falls into re-login.
                if (resp.isSuccess && !resp!!.data?.sdkToken.isNullOrEmpty() && !resp!!.data?.unmaskPhone.isNullOrEmpty()) {
                    //save sdk token and user info
                    ConfigCenter.get().setAccessTokenV2(resp!!.data?.sdkToken)
                    // True only when the tier equals 0; null data or a null tier gives false.
                    ConfigCenter.get().setTier0(resp!!.data?.mobileMoneyAccountTier==0)
                    ConfigCenter.get().setNickname(resp!!.data?.fullName)
                    resp?.data?.unmaskPhone?.let {
                        // The phone is stored in the form returned by
                        // StringUtil.getPhoneWithoutCode.
                        ConfigCenter.get().setPhone(StringUtil.getPhoneWithoutCode(it))
                    }
                    ConfigCenter.get().setHeadIconUrl(resp!!.data?.headPortrait)
                    PageRouteUtil.launch(1)
                } else {
                    //重新授权
                    PageRouteUtil.jumpToLoginPage(
                        SdkUtils.getApp(),
                        1, ConfigCenter.get().phone
                    )
                    // Shows the server's message next to the redirect to login.
                    ToastUtils.showLong(resp.getRespMsg())
                    hideLoading()
                }
                // Reached on both branches; the success branch never calls hideLoading and relies
                // on this finish.
                finish()
            }

            override fun fail(errMsg: String?) {
                ToastUtils.showLong(errMsg)
                hideLoading()
                // On a transport failure the activity closes without any redirect.
                finish()
            }

        })
    }
}
