/*
 * Binder proxy that passes the IAdPreloader descriptor and 0 to its base class and adds no
 * methods.
 */
package ads.client;

import android.os.IBinder;

import ads.client2.ProxyBase;

public final class AdPreloaderCreatorProxy extends ProxyBase {
    public AdPreloaderCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdPreloader", 0);
    }
}
