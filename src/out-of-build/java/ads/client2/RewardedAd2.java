/*
 * Binder interface for a rewarded ad covering load, show, callback and verification setup, and
 * response info; RewardedAdProxy implements it.
 */
package ads.client2;

import ads.client.AdRequestParcel;
import ads.client.ResponseInfo;
import android.os.IInterface;
import wrapper.ObjectWrapper;

public interface RewardedAd2 extends IInterface {

	ResponseInfo getResponseInfo();

	void show(ObjectWrapper objectWrapper);

	void setServerSideVerificationOptions(ServerSideVerificationOptions serverSideVerificationOptions);

	void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback);

	void loadAd(AdRequestParcel adRequestParcel, FreeDataViewModel freeDataViewModel);
}
