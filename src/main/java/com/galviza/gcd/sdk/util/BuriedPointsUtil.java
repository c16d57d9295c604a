/*
 * Reports a login-status code to the server as a fire-and-forget request through
 * HttpApi.uploadBuriedPoint, with nothing passed back to the caller.
 */
package com.galviza.gcd.sdk.util;

import com.galviza.gcd.sdk.http.Api;
import com.galviza.gcd.sdk.http.HttpApi;
import com.galviza.gcd.sdk.http.req.UploadBuriedPointReq;
import com.galviza.gcd.sdk.http.resp.CommonResult;
import com.yanzhenjie.nohttp.able.Cancelable;
import com.yanzhenjie.nohttp.rest.Request;

public class BuriedPointsUtil {

    /**
     * These four codes are the intended arguments to upload, but upload accepts any int without
     * checking it.
     */
    public static final int POINT_LOGIN = 1;
    public static final int POINT_NOT_LOGIN = 2;
    public static final int POINT_REGISTERED_LOGIN = 3;
    public static final int POINT_NOT_REGISTER_LOGIN = 4;

    public static void upload(int loginStatus) {
        HttpApi.uploadBuriedPoint(new UploadBuriedPointReq(loginStatus),
                new Api.Listener<CommonResult>() {
                    @Override
                    public void success(CommonResult response) {

                    }

                    @Override
                    public void fail(String errorMessage) {

                    }

                    @Override
                    public void cancel(Request<?> request, Cancelable cancelable) {

                    }
                });
    }
}
