package com.galviza.gcd.sdk.http;

import com.galviza.gcd.sdk.http.req.FourElementsReq;
import com.galviza.gcd.sdk.http.req.GetTokenReq;
import com.galviza.gcd.sdk.http.req.PrepayVerifyReq;
import com.galviza.gcd.sdk.http.req.QueryBankListReq;
import com.galviza.gcd.sdk.http.req.UploadBuriedPointReq;
import com.galviza.gcd.sdk.http.resp.CommonResult;
import com.galviza.gcd.sdk.http.resp.FourElementsResp;
import com.galviza.gcd.sdk.http.resp.GetTokenResp;
import com.galviza.gcd.sdk.http.resp.PrepayVerifyResp;
import com.galviza.gcd.sdk.http.resp.QueryBankListResp;

/**
 * Static entry points for the V1 endpoints, signed with nonceStr, requestTime and bizInfo.
 */
public class HttpApi extends Api {

    public static void getToken(GetTokenReq req, Listener<GetTokenResp> listener) {
        POST("/api/v1/open/cashier/sdk/getToken", req, listener, GetTokenResp.class);
    }

    public static void prepayVerify(PrepayVerifyReq req, Listener<PrepayVerifyResp> listener) {
        GET("/api/v1/prepay/code/verify", req, listener, PrepayVerifyResp.class);
    }

    public static void queryBankList(QueryBankListReq req, Listener<QueryBankListResp> listener) {
        POST("/api/v1/payment/h5/bankInfo/list/bank", req, listener, QueryBankListResp.class);
    }

    public static void fourElements(FourElementsReq req, Listener<FourElementsResp> listener) {
        POST("/api/v1/open/cashier/sdk/fourElements", req, listener, FourElementsResp.class);
    }

    public static void uploadBuriedPoint(UploadBuriedPointReq req, Listener<CommonResult> listener) {
        POST("/api/v1/open/cashier/sdk/uploadBuriedPoint", req, listener, CommonResult.class);
    }
}
