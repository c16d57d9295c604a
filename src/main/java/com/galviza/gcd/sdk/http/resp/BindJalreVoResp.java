package com.galviza.gcd.sdk.http.resp;

/**
 * Response for binding a JalreVo account; the outcome is read from data.status.
 */
public class BindJalreVoResp extends CommonResult{

    public DataBean data;

    public boolean isBindOK(){
        // Bound only when data is present and status is exactly "1"; a null or other status counts
        // as not bound.
        if (data==null){
            return false;
        }else if ("1".equals(data.status)){
            return true;
        }
        return false;
    }

    public static class DataBean{
        public String fullName;
        public String mobileNo;
        public String memberId;
        public String status; // 1绑定成功
        public String message;

    }
}
