/*
 * Binder interface with no methods, used by ResponseInfoParcel and ResponseInfoProxy as a typed
 * handle.
 */
package ads.client;

import android.os.IInterface;

public interface ResponseInfo extends IInterface {
}
