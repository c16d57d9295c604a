/*
 * Process-wide holder for one payment session: merchant credentials, order details, country and
 * currency, login tokens and the final pay result. Some setters mirror values into NoHttp's global
 * request headers (country code, access token), so later requests pick them up. Others persist to
 * SdkSpUtil. Several getters re-read that storage on each call, and others cache the first read. A
 * result is built with generateResult and handed once to the registered listener by
 * invokeResultListener, which then drops the listener.
 */
package com.galviza.gcd.sdk.config;

import android.text.TextUtils;

import com.galviza.gcd.sdk.http.resp.PayResp;
import com.galviza.gcd.sdk.http.resp.PayRespDataBean;
import com.yanzhenjie.nohttp.NoHttp;
import com.galviza.gcd.sdk.util.SdkSpUtil;

public class ConfigCenter {

    public static final String LOGIN_TYPE_PP_LOGIN = "ppLogin";

    /**
     * Holder idiom: the instance is created when get() first touches this class. The field is not
     * final so that changeInstance can swap it.
     */
    public static class ConfigHolder {
        private static ConfigCenter instance = new ConfigCenter();

        private ConfigHolder() {
        }
    }
    private ConfigCenter() {
    }

    private String headIconUrl;

    public static ConfigCenter get() {
        return ConfigHolder.instance;
    }

    /**
     * Resets session state by replacing the singleton; only the merchant's app_id, key and lock
     * credentials carry over. References
     * taken from earlier get() calls keep the old object, and values in SdkSpUtil are untouched.
     */
    public static void changeInstance() {
        ConfigCenter origInstance = get();
        if (origInstance == null) return;
        ConfigCenter newInstance = new ConfigCenter();
        newInstance.app_id = origInstance.app_id;
        newInstance.key = origInstance.key;
        newInstance.lockId = origInstance.lockId;
        newInstance.lockKey = origInstance.lockKey;
        ConfigHolder.instance = newInstance;
    }

    /**
     * Writes to whichever instance is current. changeInstance carries both values into the next
     * one.
     */
    public static void init(String key,String app_id){
        get().key = key;
        get().app_id = app_id;
    }

    /**
     * Only one listener is held. Adding a new one replaces the old.
     */
    private OnPayResultListener mOnPayResultListener;

    public void addPayResultListener(OnPayResultListener listener) {
        mOnPayResultListener = listener;
    }

    private void clearCallback() {
        mOnPayResultListener = null;
    }

    public OnPayResultListener getPayResultListener() {
        return mOnPayResultListener;
    }

    /**
     * Persisted as the string "true" or "false", matching how isTier0 parses it.
     */
    public void setTier0(boolean tier0) {
        isTier0 = tier0;
        SdkSpUtil.INSTANCE.put("isTier0", String.valueOf(tier0));
    }

    private Boolean isTier0;
    public Boolean isTier0() {
        // Loaded lazily on the first call, with missing storage meaning false. After that the
        // cached field is returned, even if storage changes.
        if (isTier0 == null) isTier0 = "true".equalsIgnoreCase(SdkSpUtil.INSTANCE.get("isTier0", "false"));
        return isTier0;
    }

    public String strategy;
    public String app_id;
    public String key;
    public int page;
    public String prepayCode;
    public String orderId;
    public String orderNo;
    public String merchantOrderNo;
    public String merchantName;
    public String productName;
    public String currency = "NGN";
    public String currencySymbol = "₦";
    public String country = "NG";
    public long orderAmount;
    public String rechargePhone;
    public String rechargeAccount;
    public boolean isSupportLock;
    /**
     * The merchant's credentials for the phone-lock security component; null until the merchant
     * app sets them, and then the component refuses to initialise.
     */
    public String lockId;
    public String lockKey;
    public String memberId;
    public boolean isSuspend;
    public String sdkSessionId;
    public String whatsApp;

    public boolean isDisableFlexiOpenAccount;

    /**
     * A null country is ignored. Countries other than NG and CN update country and the header but
     * keep the previous currency. For example, "GH" after "CN" leaves CNY and ￥.
     */
    public void setCountry(String country) {
        if (country == null) return;
        this.country = country;
        if (country.equals(Constants.COUNTRY_NG)) {
            currency = "NGN";
            currencySymbol = '₦' + "";
        } else if (country.equals(Constants.COUNTRY_CN)) {
            currency = "CNY";
            currencySymbol = '￥' + "";
        }
        // Sets the countryCode header on NoHttp's global config, affecting every request made
        // afterwards.
        NoHttp.getInitializeConfig().getHeaders().set("countryCode", country);
    }

    public String access_token;

    public void setAccessToken(String token) {
        this.access_token = token;
        NoHttp.getInitializeConfig().getHeaders().set("access_token", token);
    }

    /**
     * The header is set to an empty string, not removed.
     */
    public void clearAccessToken() {
        access_token = null;
        NoHttp.getInitializeConfig().getHeaders().set("access_token", "");
    }

    public PayRespDataBean mPayResp;
    public PayResp mPayResult;
    public Result result;

    /**
     * Each generateResult replaces any earlier result, so the last call before
     * invokeResultListener wins.
     */
    public void generateResult(int code) {
        result = new Result();
        result.resultCode = code;
    }
    public void generateResult(int code, String msg) {
        result = new Result();
        result.resultCode = code;
        result.msg = msg;
    }

    /**
     * True whenever no listener is registered, whether none was ever added or one was already
     * served and cleared.
     */
    public boolean isResultListenerInvoked() {
        return mOnPayResultListener == null;
    }

    /**
     * Delivers at most once per registration. Clearing the listener makes a second call return
     * early. With no prepared result, code 999 is sent.
     */
    public void invokeResultListener() {
        if (isResultListenerInvoked()) return;
        if (result == null) {
            generateResult(999);
        }
        OnPayResultListener listener = getPayResultListener();
        if (listener != null) {
            listener.payResult(result);
        }

        clearCallback();
    }

    private String accessTokenV2;

    public void setAccessTokenV2(String token) {
        accessTokenV2 = token;
        SdkSpUtil.INSTANCE.put("token", token);
    }

    public String getAccessTokenV2() {
        // An empty or null cached token triggers a reload from storage "token". If storage holds
        // nothing, null is returned and the next call retries.
        if (TextUtils.isEmpty(accessTokenV2)) {
            accessTokenV2 = SdkSpUtil.INSTANCE.get("token", null);
        }
        return accessTokenV2;
    }

    public void clearAccessTokenV2() {
        accessTokenV2 = null;
        SdkSpUtil.INSTANCE.put("token", null);
    }

    public String loginType;
    public String payToken;
    public String userId;
    public String openId;
    public String accessToken;
    public String userEmail;

    public void setNickname(String nickname) {
        SdkSpUtil.INSTANCE.put("name", nickname);
    }

    /**
     * Not cached. Each call reads storage and falls back to "Wallet User".
     */
    public String getNickname() {
        return SdkSpUtil.INSTANCE.get("name", "Wallet User");
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
        SdkSpUtil.INSTANCE.put("headIconUrl", headIconUrl);
    }

    /**
     * Always re-reads storage and overwrites the field, so the field never outlives a change in
     * storage.
     */
    public String getHeadIconUrl() {
        headIconUrl = SdkSpUtil.INSTANCE.get("headIconUrl", null);
        return headIconUrl;
    }

    public void setPhone(String phone) {
        SdkSpUtil.INSTANCE.put("phone", phone);
    }

    public String getPhone() {
        return SdkSpUtil.INSTANCE.get("phone", null);
    }

    public boolean authorized = false;
    /**
     * Reads storage on every call and overwrites the public field. Writing the field directly has
     * no lasting effect.
     */
    public boolean isAuthorized() {
        authorized = SdkSpUtil.INSTANCE.get("isAuthorized", false);
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
        SdkSpUtil.INSTANCE.put("isAuthorized", authorized);
    }

    public String notifyUrl;
    public String signKey;

    /**
     * Examples: merchant "A" and product "B" give "A B". Empty merchant gives productName, which
     * may be null. Merchant "A" with empty product gives "A".
     */
    public String getProductInfo() {
        if (TextUtils.isEmpty(merchantName)) {
            return productName;
        } else if (TextUtils.isEmpty(productName)) {
            return merchantName;
        } else {
            return merchantName + " " + productName;
        }
    }

}
