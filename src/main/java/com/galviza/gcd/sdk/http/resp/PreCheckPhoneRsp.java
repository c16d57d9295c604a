package com.galviza.gcd.sdk.http.resp;

public class PreCheckPhoneRsp extends CommonResult {

    public DataBean data;

    public static class DataBean {
        /**
         * True when the phone already belongs to a wallet member.
         */
        public boolean memberUser;
        /**
         * 0 suspended, 1 normal; any other value means no OTP channel is available.
         */
        public int memberStatus;
        public int mobileMoneyAccountTier;
        public boolean hasPin;
    }
}
