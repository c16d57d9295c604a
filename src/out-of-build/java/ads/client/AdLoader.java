/*
 * Binder interface with one call, which sends an ad request parcel.
 */
package ads.client;

import android.os.IInterface;

public interface AdLoader extends IInterface {
    void loadAd(AdRequestParcel adRequestParcel);
}
