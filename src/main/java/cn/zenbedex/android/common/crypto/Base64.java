package cn.zenbedex.android.common.crypto;

/**
 * Base64 text of binary data, without line breaks.
 */
final class Base64 {
    private Base64() {
    }

    static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.NO_WRAP);
    }
}
