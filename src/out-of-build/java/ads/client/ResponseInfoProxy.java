package ads.client;

import android.os.IBinder;

import ads.client2.ProxyBase;

/**
 * Binder proxy that ties a remote object to the ResponseInfo descriptor. It adds no methods.
 */
public final class ResponseInfoProxy extends ProxyBase implements ResponseInfo {
    public ResponseInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IResponseInfo", 0);
    }
}
