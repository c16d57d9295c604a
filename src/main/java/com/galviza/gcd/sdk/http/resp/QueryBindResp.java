/*
 * Wraps a bind-query response whose payload sits in the nested DataBean and exposes boolean
 * readers over it. Each reader checks data for null first, so callers can query a response with no
 * payload without their own null checks.
 */
package com.galviza.gcd.sdk.http.resp;

public class QueryBindResp extends CommonResult {

    public DataBean data;

    public static class DataBean {
        /**
         * memberStatus : 账户状态  1：正常； 0：暂停；
         * userEmail : 用户登录的邮箱
         * register : true | false ( 认证是否注册 )
         */

        public boolean bind;
        public String memberId;
        public String headPortrait;
        public String memberStatus;
        public String mobileMoneyAccountTier;
        public String nickName;
        public String userEmail;
        public String phone;
        public String whatsApp;
        public boolean register;

        /**
         * if 1, has none pin
         */
        public int pinStatus;
        public String loginType;
    }

    public boolean isBind() {
        if (data == null) {
            return false;
        }
        return data.bind;
    }

    /**
     * Unlike the other readers, a missing payload counts as having no PIN; otherwise only a
     * pinStatus of 1 yields true.
     */
    public boolean isNoPIN() {
        if (data == null) {
            return true;
        }
        return data.pinStatus == 1;
    }

    /**
     * 是否使用ppLogin的方式进行登录
     */
    public boolean isPPLogin() {
        if (data == null) {
            return false;
        }
        // The constant-first equals returns false for a null loginType instead of throwing, and
        // the match is case-sensitive.
        return "ppLogin".equals(data.loginType);
    }


    /**
     * 是否登录有效
     */
    public boolean isPPTokenValid() {
        if (data == null) {
            return false;
        }
        return data.register;
    }

    public boolean isSuspend() {
        if (data == null) {
            return false;
        }
        return "0".equals(data.memberStatus);
    }

    //is tier 0
    public boolean isTier0() {
        if (data == null) {
            return false;
        }
        return "0".equals(data.mobileMoneyAccountTier);
    }

}
