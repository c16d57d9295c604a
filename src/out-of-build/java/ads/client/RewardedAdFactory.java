/*
 * Produces a rewarded-ad object for a stored context, ad unit id and options in one of three ways.
 * createRemoteRewardedAd loads a creator by class name, and createRewardedAdFromParcel sends a raw
 * transaction through a given client proxy. Both return the binder's local IRewardedAd object when
 * it is a RewardedAd2, or a RewardedAdProxy otherwise. createLocalRewardedAd instead builds a
 * RewardedAdStub after calling BalanceViewModel.checkAdsEnabled.
 */
package ads.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client2.ParcelUtils;
import ads.client2.RewardedAd2;
import ads.client2.RewardedAdCreatorProxy;
import ads.client2.RewardedAdOptions;
import ads.client2.RewardedAdProxy;
import adsutil.LoaderException;
import adsutil.Logger2;
import app.store.CreatorLoaderConfig;
import wrapper.ObjectWrapper;

import java.util.Objects;

public final class RewardedAdFactory extends AccountScreenState {
    public final RewardedAdOptions options;
    public final String adUnitId;
    public final Context context;

    public RewardedAdFactory(BalanceViewModel balanceViewModel, Context context, String adUnitId, RewardedAdOptions options) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.options = options;
        // balanceViewModel is only null-checked, not stored; a null argument throws
        // NullPointerException after the three fields are already set.
        Objects.requireNonNull(balanceViewModel);
    }

    @Override
    public final Object createRemoteRewardedAd() {
        RewardedAdOptions adOptions = this.options;
        Object result = null;
        try {
            // A loader failure or a remote error is logged and turned into a null result instead
            // of being thrown.
            IBinder binder = ((RewardedAdCreatorProxy) Logger2.loadCreator(this.context, "com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl", CreatorLoaderConfig.loaderRef)).createRewardedAd(new ObjectWrapper(this.context), this.adUnitId, adOptions);
            if (binder != null) {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
                result = localInterface instanceof RewardedAd2 ? (RewardedAd2) localInterface : new RewardedAdProxy(binder);
            }
            return result;
        } catch (LoaderException | RemoteException e) {
            Logger2.logError(e);
            return null;
        }
    }

    @Override
    public final Object createRewardedAdFromParcel(RemoteClientProxy client) {
        ObjectWrapper objectWrapper = new ObjectWrapper(this.context);
        Parcel data = client.obtainParcel();
        ParcelUtils.writeStrongInterface(data, objectWrapper);
        data.writeString(this.adUnitId);
        ParcelUtils.writeStrongInterface(data, this.options);
        data.writeInt(254380000);
        // Transaction code 12; the context, ad unit id, options and constant are written in the
        // order the remote reader expects.
        Parcel reply = client.transact(data, 12);
        IBinder strongBinder = reply.readStrongBinder();
        // Reading the field makes sure the stub class is initialized.
        int stubVersion = RewardedAdStub.VERSION;
        IInterface localInterface = null;
        if (strongBinder != null) {
            localInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
            // A local object of any other class is discarded and the binder is wrapped in a new
            // proxy instead.
            if (!(localInterface instanceof RewardedAd2)) {
                localInterface = new RewardedAdProxy(strongBinder);
            }
        }
        // A null binder leaves localInterface null, so the method returns null after recycling the
        // reply.
        reply.recycle();
        return localInterface;
    }

    @Override
    public final Object createLocalRewardedAd() {
        BalanceViewModel.checkAdsEnabled(this.context, "rewarded");
        return new RewardedAdStub("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
    }
}
