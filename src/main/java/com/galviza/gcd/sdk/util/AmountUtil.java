/*
 * Turns an amount held as a whole number of hundredths into display text with grouping and decimal
 * marks picked from the device's first locale. Portuguese ("pt") uses a comma for decimals and a
 * dot for thousands, and every other language uses the reverse. Each formatter scales the amount
 * to units and picks a pattern by size. It then formats through parseNumber, whose symbols and
 * pattern are built from the same pair of marks. The currency variants put the configured symbol
 * in front, and can draw that symbol at its own text size.
 */
package com.galviza.gcd.sdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;

import com.galviza.gcd.sdk.config.ConfigCenter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AmountUtil {

    private static final String TAG = "AmountUtil";

    private static double amountMicrifyDefault(long amount) {
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so 12345 becomes 123.45.
        return getTwoDecimal(2, (double) amount * 0.01d);
    }

    public static String getAmountStringWithThousandCharacter(long amount) {
        String str;
        try {
            // Zero skips scaling and gives "0.00", or "0,00" under Portuguese.
            if (amount == 0) {
                return getPattern0_00();
            }
            double d = amountMicrifyDefault(amount);
            BigDecimal bigDecimal = BigDecimal.valueOf(d);
            // Values under 100 units use "0.00", whose required integer digit keeps the leading
            // zero; for example 5 gives "0.05". Larger values take the grouped pattern: 123456
            // gives "1,234.56", or "1.234,56" under Portuguese.
            if (Math.abs(d) < 100) {
                str = getPattern0_00();
            } else {
                str = getPatternAmount1();
            }
            return parseNumber(str, bigDecimal);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return "";
        }
    }

    public static String getAmountStringWithThousandCharacterNoPoint(long amount) {
        if (amount == 0) {
            return "0";
        }
        try {
            double d = amountMicrifyDefault(amount);
            BigDecimal bigDecimal = BigDecimal.valueOf(d);
            // The patterns here have no fraction digits, so DecimalFormat's default half-even
            // rounding drops the cents: 123456 gives "1,235".
            if (Math.abs(d) < 100) {
                return parseNumber("0", bigDecimal);
            } else {
                return parseNumber(getPatternAmount2(), bigDecimal);
            }
        } catch (Exception e) {
            Log.e(TAG, "getAmountStringWithThousandCharacter: ", e);
            return "";
        }
    }

    public static String getAmountWithCurrency(long amount) {
        return ConfigCenter.get().currencySymbol + getAmountStringWithThousandCharacter(amount);
    }

    public static String getDecimalPoint(Context context) {
        // Must stay the mirror of getThousandsSeparators; if both returned the same mark, the
        // localized pattern could not tell grouping from decimals.
        if ("pt".equalsIgnoreCase(getLanguage(context))) {
            return ",";
        } else {
            return ".";
        }
    }

    public static CharSequence getFormatAmountWithCurrency(long amount) {
        return getFormatAmountWithCurrency(amount, 20);
    }

    /**
     * The span covers only the first currencySymbol.length() characters, so it depends on
     * getAmountWithCurrency putting the symbol first; spCurrency is converted from sp to pixels.
     */
    public static CharSequence getFormatAmountWithCurrency(long amount, int spCurrency) {
        SpannableString ss = new SpannableString(getAmountWithCurrency(amount));
        String currencySymbol = ConfigCenter.get().currencySymbol;
        ss.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(spCurrency)),
                0, currencySymbol.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private static String getLanguage(Context context) {
        return getLocale(context).getLanguage();
    }

    private static Locale getLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // Only the first locale in the configuration's list decides the marks.
        return config.getLocales().get(0);
    }


    private static String getPattern0_00() {
        return "0" + getDecimalPoint(SdkUtils.getApp()) + "00";
    }

    private static String getPatternAmount1() {
        String decimalPoint = getDecimalPoint(SdkUtils.getApp());
        String mark = getThousandsSeparators(SdkUtils.getApp());
        // Builds ",###,###.00" normally and ".###.###,00" under Portuguese; the group size of
        // three comes from the last group.
        return String.format("%1$s###%2$s###%3$s00", mark, mark, decimalPoint);
    }

    private static String getPatternAmount2() {
        String decimalPoint = getDecimalPoint(SdkUtils.getApp());
        String mark = getThousandsSeparators(SdkUtils.getApp());
        return String.format("%1$s###%2$s###", mark, mark);
    }

    public static String getThousandsSeparators(Context context) {
        if ("pt".equalsIgnoreCase(getLanguage(context))) {
            return ".";
        } else {
            return ",";
        }
    }

    private static double getTwoDecimal(int scale, double d) {
        // Mode 4 is half-up, so 0.125 at scale 2 becomes 0.13.
        return BigDecimal.valueOf(d).setScale(scale, 4).doubleValue();
    }

    private static String parseNumber(String pattern, BigDecimal number) {
        // Parsing starts from US symbols with the decimal and grouping marks of the device language,
        // so the pattern's marks are read as that language writes them.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        symbols.setDecimalSeparator(getDecimalPoint(SdkUtils.getApp()).charAt(0));
        symbols.setGroupingSeparator(getThousandsSeparators(SdkUtils.getApp()).charAt(0));
        DecimalFormat format = new DecimalFormat();
        format.setDecimalFormatSymbols(symbols);
        format.applyLocalizedPattern(pattern);
        return format.format(number);
    }
}
