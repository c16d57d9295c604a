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
 * Each method maps to one server path under simo/ and declares the payload type it expects inside
 * Result; the continuation parameter's type must match that payload type. The methods that send a
 * body list the same two JSON header strings, so any new body method should list them too.
 */
public interface ApiService {

    // --- Account: Auth ---
    @gr.o_2("simo/user/public/reportDeviceInfo")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object reportDeviceInfo(@gr.a_2 ReportInfoRequest reportInfoRequest, ep.c_2<? super Result<Object>> continuation);

    @gr.o_2("simo/user/account/regist")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object registerAccount(@gr.a_2 RegisterRequest registerRequest, ep.c_2<? super Result<Register>> continuation);

    @gr.o_2("simo/user/account/login")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object login(@gr.a_2 LoginRequest loginRequest, ep.c_2<? super Result<Login>> continuation);

    @gr.o_2("simo/user/account/logout")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object logout(@gr.a_2 Request logoutRequest, ep.c_2<? super Result<Object>> continuation);

    // --- Account: Captcha ---
    @gr.o_2("simo/user/account/checkCaptcha")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object checkCaptcha(@gr.a_2 CheckCaptchaRequest checkCaptchaRequest, ep.c_2<? super Result<Object>> continuation);

    // --- Account: Profile/Security ---
    @gr.o_2("simo/user/account/delete")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object deleteAccount(@gr.a_2 DeleteAccountRequest deleteAccountRequest, ep.c_2<? super Result<Object>> continuation);

    @gr.o_2("simo/user/account/updateUserInfo")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object updateUserInfo(@gr.a_2 UpdateInfoRequest updateInfoRequest,
            ep.c_2<? super Result<UpdateUserInfoItem>> continuation);

    // --- Account: Password ---
    @gr.o_2("simo/user/userDetail/sendCaptcha")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object sendCaptcha(@gr.a_2 CaptchaRequest captchaRequest, ep.c_2<? super Result<Object>> continuation);

    @gr.o_2("simo/user/userDetail/retrievePassword ")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object retrievePassword(@gr.a_2 RetrievePassRequest retrievePassRequest, ep.c_2<? super Result<Object>> continuation);

    @gr.o_2("simo/user/userDetail/updatePassword")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object updatePassword(@gr.a_2 UpdatePassRequest updatePassRequest, ep.c_2<? super Result<Object>> continuation);

    // --- Account: Region ---
    @gr.o_2("simo/common/area/getRegionList")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getRegionList(@gr.a_2 RegionRequest regionRequest, ep.c_2<? super Result<RegionList>> continuation);

    @gr.o_2("simo/common/area/getCityList")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getCityList(@gr.a_2 CityByRegionRequest cityRequest, ep.c_2<? super Result<CityList>> continuation);

    // --- Balance Core ---
    @gr.o_2("/simo/balance/account/createAccount")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object createBalanceAccount(@gr.a_2 CreateBalanceAccountRequest createBalanceAccountRequest,
            ep.c_2<? super Result<CreateBalanceAccountResponse>> continuation);

    /**
     * Balance paths begin with a slash while the account and common paths above do not. Keep each
     * exactly as written, because under standard URL resolution a path starting with a slash
     * replaces the base URL's path instead of being appended to it. The remote and cache flags are
     * bound by their string names, which every method taking them spells the same way. The body is
     * a string-to-string map, so numeric or boolean inputs must be converted to strings first.
     */
    @gr.o_2("/simo/balance/account/getAccountInfo")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getAccountInfo(
            @gr.i_2("remote") boolean remote,
            @gr.i_2("cache") boolean cache,
            @gr.a_2 Map<String, String> body,
            ep.c_2<? super Result<BalanceAccountInfo>> continuation);

    /**
     * Shares BalanceTransactionListResponse with getTransactionsByPage, so a change to that type
     * affects both paths.
     */
    @gr.o_2("/simo/balance/account/getFlowsByPage")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getFlowsByPage(@gr.a_2 Map<String, String> body,
            ep.c_2<? super Result<BalanceTransactionListResponse>> continuation);

    /**
     * Same body and response types as getFlowsByPage but a different server path. Keep the two
     * methods apart even though their signatures match.
     */
    @gr.o_2("/simo/balance/account/getTransactionsByPage")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getTransactionsByPage(@gr.a_2 Map<String, String> body,
            ep.c_2<? super Result<BalanceTransactionListResponse>> continuation);

    /**
     * Expense and recharge detail take the same kind of map body but return different payload
     * types.
     */
    @gr.o_2("/simo/balance/account/getExpenseDetail")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getExpenseDetail(@gr.a_2 Map<String, String> body, ep.c_2<? super Result<ExpenseDetailData>> continuation);

    @gr.o_2("/simo/balance/account/getRechargeDetail")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getRechargeDetail(@gr.a_2 Map<String, String> body, ep.c_2<? super Result<RechargeDetailData>> continuation);

    /**
     * The path names a check, while the method is named validatePayPassword. Search by path when
     * matching this method to server logs.
     */
    @gr.o_2("/simo/balance/account/checkPayPassword")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object validatePayPassword(@gr.a_2 ValidatePayPassRequest validatePayPassRequest,
            ep.c_2<? super Result<Object>> continuation);

    /**
     * The payload is a list, so an empty result arrives as an empty list rather than a single
     * record.
     */
    @gr.o_2("/simo/balance/account/listRecentTransferAccount")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object listRecentTransferAccounts(@gr.a_2 Request request,
            ep.c_2<? super Result<List<OtherAccountInfo>>> continuation);

    /**
     * Declares Object as its payload type, so callers get no typed data back, only the Result
     * wrapper.
     */
    @gr.o_2("/simo/balance/account/unfreezeAccount")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object unfreezeBalanceAccount(@gr.a_2 UnFreezeBalanceAccountRequest unFreezeBalanceAccountRequest,
            ep.c_2<? super Result<Object>> continuation);

    /**
     * forgetPayPassword and resetPayPassword take the same ResetPayPassRequest type but post to
     * different paths. Which path is hit depends only on which method is called.
     */
    @gr.o_2("/simo/balance/account/forgetPassword")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object forgetPayPassword(@gr.a_2 ResetPayPassRequest resetPayPassRequest,
            ep.c_2<? super Result<Object>> continuation);

    /**
     * Same request type as forgetPayPassword, sent to the resetPassword path.
     */
    @gr.o_2("/simo/balance/account/resetPassword")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object resetPayPassword(@gr.a_2 ResetPayPassRequest resetPayPassRequest,
            ep.c_2<? super Result<Object>> continuation);

    /**
     * The request type's name is spelled BalanceTansferRequset and must be used exactly as
     * written.
     */
    @gr.o_2("/simo/balance/transaction/transfer")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object transferBalance(@gr.a_2 BalanceTansferRequset balanceTansferRequset,
            ep.c_2<? super Result<Object>> continuation);

    /**
     * Takes a plain string map and returns OtherAccountInfo, the same type
     * listRecentTransferAccounts returns per item.
     */
    @gr.o_2("/simo/balance/transaction/checkTransfer")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object checkTransfer(@gr.a_2 Map<String, String> body, ep.c_2<? super Result<OtherAccountInfo>> continuation);

    @gr.o_2("/simo/balance/transaction/pay")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object payBalance(@gr.a_2 BalancePayRequest balancePayRequest, ep.c_2<? super Result<Object>> continuation);

    // --- Balance Recharge ---
    @gr.o_2("/simo/balance/recharge/getPaymentList")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getPaymentList(@gr.a_2 BalanceBaseRequest body, ep.c_2<? super Result<PayTypeResponse>> continuation);

    /**
     * Returns RechargeConfig like queryNewRechargeConfig, but takes a typed BalanceCommonRequest
     * where the other takes a string map.
     */
    @gr.o_2("/simo/balance/recharge/queryDailyRecharge")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object queryDailyRecharge(
            @gr.i_2("cache") boolean cache,
            @gr.a_2 BalanceCommonRequest body,
            ep.c_2<? super Result<RechargeConfig>> continuation);

    /**
     * The path is newSubmitOrder. The matching status lookup is queryRechargeOrder below, which
     * uses a separate request type.
     */
    @gr.o_2("/simo/balance/recharge/newSubmitOrder")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object submitRechargeOrder(@gr.a_2 SmBalRcOrderRequest body,
            ep.c_2<? super Result<SmBalRcOrderResponse>> continuation);

    @gr.o_2("/simo/balance/recharge/queryOrder")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object queryRechargeOrder(@gr.a_2 QueryRechargeStatusRequest body,
            ep.c_2<? super Result<QueryRechargeStatusResponse>> continuation);

    /**
     * Shares the RechargeConfig payload with queryDailyRecharge, so a change to that type affects
     * both.
     */
    @gr.o_2("/simo/balance/recharge/queryNewRechargeConfig")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object queryNewRechargeConfig(
            @gr.i_2("cache") boolean cache,
            @gr.a_2 Map<String, String> body,
            ep.c_2<? super Result<RechargeConfig>> continuation);

    @gr.o_2("/simo/balance/recharge/redeemVoucher")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object redeemVoucher(@gr.a_2 BalanceVoucherRequest body, ep.c_2<? super Result<Object>> continuation);

    // --- Common Config ---
    @gr.o_2("simo/common/config/getInterfaceFrequency")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getInterfaceFrequency(@gr.a_2 FrequencyRequest body, ep.c_2<? super Result<Frequency>> continuation);

    /**
     * Unlike the body methods, this one carries its inputs as a string map of query pairs and
     * lists no header strings. Every method built with queries follows the same pattern.
     */
    @gr.f_2("simo/common/config/getAppSystemConfig")
    Object getAppSystemConfig(@gr.u_2 Map<String, String> queries, ep.c_2<? super Result<ConfigItem>> continuation);

    // --- Activity Home ---
    @gr.o_2("simo/activity/homePage/configList")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getHomePageConfigList(
            @gr.i_2("remote") boolean remote,
            @gr.i_2("cache") boolean cache,
            @gr.a_2 Request body,
            ep.c_2<? super Result<FreeDataConfigResponse>> continuation);

    /**
     * Shares the sceneTriggerConfig path prefix with recordSceneGift further down.
     */
    @gr.f_2("simo/common/sceneTriggerConfig/list")
    Object listSceneTriggerConfigs(@gr.u_2 Map<String, String> queries,
            ep.c_2<? super Result<TriggerConfig>> continuation);

    // --- Activity Advert ---
    @gr.o_2("/simo/activity/adReward/query")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object queryAdReward(
            @gr.i_2("remote") boolean remote,
            @gr.i_2("cache") boolean cache,
            @gr.a_2 FilterUserRequest body,
            ep.c_2<? super Result<AdvertiseRewardResponse>> continuation);

    /**
     * Takes a ClaimAdRewardRequest, while the query method above takes a FilterUserRequest; the
     * two calls need different request objects.
     */
    @gr.o_2("/simo/activity/adReward/claim")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object claimAdReward(@gr.a_2 ClaimAdRewardRequest body, ep.c_2<? super Result<Object>> continuation);

    /**
     * Takes the remote flag but no cache flag. Passing a cache flag here has no parameter to bind
     * to.
     */
    @gr.f_2("simo/activity/advertisement/advertisementList")
    Object getAdvertisementList(
            @gr.i_2("remote") boolean remote,
            @gr.u_2 Map<String, String> queries,
            ep.c_2<? super Result<AdvertiseResponse>> continuation);

    // --- Assets ---
    @gr.f_2("simo/assets/queryNatureWeekCdrCount")
    Object queryNatureWeekCdrCount(
            @gr.i_2("remote") boolean remote,
            @gr.u_2 Map<String, String> queries,
            ep.c_2<? super Result<CdrCount>> continuation);

    /**
     * The assets methods from here on take the remote flag plus a query map, never a body.
     */
    @gr.f_2("simo/assets/hasUsableAsset")
    Object hasUsableAsset(
            @gr.i_2("remote") boolean remote,
            @gr.u_2 Map<String, String> queries,
            ep.c_2<? super Result<UsableAsset>> continuation);

    /**
     * Returns Assets, while the batch and direct variants return their own payload types.
     */
    @gr.f_2("simo/assets/allUniversalAsset")
    Object getAllUniversalAssets(
            @gr.i_2("remote") boolean remote,
            @gr.u_2 Map<String, String> queries,
            ep.c_2<? super Result<Assets>> continuation);

    /**
     * Returns BatchRewardAssets, distinct from the Assets type of the universal query.
     */
    @gr.f_2("simo/assets/queryBatchSendAssets")
    Object queryBatchSendAssets(
            @gr.i_2("remote") boolean remote,
            @gr.u_2 Map<String, String> queries,
            ep.c_2<? super Result<BatchRewardAssets>> continuation);

    // DirectAssets
    @gr.f_2("simo/assets/availableDirectAssets")
    Object getAvailableDirectAssets(
            @gr.i_2("remote") boolean remote,
            @gr.u_2 Map<String, String> queries,
            ep.c_2<? super Result<DirectAssets>> continuation);

    // HistoryResponse
    @gr.f_2("simo/assets/historyDirectAssets")
    Object getHistoryDirectAssets(
            @gr.i_2("remote") boolean remote,
            @gr.u_2 Map<String, String> queries,
            ep.c_2<? super Result<HistoryResponse>> continuation);

    /**
     * Shares HistoryResponse with getHistoryDirectAssets, so a change to that type changes both
     * history lists.
     */
    @gr.f_2("simo/assets/historyUniversalAssets")
    Object getHistoryUniversalAssets(
            @gr.i_2("remote") boolean remote,
            @gr.u_2 Map<String, String> queries,
            ep.c_2<? super Result<HistoryResponse>> continuation);

    /**
     * The only assets method with a JSON body instead of query pairs.
     */
    @gr.o_2("/simo/assets/queryAssetDetail")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object queryAssetDetail(@gr.a_2 Map<String, String> body, ep.c_2<? super Result<AssetDetailData>> continuation);

    // --- Activity Register ---
    @gr.o_2("simo/activity/register/claimData")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object claimRegisterData(@gr.a_2 FilterUserRequest body, ep.c_2<? super Result<Object>> continuation);

    /**
     * join and query under the register activity both return NewActivityResponse from a
     * FilterUserRequest body.
     */
    @gr.o_2("simo/activity/register/join")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object joinNewActivity(@gr.a_2 FilterUserRequest filterUserRequest,
            ep.c_2<? super Result<NewActivityResponse>> continuation);

    /**
     * Same signature as joinNewActivity. Only the path differs.
     */
    @gr.o_2("simo/activity/register/query")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object queryRegisterActivity(@gr.a_2 FilterUserRequest filterUserRequest,
            ep.c_2<? super Result<NewActivityResponse>> continuation);

    /**
     * Returns no typed payload, unlike join and query above it.
     */
    @gr.o_2("simo/activity/register/claimCoupon")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object claimRegisterCoupon(@gr.a_2 FilterUserRequest filterUserRequest,
            ep.c_2<? super Result<Object>> continuation);

    // --- Activity Traffic/Gift ---
    @gr.o_2("/simo/activity/flow/give")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object giveFreeData(@gr.a_2 FreeDataRequest freeDataRequest, ep.c_2<? super Result<Object>> continuation);

    /**
     * The path sits under activity/internal but takes the same FilterUserRequest as the register
     * calls.
     */
    @gr.o_2("/simo/activity/internal/message/list")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object listInternalMessages(@gr.a_2 FilterUserRequest filterUserRequest,
            ep.c_2<? super Result<MessageListWrap>> continuation);

    /**
     * The payload is a list of award records. An empty list means there are no records.
     */
    @gr.o_2("/simo/common/award/listAwardRecord")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object listAwardRecords(@gr.a_2 ListAwardRequest listAwardRequest,
            ep.c_2<? super Result<List<AwardRecordItem>>> continuation);

    /**
     * Claims through the common award path, separate from the per-activity claim paths.
     */
    @gr.o_2("/simo/common/award/claimAllAward")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object claimAllAwards(@gr.a_2 ClaimAllAwardRequest claimAllAwardRequest,
            ep.c_2<? super Result<Object>> continuation);

    // --- Activity Refresh Marketing ---
    @gr.o_2("simo/marketing/integral/task/refreshMarketingTaskStatus")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object refreshMarketingTaskStatus(@gr.a_2 TrafficConsumeRequest body,
            ep.c_2<? super Result<TrafficConsumeResponse>> continuation);

    /**
     * This overload uses the same path as the method above but adds a cache flag and takes
     * RefreshMarketingTaskRequest. Both return TrafficConsumeResponse. Overload resolution picks
     * between them only by argument types, so changing either request type can redirect existing
     * callers.
     */
    @gr.o_2("simo/marketing/integral/task/refreshMarketingTaskStatus")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object refreshMarketingTaskStatus(
            @gr.i_2("cache") boolean cache,
            @gr.a_2 RefreshMarketingTaskRequest refreshMarketingTaskRequest,
            ep.c_2<? super Result<TrafficConsumeResponse>> continuation);

    // --- Point Core ---
    @gr.o_2("simo/marketing/integral/homePageExchangeIntegralSku")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object exchangeHomePageIntegralSku(@gr.a_2 RedeemFreeDataRequest redeemFreeDataRequest,
            ep.c_2<? super Result<ExchangeIntegralSkuResult>> continuation);

    /**
     * Takes both remote and cache flags with a bare Request body.
     */
    @gr.o_2("simo/marketing/integral/user/getIntegralUserAccount")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getIntegralUserAccount(
            @gr.i_2("remote") boolean remote,
            @gr.i_2("cache") boolean cache,
            @gr.a_2 Request body,
            ep.c_2<? super Result<PointDetail>> continuation);

    /**
     * signIn and getIntegralSignInRule both send a WebRequest body, but only the rule call returns
     * a typed payload.
     */
    @gr.o_2("simo/marketing/integral/sign")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object signIn(@gr.a_2 WebRequest webRequest, ep.c_2<? super Result<Object>> continuation);

    /**
     * Returns the sign-in rule, not a sign-in result.
     */
    @gr.o_2("simo/marketing/integral/day")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getIntegralSignInRule(@gr.a_2 WebRequest body, ep.c_2<? super Result<IntegralSignInRule>> continuation);

    /**
     * A paged record list driven by PointRecordRequest, unlike the PageRequest used by
     * getExchangeInfoByPage.
     */
    @gr.o_2("simo/marketing/integral/user/getIntegralRecordList")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getIntegralRecordList(@gr.a_2 PointRecordRequest body, ep.c_2<? super Result<PointRecordList>> continuation);

    /**
     * Takes a cache flag but no remote flag.
     */
    @gr.o_2("simo/marketing/integral/mall/getIntegralMallList")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getIntegralMallList(
            @gr.i_2("cache") boolean cache,
            @gr.a_2 WebRequest body,
            ep.c_2<? super Result<IntegralMall>> continuation);

    /**
     * Uses the generic PageRequest body, unlike the other integral list calls.
     */
    @gr.o_2("simo/marketing/integral/getExchangeInfoByPage")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getExchangeInfoByPage(@gr.a_2 PageRequest body, ep.c_2<? super Result<RedeemRecordList>> continuation);

    /**
     * The detail for one exchange record, keyed by RedeemDetailRequest.
     */
    @gr.o_2("simo/marketing/integral/getExchangeInfoDetail")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getExchangeInfoDetail(@gr.a_2 RedeemDetailRequest body, ep.c_2<? super Result<RedeemDetail>> continuation);

    /**
     * Takes a bare Request body. Its payload is ExchangeInfo, not the record list or detail types
     * above.
     */
    @gr.o_2("simo/marketing/integral/exchangeInfo")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getExchangeInfo(@gr.a_2 Request body, ep.c_2<? super Result<ExchangeInfo>> continuation);

    /**
     * Returns ExchangeIntegralSkuResult like exchangeHomePageIntegralSku and
     * redeemBalanceWithPoints, so the three share one result shape.
     */
    @gr.o_2("simo/marketing/integral/exchangeIntegralSku")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object exchangeIntegralSku(@gr.a_2 PointSkuDetailRequest body,
            ep.c_2<? super Result<ExchangeIntegralSkuResult>> continuation);

    /**
     * Uses the same PointSkuDetailRequest as exchangeIntegralSku. Calling the wrong one of the two
     * would perform an exchange instead of a lookup.
     */
    @gr.o_2("simo/marketing/integral/mall/getIntegralMallSkuDetail")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getIntegralMallSkuDetail(@gr.a_2 PointSkuDetailRequest body,
            ep.c_2<? super Result<IntegralSkuDetail>> continuation);

    /**
     * The method name and the path segment are spelled differently. The path string, not the
     * method name, must match the server.
     */
    @gr.o_2("simo/marketing/integral/mall/getIntegralMallSkuDetailLsit")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getIntegralMallSkuDetailList(@gr.a_2 FreeDataListRequest body,
            ep.c_2<? super Result<FreeDataListResponse>> continuation);

    /**
     * Returns TrafficConsumeResponse, the same type as the refreshMarketingTaskStatus methods.
     */
    @gr.o_2("simo/marketing/integral/task/getIntegralTaskList")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getIntegralTaskList(
            @gr.i_2("cache") boolean cache,
            @gr.a_2 WebRequest body,
            ep.c_2<? super Result<TrafficConsumeResponse>> continuation);

    /**
     * Completing a task and collecting its integral are separate calls with separate request
     * types.
     */
    @gr.o_2("simo/marketing/integral/task/completeIntegralTask")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object completeIntegralTask(@gr.a_2 PointTaskRequest pointTaskRequest, ep.c_2<? super Result<Object>> continuation);

    /**
     * Declares Object as its payload type, so callers see only the Result wrapper.
     */
    @gr.o_2("simo/marketing/integral/task/collectIntegral")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object collectIntegral(@gr.a_2 CollectIntegralRequest collectIntegralRequest,
            ep.c_2<? super Result<Object>> continuation);

    /**
     * A query-map call that returns PullConfig; its gift recording goes through
     * recordSilverPushGift.
     */
    @gr.f_2("/simo/common/silver/push/config")
    Object getSilverPushConfig(@gr.u_2 Map<String, String> queries, ep.c_2<? super Result<PullConfig>> continuation);

    /**
     * Uses the same RecordGiftRequest as recordSceneGift but posts under the silver push path.
     */
    @gr.o_2("/simo/common/silver/push/recordGift")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object recordSilverPushGift(@gr.a_2 RecordGiftRequest recordGiftRequest,
            ep.c_2<? super Result<Object>> continuation);

    /**
     * Same request type as recordSilverPushGift, sent under the sceneTriggerConfig path instead.
     */
    @gr.o_2("/simo/common/sceneTriggerConfig/recordGift")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object recordSceneGift(@gr.a_2 RecordGiftRequest recordGiftRequest, ep.c_2<? super Result<Object>> continuation);

    // --- Point Game ---
    @gr.f_2("/simo/marketing/integral/game/lotteryRecord/detail")
    Object getLotteryRecordDetail(@gr.u_2 Map<String, String> queries,
            ep.c_2<? super Result<LotteryRecordDetailResponse>> continuation);

    /**
     * A query-map lookup; the claim for a game record goes through claimGameRedeem.
     */
    @gr.f_2("/simo/marketing/integral/game/queryUserLotteryRecord")
    Object queryUserLotteryRecord(@gr.u_2 Map<String, String> queries,
            ep.c_2<? super Result<QueryGameRedeemResponse>> continuation);

    /**
     * The claim body type differs from the lookup, which takes only query pairs.
     */
    @gr.o_2("/simo/marketing/integral/game/claim")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object claimGameRedeem(@gr.a_2 ClaimGameRedeemRequest claimGameRedeemRequest,
            ep.c_2<? super Result<Object>> continuation);

    // --- Point Redeem ---
    @gr.o_2("/simo/marketing/integral/activity/queryBalanceActivity")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object queryBalanceActivity(@gr.a_2 Request body, ep.c_2<? super Result<PointExchangeDetail>> continuation);

    /**
     * Returns the shared ExchangeIntegralSkuResult type, though it exchanges points for balance.
     */
    @gr.o_2("/simo/marketing/integral/activity/redeemBalance")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object redeemBalanceWithPoints(@gr.a_2 PointExchangeRequest pointExchangeRequest,
            ep.c_2<? super Result<ExchangeIntegralSkuResult>> continuation);

    // --- Point Task/Accumulate ---
    @gr.o_2("/simo/marketing/integral/balance-accumulate-task/getTaskProgress")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object getAccumulateTaskProgress(@gr.a_2 BalanceBaseRequest body,
            ep.c_2<? super Result<QueryAccumulateTaskResponse>> continuation);

    /**
     * Paged by BalanceTransactionsRequest, while the progress call above uses BalanceBaseRequest.
     */
    @gr.o_2("/simo/marketing/integral/balance-accumulate-task/queryRecordPage")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object queryRewardRecordPage(@gr.a_2 BalanceTransactionsRequest body,
            ep.c_2<? super Result<BalanceRewardRecordResponse>> continuation);

    /**
     * The path segment names an exchange info detail, but the method and payload are about a
     * recharge reward detail.
     */
    @gr.o_2("/simo/marketing/integral/balance-accumulate-task/queryExchangeInfoDetail")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object queryRechargeRewardDetail(@gr.a_2 QueryRechargeRewardDetailRequest body,
            ep.c_2<? super Result<RechargeRewardDetail>> continuation);

    /**
     * A single reward item, distinct from the recharge reward detail above.
     */
    @gr.o_2("/simo/marketing/integral/balance-accumulate-task/queryRewardDetail")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object queryRewardItemDetail(@gr.a_2 QueryRewardItemDetailRequest body,
            ep.c_2<? super Result<RewardItemDetail>> continuation);

    /**
     * claimRechargeReward and claimRewardByThreshold post to separate paths with separate request
     * types.
     */
    @gr.o_2("/simo/marketing/integral/balance-accumulate-task/claimReward")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object claimRechargeReward(@gr.a_2 ClaimRechargeRewardRequest claimRechargeRewardRequest,
            ep.c_2<? super Result<Object>> continuation);

    /**
     * The threshold variant of the reward claim. It returns no typed payload.
     */
    @gr.o_2("/simo/marketing/integral/balance-accumulate-task/claimRewardByThreshold")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object claimRewardByThreshold(@gr.a_2 ClaimRewardByThresholdRequest claimRewardByThresholdRequest,
            ep.c_2<? super Result<Object>> continuation);

    // --- File Upload ---
    @gr.o_2("simo/common/file/upload")
    @gr.l_2
    Object uploadFile(@gr.q List<jq.u_2> parts, ep.c_2<? super Result<UploadResponse>> continuation);

    // --- SIM ---
    @gr.o_2("simo/user/replaceVsim")
    @gr.k_2({"Content-Type: application/json", "Accept: application/json"})
    Object replaceVsim(@gr.a_2 Request body, ep.c_2<? super Result<Object>> continuation);

}
