/*
 * Implements RewardedAd2 by sending one transaction per method under a fixed code: loadAd 1,
 * setFullScreenContentCallback 2, show 5, setServerSideVerificationOptions 7, getResponseInfo 12.
 * Only getResponseInfo reads a reply; the other methods just write their arguments in the declared
 * order.
 */
package ads.client2;

import ads.client.AdRequestParcel;
import ads.client.ResponseInfo;
import ads.client.ResponseInfoProxy;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import wrapper.ObjectWrapper;

public final class RewardedAdProxy extends ProxyBase implements RewardedAd2 {

	public RewardedAdProxy(final IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAd", 0);
	}

	@Override
	public final ResponseInfo getResponseInfo() {
		final Parcel obtainParcel = this.obtainParcel();
		final Parcel transactWithReply = this.transactWithReply(obtainParcel, 12);
		final IBinder strongBinder = transactWithReply.readStrongBinder();
		ResponseInfo responseInfo;
		// A null binder gives null; an in-process ResponseInfo is used directly, and any other
		// binder is wrapped in a ResponseInfoProxy.
		if (strongBinder == null) {
			responseInfo = null;
		} else {
			final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
			if (queryLocalInterface instanceof ResponseInfo) {
				responseInfo = (ResponseInfo) queryLocalInterface;
			} else {
				responseInfo = new ResponseInfoProxy(strongBinder);
			}
		}
		// The reply is recycled only after its binder has been read and resolved.
		transactWithReply.recycle();
		return responseInfo;
	}

	@Override
	public final void show(final ObjectWrapper objectWrapper) {
		final Parcel obtainParcel = this.obtainParcel();
		ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
		this.transact(obtainParcel, 5);
	}

	@Override
	public final void setFullScreenContentCallback(final FullScreenContentCallback fullScreenContentCallback) {
		final Parcel obtainParcel = this.obtainParcel();
		ParcelUtils.writeStrongInterface(obtainParcel, fullScreenContentCallback);
		this.transact(obtainParcel, 2);
	}

	@Override
	public final void loadAd(final AdRequestParcel adRequestParcel, final FreeDataViewModel freeDataViewModel) {
		final Parcel obtainParcel = this.obtainParcel();
		// The request parcelable goes before the callback binder, and the receiver reads them in
		// this order.
		ParcelUtils.writeParcelable(obtainParcel, adRequestParcel);
		ParcelUtils.writeStrongInterface(obtainParcel, freeDataViewModel);
		this.transact(obtainParcel, 1);
	}

	@Override
	public final void setServerSideVerificationOptions(final ServerSideVerificationOptions serverSideVerificationOptions) {
		final Parcel obtainParcel = this.obtainParcel();
		// The options are sent by value as a parcelable, not as a binder.
		ParcelUtils.writeParcelable(obtainParcel, serverSideVerificationOptions);
		this.transact(obtainParcel, 7);
	}
}
