/*
 * Reads up to three identifiers from one content provider through ContentProviderClient.call.
 * isAvailable must run first: it asks the provider for a boolean and stores it in available, and
 * each id getter returns null while that flag is false. Each getter decodes its own method name
 * and result key, then queryProvider makes the call and returns the string only when the bundle's
 * status int is 0. The first two getters pass the caller's package name as the call argument and
 * the third passes null. Any exception is recorded as an error line through addError and turned
 * into null.
 */
package cn.zenbedex.android.deviceid.vivo;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.zenbedex.android.ipc.client.BaseInfoProvider;
import cn.zenbedex.android.ipc.client.ProviderCallback;

/**
 * Reads identifiers through the call interface of a content provider.
 */
public class ContentProviderInfoProvider extends BaseInfoProvider {
    /**
     * Decoded once, at class load, with this class's own decrypt, and shared by every query.
     */
    private static final Uri PROVIDER_URI = Uri.parse(decrypt("5056624c734769097c09300470446b53605b2f1c221d2907341a394c7f417e4a6457795a", 86));

    /**
     * Set by isAvailable, false until then. While it is false, all three id getters return null
     * without querying.
     */
    private boolean available;

    public ContentProviderInfoProvider(final Context context, final ProviderCallback callback) {
        super(context, callback);
    }

    /**
     * Acquires a fresh unstable client on each call and closes it in finally, so it is released
     * even when call throws. It returns null when no provider is found, the bundle is null, the
     * status is not 0, or anything throws.
     */
    private String queryProvider(String methodName, String key, String arg) {
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentProviderClient client = resolver
                    .acquireUnstableContentProviderClient(PROVIDER_URI);
            Bundle bundle = null;

            if (client != null) {
                try {
                    bundle = client.call(methodName, arg, null);
                } finally {
                    client.close();
                }
            }

            if (bundle != null) {
                // A missing status key reads as -1, so only an explicit 0 counts as success.
                if (bundle.getInt(decrypt("504a684b", 74), -1) == 0) {
                    return bundle.getString(key);
                }
            }
        } catch (Exception e) {
            addError(e);
        }

        return null;
    }

    /**
     * Turns each pair of lower-case hex digits into one byte, then undoes a chained XOR. The first
     * byte is XORed with 51, and each later byte is XORed with the previous encoded byte and with
     * t = seed ^ 12. For seed 86, t is 90. The result is decoded as UTF-8. Empty input throws on
     * b[0], which is caught, so the method returns "". An odd trailing digit is ignored.
     */
    public static String decrypt(String sSrc, int seed) {
        try {
            int count = sSrc.length() / 2;
            char[] chs = sSrc.toCharArray();
            byte[] b = new byte[count];
            String k = "0123456789abcdef";
            for (int i = 0; i < count; i++) {
                // A character outside 0-9 and a-f gives indexOf -1, which yields a wrong byte
                // rather than an exception.
                int c = k.indexOf(chs[2 * i]) << 4;
                c |= k.indexOf(chs[2 * i + 1]);
                b[i] = (byte) c;
            }

            int t = seed ^ 12;
            int key = 51;

            int p = b[0] ^ key;
            b[0] = (byte) p;
            for (int i = 1; i < count; i++) {
                int q = b[i];
                b[i] = (byte) (p ^ q ^ t);
                // p takes the encoded byte q, not the decoded one, so each step chains on the raw
                // input.
                p = q;
            }

            return new String(b, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Prefers ApplicationInfo.packageName and falls back to context.getPackageName() when the info
     * is null or its name is empty.
     */
    private String resolvePackageName() {
        ApplicationInfo appInfo = context.getApplicationInfo();
        if (appInfo != null && !TextUtils.isEmpty(appInfo.packageName)) {
            return appInfo.packageName;
        }

        return context.getPackageName();
    }

    /**
     * Returns the provider's boolean only when the status is 0. Every other outcome, including an
     * exception or a missing provider, gives false.
     */
    private boolean queryBoolean() {
        String methodName = decrypt("5a2349054c05531855", 53);
        String key = decrypt("5a3d693b6c3b732675", 43);
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentProviderClient client = resolver
                    .acquireUnstableContentProviderClient(PROVIDER_URI);
            Bundle bundle = null;

            if (client != null) {
                bundle = client.call(methodName, null, null);
                client.close();
            }

            if (bundle != null) {
                if (bundle.getInt(decrypt("50046805", 4), -1) == 0) {
                    // A status of 0 with no boolean under the key still counts as available,
                    // because the default is true.
                    return bundle.getBoolean(key, true);
                }
            }
        } catch (Exception e) {
            addError(e);
        }

        return false;
    }

    /**
     * @see IInfoProvider#getId()
     */
    @Override
    public String getId() {
        if (!available) {
            return null;
        }

        String methodName = decrypt("54017634763c7b", 15);
        String key = decrypt("5a14", 21);
        String arg = resolvePackageName();
        return queryProvider(methodName, key, arg);
    }

    /**
     * @see IInfoProvider#getName()
     */
    @Override
    public String getName() {
        return decrypt("7d21592a51", 54);
    }

    @Override
    public void notifyCallback() {
        // Reports readiness at once, since the provider needs no connection step before it can be
        // queried.
        callback.onProviderReady(this);
    }

    /**
     * @see IInfoProvider#getSecondaryId()
     */
    @Override
    public String getSecondaryId() {
        if (!available) {
            return null;
        }

        String methodName = decrypt("541d763f61376c", 19);
        String key = decrypt("5a12", 19);
        String arg = resolvePackageName();
        return queryProvider(methodName, key, arg);
    }

    /**
     * @see IInfoProvider#isAvailable()
     */
    @Override
    public boolean isAvailable() {
        // The assignment keeps the answer for the getters. Each call queries the provider again
        // and can turn the flag off.
        return available = queryBoolean();
    }

    /**
     * @see IInfoProvider#getTertiaryId()
     */
    @Override
    public String getTertiaryId() {
        if (!available) {
            return null;
        }

        String methodName = decrypt("543b7600780875", 53);
        String key = decrypt("5a6d", 108);
        // Unlike the other two getters, this query sends no package name.
        return queryProvider(methodName, key, null);
    }

}
