/*
 * Reaches a remote service through the explicit intent that getIntent builds. onServiceConnected
 * converts the binder with RemoteServiceManager.asInterface, stores it, and then notifies the
 * callback. getId, getSecondaryId, getTertiaryId and isAvailable delegate to that interface.
 * Before the connection arrives they return null or false, and they do the same when the remote
 * call throws anything.
 */
package cn.zenbedex.android.deviceid.vivo;

import aidl.IRemoteService;
import aidl.RemoteServiceManager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.zenbedex.android.ipc.client.ProviderCallback;
import cn.zenbedex.android.ipc.client.ServiceInfoBase;

/**
 * Reads identifiers from a bound remote service.
 */
public class ServiceInfoProvider extends ServiceInfoBase {
    /**
     * Stays null until onServiceConnected runs, and each getter checks it before calling.
     */
    private IRemoteService remoteService;

    public ServiceInfoProvider(final Context context, final ProviderCallback callback) {
        super(context, callback);
    }

    /**
     * @see IInfoProvider#getId()
     */
    @Override
    public String getId() {
        try {
            // Catching Throwable means that any failure of the remote call, including an error,
            // gives null.
            return remoteService != null ? remoteService.getDeviceId() : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * @see IInfoProvider#getName()
     */
    @Override
    public String getName() {
        return decrypt("17374731", 66);
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        remoteService = RemoteServiceManager.asInterface(service);
        // The callback fires only after the field is set, so the receiver can query at once.
        callback.onProviderReady(this);
    }

    /**
     * @see IInfoProvider#getSecondaryId()
     */
    @Override
    public String getSecondaryId() {
        try {
            return remoteService != null ? remoteService.getSecondaryId() : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * @see IInfoProvider#isAvailable()
     */
    @Override
    public boolean isAvailable() {
        try {
            // Without a connection, the provider reports itself unavailable.
            return remoteService != null ? remoteService.isAvailable() : false;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * @see IInfoProvider#getTertiaryId()
     */
    @Override
    public String getTertiaryId() {
        try {
            return remoteService != null ? remoteService.getTertiaryId() : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * @see ServiceInfoBase#getIntent()
     */
    @Override
    public Intent getIntent() {
        Intent intent = new Intent(decrypt("355061132e01280775446b562419260e3b083a48554a554c434c4f57425a", 59));
        // Setting both an action and a component makes the intent explicit.
        intent.setComponent(new ComponentName(
                decrypt("3549610a2e18281e755d6b4f24320237022b0b230328193d0a36373b3a", 34),
                decrypt("357a61392e2b282d756e6b7c2401020402180b10031b190e0a0537083a62474442445e4d56455d5f484c43714e7c594a4e4e514457", 17)));
        return intent;
    }

    /**
     * Uses the same decoding scheme as the other providers, with a first-byte key of 86 and t =
     * seed ^ 103. For seed 66, t is 37.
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

            int t = seed ^ 103;
            int key = 86;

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
