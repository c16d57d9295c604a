/*
 * Base request that captures the session, merchant, region, device and app data each time any
 * subclass is built, and turns them into string parameters. The instance initializer runs inside
 * each subclass's super() call, so the values are a snapshot of UserSession, ActivityPurchaser and
 * RegionResolver at that moment; a later login or region change does not reach a request already
 * built. resolveDebugOverride lets system properties replace some values, and toParamMap copies
 * the non-null fields into a map under their field names.
 */
package com.welnorix.velmevia.api.request;

import android.os.Build;
import android.text.TextUtils;

import app.account.RegionResolver;
import app.support.UserSession;
import app.util3.PointExchangeScreens;

import purchase.ActivityPurchaser;

import kotlin.text.StringsKt;

import java.util.HashMap;

public class Request {

    /**
     * 商家标识
     */
    private final String merchantTag;

    /**
     * 用户ID
     */
    private final String userId;

    /**
     * 会话ID
     */
    private final String sessionId;

    /**
     * 用户手机号
     */
    private final String phone;

    /**
     * 用户昵称
     */
    private final String nickName;

    /**
     * 移动国家码
     */
    private final String mcc;

    /**
     * SDK版本号
     */
    private final Integer sdkVersionCode;

    /**
     * 手机型号
     */
    private final String model = Build.MODEL;

    /**
     * 手机品牌
     */
    private final String vendorSign = Build.BRAND;

    /**
     * APP版本号
     */
    private final int versionCode;

    /**
     * 语言（zh-Hans,zh-Hant,en）
     */
    private final String locale;

    {
        // Reads the shared session object once. Every field below is derived from it or from the
        // other singletons, in this order.
        UserSession session = UserSession.INSTANCE;
        // When the user is logged out, the user id, phone and nickname stay null, so toParamMap
        // leaves those keys out.
        if (!session.loggedIn) {
            userId = null;
            phone = null;
            nickName = null;
        } else {
            // These three calls pass isUnhook false, so a system property replaces the session
            // value only while ActivityPurchaser.debugEnabled is set.
            userId = resolveDebugOverride("debug.velmevia.userid", session.getUserId(), false);
            phone = resolveDebugOverride("debug.velmevia.phone", session.account, false);
            nickName = resolveDebugOverride("debug.velmevia.nickname", session.nickname, false);
        }
        // An empty session id is turned into null, so no empty sessionId parameter is sent.
        sessionId = !TextUtils.isEmpty(session.sessionId) ? session.sessionId : null;
        ActivityPurchaser purchaser = ActivityPurchaser.INSTANCE;
        // The merchant tag passes isUnhook true, so a non-blank system property overrides it even
        // when debugging is off.
        merchantTag = resolveDebugOverride("debug.velmevia.merchant", purchaser.getMerchantTag(), true);
        String realMcc;
        // When logged in, an empty session mcc falls back to RegionResolver. When logged out,
        // RegionResolver is always used.
        if (session.loggedIn) {
            String sessionMcc = session.mcc.length() > 0 ? session.mcc : null;
            if (sessionMcc == null) {
                sessionMcc = RegionResolver.INSTANCE.resolveMcc();
            }
            realMcc = sessionMcc;
        } else {
            realMcc = RegionResolver.INSTANCE.resolveMcc();
        }
        // As with the merchant tag, a non-blank system property replaces the resolved mcc whatever
        // the debug flag says.
        mcc = resolveDebugOverride("debug.velmevia.mcc", realMcc, true);
        // The SDK version is fixed. The field is an Integer, but it is never null here, so
        // toParamMap always sends it.
        sdkVersionCode = 300;
        int appCode = RegionResolver.INSTANCE.getAppCode();
        // An app code of 0 is replaced by 1340, so versionCode is never 0 when the resolver
        // reports nothing.
        if (appCode == 0) {
            appCode = 1340;
        }
        versionCode = appCode;
        locale = PointExchangeScreens.getLocaleTag();
    }

    /**
     * Returns the trimmed system property when overrides are allowed, meaning debugEnabled or
     * isUnhook is true, and the property is not blank; otherwise it returns defaultValue. For
     * example, a property of " x1 " gives "x1", while a property of only spaces trims to empty and
     * the default is kept.
     */
    public static String resolveDebugOverride(String property, String defaultValue, boolean isUnhook) {
        if (ActivityPurchaser.debugEnabled || isUnhook) {
            String debugValue = StringsKt.trim((CharSequence) PointExchangeScreens.getSystemProperty(property)).toString();
            String value = debugValue.length() > 0 ? debugValue : null;
            if (value != null) {
                return value;
            }
        }
        return defaultValue;
    }

    /**
     * 将请求参数转换为Map形式
     */
    public HashMap<String, String> toParamMap() {
        // Each nullable field is added only when it is non-null, under its field name. Numbers are
        // turned into text with String.valueOf.
        HashMap<String, String> paramMap = new HashMap<>();
        if (merchantTag != null) {
            paramMap.put("merchantTag", merchantTag);
        }
        if (userId != null) {
            paramMap.put("userId", userId);
        }
        if (sessionId != null) {
            paramMap.put("sessionId", sessionId);
        }
        if (phone != null) {
            paramMap.put("phone", phone);
        }
        if (nickName != null) {
            paramMap.put("nickName", nickName);
        }
        if (mcc != null) {
            paramMap.put("mcc", mcc);
        }
        if (sdkVersionCode != null) {
            paramMap.put("sdkVersionCode", String.valueOf(sdkVersionCode));
        }
        if (model != null) {
            paramMap.put("model", model);
        }
        if (vendorSign != null) {
            paramMap.put("vendorSign", vendorSign);
        }
        // locale and versionCode go in without a null check. A null locale becomes a key with a
        // null value, which HashMap allows.
        paramMap.put("locale", locale);
        paramMap.put("versionCode", String.valueOf(versionCode));
        return paramMap;
    }
}
