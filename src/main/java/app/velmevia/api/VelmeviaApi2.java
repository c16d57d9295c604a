/*
 * Declares the Retrofit HTTP endpoints for the mall: category and SKU listing, marketing
 * activities, coupons, orders and payment, redeem-code exchange, advertisements, recommendations,
 * paid rewards and notifications. Every method is a Kotlin suspend function as Java sees it. The
 * caller's Continuation comes last, and the Object return is either the decoded Result wrapper or
 * the coroutine suspension marker, with the real value delivered later through the continuation.
 * Each call is a JSON POST of one request object or string map, except getPayResultInfo, a GET
 * whose map becomes query parameters. Caching is steered through headers: several read calls carry
 * a fixed "cache: true", and some also take per-call cache or remote flags.
 */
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
import com.welnorix.geniex.core.api.response.Result;
import com.welnorix.velmevia.api.response.RewardTask;
import com.welnorix.velmevia.api.response.Sku;
import com.welnorix.velmevia.api.response.SubCategoryTag;
import com.welnorix.velmevia.api.response.SubmitOrderResponse;

import kotlin.coroutines.Continuation;
import java.util.List;
import java.util.Map;

/**
 * Retrofit builds the implementation of this interface at runtime from the annotations, so the
 * method signatures here are the whole contract with the server. Paths have no leading slash, so
 * each is resolved relative to the base URL and keeps the base path only when that URL ends in a
 * slash. getCategoryTags and getSkuList take per-call remote and cache booleans, and the
 * notification calls take a cache boolean; each is sent as a header whose value is the text true
 * or false. Calls without any cache header, such as the coupon, order and payment ones, get only
 * the two JSON headers from the interface.
 */
public interface VelmeviaApi2 {

    /**
     * 获取商品分类标签
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json", "cache: true"})
    @retrofit2.http.POST("velmevia/commodity/mall/getCategoryTagList")
    Object getCategoryTags(
            @retrofit2.http.Header("remote") boolean remote,
            @retrofit2.http.Header("cache") boolean cache,
            @retrofit2.http.Body CategoryTagRequest request,
            Continuation<? super Result<List<CategoryTagX>>> continuation
    );

    /**
     * 获取当前标签下的商品集合
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json", "cache: true"})
    @retrofit2.http.POST("velmevia/commodity/mall/getSkuList")
    Object getSkuList(
            @retrofit2.http.Header("remote") boolean remote,
            @retrofit2.http.Header("cache") boolean cache,
            @retrofit2.http.Body MallCommodityPageRequest request,
            Continuation<? super Result<List<SubCategoryTag>>> continuation
    );

    /**
     * 获取活动列表
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json", "cache: true"})
    @retrofit2.http.POST("velmevia/marketing/marketing/commodity/activity/list")
    Object getActivityList(
            @retrofit2.http.Body ActivityListRequest request,
            Continuation<? super Result<List<ActivityConfig>>> continuation
    );

    /**
     * 活动详情
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/marketing/marketing/commodity/activity/detail")
    Object getActivityDetail(
            @retrofit2.http.Body ActivityDetailedRequest request,
            Continuation<? super Result<ActivityDetailed>> continuation
    );

    /**
     * 自动领取折扣券
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/marketing/coupon/checkAndAutoCollect")
    Object checkAndAutoCollectCoupon(
            @retrofit2.http.Body CouponRequest request,
            Continuation<? super Result<List<Coupon>>> continuation
    );

    /**
     * 领取优惠券
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/marketing/coupon/receiveCoupon")
    Object receiveCoupon(
            @retrofit2.http.Body CouponRequest request,
            Continuation<? super Result<Coupon>> continuation
    );

    /**
     * 批量领券
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/marketing/coupon/batchReceiveCoupon")
    Object batchReceiveCoupon(
            @retrofit2.http.Body CouponRequest request,
            Continuation<? super Result<List<Coupon>>> continuation
    );

    /**
     * 优惠券中心列表
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/marketing/coupon/couponCenterList")
    Object getCouponCenterList(
            @retrofit2.http.Body CouponRequest request,
            Continuation<? super Result<List<Coupon>>> continuation
    );

    /**
     * 获取可用的优惠券数量
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/marketing/coupon/userAvailableInfo")
    Object getUserAvailableCouponInfo(
            @retrofit2.http.Body Request request,
            Continuation<? super Result<GetAvailableCouponCountResponse>> continuation
    );

    /**
     * 优惠券使用情况
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/marketing/coupon/confirmOrderCouponInfo")
    Object confirmOrderCouponInfo(
            @retrofit2.http.Body CouponRequest request,
            Continuation<? super Result<CouponUse>> continuation
    );

    /**
     * 优惠券列表
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/marketing/coupon/userCouponPage")
    Object getUserCoupons(
            @retrofit2.http.Body PagingUserCouponListRequest request,
            Continuation<? super Result<PagerResponse<Coupon>>> continuation
    );

    /**
     * 获取单个活动
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json", "cache: true"})
    @retrofit2.http.POST("velmevia/marketing/marketing/commodity/activity/getOne")
    Object getActivity(
            @retrofit2.http.Body ActivityOneRequest request,
            Continuation<? super Result<MallPageActivity>> continuation
    );

    /**
     * 优惠券详情
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/marketing/coupon/codeDetail")
    Object getCouponCodeDetail(
            @retrofit2.http.Body CouponRequest request,
            Continuation<? super Result<Coupon>> continuation
    );

    /**
     * 适用此折扣的商品Sku
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/marketing/coupon/applicableSkuPage")
    Object getApplicableSkus(
            @retrofit2.http.Body PagingApplicableSkuListRequest request,
            Continuation<? super Result<PagerResponse<Sku>>> continuation
    );

    /**
     * 优惠券码金额
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/marketing/coupon/calculateCouponAmount")
    Object calculateCouponAmount(
            @retrofit2.http.Body CalculateCodeAmountRequest request,
            Continuation<? super Result<CalculateCodeAmount>> continuation
    );

    /**
     * 提交订单
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/order/order/submitOrder")
    Object submitOrder(
            @retrofit2.http.Body SubmitOrderRequest request,
            Continuation<? super Result<SubmitOrderResponse>> continuation
    );

    /**
     * 查询支付方式列表
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/payment/payment/queryPaymentListByType")
    Object getPaymentTypes(
            @retrofit2.http.Body PayTypeRequest request,
            Continuation<? super Result<List<PayType>>> continuation
    );

    /**
     * 下单
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/order/order/preOrder")
    Object preOrder(
            @retrofit2.http.Body PreOrderRequest request,
            Continuation<? super Result<OrderInfo>> continuation
    );

    /**
     * 活动下单
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/order/order/preActivityOrder")
    Object preActivityOrder(
            @retrofit2.http.Body PreOrderRequest request,
            Continuation<? super Result<OrderInfo>> continuation
    );

    /**
     * 订单详情
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/order/order/orderDetail")
    Object getOrderDetail(
            @retrofit2.http.Body OrderDetailRequest request,
            Continuation<? super Result<OrderInfo>> continuation
    );

    /**
     * 订单分页
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/order/order/orderPage")
    Object getOrderPage(
            @retrofit2.http.Body OrderPagingRequest request,
            Continuation<? super Result<PagerOrder>> continuation
    );

    /**
     * 订单确认详情
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/order/order/orderConfirmDetail")
    Object getOrderConfirmDetail(
            @retrofit2.http.Body OrderConfirmationRequest request,
            Continuation<? super Result<OrderConfirmation>> continuation
    );

    /**
     * 最近分享的用户
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/order/order/recentShareUsers")
    Object getRecentShareUsers(
            @retrofit2.http.Body Request request,
            Continuation<? super Result<List<OtherAccountInfo>>> continuation
    );

    /**
     * Posts a plain String-to-String map as the body instead of a typed request, so the interface
     * fixes neither field names nor value types. The caller must supply the keys the endpoint
     * expects, and the configured converter turns the map into the request body. It decodes a
     * single OtherAccountInfo, the same type getRecentShareUsers returns as a list, and like that
     * call it sits under the order path even though it returns account data.
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/order/order/getShareAccountInfo")
    Object getShareAccountInfo(
            @retrofit2.http.Body Map<String, String> params,
            Continuation<? super Result<OtherAccountInfo>> continuation
    );

    /**
     * 查询支付结果
     */
    @retrofit2.http.GET("velmevia/payment/payment/payResultInfo")
    @retrofit2.http.Headers({"Content-Type: application/json",
                        "Accept: application/json"})
    Object getPayResultInfo(
            @retrofit2.http.QueryMap Map<String, String> params,
            Continuation<? super Result<PayResult>> continuation
    );

    /**
     * 获取兑换商品详情
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/marketing/exchangeCode/exchangeCommodityDetail")
    Object getExchangeCommodityDetail(
            @retrofit2.http.Body CommodityRedeemCodeRequest request,
            Continuation<? super Result<ExchangeCommodityDetail>> continuation
    );

    /**
     * 兑换商品
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/marketing/exchangeCode/exchangeCommodity")
    Object exchangeCommodity(
            @retrofit2.http.Body CommodityRedeemCodeRequest request,
            Continuation<? super Result<Object>> continuation
    );

    /**
     * Binds a redeem code under the same exchangeCode path as getExchangeCommodityDetail and
     * exchangeCommodity. It sends its own BindRedeemCodeRequest body rather than the
     * CommodityRedeemCodeRequest the other two share. Its result is decoded into a typed
     * BindCodeResponse, whereas exchangeCommodity declares Result<Object> and leaves the payload
     * untyped for its caller.
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/marketing/exchangeCode/bindCode")
    Object bindRedeemCode(
            @retrofit2.http.Body BindRedeemCodeRequest request,
            Continuation<? super Result<BindCodeResponse>> continuation
    );

    /**
     * Lists advertisement configurations from the marketing advertisement path, posting an
     * AdvertisementListRequest body. Unlike getActivityList, whose path sits beside it under
     * marketing/marketing, it declares no cache header, so the interface adds only the two JSON
     * headers to the request.
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/marketing/marketing/advertisement/list")
    Object getAdvertisements(
            @retrofit2.http.Body AdvertisementListRequest request,
            Continuation<? super Result<List<AdvertisementConfig>>> continuation
    );

    /**
     * RecommendConfig comes from the geniex response package rather than velmevia.api.response, as
     * OtherAccountInfo does. Moving either class means updating these imports.
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/marketing/commodity/recommend/getRecommendDetail")
    Object getRecommendDetail(
            @retrofit2.http.Body RecommendSkuRequest request,
            Continuation<? super Result<RecommendConfig>> continuation
    );

    /**
     * Posts the bare Request base type, as getUserAvailableCouponInfo, getRecentShareUsers,
     * getAllNotifications and getNotificationSettings do, and decodes one RewardTask object rather
     * than a list. Collecting a reward is a separate call, collectPaidReward, which posts a
     * CollectRewardRequest to getPaidReward under the same paidReward path and declares an untyped
     * Result<Object>.
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/marketing/paidReward/paidRewardList")
    Object getPaidRewardList(
            @retrofit2.http.Body Request request,
            Continuation<? super Result<RewardTask>> continuation
    );

    /**
     * 获取通知状态
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/common/notification/getNotificationStatusList")
    Object getNotificationStatuses(
            @retrofit2.http.Header("cache") boolean cache,
            @retrofit2.http.Body NotificationStatusRequest request,
            Continuation<? super Result<NotificationStatus>> continuation
    );

    /**
     * 获取通知列表
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/common/notification/getAllNotificationList")
    Object getAllNotifications(
            @retrofit2.http.Header("cache") boolean cache,
            @retrofit2.http.Body Request request,
            Continuation<? super Result<List<NotificationGroup>>> continuation
    );

    /**
     * 通知设置列表
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/common/notification/getNotificationSettingsList")
    Object getNotificationSettings(
            @retrofit2.http.Header("cache") boolean cache,
            @retrofit2.http.Body Request request,
            Continuation<? super Result<List<PushSetting>>> continuation
    );

    /**
     * 领取任务奖励
     */
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    @retrofit2.http.POST("velmevia/marketing/paidReward/getPaidReward")
    Object collectPaidReward(
            @retrofit2.http.Body CollectRewardRequest request,
            Continuation<? super Result<Object>> continuation
    );

}
