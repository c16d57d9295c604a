/*
 * Holds the result of registration: account-kind flags, user id, nickname, session and key values,
 * avatar, currency, country, locale, mcc, app id and KYC state.
 */
package com.welnorix.geniex.core.api.response;

/**
 * 注册
 */
public final class Register {

    /**
     * These booleans and alreadyKyc are primitives, so an unset value reads as false, just as an
     * unset skyroamId reads as 0.
     */
    public boolean phoneAccount;

    public boolean imeiAccount;

    public boolean allotRsim;
    /**
     * 用户id
     */
    public int skyroamId;
    /**
     * 用户昵称
     */
    public String nickname;
    /**
     * 登入凭证
     */
    public String sessionId;
    /**
     * token
     */
    public String sid;
    /**
     * key
     */
    public String skey;
    /**
     * 会话ID
     */
    public String authCode;

    /**
     * 用户头像
     */
    public String avatar;

    /**
     * 账户币种
     */
    public String currency;

    /**
     * 账户国家
     */
    public String country;

    /**
     * locale
     */
    public String locale;

    /**
     * mcc
     */
    public String mcc;

    /**
     * app id
     */
    public String appId;

    /**
     * 是否已完成KYC
     */
    public boolean alreadyKyc;
}
