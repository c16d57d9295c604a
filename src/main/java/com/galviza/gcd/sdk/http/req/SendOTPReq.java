package com.galviza.gcd.sdk.http.req;

public class SendOTPReq extends BaseReq {
    /**
     * The Bean below as JSON; Api signs this text.
     */
    public String bizInfo;

    public static class Bean {
        public String phoneNo;
        public int smsScene;
        /**
         * 1 sends the code by voice call, 0 by SMS.
         */
        public int voiceSms;
        public int codeCount;
        public String deviceId;
    }
}
