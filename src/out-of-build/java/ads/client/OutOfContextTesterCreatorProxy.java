/*
 * Client-side proxy that asks a remote creator for an out-of-context tester. It writes a wrapper,
 * a request configuration and a fixed int, then sends transaction 1. It turns the returned binder
 * into an OutOfContextTesterProxy, or returns null when no binder comes back.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.client2.ParcelUtils;
import ads.client2.ProxyBase;
import ads.client2.RequestConfiguration;
import wrapper.ObjectWrapper;

public final class OutOfContextTesterCreatorProxy extends ProxyBase {
    public final OutOfContextTesterProxy getOutOfContextTester(ObjectWrapper wrapper, RequestConfiguration requestConfiguration) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeInterface(obtainParcel, wrapper);
        ParcelUtils.writeInterface(obtainParcel, requestConfiguration);
        // The fixed int goes after the two interfaces, which is the position where the receiver
        // reads it.
        obtainParcel.writeInt(254380000);
        Parcel transactForResult = transactForResult(obtainParcel, 1);
        IBinder readStrongBinder = transactForResult.readStrongBinder();
        OutOfContextTesterProxy outOfContextTesterProxy = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTester");
            // An in-process object is used only if it is itself an OutOfContextTesterProxy;
            // otherwise a new proxy wraps the binder.
            if (queryLocalInterface instanceof OutOfContextTesterProxy) {
                outOfContextTesterProxy = (OutOfContextTesterProxy) queryLocalInterface;
            } else {
                outOfContextTesterProxy = new OutOfContextTesterProxy(readStrongBinder);
            }
        }
        // The proxy is built from the binder alone, so recycling the reply does not affect it.
        transactForResult.recycle();
        return outOfContextTesterProxy;
    }

    public OutOfContextTesterCreatorProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
