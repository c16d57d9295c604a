/*
 * Connects to a service whose binder is kept in a static field by onServiceConnected. Each id
 * getter goes through queryService, which returns null until that connection exists. Once
 * connected, querySignedInfo sends the package name, a hex digest of the first signing certificate
 * and a key through RemoteServiceProxy.queryInfo. The package name and digest are cached in static
 * fields and shared by all instances. isAvailable checks only the installed version of a package,
 * not the connection.
 */
package cn.zenbedex.android.deviceid.vivo;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import java.security.MessageDigest;

import cn.zenbedex.android.common.text.SystemUtil;
import cn.zenbedex.android.ipc.client.ProviderCallback;
import cn.zenbedex.android.ipc.client.ServiceInfoBase;

/**
 * Queries identifiers from a bound service, identifying the caller by its
 * package name and the digest of its signing certificate.
 */
public class SignatureInfoProvider extends ServiceInfoBase {
    /**
     * Static, so every instance shares the binder from the most recent connection.
     */
    private static IRemoteInfoService remoteService;

    /**
     * Stays null until a digest is computed. If the package has no signatures it stays empty and
     * is recomputed on each query.
     */
    private static String signatureHash;

    /**
     * Starts empty so that the first query fills it from the context.
     */
    private static String packageName = "";

    public SignatureInfoProvider(final Context context, final ProviderCallback callback) {
        super(context, callback);
    }

    private String readProperty() {
        return SystemUtil.getProperty(ServiceConstants.PROPERTY_KEY);
    }

    @Override
    public String getId() {
        return queryService(context, ServiceConstants.SERVICE_KEY);
    }

    @Override
    public String getName() {
        return decrypt("5d234f3c", 29);
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        remoteService = RemoteServiceStub.asInterface(service);
        callback.onProviderReady(this);
    }

    @Override
    public String getSecondaryId() {
        return queryService(context, ServiceConstants.SECONDARY_KEY);
    }

    @Override
    public boolean isAvailable() {
        boolean result = false;

        try {
            // Available means that package is installed with a version code of at least 1.
            // NameNotFoundException leaves the result false.
            PackageInfo pi = context.getPackageManager().getPackageInfo(ServiceConstants.PACKAGE_NAME, 0);
            int ver = 1;

            // getLongVersionCode exists from API 28. Older releases read the int versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                result = pi != null && pi.getLongVersionCode() >= ver;
            } else {
                result = pi != null && pi.versionCode >= ver;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore this case.
        }

        return result;
    }

    @Override
    public String getTertiaryId() {
        return queryService(context, ServiceConstants.TERTIARY_ACTION);
    }

    @Override
    public String getPropertyInfo() {
        return readProperty();
    }

    @Override
    public Intent getIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(ServiceConstants.PACKAGE_NAME, ServiceConstants.CLASS_NAME));
        intent.setAction(ServiceConstants.ACTION);
        return intent;
    }

    /**
     * Gates every id query on the shared connection.
     */
    public String queryService(Context context, String key) {
        if (remoteService == null) {
            return null;
        }

        return querySignedInfo(context, key);
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static String querySignedInfo(Context context, String key) {
        String result;

        try {
            if (TextUtils.isEmpty(packageName)) {
                packageName = context.getPackageName();
            }

            if (TextUtils.isEmpty(signatureHash)) {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                Signature[] signatures = packageInfo.signatures;
                if (signatures != null && signatures.length > 0) {
                    String algorithm = decrypt("412d5a5d", 23);
                    MessageDigest hash = MessageDigest.getInstance(algorithm);
                    // Only the first signature is hashed.
                    byte[] signatureSha1 = signatures[0].toByteArray();
                    byte[] encoded = hash.digest(signatureSha1);
                    StringBuilder builder = new StringBuilder();

                    for (byte b : encoded) {
                        // Adding 0x100 forces three hex digits, so substring(1,3) keeps two of
                        // them with any leading zero. For example, 0x0A becomes "10a" and then
                        // "0a", and -1 becomes 0x1FF, "1ff" and then "ff".
                        String hex = Integer.toHexString(0x0100 + (b & 0x00FF)).substring(1, 3);
                        builder.append(hex);
                    }

                    signatureHash = builder.toString();
                }
            }

            // If the stored service is not a RemoteServiceProxy, the cast throws and the catch
            // below returns null.
            RemoteServiceProxy localService = (RemoteServiceProxy) remoteService;
            result = localService.queryInfo(packageName, signatureHash, key);
            // An empty answer is normalised to null, so callers only test for null.
            if (TextUtils.isEmpty(result)) {
                return null;
            }
        } catch (Throwable e) {
            return null;
        }

        return result;
    }

    /**
     * Uses the same decoding scheme, with a first-byte key of 18 and t = seed ^ 33. For seed 29, t
     * is 60.
     */
    public static String decrypt(String sSrc, int seed) {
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

            int t = seed ^ 33;
            int key = 18;

            int p = b[0] ^ key;
            b[0] = (byte) p;
            for (int i = 1; i < count; i++) {
                int q = b[i];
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
