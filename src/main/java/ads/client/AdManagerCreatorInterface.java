/*
 * Empty marker interface extending IInterface; it declares no methods.
 */
package ads.client;

import android.os.IInterface;

public interface AdManagerCreatorInterface extends IInterface {
}
