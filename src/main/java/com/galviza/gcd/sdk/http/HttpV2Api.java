/*
 * Static wrappers for the SDK's server calls. Each method pairs one request object with a fixed
 * server path and a response class, then hands all three and the caller's listener to POSTV2,
 * which it inherits from Api. No state is kept here, so the methods can be called in any order.
 * Any order between calls, such as sending an SMS before checking it, is up to the caller.
 */
package com.galviza.gcd.sdk.http;

import com.galviza.gcd.sdk.http.req.BaseV2Req;
import com.galviza.gcd.sdk.http.req.CashierReq;
import com.galviza.gcd.sdk.http.req.ConvertTokenReq;
import com.galviza.gcd.sdk.http.req.GetBankInfoByCardNoReq;
import com.galviza.gcd.sdk.http.req.GetBankInfoByCardNoRsp;
import com.galviza.gcd.sdk.http.req.GetCashierInfoReq;
import com.galviza.gcd.sdk.http.req.GetCouponsReq;
import com.galviza.gcd.sdk.http.req.GetSmsChannelReq;
import com.galviza.gcd.sdk.http.req.LogInReq;
import com.galviza.gcd.sdk.http.req.PayBankTransferOrderReq;
import com.galviza.gcd.sdk.http.req.PayByOrderReq;
import com.galviza.gcd.sdk.http.req.PayCodeOrderReq;
import com.galviza.gcd.sdk.http.req.PreCheckPhoneReq;
import com.galviza.gcd.sdk.http.req.PreviewPayInfoV2Req;
import com.galviza.gcd.sdk.http.req.QueryPaymentResultV2Req;
import com.galviza.gcd.sdk.http.req.SendBankAccountOtpReq;
import com.galviza.gcd.sdk.http.req.SendSmsV2Req;
import com.galviza.gcd.sdk.http.req.SignUpReq;
import com.galviza.gcd.sdk.http.req.VerifyReqBean;
import com.galviza.gcd.sdk.http.resp.CashierResp;
import com.galviza.gcd.sdk.http.resp.CheckOTPResp;
import com.galviza.gcd.sdk.http.resp.CommonResult;
import com.galviza.gcd.sdk.http.resp.ConvertTokenResp;
import com.galviza.gcd.sdk.http.resp.GetCashierInfoV2Resp;
import com.galviza.gcd.sdk.http.resp.GetCouponsRsp;
import com.galviza.gcd.sdk.http.resp.GetSmsChannelRsp;
import com.galviza.gcd.sdk.http.resp.LogInRsp;
import com.galviza.gcd.sdk.http.resp.PayByOrderNoResp;
import com.galviza.gcd.sdk.http.resp.PayResp;
import com.galviza.gcd.sdk.http.resp.PreCheckPhoneRsp;
import com.galviza.gcd.sdk.http.resp.PreviewPayInfoV2Rsp;
import com.galviza.gcd.sdk.http.resp.QueryUserInfoRsp;
import com.galviza.gcd.sdk.http.resp.SendBankAccountOtpRsp;

/**
 * Only static methods are declared. Extending Api gives them direct access to POSTV2 without a
 * qualifier.
 */
public class HttpV2Api extends Api {

    //用户登录
    public static void login(LogInReq req, Listener<LogInRsp> listener) {
        // Login and signup both parse into LogInRsp, so a listener written for one reply can serve
        // the other.
        POSTV2("/api/c-bff-product/open/login", req, listener, LogInRsp.class);
    }

    //用户注册
    public static void signup(SignUpReq req, Listener<LogInRsp> listener) {
        POSTV2("/api/c-bff-product/open/register", req, listener, LogInRsp.class);
    }

    //发送短信
    public static void sendSms(SendSmsV2Req req, Listener<CommonResult> listener) {
        // The reply is parsed only as the base CommonResult, because this call returns no extra
        // data fields.
        POSTV2("/api/c-bff-product/open/sendSms", req, listener, CommonResult.class);
    }

    //校验短信验证码
    public static void checkOTP(SendSmsV2Req req, Listener<CheckOTPResp> listener) {
        // This reuses the SendSmsV2Req type from sendSms, so the request that sent the code can
        // also carry the code to be checked.
        POSTV2("/api/c-bff-product/open/checkSms", req, listener, CheckOTPResp.class);
    }

    //预览支付信息
    public static void previewPayInfo(PreviewPayInfoV2Req req, Listener<PreviewPayInfoV2Rsp> listener) {
        // Paths under /api/cashier/sdk serve the cashier flow, while /api/c-bff-product/open
        // serves account and SMS calls.
        POSTV2("/api/cashier/sdk/previewPayInfo", req, listener, PreviewPayInfoV2Rsp.class);
    }

    //预校验
    public static void reqCheckPay(VerifyReqBean req, Listener<PayResp> listener) {
        // Pre-check, payment-result query, bank-transfer confirm and pay-code payment all parse
        // into PayResp, so one listener type can handle them.
        POSTV2("/api/cashier/sdk/reqCheckPay", req, listener, PayResp.class);
    }

    //按订单号支付
    public static void payByOrderNo(PayByOrderReq req, Listener<PayByOrderNoResp> listener) {
        POSTV2("/api/cashier/sdk/payByOrderNo", req, listener, PayByOrderNoResp.class);
    }

    //获取用户信息
    public static void queryUserInfo(BaseV2Req req, Listener<QueryUserInfoRsp> listener) {
        // The bare BaseV2Req is enough because this call sends no fields beyond the common ones.
        POSTV2("/api/c-bff-product/open/queryUserInfo", req, listener, QueryUserInfoRsp.class);
    }

    //兑换token
    public static void convertToken(ConvertTokenReq req, Listener<ConvertTokenResp> listener) {
        POSTV2("/api/open-auth/outercashier/convertToken", req, listener, ConvertTokenResp.class);
    }

    //getCashierInfo
    public static void getCashierInfo(GetCashierInfoReq req, Listener<GetCashierInfoV2Resp> listener) {
        POSTV2("/api/cashier/sdk/getCashierInfo", req, listener, GetCashierInfoV2Resp.class);
    }

    //getCouponList
    public static void getCouponList(GetCouponsReq req, Listener<GetCouponsRsp> listener) {
        POSTV2("/api/cashier/sdk/userAllCoupon", req, listener, GetCouponsRsp.class);
    }

    //获取验证码方式
    public static void getSmsChannel(GetSmsChannelReq req, Listener<GetSmsChannelRsp> listener) {
        POSTV2("/api/c-bff-product/open/getChannel", req, listener, GetSmsChannelRsp.class);
    }

    //查询订单状态
    public static void queryPaymentResult(QueryPaymentResultV2Req req, Listener<PayResp> listener) {
        // This endpoint sits under the merchant payment path rather than the cashier SDK path.
        POSTV2("/api/merchant/payment/cashier/queryOrderStatus", req, listener, PayResp.class);
    }

    //poly 获取cashier配置
    public static void queryPolymerCashierPageConfigCmd(Listener<CashierResp> listener) {
        // The caller supplies no request here; a new empty CashierReq is built for every call.
        POSTV2("/api/cashier/sdk/queryPolymerCashierPageConfigCmd", new CashierReq(), listener, CashierResp.class);
    }


    //预检查手机号
    public static void phonePreCheck(PreCheckPhoneReq req, Listener<PreCheckPhoneRsp> listener) {
        POSTV2("/api/c-bff-product/open/phonePreCheck", req, listener, PreCheckPhoneRsp.class);
    }

    //通过BankCardNumber获取BankInfo
    public static void getBankInfoByCardNo(GetBankInfoByCardNoReq req, Listener<GetBankInfoByCardNoRsp> listener) {
        POSTV2("/api/cashier/sdk/getBankInfoByCardNo", req, listener, GetBankInfoByCardNoRsp.class);
    }

    //此接口用于拉取绑定银行账户的短信验证码。
    public static void sendBankAccountOtp(SendBankAccountOtpReq req, Listener<SendBankAccountOtpRsp> listener) {
        // Sends the OTP used when binding a bank account. The reply comes back as
        // SendBankAccountOtpRsp.
        POSTV2("/api/cfront/account/payBankAccSendOtp", req, listener, SendBankAccountOtpRsp.class);
    }

    //confirmPay BtTransfer
    public static void payBankTransferOrder(PayBankTransferOrderReq req, Listener<PayResp> listener) {
        // Unlike the other calls, this one posts to the v3 h5 payment path.
        POSTV2("/api/v3/payment/h5/confirmPay", req, listener, PayResp.class);
    }

    //使用付款码支付
    public static void payCodeOrder(PayCodeOrderReq req, Listener<PayResp> listener) {
        // Payment with a pay code, sent to the same merchant cashier path group as
        // queryPaymentResult.
        POSTV2("/api/merchant/payment/cashier/usePayCode", req, listener, PayResp.class);
    }

}
