/*
 * Declares the HTTP endpoints of a backend as a Retrofit interface, grouped by path prefix into
 * account, balance, recharge, config, activity, asset, points, upload and SIM calls. Retrofit
 * builds the implementation at runtime from the annotations, so the interface holds no state and
 * none of its methods calls another. Every method takes a Kotlin Continuation as its last
 * parameter and returns Object, which makes it a suspend call that a coroutine must invoke. The
 * Continuation is resumed with the decoded Result or with the exception the call failed with. The
 * interface enforces no order of calls between its methods.
 */
package api;

import com.welnorix.geniex.core.api.request.BalanceBaseRequest;
import com.welnorix.geniex.core.api.request.BalanceCommonRequest;
import com.welnorix.geniex.core.api.request.BalancePayRequest;
import com.welnorix.geniex.core.api.request.BalanceTansferRequset;
import com.welnorix.geniex.core.api.request.BalanceTransactionsRequest;
import com.welnorix.geniex.core.api.request.BalanceVoucherRequest;
import com.welnorix.geniex.core.api.request.CaptchaRequest;
import com.welnorix.geniex.core.api.request.CheckCaptchaRequest;
import com.welnorix.geniex.core.api.request.CityByRegionRequest;
import com.welnorix.geniex.core.api.request.ClaimAdRewardRequest;
import com.welnorix.geniex.core.api.request.ClaimAllAwardRequest;
import com.welnorix.geniex.core.api.request.ClaimGameRedeemRequest;
import com.welnorix.geniex.core.api.request.ClaimRechargeRewardRequest;
import com.welnorix.geniex.core.api.request.ClaimRewardByThresholdRequest;
import com.welnorix.geniex.core.api.request.CollectIntegralRequest;
import com.welnorix.geniex.core.api.request.CreateBalanceAccountRequest;
import com.welnorix.geniex.core.api.request.DeleteAccountRequest;
import com.welnorix.geniex.core.api.request.FilterUserRequest;
import com.welnorix.geniex.core.api.request.FreeDataListRequest;
import com.welnorix.geniex.core.api.request.FreeDataRequest;
import com.welnorix.geniex.core.api.request.FrequencyRequest;
import com.welnorix.geniex.core.api.request.ListAwardRequest;
import com.welnorix.geniex.core.api.request.LoginRequest;
import com.welnorix.geniex.core.api.request.PageRequest;
import com.welnorix.geniex.core.api.request.PointExchangeRequest;
import com.welnorix.geniex.core.api.request.PointRecordRequest;
import com.welnorix.geniex.core.api.request.PointSkuDetailRequest;
import com.welnorix.geniex.core.api.request.PointTaskRequest;
import com.welnorix.geniex.core.api.request.QueryRechargeRewardDetailRequest;
import com.welnorix.geniex.core.api.request.QueryRechargeStatusRequest;
import com.welnorix.geniex.core.api.request.QueryRewardItemDetailRequest;
import com.welnorix.geniex.core.api.request.RecordGiftRequest;
import com.welnorix.geniex.core.api.request.RedeemDetailRequest;
import com.welnorix.geniex.core.api.request.RedeemFreeDataRequest;
import com.welnorix.geniex.core.api.request.RefreshMarketingTaskRequest;
import com.welnorix.geniex.core.api.request.RegionRequest;
import com.welnorix.geniex.core.api.request.RegisterRequest;
import com.welnorix.geniex.core.api.request.ReportInfoRequest;
import com.welnorix.geniex.core.api.request.Request;
import com.welnorix.geniex.core.api.request.ResetPayPassRequest;
import com.welnorix.geniex.core.api.request.RetrievePassRequest;
import com.welnorix.geniex.core.api.request.SmBalRcOrderRequest;
import com.welnorix.geniex.core.api.request.TrafficConsumeRequest;
import com.welnorix.geniex.core.api.request.UnFreezeBalanceAccountRequest;
import com.welnorix.geniex.core.api.request.UpdateInfoRequest;
import com.welnorix.geniex.core.api.request.UpdatePassRequest;
import com.welnorix.geniex.core.api.request.ValidatePayPassRequest;
import com.welnorix.geniex.core.api.request.WebRequest;
import com.welnorix.geniex.core.api.response.AdvertiseResponse;
import com.welnorix.geniex.core.api.response.AdvertiseRewardResponse;
import com.welnorix.geniex.core.api.response.AssetDetailData;
import com.welnorix.geniex.core.api.response.Assets;
import com.welnorix.geniex.core.api.response.AwardRecordItem;
import com.welnorix.geniex.core.api.response.BalanceAccountInfo;
import com.welnorix.geniex.core.api.response.BalanceRewardRecordResponse;
import com.welnorix.geniex.core.api.response.BalanceTransactionListResponse;
import com.welnorix.geniex.core.api.response.BatchRewardAssets;
import com.welnorix.geniex.core.api.response.CdrCount;
import com.welnorix.geniex.core.api.response.CityList;
import com.welnorix.geniex.core.api.response.ConfigItem;
import com.welnorix.geniex.core.api.response.CreateBalanceAccountResponse;
import com.welnorix.geniex.core.api.response.DirectAssets;
import com.welnorix.geniex.core.api.response.ExchangeInfo;
import com.welnorix.geniex.core.api.response.ExchangeIntegralSkuResult;
import com.welnorix.geniex.core.api.response.ExpenseDetailData;
import com.welnorix.geniex.core.api.response.FreeDataConfigResponse;
import com.welnorix.geniex.core.api.response.FreeDataListResponse;
import com.welnorix.geniex.core.api.response.Frequency;
import com.welnorix.geniex.core.api.response.HistoryResponse;
import com.welnorix.geniex.core.api.response.IntegralMall;
import com.welnorix.geniex.core.api.response.IntegralSignInRule;
import com.welnorix.geniex.core.api.response.IntegralSkuDetail;
import com.welnorix.geniex.core.api.response.Login;
import com.welnorix.geniex.core.api.response.LotteryRecordDetailResponse;
import com.welnorix.geniex.core.api.response.MessageListWrap;
import com.welnorix.geniex.core.api.response.NewActivityResponse;
import com.welnorix.geniex.core.api.response.OtherAccountInfo;
import com.welnorix.geniex.core.api.response.PayTypeResponse;
import com.welnorix.geniex.core.api.response.PointDetail;
import com.welnorix.geniex.core.api.response.PointExchangeDetail;
import com.welnorix.geniex.core.api.response.PointRecordList;
import com.welnorix.geniex.core.api.response.PullConfig;
import com.welnorix.geniex.core.api.response.QueryAccumulateTaskResponse;
import com.welnorix.geniex.core.api.response.QueryGameRedeemResponse;
import com.welnorix.geniex.core.api.response.QueryRechargeStatusResponse;
import com.welnorix.geniex.core.api.response.RechargeConfig;
import com.welnorix.geniex.core.api.response.RechargeDetailData;
import com.welnorix.geniex.core.api.response.RechargeRewardDetail;
import com.welnorix.geniex.core.api.response.RedeemDetail;
import com.welnorix.geniex.core.api.response.RedeemRecordList;
import com.welnorix.geniex.core.api.response.RegionList;
import com.welnorix.geniex.core.api.response.Register;
import com.welnorix.geniex.core.api.response.Result;
import com.welnorix.geniex.core.api.response.RewardItemDetail;
import com.welnorix.geniex.core.api.response.SmBalRcOrderResponse;
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse;
import com.welnorix.geniex.core.api.response.TriggerConfig;
import com.welnorix.geniex.core.api.response.UpdateUserInfoItem;
import com.welnorix.geniex.core.api.response.UploadResponse;
import com.welnorix.geniex.core.api.response.UsableAsset;

import java.util.List;
import java.util.Map;

/**
 * Every method's response is a Result with a payload type, and Result<Object> appears where the
 * payload is not typed. Paths that start with a slash resolve against the host root and drop any
 * path in the base URL. Paths without a slash are appended to that base path. For example, with a
 * base path of /gw/, "simo/user/account/login" goes to /gw/simo/user/account/login, while
 * "/simo/balance/account/createAccount" goes to /simo/balance/account/createAccount. Both forms
 * are used below, so a base URL that carries a path changes where only some of these calls go.
 */
public interface ApiService {

    // --- Account: Auth ---
    @retrofit2.http.POST("simo/user/public/reportDeviceInfo")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object reportDeviceInfo(@retrofit2.http.Body ReportInfoRequest reportInfoRequest, kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    @retrofit2.http.POST("simo/user/account/regist")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object registerAccount(@retrofit2.http.Body RegisterRequest registerRequest, kotlin.coroutines.Continuation<? super Result<Register>> continuation);

    /**
     * The LoginRequest is posted as the JSON body, and the reply decodes into Result<Login>. The
     * calls that follow declare no auth header of their own, so any credential obtained here must
     * reach them some other way than through these parameters.
     */
    @retrofit2.http.POST("simo/user/account/login")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object login(@retrofit2.http.Body LoginRequest loginRequest, kotlin.coroutines.Continuation<? super Result<Login>> continuation);

    /**
     * Takes the base Request type rather than a dedicated subclass. Any object assignable to
     * Request can be passed, and only the fields visible to the converter end up in the body.
     */
    @retrofit2.http.POST("simo/user/account/logout")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object logout(@retrofit2.http.Body Request logoutRequest, kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    // --- Account: Captcha ---
    @retrofit2.http.POST("simo/user/account/checkCaptcha")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object checkCaptcha(@retrofit2.http.Body CheckCaptchaRequest checkCaptchaRequest, kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    // --- Account: Profile/Security ---
    @retrofit2.http.POST("simo/user/account/delete")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object deleteAccount(@retrofit2.http.Body DeleteAccountRequest deleteAccountRequest, kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    /**
     * Unlike the other profile calls that answer Result<Object>, this one decodes a typed
     * UpdateUserInfoItem payload. Callers can therefore read updated values from the reply instead
     * of refetching them.
     */
    @retrofit2.http.POST("simo/user/account/updateUserInfo")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object updateUserInfo(@retrofit2.http.Body UpdateInfoRequest updateInfoRequest,
            kotlin.coroutines.Continuation<? super Result<UpdateUserInfoItem>> continuation);

    // --- Account: Password ---
    @retrofit2.http.POST("simo/user/userDetail/sendCaptcha")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object sendCaptcha(@retrofit2.http.Body CaptchaRequest captchaRequest, kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    /**
     * Posts a RetrievePassRequest and expects an untyped Result<Object>. The path string is used
     * exactly as written, including every character inside the quotes, when Retrofit resolves it
     * against the base URL.
     */
    @retrofit2.http.POST("simo/user/userDetail/retrievePassword ")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object retrievePassword(@retrofit2.http.Body RetrievePassRequest retrievePassRequest, kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    /**
     * Shares the userDetail path prefix with sendCaptcha and retrievePassword. Each of the three
     * takes its own request type, and all three return Result<Object>, so success or failure has
     * to be read from the Result wrapper alone.
     */
    @retrofit2.http.POST("simo/user/userDetail/updatePassword")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object updatePassword(@retrofit2.http.Body UpdatePassRequest updatePassRequest, kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    // --- Account: Region ---
    @retrofit2.http.POST("simo/common/area/getRegionList")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getRegionList(@retrofit2.http.Body RegionRequest regionRequest, kotlin.coroutines.Continuation<? super Result<RegionList>> continuation);

    /**
     * Takes a CityByRegionRequest while getRegionList takes a RegionRequest. The region call
     * returns RegionList and this one returns CityList, which lets a region picked from the first
     * reply feed the second request.
     */
    @retrofit2.http.POST("simo/common/area/getCityList")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getCityList(@retrofit2.http.Body CityByRegionRequest cityRequest, kotlin.coroutines.Continuation<? super Result<CityList>> continuation);

    // --- Balance Core ---
    @retrofit2.http.POST("/simo/balance/account/createAccount")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object createBalanceAccount(@retrofit2.http.Body CreateBalanceAccountRequest createBalanceAccountRequest,
            kotlin.coroutines.Continuation<? super Result<CreateBalanceAccountResponse>> continuation);

    /**
     * Two boolean headers named remote and cache travel alongside a free-form map body. Because
     * the parameters are primitive booleans they can never be null, so Retrofit always sends both
     * headers, as the text "true" or "false". The map is handed to the converter as the body, so
     * its keys must match the field names the endpoint reads, and a missing key simply leaves that
     * field out.
     */
    @retrofit2.http.POST("/simo/balance/account/getAccountInfo")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getAccountInfo(
            @retrofit2.http.Header("remote") boolean remote,
            @retrofit2.http.Header("cache") boolean cache,
            @retrofit2.http.Body Map<String, String> body,
            kotlin.coroutines.Continuation<? super Result<BalanceAccountInfo>> continuation);

    /**
     * The map body carries the paging fields as plain strings. A page number such as 2 therefore
     * has to be put in as "2". The reply decodes into the same BalanceTransactionListResponse type
     * that getTransactionsByPage uses.
     */
    @retrofit2.http.POST("/simo/balance/account/getFlowsByPage")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getFlowsByPage(@retrofit2.http.Body Map<String, String> body,
            kotlin.coroutines.Continuation<? super Result<BalanceTransactionListResponse>> continuation);

    /**
     * Same request shape and response type as getFlowsByPage, but a different path. Code that
     * renders the list can share one adapter for both, while the map keys still have to suit
     * whichever endpoint is called.
     */
    @retrofit2.http.POST("/simo/balance/account/getTransactionsByPage")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getTransactionsByPage(@retrofit2.http.Body Map<String, String> body,
            kotlin.coroutines.Continuation<? super Result<BalanceTransactionListResponse>> continuation);

    /**
     * Uses a string map body and decodes into ExpenseDetailData. getRechargeDetail follows the
     * same pattern with RechargeDetailData, so the two detail calls differ only in path and
     * payload type.
     */
    @retrofit2.http.POST("/simo/balance/account/getExpenseDetail")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getExpenseDetail(@retrofit2.http.Body Map<String, String> body, kotlin.coroutines.Continuation<? super Result<ExpenseDetailData>> continuation);

    /**
     * The map body has no type checking, so a misspelled key compiles and is sent as an extra
     * field. The server sees that field rather than the one it expects.
     */
    @retrofit2.http.POST("/simo/balance/account/getRechargeDetail")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getRechargeDetail(@retrofit2.http.Body Map<String, String> body, kotlin.coroutines.Continuation<? super Result<RechargeDetailData>> continuation);

    /**
     * Takes a ValidatePayPassRequest and returns Result<Object>. The outcome of the check can only
     * be read from the Result wrapper, because no typed payload is declared.
     */
    @retrofit2.http.POST("/simo/balance/account/checkPayPassword")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object validatePayPassword(@retrofit2.http.Body ValidatePayPassRequest validatePayPassRequest,
            kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    /**
     * Posts the base Request type and decodes into a List of OtherAccountInfo. checkTransfer
     * decodes a single OtherAccountInfo, so both calls produce the same account shape.
     */
    @retrofit2.http.POST("/simo/balance/account/listRecentTransferAccount")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object listRecentTransferAccounts(@retrofit2.http.Body Request request,
            kotlin.coroutines.Continuation<? super Result<List<OtherAccountInfo>>> continuation);

    /**
     * Returns an untyped Result<Object>. Whether the unfreeze took effect has to be judged from
     * the wrapper or confirmed with a later getAccountInfo call.
     */
    @retrofit2.http.POST("/simo/balance/account/unfreezeAccount")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object unfreezeBalanceAccount(@retrofit2.http.Body UnFreezeBalanceAccountRequest unFreezeBalanceAccountRequest,
            kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    /**
     * Takes the same ResetPayPassRequest type as resetPayPassword but posts to a different path.
     * The request object alone does not decide which flow runs; the method chosen does.
     */
    @retrofit2.http.POST("/simo/balance/account/forgetPassword")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object forgetPayPassword(@retrofit2.http.Body ResetPayPassRequest resetPayPassRequest,
            kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    /**
     * Shares its request type with forgetPayPassword, and both return Result<Object>. Swapping one
     * for the other compiles without error but changes the path the request reaches.
     */
    @retrofit2.http.POST("/simo/balance/account/resetPassword")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object resetPayPassword(@retrofit2.http.Body ResetPayPassRequest resetPayPassRequest,
            kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    /**
     * The BalanceTansferRequset type name is used as declared, and its fields form the JSON body.
     * The reply carries no typed payload, so any transfer details have to come from another call.
     */
    @retrofit2.http.POST("/simo/balance/transaction/transfer")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object transferBalance(@retrofit2.http.Body BalanceTansferRequset balanceTansferRequset,
            kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    /**
     * Takes a string map body and returns one OtherAccountInfo. This gives the caller a typed
     * account record before transferBalance, whose own reply is untyped.
     */
    @retrofit2.http.POST("/simo/balance/transaction/checkTransfer")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object checkTransfer(@retrofit2.http.Body Map<String, String> body, kotlin.coroutines.Continuation<? super Result<OtherAccountInfo>> continuation);

    /**
     * Posts a BalancePayRequest under the transaction prefix shared with transfer and
     * checkTransfer. It returns Result<Object>, like transferBalance.
     */
    @retrofit2.http.POST("/simo/balance/transaction/pay")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object payBalance(@retrofit2.http.Body BalancePayRequest balancePayRequest, kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    // --- Balance Recharge ---
    @retrofit2.http.POST("/simo/balance/recharge/getPaymentList")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getPaymentList(@retrofit2.http.Body BalanceBaseRequest body, kotlin.coroutines.Continuation<? super Result<PayTypeResponse>> continuation);

    /**
     * Only a cache header is sent here, with no remote header, and like every boolean header it is
     * always present as "true" or "false". The BalanceCommonRequest body decodes into
     * RechargeConfig, the same payload type as queryNewRechargeConfig.
     */
    @retrofit2.http.POST("/simo/balance/recharge/queryDailyRecharge")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object queryDailyRecharge(
            @retrofit2.http.Header("cache") boolean cache,
            @retrofit2.http.Body BalanceCommonRequest body,
            kotlin.coroutines.Continuation<? super Result<RechargeConfig>> continuation);

    /**
     * Posts an SmBalRcOrderRequest and decodes into SmBalRcOrderResponse. The interface does not
     * tie this reply to queryRechargeOrder, which takes its own QueryRechargeStatusRequest type,
     * so any value carried between them is copied by the caller.
     */
    @retrofit2.http.POST("/simo/balance/recharge/newSubmitOrder")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object submitRechargeOrder(@retrofit2.http.Body SmBalRcOrderRequest body,
            kotlin.coroutines.Continuation<? super Result<SmBalRcOrderResponse>> continuation);

    /**
     * Returns QueryRechargeStatusResponse. Each call is a single request, so checking the status
     * more than once means calling this method again.
     */
    @retrofit2.http.POST("/simo/balance/recharge/queryOrder")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object queryRechargeOrder(@retrofit2.http.Body QueryRechargeStatusRequest body,
            kotlin.coroutines.Continuation<? super Result<QueryRechargeStatusResponse>> continuation);

    /**
     * Returns the same RechargeConfig type as queryDailyRecharge but takes a string map body
     * instead of a BalanceCommonRequest. Each method's own body type therefore has to be used.
     */
    @retrofit2.http.POST("/simo/balance/recharge/queryNewRechargeConfig")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object queryNewRechargeConfig(
            @retrofit2.http.Header("cache") boolean cache,
            @retrofit2.http.Body Map<String, String> body,
            kotlin.coroutines.Continuation<? super Result<RechargeConfig>> continuation);

    /**
     * Posts a BalanceVoucherRequest under the recharge prefix and returns an untyped
     * Result<Object>.
     */
    @retrofit2.http.POST("/simo/balance/recharge/redeemVoucher")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object redeemVoucher(@retrofit2.http.Body BalanceVoucherRequest body, kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    // --- Common Config ---
    @retrofit2.http.POST("simo/common/config/getInterfaceFrequency")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getInterfaceFrequency(@retrofit2.http.Body FrequencyRequest body, kotlin.coroutines.Continuation<? super Result<Frequency>> continuation);

    @retrofit2.http.GET("simo/common/config/getAppSystemConfig")
    Object getAppSystemConfig(@retrofit2.http.QueryMap Map<String, String> queries, kotlin.coroutines.Continuation<? super Result<ConfigItem>> continuation);

    // --- Activity Home ---
    @retrofit2.http.POST("simo/activity/homePage/configList")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getHomePageConfigList(
            @retrofit2.http.Header("remote") boolean remote,
            @retrofit2.http.Header("cache") boolean cache,
            @retrofit2.http.Body Request body,
            kotlin.coroutines.Continuation<? super Result<FreeDataConfigResponse>> continuation);

    /**
     * A GET with a query map, like getAppSystemConfig. It decodes into TriggerConfig, and
     * recordSceneGift posts under the same sceneTriggerConfig path prefix.
     */
    @retrofit2.http.GET("simo/common/sceneTriggerConfig/list")
    Object listSceneTriggerConfigs(@retrofit2.http.QueryMap Map<String, String> queries,
            kotlin.coroutines.Continuation<? super Result<TriggerConfig>> continuation);

    // --- Activity Advert ---
    @retrofit2.http.POST("/simo/activity/adReward/query")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object queryAdReward(
            @retrofit2.http.Header("remote") boolean remote,
            @retrofit2.http.Header("cache") boolean cache,
            @retrofit2.http.Body FilterUserRequest body,
            kotlin.coroutines.Continuation<? super Result<AdvertiseRewardResponse>> continuation);

    /**
     * Returns Result<Object>, unlike queryAdReward, which is a POST with remote and cache headers
     * returning AdvertiseRewardResponse. Claiming therefore gives back no updated reward data in a
     * typed form.
     */
    @retrofit2.http.POST("/simo/activity/adReward/claim")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object claimAdReward(@retrofit2.http.Body ClaimAdRewardRequest body, kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    /**
     * A GET that takes a remote header but no cache header. The boolean is always sent, and the
     * query map supplies the filters as string parameters.
     */
    @retrofit2.http.GET("simo/activity/advertisement/advertisementList")
    Object getAdvertisementList(
            @retrofit2.http.Header("remote") boolean remote,
            @retrofit2.http.QueryMap Map<String, String> queries,
            kotlin.coroutines.Continuation<? super Result<AdvertiseResponse>> continuation);

    // --- Assets ---
    @retrofit2.http.GET("simo/assets/queryNatureWeekCdrCount")
    Object queryNatureWeekCdrCount(
            @retrofit2.http.Header("remote") boolean remote,
            @retrofit2.http.QueryMap Map<String, String> queries,
            kotlin.coroutines.Continuation<? super Result<CdrCount>> continuation);

    /**
     * Part of a run of asset GET calls that all take the same pair of parameters: a remote header
     * and a query map. They differ only in path and payload type, so the same query map can be
     * reused across them when the server accepts the same keys.
     */
    @retrofit2.http.GET("simo/assets/hasUsableAsset")
    Object hasUsableAsset(
            @retrofit2.http.Header("remote") boolean remote,
            @retrofit2.http.QueryMap Map<String, String> queries,
            kotlin.coroutines.Continuation<? super Result<UsableAsset>> continuation);

    /**
     * Decodes into Assets. getHistoryUniversalAssets shares the universal-asset path wording but
     * decodes into HistoryResponse instead.
     */
    @retrofit2.http.GET("simo/assets/allUniversalAsset")
    Object getAllUniversalAssets(
            @retrofit2.http.Header("remote") boolean remote,
            @retrofit2.http.QueryMap Map<String, String> queries,
            kotlin.coroutines.Continuation<? super Result<Assets>> continuation);

    /**
     * Another remote-header GET in the asset group, decoding into BatchRewardAssets. All filtering
     * has to come from the query map, since no body is possible on these GET calls.
     */
    @retrofit2.http.GET("simo/assets/queryBatchSendAssets")
    Object queryBatchSendAssets(
            @retrofit2.http.Header("remote") boolean remote,
            @retrofit2.http.QueryMap Map<String, String> queries,
            kotlin.coroutines.Continuation<? super Result<BatchRewardAssets>> continuation);

    // DirectAssets
    @retrofit2.http.GET("simo/assets/availableDirectAssets")
    Object getAvailableDirectAssets(
            @retrofit2.http.Header("remote") boolean remote,
            @retrofit2.http.QueryMap Map<String, String> queries,
            kotlin.coroutines.Continuation<? super Result<DirectAssets>> continuation);

    // HistoryResponse
    @retrofit2.http.GET("simo/assets/historyDirectAssets")
    Object getHistoryDirectAssets(
            @retrofit2.http.Header("remote") boolean remote,
            @retrofit2.http.QueryMap Map<String, String> queries,
            kotlin.coroutines.Continuation<? super Result<HistoryResponse>> continuation);

    /**
     * Shares HistoryResponse with getHistoryDirectAssets. One history renderer can serve both,
     * while the path decides which records are asked for.
     */
    @retrofit2.http.GET("simo/assets/historyUniversalAssets")
    Object getHistoryUniversalAssets(
            @retrofit2.http.Header("remote") boolean remote,
            @retrofit2.http.QueryMap Map<String, String> queries,
            kotlin.coroutines.Continuation<? super Result<HistoryResponse>> continuation);

    /**
     * The only asset call that is a POST with a JSON body. It uses a string map and returns
     * AssetDetailData, while the list calls above are GETs with query maps.
     */
    @retrofit2.http.POST("/simo/assets/queryAssetDetail")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object queryAssetDetail(@retrofit2.http.Body Map<String, String> body, kotlin.coroutines.Continuation<? super Result<AssetDetailData>> continuation);

    // --- Activity Register ---
    @retrofit2.http.POST("simo/activity/register/claimData")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object claimRegisterData(@retrofit2.http.Body FilterUserRequest body, kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    /**
     * Takes a FilterUserRequest and decodes into NewActivityResponse, the same type as
     * queryRegisterActivity. The join reply and the query reply can therefore be handled by the
     * same code.
     */
    @retrofit2.http.POST("simo/activity/register/join")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object joinNewActivity(@retrofit2.http.Body FilterUserRequest filterUserRequest,
            kotlin.coroutines.Continuation<? super Result<NewActivityResponse>> continuation);

    /**
     * Same request and response types as joinNewActivity, under the same register prefix. Only the
     * path differs between the two.
     */
    @retrofit2.http.POST("simo/activity/register/query")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object queryRegisterActivity(@retrofit2.http.Body FilterUserRequest filterUserRequest,
            kotlin.coroutines.Continuation<? super Result<NewActivityResponse>> continuation);

    /**
     * Like claimRegisterData, it posts a FilterUserRequest and returns Result<Object>. The two
     * claim calls can be told apart only by their paths.
     */
    @retrofit2.http.POST("simo/activity/register/claimCoupon")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object claimRegisterCoupon(@retrofit2.http.Body FilterUserRequest filterUserRequest,
            kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    // --- Activity Traffic/Gift ---
    @retrofit2.http.POST("/simo/activity/flow/give")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object giveFreeData(@retrofit2.http.Body FreeDataRequest freeDataRequest, kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    /**
     * Posts a FilterUserRequest, the request type also used by the register and ad-reward calls.
     * It decodes into MessageListWrap.
     */
    @retrofit2.http.POST("/simo/activity/internal/message/list")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object listInternalMessages(@retrofit2.http.Body FilterUserRequest filterUserRequest,
            kotlin.coroutines.Continuation<? super Result<MessageListWrap>> continuation);

    /**
     * Decodes directly into a List of AwardRecordItem inside Result, with no wrapper object around
     * the list. An empty reply list therefore arrives as an empty List rather than a wrapper with
     * an empty field.
     */
    @retrofit2.http.POST("/simo/common/award/listAwardRecord")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object listAwardRecords(@retrofit2.http.Body ListAwardRequest listAwardRequest,
            kotlin.coroutines.Continuation<? super Result<List<AwardRecordItem>>> continuation);

    /**
     * Posts a ClaimAllAwardRequest and returns Result<Object>. The records shown by
     * listAwardRecords have to be fetched again to see their state after the claim.
     */
    @retrofit2.http.POST("/simo/common/award/claimAllAward")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object claimAllAwards(@retrofit2.http.Body ClaimAllAwardRequest claimAllAwardRequest,
            kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    // --- Activity Refresh Marketing ---
    @retrofit2.http.POST("simo/marketing/integral/task/refreshMarketingTaskStatus")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object refreshMarketingTaskStatus(@retrofit2.http.Body TrafficConsumeRequest body,
            kotlin.coroutines.Continuation<? super Result<TrafficConsumeResponse>> continuation);

    /**
     * Overloads the method above with the same path and the same response type. This version adds
     * a cache header and takes a RefreshMarketingTaskRequest instead of a TrafficConsumeRequest,
     * and Java picks the overload from the argument types at the call site. Its
     * TrafficConsumeResponse is also the payload type of getIntegralTaskList.
     */
    @retrofit2.http.POST("simo/marketing/integral/task/refreshMarketingTaskStatus")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object refreshMarketingTaskStatus(
            @retrofit2.http.Header("cache") boolean cache,
            @retrofit2.http.Body RefreshMarketingTaskRequest refreshMarketingTaskRequest,
            kotlin.coroutines.Continuation<? super Result<TrafficConsumeResponse>> continuation);

    // --- Point Core ---
    @retrofit2.http.POST("simo/marketing/integral/homePageExchangeIntegralSku")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object exchangeHomePageIntegralSku(@retrofit2.http.Body RedeemFreeDataRequest redeemFreeDataRequest,
            kotlin.coroutines.Continuation<? super Result<ExchangeIntegralSkuResult>> continuation);

    /**
     * Sends both remote and cache headers, like getAccountInfo and getHomePageConfigList. It posts
     * the base Request type and decodes into PointDetail.
     */
    @retrofit2.http.POST("simo/marketing/integral/user/getIntegralUserAccount")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getIntegralUserAccount(
            @retrofit2.http.Header("remote") boolean remote,
            @retrofit2.http.Header("cache") boolean cache,
            @retrofit2.http.Body Request body,
            kotlin.coroutines.Continuation<? super Result<PointDetail>> continuation);

    /**
     * Takes a WebRequest, as getIntegralSignInRule, getIntegralMallList and getIntegralTaskList
     * do. It returns Result<Object>, so the sign-in outcome carries no typed payload.
     */
    @retrofit2.http.POST("simo/marketing/integral/sign")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object signIn(@retrofit2.http.Body WebRequest webRequest, kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    /**
     * Posts a WebRequest and decodes into IntegralSignInRule. It can be called separately from
     * signIn, since neither method's parameters depend on the other's reply.
     */
    @retrofit2.http.POST("simo/marketing/integral/day")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getIntegralSignInRule(@retrofit2.http.Body WebRequest body, kotlin.coroutines.Continuation<? super Result<IntegralSignInRule>> continuation);

    /**
     * Posts a PointRecordRequest and decodes into PointRecordList. Any paging has to be set in the
     * request object's fields.
     */
    @retrofit2.http.POST("simo/marketing/integral/user/getIntegralRecordList")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getIntegralRecordList(@retrofit2.http.Body PointRecordRequest body, kotlin.coroutines.Continuation<? super Result<PointRecordList>> continuation);

    /**
     * Takes a cache header and a WebRequest body and decodes into IntegralMall.
     * getIntegralTaskList uses the same parameter shape.
     */
    @retrofit2.http.POST("simo/marketing/integral/mall/getIntegralMallList")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getIntegralMallList(
            @retrofit2.http.Header("cache") boolean cache,
            @retrofit2.http.Body WebRequest body,
            kotlin.coroutines.Continuation<? super Result<IntegralMall>> continuation);

    /**
     * Posts a PageRequest and decodes into RedeemRecordList. getExchangeInfoDetail takes a
     * RedeemDetailRequest, so moving from list to detail means building a new request object.
     */
    @retrofit2.http.POST("simo/marketing/integral/getExchangeInfoByPage")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getExchangeInfoByPage(@retrofit2.http.Body PageRequest body, kotlin.coroutines.Continuation<? super Result<RedeemRecordList>> continuation);

    /**
     * Decodes into RedeemDetail for a single exchange entry, the detail counterpart of the paged
     * list above.
     */
    @retrofit2.http.POST("simo/marketing/integral/getExchangeInfoDetail")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getExchangeInfoDetail(@retrofit2.http.Body RedeemDetailRequest body, kotlin.coroutines.Continuation<? super Result<RedeemDetail>> continuation);

    /**
     * Posts the base Request type and decodes into ExchangeInfo, which is separate from the paged
     * RedeemRecordList and the RedeemDetail types.
     */
    @retrofit2.http.POST("simo/marketing/integral/exchangeInfo")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getExchangeInfo(@retrofit2.http.Body Request body, kotlin.coroutines.Continuation<? super Result<ExchangeInfo>> continuation);

    /**
     * Shares PointSkuDetailRequest with getIntegralMallSkuDetail, so the same request object built
     * for the detail view can be passed here. It decodes into ExchangeIntegralSkuResult, as
     * exchangeHomePageIntegralSku and redeemBalanceWithPoints do.
     */
    @retrofit2.http.POST("simo/marketing/integral/exchangeIntegralSku")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object exchangeIntegralSku(@retrofit2.http.Body PointSkuDetailRequest body,
            kotlin.coroutines.Continuation<? super Result<ExchangeIntegralSkuResult>> continuation);

    /**
     * Decodes into IntegralSkuDetail, using the same request type as exchangeIntegralSku.
     */
    @retrofit2.http.POST("simo/marketing/integral/mall/getIntegralMallSkuDetail")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getIntegralMallSkuDetail(@retrofit2.http.Body PointSkuDetailRequest body,
            kotlin.coroutines.Continuation<? super Result<IntegralSkuDetail>> continuation);

    /**
     * Takes a FreeDataListRequest and decodes into FreeDataListResponse. The path string is sent
     * exactly as spelled in the annotation.
     */
    @retrofit2.http.POST("simo/marketing/integral/mall/getIntegralMallSkuDetailLsit")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getIntegralMallSkuDetailList(@retrofit2.http.Body FreeDataListRequest body,
            kotlin.coroutines.Continuation<? super Result<FreeDataListResponse>> continuation);

    /**
     * Shares TrafficConsumeResponse with both refreshMarketingTaskStatus overloads. The task list
     * and a refreshed status therefore arrive in the same shape and can be merged by the same
     * code.
     */
    @retrofit2.http.POST("simo/marketing/integral/task/getIntegralTaskList")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getIntegralTaskList(
            @retrofit2.http.Header("cache") boolean cache,
            @retrofit2.http.Body WebRequest body,
            kotlin.coroutines.Continuation<? super Result<TrafficConsumeResponse>> continuation);

    /**
     * Posts a PointTaskRequest and returns Result<Object>. Any change to the task list shows up
     * only after getIntegralTaskList or a refresh call is made again.
     */
    @retrofit2.http.POST("simo/marketing/integral/task/completeIntegralTask")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object completeIntegralTask(@retrofit2.http.Body PointTaskRequest pointTaskRequest, kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    /**
     * Takes a CollectIntegralRequest and returns Result<Object>, like completeIntegralTask.
     * Updated point totals have to be read through getIntegralUserAccount.
     */
    @retrofit2.http.POST("simo/marketing/integral/task/collectIntegral")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object collectIntegral(@retrofit2.http.Body CollectIntegralRequest collectIntegralRequest,
            kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    /**
     * A GET with a query map that decodes into PullConfig. Its path starts with a slash, so it
     * ignores any base-URL path, unlike getAppSystemConfig.
     */
    @retrofit2.http.GET("/simo/common/silver/push/config")
    Object getSilverPushConfig(@retrofit2.http.QueryMap Map<String, String> queries, kotlin.coroutines.Continuation<? super Result<PullConfig>> continuation);

    /**
     * Shares RecordGiftRequest with recordSceneGift. The same request object can be sent to either
     * path, and the method picked decides which one receives it.
     */
    @retrofit2.http.POST("/simo/common/silver/push/recordGift")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object recordSilverPushGift(@retrofit2.http.Body RecordGiftRequest recordGiftRequest,
            kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    /**
     * Posts the RecordGiftRequest under the sceneTriggerConfig prefix that listSceneTriggerConfigs
     * also uses, and returns Result<Object>.
     */
    @retrofit2.http.POST("/simo/common/sceneTriggerConfig/recordGift")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object recordSceneGift(@retrofit2.http.Body RecordGiftRequest recordGiftRequest, kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    // --- Point Game ---
    @retrofit2.http.GET("/simo/marketing/integral/game/lotteryRecord/detail")
    Object getLotteryRecordDetail(@retrofit2.http.QueryMap Map<String, String> queries,
            kotlin.coroutines.Continuation<? super Result<LotteryRecordDetailResponse>> continuation);

    /**
     * Both game GET calls take only a query map, with no remote or cache header. This one decodes
     * into QueryGameRedeemResponse, while getLotteryRecordDetail decodes into
     * LotteryRecordDetailResponse.
     */
    @retrofit2.http.GET("/simo/marketing/integral/game/queryUserLotteryRecord")
    Object queryUserLotteryRecord(@retrofit2.http.QueryMap Map<String, String> queries,
            kotlin.coroutines.Continuation<? super Result<QueryGameRedeemResponse>> continuation);

    /**
     * Posts a ClaimGameRedeemRequest and returns Result<Object>. Typed game data comes only from
     * the two query calls above.
     */
    @retrofit2.http.POST("/simo/marketing/integral/game/claim")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object claimGameRedeem(@retrofit2.http.Body ClaimGameRedeemRequest claimGameRedeemRequest,
            kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    // --- Point Redeem ---
    @retrofit2.http.POST("/simo/marketing/integral/activity/queryBalanceActivity")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object queryBalanceActivity(@retrofit2.http.Body Request body, kotlin.coroutines.Continuation<? super Result<PointExchangeDetail>> continuation);

    /**
     * Posts a PointExchangeRequest and decodes into ExchangeIntegralSkuResult, the same result
     * type as the point-mall exchanges. queryBalanceActivity supplies a PointExchangeDetail
     * beforehand through a separate call.
     */
    @retrofit2.http.POST("/simo/marketing/integral/activity/redeemBalance")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object redeemBalanceWithPoints(@retrofit2.http.Body PointExchangeRequest pointExchangeRequest,
            kotlin.coroutines.Continuation<? super Result<ExchangeIntegralSkuResult>> continuation);

    // --- Point Task/Accumulate ---
    @retrofit2.http.POST("/simo/marketing/integral/balance-accumulate-task/getTaskProgress")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object getAccumulateTaskProgress(@retrofit2.http.Body BalanceBaseRequest body,
            kotlin.coroutines.Continuation<? super Result<QueryAccumulateTaskResponse>> continuation);

    /**
     * Takes a BalanceTransactionsRequest, not a PageRequest, even though it pages records. It
     * decodes into BalanceRewardRecordResponse.
     */
    @retrofit2.http.POST("/simo/marketing/integral/balance-accumulate-task/queryRecordPage")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object queryRewardRecordPage(@retrofit2.http.Body BalanceTransactionsRequest body,
            kotlin.coroutines.Continuation<? super Result<BalanceRewardRecordResponse>> continuation);

    /**
     * Takes a QueryRechargeRewardDetailRequest and decodes into RechargeRewardDetail.
     * queryRewardItemDetail next to it uses its own request and payload types.
     */
    @retrofit2.http.POST("/simo/marketing/integral/balance-accumulate-task/queryExchangeInfoDetail")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object queryRechargeRewardDetail(@retrofit2.http.Body QueryRechargeRewardDetailRequest body,
            kotlin.coroutines.Continuation<? super Result<RechargeRewardDetail>> continuation);

    /**
     * Decodes into RewardItemDetail under the same balance-accumulate-task prefix as the progress
     * and record calls.
     */
    @retrofit2.http.POST("/simo/marketing/integral/balance-accumulate-task/queryRewardDetail")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object queryRewardItemDetail(@retrofit2.http.Body QueryRewardItemDetailRequest body,
            kotlin.coroutines.Continuation<? super Result<RewardItemDetail>> continuation);

    /**
     * Posts a ClaimRechargeRewardRequest and returns Result<Object>. claimRewardByThreshold posts
     * to a different path with its own request type, so the two claim paths are picked by which
     * method is called.
     */
    @retrofit2.http.POST("/simo/marketing/integral/balance-accumulate-task/claimReward")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object claimRechargeReward(@retrofit2.http.Body ClaimRechargeRewardRequest claimRechargeRewardRequest,
            kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    /**
     * Returns Result<Object>, like claimRechargeReward. Progress after the claim has to be
     * refetched through getAccumulateTaskProgress.
     */
    @retrofit2.http.POST("/simo/marketing/integral/balance-accumulate-task/claimRewardByThreshold")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object claimRewardByThreshold(@retrofit2.http.Body ClaimRewardByThresholdRequest claimRewardByThresholdRequest,
            kotlin.coroutines.Continuation<? super Result<Object>> continuation);

    // --- File Upload ---
    @retrofit2.http.POST("simo/common/file/upload")
    @retrofit2.http.Multipart
    Object uploadFile(@retrofit2.http.Part List<okhttp3.MultipartBody.Part> parts, kotlin.coroutines.Continuation<? super Result<UploadResponse>> continuation);

    // --- SIM ---
    @retrofit2.http.POST("simo/user/replaceVsim")
    @retrofit2.http.Headers({"Content-Type: application/json", "Accept: application/json"})
    Object replaceVsim(@retrofit2.http.Body Request body, kotlin.coroutines.Continuation<? super Result<Object>> continuation);

}
