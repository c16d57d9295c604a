package com.galviza.gcd.sdk.http.resp;

import java.util.List;

public class GetSmsChannelRsp extends CommonResult {

    public List<DataBean> data;

    public static class DataBean {
        /**
         * One of Constants.OTP_TYPE_*; sender is the address the code comes from.
         */
        public int type;
        public String sender;
    }
}
