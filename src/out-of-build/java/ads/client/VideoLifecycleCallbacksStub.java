/*
 * Binder stub that receives video lifecycle notifications, codes 1 to 5, for the AdPreloader it
 * holds. Each handled code only calls getClass on the preloader. Code 5 first reads a boolean, and
 * every handled code replies with just a success header.
 */
package ads.client;

import android.os.Parcel;

import ads.client2.ParcelUtils;
import ads.client2.StubBase;
import ads.reward.AdPreloader;

public final class VideoLifecycleCallbacksStub extends StubBase implements AdManagerCreatorInterface {
    /**
     * Set once by the constructor. Codes 1 to 5 call getClass on it, which throws
     * NullPointerException if it is null.
     */
    public final AdPreloader callback;

    @Override // ads.client2.StubBase
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        AdPreloader preloader = this.callback;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            // Codes outside 1 to 5 return false before the preloader is used.
                            return false;
                        }
                        // Code 5 is the only code with an argument, a boolean that is read and
                        // dropped.
                        ParcelUtils.readBoolean(parcel);
                        ParcelUtils.enforceNoDataAvail(parcel);
                        preloader.getClass();
                    } else {
                        preloader.getClass();
                    }
                } else {
                    preloader.getClass();
                }
            } else {
                preloader.getClass();
            }
        } else {
            preloader.getClass();
        }
        parcel2.writeNoException();
        return true;
    }

    public VideoLifecycleCallbacksStub(AdPreloader adPreloader) {
        super("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
        this.callback = adPreloader;
    }
}
