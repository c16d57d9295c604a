package ads.client;

import android.os.IBinder;

import ads.client2.ProxyBase;

/**
 * Binder proxy with no methods of its own. It only ties a remote binder to the out-of-context
 * tester descriptor.
 */
public final class OutOfContextTesterProxy extends ProxyBase {
    public OutOfContextTesterProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOutOfContextTester", 0);
    }
}
