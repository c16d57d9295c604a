/*
 * ProxyBase subclass that passes the caller's descriptor and flags through unchanged and adds no
 * methods.
 */
package ads.client2;

import android.os.IBinder;

public final class ParcelableProxy extends ProxyBase {

	public ParcelableProxy(final IBinder iBinder, final String descriptor, final int flags) {
		super(iBinder, descriptor, flags);
	}
}
