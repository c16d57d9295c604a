/*
 * Receives listener transactions by code in onTransact and relays some events to an adapter
 * through MediationAdapterProxy, each time writing the wrapped AdListener first as a strong
 * interface. Codes 1, 2, 3, 5 and 6 go through the local callback methods, which direct Java
 * callers can also use. Codes 13, 16, 18 and 25 forward inline, and the other handled codes only
 * read and drop their arguments. Every forward is skipped when proxy is null, every handled code
 * ends with writeNoException, and unknown codes return false. asInterface returns the in-process
 * object for a local binder and wraps any other binder in MediationAdapterListenerProxy.
 */
package ads.client2;

import ads.client.ResponseInfoParcel;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import mediation.AdListener;
import wrapper.ObjectWrapper;

public final class MediationAdapterListenerStub extends StubBase implements MediationAdListener {

	/**
	 * Wrapped in a fresh ObjectWrapper and written first in every parcel forwarded to proxy.
	 */
	public final AdListener listener;
	/**
	 * Target of all forwarded events; when it is null nothing is forwarded, but onTransact still
	 * returns true for handled codes.
	 */
	public final MediationAdapterProxy proxy;

	public MediationAdapterListenerStub(AdListener listener, MediationAdapterProxy proxy) {
		super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
		this.listener = listener;
		this.proxy = proxy;
	}

	/**
	 * Returns null for a null binder; otherwise the in-process MediationAdListener registered
	 * under this descriptor, or else a new MediationAdapterListenerProxy around the binder.
	 */
	public static MediationAdListener asInterface(IBinder iBinder) {
		if (iBinder == null) {
			return null;
		}
		IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
		if (queryLocalInterface instanceof MediationAdListener) {
			return (MediationAdListener) queryLocalInterface;
		}
		return new MediationAdapterListenerProxy(iBinder);
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply) {
		AdListener adListener = this.listener;
		MediationAdapterProxy mediationAdapterProxy = this.proxy;
		// Incoming codes and outgoing proxy codes are separate numberings: incoming 1 is sent out
		// as proxy transaction 8, incoming 6 as 3, and incoming 13 as 5.
		switch (code) {
			case 1: {
				onAdClosed();
				break;
			}
			case 2: {
				onAdOpened();
				break;
			}
			case 3: {
				// The error code is read from the incoming parcel and goes out again, after the
				// listener, as proxy transaction 9.
				final int readInt = data.readInt();
				ParcelUtils.finishRead(data);
				onAdFailedToLoad(readInt);
				break;
			}
			// These transactions carry nothing and are only acknowledged.
			case 4:
			case 8:
			case 11:
			case 15:
			case 20: {
				break;
			}
			case 5: {
				onAdClicked();
				break;
			}
			case 6: {
				onAdLoaded();
				break;
			}
			case 7: {
				// Only reads the metadata binder and looks it up; the result is dropped and
				// nothing is forwarded for code 7.
				IBinder strongBinder = data.readStrongBinder();
				if (strongBinder != null) {
					strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationResponseMetadata");
				}
				ParcelUtils.finishRead(data);
				break;
			}
			case 9: {
				// Two strings are read and dropped, so code 9 is acknowledged without forwarding.
				data.readString();
				data.readString();
				ParcelUtils.finishRead(data);
				break;
			}
			case 10: {
				IBinder strongBinder = data.readStrongBinder();
				if (strongBinder != null) {
					strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
				}
				data.readString();
				ParcelUtils.finishRead(data);
				break;
			}
			case 12: {
				data.readString();
				ParcelUtils.finishRead(data);
				break;
			}
			case 13: {
				// Code 13 forwards only the wrapped listener, as proxy transaction 5.
				if (mediationAdapterProxy != null) {
					Parcel obtainParcel = mediationAdapterProxy.obtainParcel();
					ParcelUtils.writeStrongInterface(obtainParcel, new ObjectWrapper(adListener));
					mediationAdapterProxy.transact(obtainParcel, 5);
				}
				break;
			}
			case 14: {
				// The RewardItem is parsed and dropped; code 14 forwards nothing.
				ParcelUtils.readParcelable(data, RewardItem.CREATOR);
				ParcelUtils.finishRead(data);
				break;
			}
			case 16: {
				// rewardItemProxy is used only when it and proxy are non-null. It is built from the
				// binder, or taken as the local object when the binder lives in this process.
				final IBinder strongBinder = data.readStrongBinder();
				RewardItemProxy rewardItemProxy;
				if (strongBinder == null) {
					rewardItemProxy = null;
				}
				else {
					final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
					if (queryLocalInterface instanceof RewardItemProxy) {
						rewardItemProxy = (RewardItemProxy) queryLocalInterface;
					}
					else {
						rewardItemProxy = new RewardItemProxy(strongBinder, "com.google.android.gms.ads.internal.rewarded.client.IRewardItem", 0);
					}
				}
				ParcelUtils.finishRead(data);
				// Forwards only when both a proxy and a reward binder exist. Example: reward call
				// 1 returns the type "coins" and call 2 returns the amount 10, which become
				// RewardItem("coins", 10), written after the listener as proxy transaction 7.
				if (mediationAdapterProxy != null && rewardItemProxy != null) {
					final ObjectWrapper objectWrapper = new ObjectWrapper(adListener);
					// Each reply is recycled as soon as its single value has been read, before the
					// next call is made.
					final Parcel transactWithReply = rewardItemProxy.transactWithReply(rewardItemProxy.obtainParcel(), 1);
					final String string = transactWithReply.readString();
					transactWithReply.recycle();
					final Parcel transactWithReply2 = rewardItemProxy.transactWithReply(rewardItemProxy.obtainParcel(), 2);
					final int amount = transactWithReply2.readInt();
					transactWithReply2.recycle();
					final RewardItem rewardItem = new RewardItem(string, amount);
					final Parcel obtainParcel = mediationAdapterProxy.obtainParcel();
					ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
					ParcelUtils.writeParcelable(obtainParcel, rewardItem);
					mediationAdapterProxy.transact(obtainParcel, 7);
				}
				break;
			}
			case 17: {
				data.readInt();
				ParcelUtils.finishRead(data);
				break;
			}
			case 18: {
				// Code 18 forwards the wrapped listener as proxy transaction 11.
				if (mediationAdapterProxy != null) {
					final Parcel obtainParcel = mediationAdapterProxy.obtainParcel();
					ParcelUtils.writeStrongInterface(obtainParcel, new ObjectWrapper(adListener));
					mediationAdapterProxy.transact(obtainParcel, 11);
				}
				break;
			}
			case 19: {
				// The Bundle is parsed and dropped; nothing is forwarded.
				ParcelUtils.readParcelable(data, Bundle.CREATOR);
				ParcelUtils.finishRead(data);
				break;
			}
			case 21: {
				data.readString();
				ParcelUtils.finishRead(data);
				break;
			}
			case 22: {
				data.readInt();
				data.readString();
				ParcelUtils.finishRead(data);
				break;
			}
			case 23:
			case 24: {
				// Codes 23 and 24 share this reader, and the ResponseInfoParcel is dropped.
				ParcelUtils.readParcelable(data, ResponseInfoParcel.CREATOR);
				ParcelUtils.finishRead(data);
				break;
			}
			case 25: {
				// Code 25 forwards the wrapped listener as proxy transaction 13.
				if (mediationAdapterProxy != null) {
					final Parcel obtainParcel = mediationAdapterProxy.obtainParcel();
					ParcelUtils.writeStrongInterface(obtainParcel, new ObjectWrapper(adListener));
					mediationAdapterProxy.transact(obtainParcel, 13);
				}
				break;
			}
			default: {
				// Returning false here skips writeNoException, so the reply is left untouched for
				// codes this stub does not know.
				return false;
			}
		}
		// Reached by every handled code, including those that forward nothing or have a null
		// proxy.
		reply.writeNoException();
		return true;
	}

	/**
	 * Handles incoming code 1 and sends proxy transaction 8 carrying only the wrapped listener.
	 */
	@Override
	public final void onAdClosed() {
		if (this.proxy != null) {
			Parcel obtainParcel = this.proxy.obtainParcel();
			ParcelUtils.writeStrongInterface(obtainParcel, new ObjectWrapper(this.listener));
			this.proxy.transact(obtainParcel, 8);
		}
	}

	/**
	 * Handles incoming code 2 and sends it out as proxy transaction 6.
	 */
	@Override
	public final void onAdOpened() {
		if (this.proxy != null) {
			Parcel obtainParcel = this.proxy.obtainParcel();
			ParcelUtils.writeStrongInterface(obtainParcel, new ObjectWrapper(this.listener));
			this.proxy.transact(obtainParcel, 6);
		}
	}

	/**
	 * Does nothing, and onTransact never calls it.
	 */
	@Override
	public final void onVideoEnd(VideoEventCallback videoController, String sSP100AdUnitId) {
	}

	/**
	 * Handles incoming code 6 and sends it out as proxy transaction 3.
	 */
	@Override
	public final void onAdLoaded() {
		if (this.proxy != null) {
			Parcel obtainParcel = this.proxy.obtainParcel();
			ParcelUtils.writeStrongInterface(obtainParcel, new ObjectWrapper(this.listener));
			this.proxy.transact(obtainParcel, 3);
		}
	}

	/**
	 * Handles incoming code 5 and sends it out as proxy transaction 4.
	 */
	@Override
	public final void onAdClicked() {
		if (this.proxy != null) {
			Parcel obtainParcel = this.proxy.obtainParcel();
			ParcelUtils.writeStrongInterface(obtainParcel, new ObjectWrapper(this.listener));
			this.proxy.transact(obtainParcel, 4);
		}
	}

	/**
	 * Writes the listener and then errorCode as proxy transaction 9; the receiver reads them in
	 * this order.
	 */
	@Override
	public final void onAdFailedToLoad(int errorCode) {
		if (this.proxy != null) {
			Parcel obtainParcel = this.proxy.obtainParcel();
			ParcelUtils.writeStrongInterface(obtainParcel, new ObjectWrapper(this.listener));
			obtainParcel.writeInt(errorCode);
			this.proxy.transact(obtainParcel, 9);
		}
	}

	/**
	 * Does nothing, like the three overrides after it, and onTransact never calls any of them.
	 */
	@Override
	public final void onRewardedAdLoaded(ResponseInfoParcel responseInfoParcel) {
	}

	/**
	 * This two-argument overload is separate from onAdFailedToLoad(int), which does forward;
	 * incoming code 22 reads an int and a string but does not call it.
	 */
	@Override
	public final void onAdFailedToLoad(int errorCode, String string) {
	}

	@Override
	public final void onAppEvent(String s2, String s2b) {
	}

	@Override
	public final void onAdMetadataChanged() {
	}
}
