/*
 * Reads, writes and removes string entries in app-private SharedPreferences, and names the
 * preference file on each call by decoding a hex text. The local decode uses the seed 0x10 and the
 * key mask 0x0e. Each accessor opens the file afresh, so no SharedPreferences handle is kept
 * between calls.
 */
package cn.zenbedex.android.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PrefsHelper {

    /**
     * Decoded once, when the class loads.
     */
    private static final String PREFS_KEY = decode("7629100e392b313523",44);

    private static String decode(String input, int key) {
        try {
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] decoded = new byte[len];
            
            // Hex to bytes
            for (int i = 0; i < len; i++) {
                decoded[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | 
                               "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            
            // XOR decryption
            byte prevByte = 0x10;
            // For key 44 (0x2c) the key byte is 0x2c ^ 0x0e = 0x22.
            byte keyByte = (byte) (key ^ 0xe);

            decoded[0] = (byte) (decoded[0] ^ prevByte);
            for (int i = 1; i < decoded.length; i++) {
                decoded[i] = (byte) (decoded[i] ^ decoded[i-1] ^ keyByte);
            }

            return new String(decoded, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取SharedPreferences参数
     */
    public static String getPref(Context mContext, String key, String value) {
        // Each method decodes the file name from a different input and key, so the methods share
        // one file only if these decode to the same name.
        SharedPreferences settings = mContext.getSharedPreferences(decode("761a233d0a18020610",31), Context.MODE_PRIVATE);
        // value is the fallback returned when key has no stored entry.
        return settings.getString(key, value);
    }

    /**
     * SharedPreferences移除参数
     */
    public static void removePref(Context mContext, String key) {
        SharedPreferences settings = mContext.getSharedPreferences(decode("762c150b3c2e343026",41), Context.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.remove(key);
        // apply updates the in-memory copy at once and writes to disk in the background, so it
        // returns no success flag.
        editor.apply();
    }

    public static void putPref(Context mContext, String key, String value) {
        SharedPreferences settings = mContext.getSharedPreferences(decode("7669504e796b717563",108), Context.MODE_PRIVATE);
        Editor editor = settings.edit();
        // putString replaces any existing value for key, and a null value counts as removing the
        // entry.
        editor.putString(key, value);
        editor.apply();
    }
}
