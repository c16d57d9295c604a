/*
 * Declares three HMAC algorithm constants and no other state.
 */
package app.crypto;

public enum HmacAlgorithm {
    HmacSHA1,
    HmacSHA256,
    HmacMD5;

    HmacAlgorithm() {
    }
}
