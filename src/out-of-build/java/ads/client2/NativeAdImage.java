/*
 * Binder interface for reading an image's scale, size, extras, drawable wrapper and uri; every
 * getter may throw RemoteException.
 */
package ads.client2;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;
import wrapper.IObjectWrapper;

import java.util.Map;

public interface NativeAdImage extends IInterface {

	double getScale() throws RemoteException;

	int getWidth() throws RemoteException;

	int getHeight() throws RemoteException;

	Map getExtras() throws RemoteException;

	IObjectWrapper getDrawableWrapper() throws RemoteException;

	Uri getUri() throws RemoteException;
}
