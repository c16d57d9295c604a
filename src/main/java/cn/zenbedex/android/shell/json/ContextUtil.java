package cn.zenbedex.android.shell.json;

import android.content.Context;

import android.content.pm.ApplicationInfo;
import cn.zenbedex.android.core.util.PrefsHelper;

public class ContextUtil {
    private static int state;

    private static String loadPrimaryValue(Context context) {
        return readPreference(context, decode("77373c3b2b2723252b2b2a", 107));
    }

    public static String getSecondaryValue(Context context) {
        return readPreference(context, decode("5761383f7e747d7a6b28357c386f", 61));
    }

    public static boolean isDebuggable(Context context) {
        // A null ApplicationInfo counts as not debuggable.
        return context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Only this accessor guards against a null context. getSecondaryValue and getValue pass the
     * context straight through.
     */
    public static String getPrimaryValue(Context context) {
        if (context == null) {
            return null;
        }
        return loadPrimaryValue(context);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getValue(Context context, String key) {
        return readPreference(context, key);
    }

    private static String readPreference(Context context, String key) {
        String value = PrefsHelper.getPref(context, key, "");
        // A stored empty string and the "" default both come back as null, so callers cannot tell
        // them apart.
        return value.equals("") ? null : value;
    }

    // Decodes an obfuscated hex string literal.
    private static String decode(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x4c);
            byte previous = (byte) (bytes[0] ^ 0x23);
            bytes[0] = previous;
            for (int i = 1; i < length; i++) {
                previous = (byte) (previous ^ bytes[i] ^ mask);
                bytes[i] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
