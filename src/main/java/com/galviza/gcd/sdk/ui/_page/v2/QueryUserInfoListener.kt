/*
 * Applies a user-info query result for PayV2Page. On business success it stores the avatar URL,
 * nickname and tier-0 flag in ConfigCenter. When the user has just moved from tier 0 to another
 * tier, it re-fetches cashier info and coupons through page.mData.
 */
package com.galviza.gcd.sdk.ui._page.v2

import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.http.Api
import com.galviza.gcd.sdk.http.resp.QueryUserInfoRsp
import com.yanzhenjie.nohttp.able.Cancelable
import com.yanzhenjie.nohttp.rest.Request

internal class QueryUserInfoListener(
    private val holder: PayV2Page.PayData,
    private val page: PayV2Page
): Api.Listener<QueryUserInfoRsp>{
    override fun success(rsp: QueryUserInfoRsp) {
        if (rsp.isSuccess) {
            ConfigCenter.get().setHeadIconUrl(rsp?.data?.headPortrait)
            ConfigCenter.get().setNickname(rsp?.data?.fullName)
            // Read before setTier0 overwrites it, so the comparison below sees the old value.
            val wasUserTier0BeforeUpdate = ConfigCenter.get().isTier0
            // A missing tier defaults to 1, so null data counts as not tier 0: tier 0 gives true,
            // null gives false.
            val newUserTier = (rsp?.data?.mobileMoneyAccountTier ?: 1) == 0
            val isUserTier0AfterUpdate = newUserTier
            ConfigCenter.get().setTier0(newUserTier)
            // Only a move out of tier 0 triggers reloading; becoming tier 0 just stores the flag.
            if (wasUserTier0BeforeUpdate != isUserTier0AfterUpdate) {
                // user tier 发生变化
                // 不再是 tier0 时重新拉取数据
                if (!isUserTier0AfterUpdate) {
                    page.mData.getCashierInfo()
                    page.mData.getCoupons()
                }
            }
        }
    }

    /**
     * Failures are ignored, and no UI feedback is given.
     */
    override fun fail(msg: String?) {

    }

    override fun cancel(request: Request<*>?, c: Cancelable) {
        page.addCancelable(request, c)
    }
}
