/*
 * Implements NativeAdImage by sending an empty request parcel for each getter and reading one
 * value from the reply. Each getter has its own transaction code (drawable 1, uri 2, scale 3,
 * width 4, height 5, extras 6) and recycles the reply once its value is read.
 */
package ads.client2;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import wrapper.IObjectWrapper;
import wrapper.ObjectWrapper;

import java.util.HashMap;
import java.util.Map;

public final class NativeAdImageProxy extends ProxyBase implements NativeAdImage {

	public NativeAdImageProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdImage", 0);
	}

	@Override
	public final double getScale() throws RemoteException {
		final Parcel transactWithReply = this.transactWithReply(this.obtainParcel(), 3);
		final double double1 = transactWithReply.readDouble();
		// The value is copied out before recycle, because a recycled parcel can no longer be read.
		transactWithReply.recycle();
		return double1;
	}

	@Override
	public final Map getExtras() throws RemoteException {
		final Parcel transactWithReply = this.transactWithReply(this.obtainParcel(), 6);
		// The map is read with ParcelUtils.classLoader, which the platform uses to load the value
		// classes it finds in the reply.
		final HashMap hashMap = transactWithReply.readHashMap(ParcelUtils.classLoader);
		transactWithReply.recycle();
		return hashMap;
	}

	@Override
	public final int getWidth() throws RemoteException {
		final Parcel transactWithReply = this.transactWithReply(this.obtainParcel(), 4);
		final int int1 = transactWithReply.readInt();
		transactWithReply.recycle();
		return int1;
	}

	@Override
	public final int getHeight() throws RemoteException {
		final Parcel transactWithReply = this.transactWithReply(this.obtainParcel(), 5);
		final int int1 = transactWithReply.readInt();
		transactWithReply.recycle();
		return int1;
	}

	@Override
	public final IObjectWrapper getDrawableWrapper() throws RemoteException {
		final Parcel transactWithReply = this.transactWithReply(this.obtainParcel(), 1);
		// ObjectWrapper.asInterface turns the reply's binder into an IObjectWrapper, which
		// NativeAdImageHolder later unwraps into a Drawable.
		final IObjectWrapper interface1 = ObjectWrapper.asInterface(transactWithReply.readStrongBinder());
		transactWithReply.recycle();
		return interface1;
	}

	@Override
	public final Uri getUri() throws RemoteException {
		final Parcel transactWithReply = this.transactWithReply(this.obtainParcel(), 2);
		final Uri uri = (Uri) ParcelUtils.readParcelable(transactWithReply, Uri.CREATOR);
		transactWithReply.recycle();
		return uri;
	}
}
