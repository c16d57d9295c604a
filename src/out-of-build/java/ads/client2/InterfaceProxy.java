/*
 * General ProxyBase subclass whose descriptor and flags come from the caller and are passed
 * through unchanged.
 */
package ads.client2;

import android.os.IBinder;

public final class InterfaceProxy extends ProxyBase {

	public InterfaceProxy(final IBinder iBinder, final String descriptor, final int flags) {
		super(iBinder, descriptor, flags);
	}
}
