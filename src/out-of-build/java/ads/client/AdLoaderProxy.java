/*
 * Client-side proxy that sends an ad request parcel to a remote loader as transaction code 1. Its
 * descriptor comes from the caller, as AdLoaderBuilderProxy.build supplies it.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.client2.ParcelUtils;
import ads.client2.ProxyBase;

public final class AdLoaderProxy extends ProxyBase implements AdLoader {
    public AdLoaderProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override // ads.client.AdLoader
    public final void loadAd(AdRequestParcel adRequestParcel) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, adRequestParcel);
        transact(obtainParcel, 1);
    }
}
