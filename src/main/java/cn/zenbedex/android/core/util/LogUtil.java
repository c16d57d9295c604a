/*
 * Writes info and error messages to the Android log under tags made by a local copy of the same
 * hex and chained-XOR decode, which uses its own seed 0x41 and key mask 0x26. Three public flags
 * can be switched on together by enableAll.
 */
package cn.zenbedex.android.core.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = decode("157f747a647878",73);

    public static boolean initFlag = false;

    public static boolean infoFlag = false;

    public static boolean errorFlag = false;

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
            byte prevByte = 0x41;
            // For key 73 (0x49) the key byte is 0x49 ^ 0x26 = 0x6f.
            byte keyByte = (byte) (key ^ 0x26);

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

    public static void logInfo(String msg) {
        // The tag is decoded again on every call, and each logging method uses its own input and
        // key.
        Log.i(decode("15464d435d4141",112), msg);
    }

    public static void enableAll() {
        // The chained assignment sets errorFlag first, then infoFlag, then initFlag, all to true.
        initFlag = infoFlag = errorFlag = true;
    }

    public static void logError(String msg) {
        Log.e(decode("157e757b657979",72), msg);
    }

}
