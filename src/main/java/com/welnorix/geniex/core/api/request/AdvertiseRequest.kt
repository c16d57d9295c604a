/*
 * Requests the ads for one placement: the placement key given as type is added under "type" to the
 * params built by Request.
 */
package com.welnorix.geniex.core.api.request

//获取广告

class AdvertiseRequest(private val type: String) : Request(true) {
    /**
     * Placement keys meant to be passed as type; each string is sent as the type param exactly as
     * written.
     */
    companion object {
        const val ASSET_AP = "asset_ap_ad"     //资产启动页广告

        const val MALL_TAB = "mall_tab_3912"      //商城Tab点位广告

        const val APP_BUNDLE = "app_bundle"   // APP 压包广告

        const val BALANCE_TAB = "balance_tab"   //我的模块广告

        const val BALANCE_HOME_BANNER = "balance_home_banner"// 资产模块Banner广告

        const val BALANCE_HOME_NOTICE = "balance_home_notice" // 资产模块通知栏广告

        const val POINT_ADS = "integral_mall_ads" // 积分商城广告

        const val POINT_NOTICE = "integral_mall_notice" // 积分商城通知栏广告

        const val COMMUNITY = "community"  //社区首页（我的上方）

        const val HOT = "home_bar"       //首页栏目

        const val FLOATING_ADS = "floating_ball" //主页悬浮球广告

        const val MSG = "top_msg"  //主页消息区

        const val HOME_POP_UP = "home_pop"   //主页弹窗广告

        const val DATA_PLAN = "data_plan" //流量包广告

        const val MALL_TAB_POP = "mall_tab_pop"  //商城Tab点位弹窗广告

        const val RECHARGE_PHONE_ADS = "topup_notice"  //充值手机订单消息通知

        const val ASSET_DP = "asset_dp_ad" // 资产启动页邀请弹窗广告

        const val BALANCE_HOME_BOTTOM = "balance_banner" // 我的模块banner广告

        const val FREE_H5 = "free_h5" // 免费领取H5

    }

    /**
     * apply adds to the params returned by Request's toParams and hands that same object back, so
     * the base entries are kept.
     */
    override fun toParams() = super.toParams().apply {
        put("type", type)
    }
}
