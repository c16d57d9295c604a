package cn.zenbedex.android.device.files;

import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Checks for one installed package or a matching install source.
 */
public class PackageCheck {

    private static final String FIRST_KEY = decode("3d1917565a18101e1616165a560c0d57561c014b501907010603", 114);
    private static final String SECOND_KEY = decode("3366673e3762736e68637072", 24);


    // Decodes a hex string whose bytes are chained with XOR.
    private static String decode(String value, int xor) {
        try {
            final String xorStr = value;
            // Same scheme as FileUtils.decode with other constants. For example, xor 36 (0x24)
            // gives key 0x43, and the first byte uses 0x5e.
            final int xorInt = xor ^ 0x67;
            int len = xorStr.length() / 2;
            char[] chars = xorStr.toCharArray();
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                byte byteIndex0 = (byte) ("0123456789abcdef".indexOf(chars[pos]) << 4 |
                        "0123456789abcdef".indexOf(chars[pos + 1]));
                result[i] = byteIndex0;
            }
            byte key = (byte) xorInt;
            byte last_xor = (byte) (result[0] ^ 0x5e);
            result[0] = last_xor;
            for (int i = 1; i < len; i++) {
                last_xor = (byte) (last_xor ^ result[i] ^ key);
                result[i] = last_xor;
            }
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static boolean hasPackage(PackageManager manager, String installMarket) {
        // && binds tighter than ||, so installMarket is checked only when the lookup returns null,
        // and a null or empty value there gives false.
        return PackageQuery.queryInfo(manager, decode("3d4f41000c4e46484040400c005a5b01004a571d064f51575055", 36)) != null || !TextUtils.isEmpty(installMarket) && installMarket.contains(decode("332d2c757c29382523283b39", 83));
    }

}
