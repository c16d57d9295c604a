package cn.zenbedex.android.ipc.client;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base provider that keeps the collected results and errors as lines of text.
 */
public abstract class BaseInfoProvider implements IInfoProvider {

    private static final String TAG = decrypt("5c3d50385a2b", 35);
    protected Context context;

    protected ProviderCallback callback;

    /**
     * Results and error lines share this list in insertion order, so getInfo returns both mixed
     * together.
     */
    private List<String> results = new ArrayList<String>();

    /**
     * The default constructor
     */
    public BaseInfoProvider(final Context context, final ProviderCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * @see IInfoProvider#getInfo()
     */
    @Override
    public String getInfo() {
        StringBuilder sb = new StringBuilder();
        for (String result : results) {
            sb.append(result);
            sb.append('\n');
        }
        String ret = sb.toString();
        // With no entries the builder is empty, so callers get null instead of an empty string.
        return TextUtils.isEmpty(ret) ? null : ret;
    }

    /**
     * @see IInfoProvider#getPropertyInfo()
     */
    @Override
    public String getPropertyInfo() {
        return null;
    }

    /**
     * Add a result to the response.
     *
     * @param result The result to be added
     */
    public void addResult(String result) {
        results.add(result);
    }

    /**
     * Add a error to the response.
     *
     * @param e The exception caused by the collecting process
     */
    public void addError(Exception e) {
        // Adds the exception's text after a fixed label, as one more entry in the same list as the
        // results.
        results.add(decrypt("4e575e514b55565357074d", 106) + e);
    }

    /**
     * Decodes an obfuscated hex string.
     */
    public static String decrypt(String sSrc, int seed) {
        // Reads the input as pairs of lowercase hex digits. Any exception is printed and gives an
        // empty string.
        try {
            int count = sSrc.length() / 2;
            char[] chs = sSrc.toCharArray();
            byte[] b = new byte[count];
            String k = "0123456789abcdef";
            for (int i = 0; i < count; i++) {
                int c = k.indexOf(chs[2 * i]) << 4;
                c |= k.indexOf(chs[2 * i + 1]);
                b[i] = (byte) c;
            }

            int t = seed;
            int key = 11;

            int p = b[0] ^ key;
            b[0] = (byte) p;
            for (int i = 1; i < count; i++) {
                int q = b[i];
                // Each byte after the first is XORed with the previous input byte and the seed.
                // For example, bytes 0x10 and 0x20 with seed 3 give 0x10^0x20^3 = 0x33 for the
                // second byte.
                b[i] = (byte) (p ^ q ^ t);
                p = q;
            }

            return new String(b, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
