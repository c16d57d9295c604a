/*
 * Client-side proxy for the remote IAdManagerCreator binder. createAdManager writes the wrapped
 * context, a parcelable, the ad unit id, an options interface and two ints in a fixed order. It
 * then sends transaction code 2 and returns the binder read from the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.client2.AdOptions;
import ads.client2.ParcelUtils;
import ads.client2.ProxyBase;
import wrapper.ObjectWrapper;

public final class AdManagerCreatorProxy extends ProxyBase {
    public AdManagerCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 0);
    }
    public final IBinder createAdManager(ObjectWrapper ctx, PullRefreshState pullRefreshState, String adUnitId, AdOptions adInfoOpt, int localVersion) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeStrongInterface(parcel, ctx);
        ParcelUtils.writeParcelable(parcel, pullRefreshState);
        parcel.writeString(adUnitId);
        ParcelUtils.writeStrongInterface(parcel, adInfoOpt);
        // The fixed constant goes before the caller's version, and the remote reader expects this
        // field order, so reordering these writes breaks the call.
        parcel.writeInt(254380000);
        parcel.writeInt(localVersion);
        Parcel reply = transact(parcel, 2);
        IBinder adManager = reply.readStrongBinder();
        // The binder is read before the reply is recycled, since a recycled parcel can no longer
        // be read.
        reply.recycle();
        return adManager;
    }
}
