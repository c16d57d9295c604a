package com.galviza.gcd.sdk.http.req;

/**
 * Reports how the user entered the cashier: one of BuriedPointsUtil.POINT_*.
 */
public class UploadBuriedPointReq extends BaseReq {
    public int loginStatus;

    public UploadBuriedPointReq(int loginStatus) {
        this.loginStatus = loginStatus;
    }
}
