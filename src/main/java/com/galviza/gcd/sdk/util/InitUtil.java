package com.galviza.gcd.sdk.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.galviza.gcd.sdk.config.ConfigCenter;
import com.galviza.gcd.sdk.export.BuildConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request metadata and signatures. Signatures are HMAC-SHA256 in lower-case hex, keyed with the
 * merchant sign key, or with the app key when no sign key was given.
 */
public class InitUtil {

    public static String nonceStr() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String requestTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String deviceId() {
        if (SdkUtils.getApp() == null) {
            return "";
        }
        String id = Settings.Secure.getString(SdkUtils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String version() {
        return BuildConfig.APP_VERSION;
    }

    /**
     * V1 signature over nonceStr, requestTime and bizInfo joined by "&".
     */
    public static String signature(String nonceStr, String requestTime, String bizInfo) {
        return hmac(nonceStr + "&" + requestTime + "&" + bizInfo);
    }

    /**
     * Signature over a whole request body.
     */
    public static String signature(String body) {
        return hmac(body);
    }

    /**
     * V2 header signature: the headers sorted by name, each "name=value", joined by "&".
     */
    public static String signatureV2(Map<String, List<String>> headers) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : new TreeMap<>(headers).entrySet()) {
            List<String> values = entry.getValue();
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(values == null || values.isEmpty() ? "" : values.get(0));
        }
        return hmac(sb.toString());
    }

    public static String signatureV2(String body) {
        return hmac(body);
    }

    private static String hmac(String text) {
        String key = ConfigCenter.get().signKey;
        if (TextUtils.isEmpty(key)) {
            key = ConfigCenter.get().key;
        }
        try {
            byte[] digest;
            if (TextUtils.isEmpty(key)) {
                digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            } else {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
                digest = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
