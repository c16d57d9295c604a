/*
 * Implements NativeAdViewDelegate by writing each method's arguments into a parcel in the declared
 * order and sending it under a fixed code: recordCustomClick 1, getCustomTemplate 2, setImage 3,
 * setMediaAspectRatio 5, setIconImage 6, untrackView 7, setMediaContent 8, destroy 9. Only
 * getCustomTemplate waits for a reply; it turns the returned binder into an IObjectWrapper and
 * then recycles the reply.
 */
package ads.client2;

import android.os.IBinder;
import android.os.Parcel;
import wrapper.IObjectWrapper;
import wrapper.ObjectWrapper;

public final class NativeAdViewDelegateProxy extends ProxyBase implements NativeAdViewDelegate {

	public NativeAdViewDelegateProxy(final IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate", 0);
	}

	@Override
	public final void recordCustomClick(final String s, final ObjectWrapper objectWrapper) {
		final Parcel obtainParcel = this.obtainParcel();
		// The string goes before the wrapper, and the receiver has to read them in this same
		// order.
		obtainParcel.writeString(s);
		ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
		this.transact(obtainParcel, 1);
	}

	@Override
	public final IObjectWrapper getCustomTemplate(final String s) {
		final Parcel obtainParcel = this.obtainParcel();
		obtainParcel.writeString(s);
		final Parcel transactWithReply = this.transactWithReply(obtainParcel, 2);
		// The binder is read and converted before recycle, because the reply cannot be read after
		// that.
		final IObjectWrapper interface1 = ObjectWrapper.asInterface(transactWithReply.readStrongBinder());
		transactWithReply.recycle();
		return interface1;
	}

	@Override
	public final void setMediaAspectRatio(final ObjectWrapper objectWrapper, final int n) {
		final Parcel obtainParcel = this.obtainParcel();
		ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
		// The wrapper is written first and then the int, both sent as transaction 5.
		obtainParcel.writeInt(n);
		this.transact(obtainParcel, 5);
	}

	@Override
	public final void setImage(final IObjectWrapper objectWrapper) {
		final Parcel obtainParcel = this.obtainParcel();
		ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
		this.transact(obtainParcel, 3);
	}

	@Override
	public final void setIconImage(final IObjectWrapper objectWrapper) {
		final Parcel obtainParcel = this.obtainParcel();
		ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
		this.transact(obtainParcel, 6);
	}

	@Override
	public final void destroy(final ObjectWrapper objectWrapper) {
		final Parcel obtainParcel = this.obtainParcel();
		ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
		this.transact(obtainParcel, 9);
	}

	@Override
	public final void untrackView(final ObjectWrapper objectWrapper) {
		final Parcel obtainParcel = this.obtainParcel();
		ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
		this.transact(obtainParcel, 7);
	}

	@Override
	public final void setMediaContent(final ApiException2 apiException2) {
		final Parcel obtainParcel = this.obtainParcel();
		// The ApiException2 argument is written as a strong interface, so it travels as a binder
		// rather than by value.
		ParcelUtils.writeStrongInterface(obtainParcel, apiException2);
		this.transact(obtainParcel, 8);
	}
}
