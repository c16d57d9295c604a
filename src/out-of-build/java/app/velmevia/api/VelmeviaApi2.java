package app.velmevia.api;

import app.push2.PushSetting;
import com.welnorix.geniex.core.api.response.OtherAccountInfo;
import com.welnorix.geniex.core.api.response.RecommendConfig;
import com.welnorix.velmevia.api.request.ActivityDetailedRequest;
import com.welnorix.velmevia.api.request.ActivityListRequest;
import com.welnorix.velmevia.api.request.ActivityOneRequest;
import com.welnorix.velmevia.api.request.AdvertisementListRequest;
import com.welnorix.velmevia.api.request.BindRedeemCodeRequest;
import com.welnorix.velmevia.api.request.CalculateCodeAmountRequest;
import com.welnorix.velmevia.api.request.CategoryTagRequest;
import com.welnorix.velmevia.api.request.CollectRewardRequest;
import com.welnorix.velmevia.api.request.CommodityRedeemCodeRequest;
import com.welnorix.velmevia.api.request.CouponRequest;
import com.welnorix.velmevia.api.request.MallCommodityPageRequest;
import com.welnorix.velmevia.api.request.NotificationStatusRequest;
import com.welnorix.velmevia.api.request.OrderConfirmationRequest;
import com.welnorix.velmevia.api.request.OrderDetailRequest;
import com.welnorix.velmevia.api.request.OrderPagingRequest;
import com.welnorix.velmevia.api.request.PagingApplicableSkuListRequest;
import com.welnorix.velmevia.api.request.PagingUserCouponListRequest;
import com.welnorix.velmevia.api.request.PayTypeRequest;
import com.welnorix.velmevia.api.request.PreOrderRequest;
import com.welnorix.velmevia.api.request.RecommendSkuRequest;
import com.welnorix.velmevia.api.request.Request;
import com.welnorix.velmevia.api.request.SubmitOrderRequest;
import com.welnorix.velmevia.api.response.ActivityConfig;
import com.welnorix.velmevia.api.response.ActivityDetailed;
import com.welnorix.velmevia.api.response.AdvertisementConfig;
import com.welnorix.velmevia.api.response.BindCodeResponse;
import com.welnorix.velmevia.api.response.CalculateCodeAmount;
import com.welnorix.velmevia.api.response.CategoryTagX;
import com.welnorix.velmevia.api.response.Coupon;
import com.welnorix.velmevia.api.response.CouponUse;
import com.welnorix.velmevia.api.response.ExchangeCommodityDetail;
import com.welnorix.velmevia.api.response.GetAvailableCouponCountResponse;
import com.welnorix.velmevia.api.response.MallPageActivity;
import com.welnorix.velmevia.api.response.NotificationGroup;
import com.welnorix.velmevia.api.response.NotificationStatus;
import com.welnorix.velmevia.api.response.OrderConfirmation;
import com.welnorix.velmevia.api.response.OrderInfo;
import com.welnorix.velmevia.api.response.PagerOrder;
import com.welnorix.velmevia.api.response.PagerResponse;
import com.welnorix.velmevia.api.response.PayResult;
import com.welnorix.velmevia.api.response.PayType;
import com.welnorix.velmevia.api.response.Result;
import com.welnorix.velmevia.api.response.RewardTask;
import com.welnorix.velmevia.api.response.Sku;
import com.welnorix.velmevia.api.response.SubCategoryTag;
import com.welnorix.velmevia.api.response.SubmitOrder;

import ep.c_2;
import java.util.List;
import java.util.Map;

public interface VelmeviaApi2 {

    /**
     * 获取商品分类标签
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json", "cache: true"})
    @gr.o_2("velmevia/commodity/mall/getCategoryTagList")
    Object getCategoryTags(
            @gr.i_2("remote") boolean remote,
            @gr.i_2("cache") boolean cache,
            @gr.a_2 CategoryTagRequest request,
            c_2<? super Result<List<CategoryTagX>>> continuation
    );

    /**
     * 获取当前标签下的商品集合
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json", "cache: true"})
    @gr.o_2("velmevia/commodity/mall/getSkuList")
    Object getSkuList(
            @gr.i_2("remote") boolean remote,
            @gr.i_2("cache") boolean cache,
            @gr.a_2 MallCommodityPageRequest request,
            c_2<? super Result<List<SubCategoryTag>>> continuation
    );

    /**
     * 获取活动列表
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json", "cache: true"})
    @gr.o_2("velmevia/marketing/marketing/commodity/activity/list")
    Object getActivityList(
            @gr.a_2 ActivityListRequest request,
            c_2<? super Result<List<ActivityConfig>>> continuation
    );

    /**
     * 活动详情
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/marketing/marketing/commodity/activity/detail")
    Object getActivityDetail(
            @gr.a_2 ActivityDetailedRequest request,
            c_2<? super Result<ActivityDetailed>> continuation
    );

    /**
     * 自动领取折扣券
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/marketing/coupon/checkAndAutoCollect")
    Object checkAndAutoCollectCoupon(
            @gr.a_2 CouponRequest request,
            c_2<? super Result<List<Coupon>>> continuation
    );

    /**
     * 领取优惠券
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/marketing/coupon/receiveCoupon")
    Object receiveCoupon(
            @gr.a_2 CouponRequest request,
            c_2<? super Result<Coupon>> continuation
    );

    /**
     * 批量领券
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/marketing/coupon/batchReceiveCoupon")
    Object batchReceiveCoupon(
            @gr.a_2 CouponRequest request,
            c_2<? super Result<List<Coupon>>> continuation
    );

    /**
     * 优惠券中心列表
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/marketing/coupon/couponCenterList")
    Object getCouponCenterList(
            @gr.a_2 CouponRequest request,
            c_2<? super Result<List<Coupon>>> continuation
    );

    /**
     * 获取可用的优惠券数量
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/marketing/coupon/userAvailableInfo")
    Object getUserAvailableCouponInfo(
            @gr.a_2 Request request,
            c_2<? super Result<GetAvailableCouponCountResponse>> continuation
    );

    /**
     * 优惠券使用情况
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/marketing/coupon/confirmOrderCouponInfo")
    Object confirmOrderCouponInfo(
            @gr.a_2 CouponRequest request,
            c_2<? super Result<CouponUse>> continuation
    );

    /**
     * 优惠券列表
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/marketing/coupon/userCouponPage")
    Object getUserCoupons(
            @gr.a_2 PagingUserCouponListRequest request,
            c_2<? super Result<PagerResponse<Coupon>>> continuation
    );

    /**
     * 获取单个活动
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json", "cache: true"})
    @gr.o_2("velmevia/marketing/marketing/commodity/activity/getOne")
    Object getActivity(
            @gr.a_2 ActivityOneRequest request,
            c_2<? super Result<MallPageActivity>> continuation
    );

    /**
     * 优惠券详情
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/marketing/coupon/codeDetail")
    Object getCouponCodeDetail(
            @gr.a_2 CouponRequest request,
            c_2<? super Result<Coupon>> continuation
    );

    /**
     * 适用此折扣的商品Sku
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/marketing/coupon/applicableSkuPage")
    Object getApplicableSkus(
            @gr.a_2 PagingApplicableSkuListRequest request,
            c_2<? super Result<PagerResponse<Sku>>> continuation
    );

    /**
     * 优惠券码金额
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/marketing/coupon/calculateCouponAmount")
    Object calculateCouponAmount(
            @gr.a_2 CalculateCodeAmountRequest request,
            c_2<? super Result<CalculateCodeAmount>> continuation
    );

    /**
     * 提交订单
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/order/order/submitOrder")
    Object submitOrder(
            @gr.a_2 SubmitOrderRequest request,
            c_2<? super Result<SubmitOrder>> continuation
    );

    /**
     * 查询支付方式列表
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/payment/payment/queryPaymentListByType")
    Object getPaymentTypes(
            @gr.a_2 PayTypeRequest request,
            c_2<? super Result<List<PayType>>> continuation
    );

    /**
     * 下单
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/order/order/preOrder")
    Object preOrder(
            @gr.a_2 PreOrderRequest request,
            c_2<? super Result<OrderInfo>> continuation
    );

    /**
     * 活动下单
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/order/order/preActivityOrder")
    Object preActivityOrder(
            @gr.a_2 PreOrderRequest request,
            c_2<? super Result<OrderInfo>> continuation
    );

    /**
     * 订单详情
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/order/order/orderDetail")
    Object getOrderDetail(
            @gr.a_2 OrderDetailRequest request,
            c_2<? super Result<OrderInfo>> continuation
    );

    /**
     * 订单分页
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/order/order/orderPage")
    Object getOrderPage(
            @gr.a_2 OrderPagingRequest request,
            c_2<? super Result<PagerOrder>> continuation
    );

    /**
     * 订单确认详情
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/order/order/orderConfirmDetail")
    Object getOrderConfirmDetail(
            @gr.a_2 OrderConfirmationRequest request,
            c_2<? super Result<OrderConfirmation>> continuation
    );

    /**
     * 最近分享的用户
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/order/order/recentShareUsers")
    Object getRecentShareUsers(
            @gr.a_2 Request request,
            c_2<? super Result<List<OtherAccountInfo>>> continuation
    );

    /**
     * This takes a plain string map instead of a request class, so keys are unchecked. It returns
     * one OtherAccountInfo, while getRecentShareUsers returns a list of the same type.
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/order/order/getShareAccountInfo")
    Object getShareAccountInfo(
            @gr.a_2 Map<String, String> params,
            c_2<? super Result<OtherAccountInfo>> continuation
    );

    /**
     * 查询支付结果
     */
    @gr.f_2("velmevia/payment/payment/payResultInfo")
    @gr.k_2({"Content-Type: application/json",
                        "Accept: application/json"})
    Object getPayResultInfo(
            @gr.u_2 Map<String, String> params,
            c_2<? super Result<PayResult>> continuation
    );

    /**
     * 获取兑换商品详情
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/marketing/exchangeCode/exchangeCommodityDetail")
    Object getExchangeCommodityDetail(
            @gr.a_2 CommodityRedeemCodeRequest request,
            c_2<? super Result<ExchangeCommodityDetail>> continuation
    );

    /**
     * 兑换商品
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/marketing/exchangeCode/exchangeCommodity")
    Object exchangeCommodity(
            @gr.a_2 CommodityRedeemCodeRequest request,
            c_2<? super Result<Object>> continuation
    );

    /**
     * This shares the exchangeCode path prefix with the two exchangeCommodity endpoints. It uses
     * its own BindRedeemCodeRequest and returns BindCodeResponse rather than an exchange detail.
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/marketing/exchangeCode/bindCode")
    Object bindRedeemCode(
            @gr.a_2 BindRedeemCodeRequest request,
            c_2<? super Result<BindCodeResponse>> continuation
    );

    /**
     * This returns a list of AdvertisementConfig. Unlike getActivityList, it lists no "cache:
     * true" string.
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/marketing/marketing/advertisement/list")
    Object getAdvertisements(
            @gr.a_2 AdvertisementListRequest request,
            c_2<? super Result<List<AdvertisementConfig>>> continuation
    );

    /**
     * RecommendConfig comes from the geniex response package rather than velmevia.api.response, as
     * OtherAccountInfo does. Moving either class means updating these imports.
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/marketing/commodity/recommend/getRecommendDetail")
    Object getRecommendDetail(
            @gr.a_2 RecommendSkuRequest request,
            c_2<? super Result<RecommendConfig>> continuation
    );

    /**
     * Despite "List" in both name and path, the response is a single RewardTask, not a List.
     * Claiming a reward goes through collectPaidReward.
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/marketing/paidReward/paidRewardList")
    Object getPaidRewardList(
            @gr.a_2 Request request,
            c_2<? super Result<RewardTask>> continuation
    );

    /**
     * 获取通知状态
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/common/notification/getNotificationStatusList")
    Object getNotificationStatuses(
            @gr.i_2("cache") boolean cache,
            @gr.a_2 NotificationStatusRequest request,
            c_2<? super Result<NotificationStatus>> continuation
    );

    /**
     * 获取通知列表
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/common/notification/getAllNotificationList")
    Object getAllNotifications(
            @gr.i_2("cache") boolean cache,
            @gr.a_2 Request request,
            c_2<? super Result<List<NotificationGroup>>> continuation
    );

    /**
     * 通知设置列表
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/common/notification/getNotificationSettingsList")
    Object getNotificationSettings(
            @gr.i_2("cache") boolean cache,
            @gr.a_2 Request request,
            c_2<? super Result<List<PushSetting>>> continuation
    );

    /**
     * 领取任务奖励
     */
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    @gr.o_2("velmevia/marketing/paidReward/getPaidReward")
    Object collectPaidReward(
            @gr.a_2 CollectRewardRequest request,
            c_2<? super Result<Object>> continuation
    );

}
