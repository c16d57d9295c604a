/*
 * Binder stub for a rewarded ad that answers every load request only with a deferred callback.
 * Transactions 1 and 14 and the loadAd method each log a notice and post a RunnableTask holding
 * the load callback to the main thread handler. Every other known code reads its arguments and
 * replies with just a success header or a fixed empty, null or zero value. onTransact resolves
 * callback binders itself rather than calling the RewardedAd2 methods, and unknown codes return
 * false.
 */
package ads.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.client2.FreeDataViewModel;
import ads.client2.FullScreenContentCallback;
import ads.client2.ParcelUtils;
import ads.client2.RewardedAd2;
import ads.client2.RewardedAdLoadCallback;
import ads.client2.RewardedAdLoadCallbackProxy;
import ads.client2.StubBase;
import ads.client2.VerificationOptions;
import app.task.RunnableTask;
import common.Logger2;
import common.MainThreadHandler;
import wrapper.ObjectWrapper;

public final class RewardedAdStub extends StubBase implements RewardedAd2 {
    public static final int VERSION = 0;

    @Override // ads.client2.RewardedAd2
    public final void show(ObjectWrapper wrapper) {
    }

    @Override // ads.client2.StubBase
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            // The request must be read first because the callback binder follows it in the parcel.
            // The parsed request is not kept.
            AdRequestParcel adRequestParcel = (AdRequestParcel) ParcelUtils.readParcelable(parcel, AdRequestParcel.CREATOR);
            IBinder readStrongBinder = parcel.readStrongBinder();
            RewardedAdLoadCallback rewardedAdLoadCallback = null;
            // A null binder leaves the callback null, and the RunnableTask is still posted with
            // null.
            if (readStrongBinder != null) {
                // An in-process callback is used directly; otherwise the binder is wrapped in a
                // RewardedAdLoadCallbackProxy.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
                if (queryLocalInterface instanceof RewardedAdLoadCallback) {
                    rewardedAdLoadCallback = (RewardedAdLoadCallback) queryLocalInterface;
                } else {
                    rewardedAdLoadCallback = new RewardedAdLoadCallbackProxy(readStrongBinder);
                }
            }
            ParcelUtils.enforceNoDataAvail(parcel);
            Logger2.debug("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
            // Posting makes the callback run on the main thread rather than on the calling thread.
            MainThreadHandler.handler.post(new RunnableTask(5, rewardedAdLoadCallback));
            parcel2.writeNoException();
        } else if (i == 14) {
            AdRequestParcel adRequestParcel2 = (AdRequestParcel) ParcelUtils.readParcelable(parcel, AdRequestParcel.CREATOR);
            IBinder readStrongBinder2 = parcel.readStrongBinder();
            RewardedAdLoadCallback rewardedAdLoadCallback2 = null;
            if (readStrongBinder2 != null) {
                IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
                if (queryLocalInterface2 instanceof RewardedAdLoadCallback) {
                    rewardedAdLoadCallback2 = (RewardedAdLoadCallback) queryLocalInterface2;
                } else {
                    rewardedAdLoadCallback2 = new RewardedAdLoadCallbackProxy(readStrongBinder2);
                }
            }
            ParcelUtils.enforceNoDataAvail(parcel);
            Logger2.debug("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
            MainThreadHandler.handler.post(new RunnableTask(5, rewardedAdLoadCallback2));
            parcel2.writeNoException();
        } else if (i == 18) {
            // Code 18 takes a long and returns nothing beyond the header.
            parcel.readLong();
            ParcelUtils.enforceNoDataAvail(parcel);
            parcel2.writeNoException();
        } else if (i == 2) {
            IBinder readStrongBinder3 = parcel.readStrongBinder();
            if (readStrongBinder3 != null) {
                readStrongBinder3.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCallback");
            }
            ParcelUtils.enforceNoDataAvail(parcel);
            parcel2.writeNoException();
        } else if (i == 3) {
            parcel2.writeNoException();
            ClassLoader classLoader = ParcelUtils.classLoader;
            // Code 3 replies with the int 0.
            parcel2.writeInt(0);
        } else if (i == 4) {
            parcel2.writeNoException();
            // Code 4 replies with an empty string, while code 16 replies with null.
            parcel2.writeString("");
        } else if (i == 5) {
            ObjectWrapper.unwrap(parcel.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(parcel);
            parcel2.writeNoException();
        } else if (i == 6) {
            IBinder readStrongBinder4 = parcel.readStrongBinder();
            if (readStrongBinder4 != null) {
                readStrongBinder4.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdSkuListener");
            }
            ParcelUtils.enforceNoDataAvail(parcel);
            parcel2.writeNoException();
        } else if (i == 7) {
            // The options are parsed only to move past them. setVerificationOptions is empty as
            // well.
            VerificationOptions verificationOptions = (VerificationOptions) ParcelUtils.readParcelable(parcel, VerificationOptions.CREATOR);
            ParcelUtils.enforceNoDataAvail(parcel);
            parcel2.writeNoException();
        } else if (i == 8) {
            IBinder readStrongBinder6 = parcel.readStrongBinder();
            if (readStrongBinder6 != null) {
                readStrongBinder6.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
            }
            ParcelUtils.enforceNoDataAvail(parcel);
            parcel2.writeNoException();
        } else if (i == 9) {
            // Code 9 returns a newly created, empty Bundle after the header.
            Bundle bundle = new Bundle();
            parcel2.writeNoException();
            ParcelUtils.writeBundle(parcel2, bundle);
        } else if (i == 10) {
            ObjectWrapper.unwrap(parcel.readStrongBinder());
            ClassLoader classLoader2 = ParcelUtils.classLoader;
            // Code 10 reads an int after the wrapped object.
            parcel.readInt();
            ParcelUtils.enforceNoDataAvail(parcel);
            parcel2.writeNoException();
        } else if (i != 11) {
            if (i != 12) {
                if (i == 13) {
                    IBinder readStrongBinder5 = parcel.readStrongBinder();
                    if (readStrongBinder5 != null) {
                        readStrongBinder5.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
                    }
                    ParcelUtils.enforceNoDataAvail(parcel);
                    parcel2.writeNoException();
                } else if (i == 15) {
                    ParcelUtils.readBoolean(parcel);
                    ParcelUtils.enforceNoDataAvail(parcel);
                    parcel2.writeNoException();
                } else if (i != 16) {
                    if (i != 17) {
                        // Any code not matched above returns false.
                        return false;
                    }
                    parcel2.writeNoException();
                    // Code 17 replies with the long 0.
                    parcel2.writeLong(0);
                } else {
                    parcel2.writeNoException();
                    parcel2.writeString(null);
                }
                // This return covers codes 13, 15, 16 and 17. Codes 11 and 12 reach the final
                // return instead.
                return true;
            }
            parcel2.writeNoException();
            ClassLoader classLoader3 = ParcelUtils.classLoader;
            parcel2.writeStrongBinder(null);
        } else {
            parcel2.writeNoException();
            ClassLoader classLoader4 = ParcelUtils.classLoader;
            parcel2.writeStrongBinder(null);
        }
        return true;
    }

    @Override // ads.client2.RewardedAd2
    public final void loadAd(AdRequestParcel adRequestParcel, FreeDataViewModel freeDataViewModel) {
        // Same log-and-post path as transactions 1 and 14, but the callback posted is the
        // FreeDataViewModel argument.
        Logger2.debug("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        MainThreadHandler.handler.post(new RunnableTask(5, freeDataViewModel));
    }

    @Override // ads.client2.RewardedAd2
    public final ResponseInfo getResponseInfo() {
        // Always null, so callers get no response info from this stub.
        return null;
    }

    @Override // ads.client2.RewardedAd2
    public final void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
    }

    @Override // ads.client2.RewardedAd2
    public final void setVerificationOptions(VerificationOptions verificationOptions) {
    }

    /**
     * The descriptor comes from the creator and is handed to StubBase.
     */
    public RewardedAdStub(String str) {
        super(str);
    }
}
