package cn.zenbedex.android.common.text;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Compiled once when the class loads; the expression is decoded by this class's decrypt.
     */
    private static final Pattern IP_PATTERN = Pattern.compile(decrypt("070c440b2a6037785f5911307a2d6344627c7a5b11460d2a6f495712342a792b0d590b430c2d67307f585e16377d2a6443657b7d5c16410a2d684e5015332d7e2d2c65623c", 55));

    /**
     * Prints the lowest byte first, so 0x0100A8C0 gives the octets 192, 168, 0, 1 in that order.
     */
    public static String intToIp(int address) {
        return ((address) & 0xff) + decrypt("77", 86) +
                ((address >> 8) & 0xff) + decrypt("77", 12) +
                ((address >> 16) & 0xff) + decrypt("77", 59) +
                ((address >> 24) & 0xff);
    }

    /**
     * Prints the highest byte first. For example, prefix 24 shifts all ones left by 8 to give
     * 0xFFFFFF00, which yields 255, 255, 255, 0.
     */
    public static String prefixToMask(int preifx) {
        int mask = (int) (0xFFFFFFFFL << (32 - preifx));
        return ((mask >> 24) & 0xff) + decrypt("77", 81) +
                ((mask >> 16) & 0xff) + decrypt("77", 80) +
                ((mask >> 8) & 0xff) + decrypt("77", 114) +
                (mask & 0xff);
    }

    /**
     * matches() requires the whole string to fit the pattern, and a null argument throws.
     */
    public static boolean isIp(String ip) {
        return IP_PATTERN.matcher(ip).matches();
    }

    /**
     * Each byte becomes two lowercase hex digits. A value below 0x10 gets a one-character pad
     * first, and a separator follows every byte. A null or empty array yields "".
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }

        StringBuffer hex = new StringBuffer(bytes.length);

        for (byte b : bytes) {
            String value = Integer.toHexString((b) & 0xff);

            if (value.length() == 1) {
                hex.append(decrypt("69", 105)).append(value);
            } else {
                hex.append(value);
            }

            hex.append(decrypt("63", 107));
        }

        if (hex.length() == 0) {
            return "";
        }

        // drop the trailing separator
        return String.valueOf(hex.substring(0, hex.length() - 1));
    }

    /**
     * Null and "" come back unchanged. StringBuilder.reverse keeps surrogate pairs in order.
     */
    public static String reverse(String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }

        return new StringBuilder(string).reverse().toString();
    }

    /**
     * True for null, "", or a string made only of characters at or below U+0020, which trim()
     * removes.
     */
    public static boolean isBlank(String string) {
        return null == string || "".equals(string.trim()) || string.length() == 0;
    }

    /**
     * Unlike isBlank, this does not trim, so a whitespace-only element counts as non-blank. A null
     * array, an empty array, or all-null/empty elements give true.
     */
    public static boolean isAllBlank(String... strings) {
        if (strings == null) {
            return true;
        }
        for (String string : strings) {
            if (string != null && !"".equals(string) && string.length() > 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Leading or repeated separators yield no empty elements. Only the final piece is dropped when
     * blank, and blank pieces in the middle are kept. A null or empty separator returns the whole
     * string as one element.
     */
    public static List split(String s, String seperator) {
        List lst = new ArrayList();

        if (s == null || s.length() == 0) {
            return lst;
        }

        if (seperator == null || seperator.length() == 0) {
            lst.add(s);
            return lst;
        }

        if (s.equals(seperator)) {
            return lst;
        }

        while (true) {
            int index = s.indexOf(seperator);
            if (index == -1) {
                if (!isBlank(s)) {
                    lst.add(s);
                }
                break;
            } else if (index == 0) {
                s = s.substring(index + seperator.length());
            } else if (index >= 1) {
                lst.add(s.substring(0, index));
                s = s.substring(index + seperator.length());
            }
        }

        return lst;
    }

    /**
     * Decodes a hex string whose bytes are chained by XOR with the previous encoded byte and a seed.
     */
    public static String decrypt(String src, int seed) {
        try {
            int l = src.length() / 2;
            char[] chars = src.toCharArray();
            byte[] data = new byte[l];

            for (int i = 0; i < l; i++) {
                int pos = i * 2;
                data[i] = (byte) ("0123456789abcdef".indexOf(chars[pos]) << 4 | "0123456789abcdef".indexOf(chars[pos + 1]));
            }

            byte[] seeds = new byte[1];
            seeds[0] = (byte) (seed ^ 77);

            // The first byte uses only the fixed constant and no key.
            byte lastb = (byte) (89 ^ data[0]);
            data[0] = lastb;

            for (int i = 1; i < l; i++) {
                byte originb = data[i];
                byte s = seeds[i % seeds.length];
                // Each byte is XORed with the previous encoded byte, not the decoded one, so one
                // bad input byte corrupts at most two output bytes.
                data[i] = (byte) (lastb ^ originb ^ s);

                lastb = originb;
            }

            return new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
