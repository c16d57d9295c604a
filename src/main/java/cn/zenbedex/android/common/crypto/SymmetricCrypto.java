/*
 * Encrypts and decrypts byte arrays with a JCE Cipher keyed directly by the raw key bytes. encrypt
 * returns the bytes of the Base64 text of the ciphertext in CHARSET, and decrypt expects exactly
 * that form, so the two must be paired with the same key. The algorithm, transformation and
 * charset names are held as encoded strings and resolved through decode.
 */
package cn.zenbedex.android.common.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加密工具类
 */
public class SymmetricCrypto {
    private static final String ALGORITHM = decode("", 14);
    private static final String CHARSET = decode("", 124);

    /**
     * Returns null for null input and also when any step throws, so a null result does not say
     * which failed; the output is Base64 text bytes, not raw ciphertext.
     */
    public static byte[] encrypt(byte[] message, byte[] key) {
        byte[] result = null;
        if (message == null || key == null) {
            return null;
        }
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, ALGORITHM);

            Cipher cipher = Cipher.getInstance(decode("", 105));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            result = Base64.encode(cipher.doFinal(message)).getBytes(CHARSET);
        } catch (Exception e) {
            return null;
        }
        return result;
    }

    /**
     * Unlike encrypt, this lets cipher and Base64 errors propagate to the caller; only null input
     * yields null.
     */
    public static byte[] decrypt(byte[] message, byte[] key) throws Exception {
        byte[] result = null;
        if (message == null || key == null) {
            return null;
        }
        SecretKeySpec keySpec = new SecretKeySpec(key, ALGORITHM);

        Cipher cipher = Cipher.getInstance(decode("", 113));

        cipher.init(Cipher.DECRYPT_MODE, keySpec);

        result = cipher.doFinal(Base64.decode(new String(message, CHARSET)));

        return result;
    }

    /**
     * Turns each pair of characters into one byte by their positions in the HEX table, then undoes
     * a running XOR: the first byte is XORed with a fixed constant, and each later byte with the
     * previous input byte and a byte derived from key. Any exception, such as an empty input
     * reaching data[0], is printed and yields an empty string.
     */
    public static String decode(String hex_string, int key) {
        final String HEX = "";
        try {
            int len = hex_string.length() / 2;
            char[] hex = hex_string.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte) ((HEX.indexOf(hex[i * 2]) << 4) | HEX.indexOf(hex[i * 2 + 1]));
            }
            byte a = (byte) (key ^ 0x64);
            byte b = (byte) (data[0] ^ 0x68);
            data[0] = b;
            for (int i = 1; i < len; i++) {
                byte c = data[i];
                data[i] = (byte) (b ^ c ^ a);
                // b keeps the byte as it was before decoding, not the decoded one, so each step
                // depends on the input byte before it.
                b = c;
            }
            String s = new String(data, "");
            return s;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
