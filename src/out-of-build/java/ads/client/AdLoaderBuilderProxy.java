/*
 * Client-side proxy that turns each AdLoaderBuilder call into a binder transaction with a fixed
 * code. Each setter writes its arguments in declared order and passes the parcel to transact.
 * build is the only call that reads a reply, turning the returned binder into an AdLoader.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.client2.AdListenerCallback;
import ads.client2.NativeAdOptions;
import ads.client2.OnPublisherAdViewListener;
import ads.client2.ParcelUtils;
import ads.client2.ProxyBase;

public final class AdLoaderBuilderProxy extends ProxyBase implements AdLoaderBuilder {
    public AdLoaderBuilderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilder", 0);
    }

    @Override // ads.client.AdLoaderBuilder
    public final void setAdListeners(String str, AdListenerCallback adListenerCallback, AdListenerCallback adListenerCallback2) {
        Parcel obtainParcel = obtainParcel();
        // Parcels are read back in the order they were written, so the string must come before the
        // two callbacks.
        obtainParcel.writeString(str);
        ParcelUtils.writeInterface(obtainParcel, adListenerCallback);
        ParcelUtils.writeInterface(obtainParcel, adListenerCallback2);
        transact(obtainParcel, 5);
    }

    @Override // ads.client.AdLoaderBuilder
    public final AdLoader build() {
        // Transaction 1 carries no arguments, and the reply holds the loader's binder.
        Parcel transactForResult = transactForResult(obtainParcel(), 1);
        IBinder readStrongBinder = transactForResult.readStrongBinder();
        AdLoader adLoader = null;
        // A null binder in the reply gives a null AdLoader rather than a proxy.
        if (readStrongBinder != null) {
            // queryLocalInterface returns the object itself when the loader lives in this process;
            // otherwise the binder is wrapped in an AdLoaderProxy under the same descriptor.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoader");
            if (queryLocalInterface instanceof AdLoader) {
                adLoader = (AdLoader) queryLocalInterface;
            } else {
                adLoader = new AdLoaderProxy(readStrongBinder, "com.google.android.gms.ads.internal.client.IAdLoader", 0);
            }
        }
        // The reply is recycled only after the binder has been read from it, because a recycled
        // parcel can be reused.
        transactForResult.recycle();
        return adLoader;
    }

    @Override // ads.client.AdLoaderBuilder
    public final void setNativeAdOptions(NativeAdOptions nativeAdOptions) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, nativeAdOptions);
        transact(obtainParcel, 6);
    }

    @Override // ads.client.AdLoaderBuilder
    public final void setOnContentAdLoadedListener(RedeemDetailViewModel redeemDetailViewModel) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeInterface(obtainParcel, redeemDetailViewModel);
        transact(obtainParcel, 2);
    }

    @Override // ads.client.AdLoaderBuilder
    public final void setOnPublisherAdViewListener(OnPublisherAdViewListener onPublisherAdViewListener) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeInterface(obtainParcel, onPublisherAdViewListener);
        transact(obtainParcel, 10);
    }
}
