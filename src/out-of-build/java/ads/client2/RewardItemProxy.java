/*
 * ProxyBase subclass for reward item binders; MediationAdapterListenerStub calls its transactions
 * 1 and 2 directly to read the type and the amount.
 */
package ads.client2;

import android.os.IBinder;
import android.os.IInterface;

public final class RewardItemProxy extends ProxyBase implements IInterface {

	public RewardItemProxy(final IBinder iBinder, final String descriptor, final int flags) {
		super(iBinder, descriptor, flags);
	}
}
