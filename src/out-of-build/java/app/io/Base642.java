/*
 * Builds the standard 64-character base64 alphabet as bytes into BASE64. It also builds the
 * URL-safe alphabet, but keeps no reference to it.
 */
package app.io;

import app.support2.FontHelper;

public abstract class Base642 {
    public static final byte[] BASE64;

    static {
        AssetAdapter assetAdapter = AssetAdapter.EMPTY;
        BASE64 = FontHelper.fromUtf8String("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        FontHelper.fromUtf8String("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
