package com.galviza.gcd.sdk.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;

import com.galviza.gcd.sdk.http.resp.PaymentMethodItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers: Nigerian phone numbers (country code 234), masked card and account numbers,
 * dates and the clipboard.
 */
public class StringUtil {

    private static final String COUNTRY_CODE = "234";

    /**
     * The national number without country code or trunk zero: "+2348012345678", "2348012345678"
     * and "08012345678" all give "8012345678".
     */
    public static String getPhoneWithoutCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        String p = phone.replaceAll("[^0-9]", "");
        if (p.startsWith(COUNTRY_CODE) && p.length() > COUNTRY_CODE.length() + 7) {
            p = p.substring(COUNTRY_CODE.length());
        }
        while (p.startsWith("0")) {
            p = p.substring(1);
        }
        return p;
    }

    /**
     * "8012345678" gives "2348012345678".
     */
    public static String getPhoneWithCode(String phone) {
        return COUNTRY_CODE + getPhoneWithoutCode(phone);
    }

    /**
     * The local form with the trunk zero: "8012345678" gives "08012345678".
     */
    public static String phoneWithZero(String phone) {
        String p = getPhoneWithoutCode(phone);
        return TextUtils.isEmpty(p) ? "" : "0" + p;
    }

    public static String getFormatPhone(String phone) {
        return getFormatPhone(phone, false);
    }

    /**
     * Groups the number 3-3-rest ("801 234 5678"); masked, the middle group shows as "****".
     */
    public static String getFormatPhone(String phone, boolean mask) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        String p = phone.replaceAll(" ", "");
        if (p.length() <= 6) {
            return p;
        }
        String middle = mask ? "****" : p.substring(3, 6);
        return p.substring(0, 3) + " " + middle + " " + p.substring(6);
    }

    /**
     * Only the last four digits stay: "5399831234567890" gives "**** 7890".
     */
    public static String getCipherCardNo(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        }
        String no = cardNo.replaceAll(" ", "");
        return "**** " + (no.length() > 4 ? no.substring(no.length() - 4) : no);
    }

    /**
     * "Access Bank" and "0123456789" give "Access Bank(6789)".
     */
    public static String getSecurityBankNameAndAccountNo(String bankName, String accountNo) {
        String name = bankName == null ? "" : bankName;
        if (TextUtils.isEmpty(accountNo)) {
            return name;
        }
        String no = accountNo.replaceAll(" ", "");
        return name + "(" + (no.length() > 4 ? no.substring(no.length() - 4) : no) + ")";
    }

    public static String getDateFormat_MM_d_y(long time) {
        return new SimpleDateFormat("MM/d/yyyy", Locale.ENGLISH).format(new Date(time));
    }

    public static String getDateFormatAbsolute(long time) {
        return new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH).format(new Date(time));
    }

    public static SpannableString getStyleColorString(String text, int color) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static void copyText(String text) {
        ClipboardManager cm = (ClipboardManager) SdkUtils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * The name of a payment method as the result page shows it.
     */
    public static String getPaymentMethodDesc(PaymentMethodItem item) {
        if (item == null) {
            return "";
        }
        if (PaymentCheck.Judgement.isJalreVoBean(item)) {
            return "JalreVo Balance";
        } else if (PaymentCheck.Judgement.isCashBoxBean(item)) {
            return "Cash Box";
        } else if (PaymentCheck.Judgement.isOKCardBean(item)) {
            return "Flexi Credit";
        } else if (PaymentCheck.Judgement.isPayCodeBean(item)) {
            return "Pay Code";
        } else if (PaymentCheck.Judgement.isPayByBankTransferBean(item)) {
            return "Bank Transfer";
        } else if (PaymentCheck.Judgement.isBankCardBean(item)) {
            return getSecurityBankNameAndAccountNo(item.bankName, item.cardNo);
        } else if (PaymentCheck.Judgement.isBankAccountBean(item)) {
            return getSecurityBankNameAndAccountNo(item.bankName, item.bankAccountNo);
        }
        return item.bankName == null ? "" : item.bankName;
    }

    /**
     * The PIN is never sent as typed: it goes out as the Base64 of its SHA-256 digest.
     */
    public static String pEncypt(String pin) {
        if (pin == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * Adds the device fingerprint to a JSON body as "blackBox"; a body that is not a JSON object
     * is returned unchanged.
     */
    public static String addZenbeDexBlackCode(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            obj.put("blackBox", SdkUtils.getBlackBox());
            return obj.toString();
        } catch (JSONException e) {
            return json;
        }
    }
}
