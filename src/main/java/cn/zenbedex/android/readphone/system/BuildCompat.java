package cn.zenbedex.android.readphone.system;

import android.os.Build;

public class BuildCompat {
    public static final String KEY_ONE = decode("1031342823383374602b29213a243e24383f7e513c3e38283e322232302d3f28242d3d323c2b23383f", 105);
    public static final String KEY_TWO = decode("10090c101b000b4c58131119021c061c0007466904060010060a1f09010d1c15050a04131b0007", 81);

    // Decodes an obfuscated hex string literal.
    private static String decode(String encoded, int key) {
        try {
            // An odd-length input drops its last character. An empty input makes the bytes[0]
            // access throw, so the empty string is returned.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // Only lowercase hex digits are recognised. Any other character gives indexOf -1
                // and produces a wrong byte without an error.
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            // Each output byte is the previous output byte XOR the input byte XOR this mask.
            // Because the bytes are chained, one wrong input byte changes every byte after it.
            byte mask = (byte) (key ^ 0x57);
            byte previous = (byte) (bytes[0] ^ 0x71);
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

    /**
     * Equal API levels count as supported.
     */
    public static boolean isSdkAtLeast(int i) {
        return Build.VERSION.SDK_INT >= i;
    }
}
