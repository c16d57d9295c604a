/*
 * Client-side binder proxy fixed to the rtb banner callback descriptor with flags 0; it adds no
 * methods to ProxyBase.
 */
package ads.client2;

import android.os.IBinder;

public final class BannerCallbackProxy extends ProxyBase {

	public BannerCallbackProxy(final IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback", 0);
	}
}
