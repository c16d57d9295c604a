/*
 * Request type that adds one bizInfo string to BaseReq; the nested Bean gathers the device,
 * profile, contact and verification fields for one request.
 */
package com.galviza.gcd.sdk.http.req;

import util.DeviceIds;

public class BindJalreVoReq extends BaseReq {
    public String bizInfo;

    public static class Bean {
        public String appVersion;
        public String birthday;
        public String blackBox;
        public String brand;
        public String deviceInfo;
        public String deviceModel;
        public String deviceVersion;
        public String firstName;
        public String gaid;
        public String gender;
        /**
         * Set from DeviceIds.getImei() each time a Bean is constructed; the value does not change
         * on its own afterwards.
         */
        public String imei = DeviceIds.getImei();
        public String lastName;
        public String memberId;
        public String mobileNo;
        public String product = "Geniex";
        public String resolution;
        public String smsToken;
        public String userId;
        public String verifyCode;
    }
}
