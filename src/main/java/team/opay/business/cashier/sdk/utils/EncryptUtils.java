/*
 * Computes an HMAC-SHA512 of a message under a key, both encoded as UTF-8, and returns the digest
 * as lowercase hex.
 */
package team.opay.business.cashier.sdk.utils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {
    public static String HMACSHA512(String key, String message) throws Exception {
        Mac sha512_HMAC = Mac.getInstance("HmacSHA512");
        SecretKeySpec secret_key = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA512");
        sha512_HMAC.init(secret_key);
        byte[] bytes = sha512_HMAC.doFinal(message.getBytes("UTF-8"));
        StringBuilder hash = new StringBuilder();
        for (byte b : bytes) {
            // OR-ing 256 into the unsigned byte forces a three-digit hex value, so substring(1, 3)
            // always keeps two digits: 0x0A becomes "10a", then "0a".
            hash.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
        }
        return hash.toString().toLowerCase();
    }
}
