/*
 * Client-side proxy that forwards onAdClicked over a binder. It writes a single int 1, then sends
 * the parcel as transaction code 2 and reads no reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.client2.ProxyBase;

public final class AdListenerProxy extends ProxyBase implements AdListener {
    public AdListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener", 0);
    }

    @Override // ads.client.AdListener
    public final void onAdClicked() {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(1);
        transact(obtainParcel, 2);
    }
}
