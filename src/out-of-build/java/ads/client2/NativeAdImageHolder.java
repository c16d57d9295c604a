/*
 * Takes a one-time snapshot of a NativeAdImage into final fields by calling each getter once in
 * the constructor. A RemoteException from any call is logged and replaced with a fallback, so
 * construction carries on past failing getters. getExtras is never called, so the extras are not
 * captured.
 */
package ads.client2;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import logging.Logger2;
import wrapper.IObjectWrapper;
import wrapper.ObjectWrapper;

public final class NativeAdImageHolder {

	public final double scale;
	public final int width;
	public final int height;
	public final Uri uri;
	public final Drawable drawable;
	public final NativeAdImage nativeAd;

	public NativeAdImageHolder(final NativeAdImage nativeAd) {
		this.nativeAd = nativeAd;
		final Drawable drawable = null;
		Drawable drawable2;
		try {
			final IObjectWrapper drawableWrapper = nativeAd.getDrawableWrapper();
			if (drawableWrapper != null) {
				// The unwrapped object is cast to Drawable; a null wrapper gives a null drawable
				// without calling unwrap.
				drawable2 = (Drawable) ObjectWrapper.unwrap(drawableWrapper);
			}
			else {
				drawable2 = null;
			}
		}
		catch (RemoteException ex) {
			Logger2.error("", ex);
			drawable2 = drawable;
		}
		this.drawable = drawable2;
		Uri uri;
		try {
			uri = nativeAd.getUri();
		}
		catch (RemoteException ex2) {
			Logger2.error("", ex2);
			uri = null;
		}
		this.uri = uri;
		double scale;
		try {
			scale = nativeAd.getScale();
		}
		catch (RemoteException ex3) {
			Logger2.error("", ex3);
			// A failed scale falls back to 1.0, while a failed width or height falls back to -1
			// and a failed uri to null.
			scale = 1.0;
		}
		this.scale = scale;
		int width;
		try {
			width = nativeAd.getWidth();
		}
		catch (RemoteException ex4) {
			Logger2.error("", ex4);
			width = -1;
		}
		this.width = width;
		int height;
		try {
			height = nativeAd.getHeight();
		}
		catch (RemoteException ex5) {
			Logger2.error("", ex5);
			height = -1;
		}
		this.height = height;
	}
}
