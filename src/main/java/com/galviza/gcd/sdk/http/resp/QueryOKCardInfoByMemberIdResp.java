package com.galviza.gcd.sdk.http.resp;

public class QueryOKCardInfoByMemberIdResp extends CommonResult {

    public DataBean data;

    public static class DataBean {
        public boolean okCardExist;
    }

    public boolean isOKCardExist() {
        return data != null && data.okCardExist;
    }
}
