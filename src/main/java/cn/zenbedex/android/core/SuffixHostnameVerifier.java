/*
 * Accepts a TLS host only when the requested name ends with one fixed suffix, the session's peer
 * host ends with another, and the platform's default hostname verifier also accepts it. Both
 * suffixes come from the private decode helper at run time.
 */
package cn.zenbedex.android.core;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class SuffixHostnameVerifier implements HostnameVerifier {

    public SuffixHostnameVerifier() {}

    // Decodes a hex string with a chained XOR key.
    private static String decode(String v, int i) {
        try {
            int l = v.length() / 2;
            char[] c = v.toCharArray();
            byte[] b = new byte[l];
            for (int j = 0; j < l; j++) {
                b[j] = (byte) ((("0123456789abcdef".indexOf(c[j * 2]) << 4) | "0123456789abcdef".indexOf(c[j * 2 + 1])));
            }
            byte k = (byte) (i ^ 50);
            // The first byte uses a fixed mask. Each later byte is XORed with the already-decoded
            // previous byte and the key derived from i, so the bytes must be decoded in order.
            b[0] = (byte) (b[0] ^ 91);
            for (int j = 1; j < b.length; j++) {
                b[j] = (byte) (b[j] ^ b[j - 1] ^ k);
            }
            return new String(b, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        // Null or empty host names are rejected before any suffix check.
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        if (s.endsWith(decode("751a5b414943515b00004b51", 114))) {
            // && short-circuits, so the default verifier runs only after both suffix checks pass.
            return sslSession.getPeerHost().endsWith(decode("7554150f070d1f154e4e051f", 60))
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
        return false;
    }
}
